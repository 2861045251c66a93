/*
 * Groups the recipe screens' backend calls. RecipeApi declares each POST, and RecipeModelBase
 * gives every model its own client and one call path. call turns the request into a JSON body with
 * getParams, signs that body into the header and composes RxAdapter's schedulers transformer and
 * exception transformer. HomeModel, SearchModel, ClassfyModel and MenuDetailsModel each expose the
 * calls their screen needs. They pass null where no parameters go and a one-entry map where an id
 * does.
 */
package app.shared.recipe.mvvm.model

import android.app.Application
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.bean.NewUserGetPackageData
import com.zaltavia.frame.api.bean.NewUserPackageData
import com.zaltavia.frame.api.bean.SignInfoData
import com.zaltavia.frame.api.bean.TaskCenterInfoNewData
import com.zaltavia.frame.api.bean.UpdateVersionData
import com.zaltavia.frame.api.bean.UserBaseInfoRsp
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.module_caipu.data.ClassfyData
import com.zaltavia.module_caipu.data.FoodDataDetailData
import com.zaltavia.module_caipu.data.HomeData
import com.zaltavia.module_caipu.data.ReadingAwardData
import com.zaltavia.module_caipu.data.SearchHotData
import com.zaltavia.module_caipu.data.WindowFloatConfigData
import com.zaltavia.module_caipu.req.CategoryReq
import com.zaltavia.module_common.data.CategoryData
import com.zaltavia.utils.coder.MD5Coder
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The recipe backend (its address is ours, on the stand-in server's recipe host). */
interface RecipeApi {
    @POST("https://recipe.api.host.example/home") fun home(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<HomeData>>
    @POST("https://recipe.api.host.example/category") fun category(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<CategoryData>>
    @POST("https://recipe.api.host.example/videoCategory") fun videoCategory(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<CategoryData>>
    @POST("https://recipe.api.host.example/hotSearch") fun hotSearch(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<SearchHotData>>
    @POST("https://recipe.api.host.example/classify") fun classify(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<ClassfyData>>
    @POST("https://recipe.api.host.example/details") fun details(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<FoodDataDetailData>>
    @POST("https://recipe.api.host.example/userInfo") fun userInfo(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<UserBaseInfoRsp>>
    @POST("https://recipe.api.host.example/signInfo") fun signInfo(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<SignInfoData>>
    @POST("https://recipe.api.host.example/taskCenter") fun taskCenter(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<TaskCenterInfoNewData>>
    @POST("https://recipe.api.host.example/newUserPackage") fun newUserPackage(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<NewUserPackageData>>
    @POST("https://recipe.api.host.example/newUserGetPackage") fun newUserGetPackage(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<NewUserGetPackageData>>
    /**
     * The update check posts to the user host, unlike the recipe-host calls around it.
     */
    @POST("https://user.api.host.example/appUpdate/V2") fun updateVersion(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<UpdateVersionData>>
    @POST("https://recipe.api.host.example/awardRules") fun awardRules(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<ReadingAwardData>>
    @POST("https://recipe.api.host.example/reportAward") fun reportAward(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<ReadingAwardData>>
    @POST("https://recipe.api.host.example/windowFloat") fun windowFloat(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<WindowFloatConfigData>>
}

/** Sends a signed getParams body of req: sign = MD5(body + body length). */
abstract class RecipeModelBase(val application: Application) {
    /**
     * Each model instance creates its own RecipeApi client from the shared Retrofit instance.
     */
    protected val api: RecipeApi = RetrofitManager.getInstance().getmRetrofit().create(RecipeApi::class.java)

    /**
     * send is a bound RecipeApi method such as api::home. It receives the sign first and the body
     * second, matching each method's parameter order.
     */
    protected fun <T> call(req: Any?, send: (String, RequestBody) -> Observable<T>): Observable<T> {
        val content = RetrofitManager.getInstance().getParams(req)
        // The sign encodes the body text followed by its decimal length: a 30-character body is
        // encoded as that body plus "30". Both are computed when call runs, so resubscribing to
        // the returned Observable resends the same body and sign.
        return send(MD5Coder.encode(content + content.length), RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), content))
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
    }
}

/**
 * Serves the recipe home screen. Only the two category calls take a request; the rest pass null.
 */
class HomeModel(application: Application) : RecipeModelBase(application) {
    fun getSignInfo() = call(null, api::signInfo)
    fun getNewUserPackage() = call(null, api::newUserPackage)
    /**
     * This is a property rather than a function, yet each read still builds a new Observable with
     * a fresh body and sign. The same holds for updateVersion.
     */
    val newUserGetPackage get() = call(null, api::newUserGetPackage)
    val updateVersion get() = call(null, api::updateVersion)
    fun getTaskCenter() = call(null, api::taskCenter)
    fun getUserInfo() = call(null, api::userInfo)
    fun getCategory(req: CategoryReq) = call(req, api::category)
    fun getVideoCategory(req: CategoryReq) = call(req, api::videoCategory)
    fun getWindowFloat() = call(null, api::windowFloat)
    fun getHomeData() = call(null, api::home)
}

/**
 * Serves the search screen: the category list with the caller's CategoryReq, plus the hot
 * searches, which take no parameters.
 */
class SearchModel(application: Application) : RecipeModelBase(application) {
    fun getCategory(req: CategoryReq) = call(req, api::category)
    fun getHotSearch() = call(null, api::hotSearch)
}

/**
 * Serves the classify screen's single call, with no parameters.
 */
class ClassfyModel(application: Application) : RecipeModelBase(application) {
    fun getClassfyData() = call(null, api::classify)
}

/**
 * Serves the recipe details screen: the detail, the reading-award rules and reporting the award
 * for one recipe.
 */
class MenuDetailsModel(application: Application) : RecipeModelBase(application) {
    /**
     * The id is sent as the only "id" entry of a map, so id 42 becomes getParams(mapOf("id" to
     * 42)).
     */
    fun getDetails(id: Int) = call(mapOf("id" to id), api::details)
    fun getAwardRules() = call(null, api::awardRules)
    /**
     * Uses the same one-entry map as getDetails, so the detail and the award report for a recipe
     * carry the same id field.
     */
    fun reportAward(id: Int) = call(mapOf("id" to id), api::reportAward)
}
