/*
 * Declares three GET endpoints that return RxJava observables, each with every query value passed
 * as a String. The article and music lists carry keys, paging, a sign and user identifiers; the
 * picture list takes only a key and paging.
 */
package lib.app.sleep.api

import com.zaltavia.module_sleep.data.SleepArticleData
import com.zaltavia.module_sleep.data.SleepMusicData
import com.zaltavia.module_sleep.data.SleepPicData
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** The sleep content API (RetrofitManager1's host); the parameter names are ours, the sources name none. */
interface SleepApi {

    /**
     * Callers turn limit and page into strings before the call.
     */
    @GET("article/list")
    fun getArticleList(
        @Query("app_key") appKey: String, @Query("app_id") appId: String, @Query("keyword") keyword: String,
        @Query("limit") limit: String, @Query("page") page: String, @Query("sign") sign: String,
        @Query("user_id") userId: String, @Query("user_key") userKey: String
    ): Observable<SleepArticleData>

    /**
     * Besides the article call's keys, music also sends device, api_token, order and group_id; its
     * app id goes as "appid", not "app_id".
     */
    @GET("music/list")
    fun getMusicList(
        @Query("app_key") appKey: String, @Query("device") device: String, @Query("api_token") apiToken: String,
        @Query("limit") limit: String, @Query("order") order: String, @Query("page") page: String,
        @Query("group_id") groupId: String, @Query("sign") sign: String, @Query("user_id") userId: String,
        @Query("user_key") userKey: String, @Query("appid") appid: String
    ): Observable<SleepMusicData>

    /**
     * Pictures are asked for without any sign or user identity.
     */
    @GET("picture/list")
    fun getPictureList(
        @Query("app_key") appKey: String, @Query("limit") limit: String, @Query("page") page: String
    ): Observable<SleepPicData>
}
