/*
 * Declares the Retrofit endpoints for the news module. Both POST a request body with a sign
 * header: one returns the channel configuration and the other the article list for a category,
 * each wrapped in RespDTO and BusDataDTO.
 */
package news.api

import com.zaltavia.frame.api.dto.BusDataDTO
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.module_news.data.ChannelData
import com.zaltavia.module_news.data.NewsData
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface NewsApi {

    @POST("http://config-service.example/config/news")
    fun fetchChannelConfig(@Header("sign") sign: String, @Body params: RequestBody): Observable<RespDTO<BusDataDTO<List<ChannelData>>>>

    @POST("http://feed-service.example/api/News/getnewsbycategory")
    fun fetchNewsByCategory(@Header("sign") sign: String, @Body params: RequestBody): Observable<RespDTO<BusDataDTO<ArrayList<NewsData>>>>
}
