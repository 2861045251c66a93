/*
 * Fetches the news list for one category through the inherited news service, signing the request
 * the same way as the channel call.
 */
package news.repository

import android.app.Application
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.dto.BusDataDTO
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.module_news.data.NewsData
import com.zaltavia.module_news.req.NewsListReq
import com.zaltavia.utils.coder.MD5Coder
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody

class NewsListRepository(application: Application?) : NewsRepository(application) {

    fun fetchNewsList(id:String):Observable<RespDTO<BusDataDTO<ArrayList<NewsData>>>> {
        val params: String = RetrofitManager.getInstance().getParams(NewsListReq(id))
        val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params)
        // The sign header is the MD5 of the JSON params with their character count appended, so a
        // 20-character body is hashed as that body followed by "20".
        return getNewsService()!!.fetchNewsByCategory(MD5Coder.encode(params + params.length), body)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
    }

}
