/*
 * Sends every login-backend call the same way: RetrofitManager turns the request object into a
 * parameter string, which becomes the body and, hashed, the sign. RxAdapter's transformers then
 * set the threads and map errors. Calls without a request pass null in place of the request
 * object.
 */
package lib.app.login.mvvm.model

import android.app.Application
import app.api.UserApi
import app.ui.callback.AppBaseApplication
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.bean.NavigationData
import com.zaltavia.frame.api.bean.UpdateVersion2Data
import com.zaltavia.frame.api.dto.BindWechatCodeReq
import com.zaltavia.frame.api.dto.BusDataDTO
import com.zaltavia.frame.api.dto.DeviceBindUserReq
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.module_login.data.DeviceBindUserData
import com.zaltavia.module_login.data.LoginData
import com.zaltavia.module_login.data.PackagesData
import com.zaltavia.module_login.req.LoginReq
import com.zaltavia.utils.coder.MD5Coder
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody

/** The login backend's calls, each signed and run off the main thread. */
class LoginRepository(application: Application?) : AppBaseApplication(application) {

    /**
     * One UserApi proxy per repository, built from RetrofitManager's shared Retrofit.
     */
    private val userApi: UserApi = RetrofitManager.getInstance().mRetrofit.create(UserApi::class.java)

    /**
     * request receives the sign and the body; each public method passes a UserApi method reference
     * of that shape.
     */
    private fun <T> call(req: Any?, request: (String, RequestBody) -> Observable<T>): Observable<T> {
        val params = RetrofitManager.getInstance().getParams(req)
        // The body holds exactly the text the sign is computed from, sent with RetrofitManager's
        // JSON media type.
        val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params)
        // The sign is the MD5 of the params with their length appended: a 10-character params
        // string is hashed as that string followed by "10".
        return request(MD5Coder.encode(params + params.length), body)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
    }

    /** The update check. */
    fun checkUpdate(): Observable<RespDTO<BusDataDTO<UpdateVersion2Data>>> = call(null, userApi::checkUpdate)

    /** The account bound to a device. */
    fun getDeviceBindUser(req: DeviceBindUserReq): Observable<RespDTO<DeviceBindUserData>> = call(req, userApi::getDeviceBindUser)

    /** The navigation config. */
    fun getNavigation(): Observable<RespDTO<BusDataDTO<NavigationData>>> = call(null, userApi::getNavigation)

    /** The package list for the first login's installed-app check. */
    fun getPackages(): Observable<RespDTO<PackagesData>> = call(null, userApi::getPackages)

    /** Login by WeChat open id. */
    fun login(req: LoginReq): Observable<RespDTO<LoginData>> = call(req, userApi::login)

    /** Login by WeChat union id. */
    fun loginByUnionId(req: BindWechatCodeReq): Observable<RespDTO<LoginData>> = call(req, userApi::loginByUnionId)
}
