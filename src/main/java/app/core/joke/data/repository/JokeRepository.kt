package app.core.joke.data.repository

import android.app.Application
import app.ui.callback.AppBaseApplication
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.module_joke.data.AlanacData
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The joke home's data: the almanac of the day for its header (the jokes themselves are assets). */
class JokeRepository(application: Application?) : AppBaseApplication(application) {

    /** The almanac host's call; this address is ours. */
    interface AlmanacApi {
        @GET("http://almanac.api.example/laohuangli/d")
        fun almanac(@Query("date") date: String): Observable<AlanacData>
    }

    /** Today's almanac (date yyyy-MM-dd). */
    fun getAlanacData(): Observable<AlanacData> =
        RetrofitManager.getInstance().mRetrofit.create(AlmanacApi::class.java)
            .almanac(SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date()))
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
}
