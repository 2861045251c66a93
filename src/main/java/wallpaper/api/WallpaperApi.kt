/*
 * Retrofit GET calls with absolute URLs that override any base URL. fetchWallpapers sends all six
 * query values as strings. fetchChannels takes fixed query parameters from its URL. Both return
 * results as Observables.
 */
package wallpaper.api

import com.zaltavia.module_wallpaper.data.WallpaperChannelData
import com.zaltavia.module_wallpaper.data.WallpaperListData
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface WallpaperApi {
    @GET("http://wallpaper.apc.360.cn/index.php")
    fun fetchWallpapers(@Query("c") c: String,
                        @Query("a") a: String,
                        @Query("cid") cid: String,
                        @Query("start") start: String,
                        @Query("count") count: String,
                        @Query("from") from: String): Observable<WallpaperListData>

    @GET("http://cdn.apc.360.cn/index.php?c=WallPaper&a=getAllCategoriesV2&from=360chrome")
    fun fetchChannels(): Observable<WallpaperChannelData>
}
