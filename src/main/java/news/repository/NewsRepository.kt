/*
 * Holds the NewsApi service built from the shared Retrofit instance and loads the channel
 * configuration, and subclasses reuse that service for their own calls. Its setter can replace the
 * service with a different implementation.
 */
package news.repository

import android.app.Application
import app.ui.callback.AppBaseApplication
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.dto.BusDataDTO
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.module_news.data.ChannelData
import com.zaltavia.utils.coder.MD5Coder
import io.reactivex.Observable
import news.api.NewsApi
import okhttp3.MediaType
import okhttp3.RequestBody

open class NewsRepository(application: Application?) : AppBaseApplication(application) {

    private var newsService : NewsApi? =RetrofitManager.getInstance().mRetrofit.create(NewsApi ::class.java)


    fun getNewsService(): NewsApi? {
        return newsService
    }

    fun setNewsService(newsService: NewsApi?) {
        this.newsService = newsService
    }

    fun loadChannels(): Observable<RespDTO<BusDataDTO<List<ChannelData>>>> {
        // No request object is passed, so the body is whatever getParams builds from null.
        val params: String = RetrofitManager.getInstance().getParams(null)
        val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params)
        // Throws if the service was set to null through setNewsService.
        return newsService!!
                .fetchChannelConfig(MD5Coder.encode(params + params.length), body)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
    }

}
