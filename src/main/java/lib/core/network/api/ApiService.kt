package lib.core.network.api

import com.zaltavia.module_man_clothes.data.ManClothesStoreClassifyGroupData
import com.zaltavia.module_man_clothes.data.ManClothesStoreMainData
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** The store page's calls; the paths are ours (see README). */
interface ApiService {

    /** A page of all goods, limit a page. */
    @GET("goods/list")
    fun getClassifyGroupData(
        @Query("page") page: String,
        @Query("limit") limit: String,
        @Query("mp_id") mpId: String,
        @Query("platform") platform: String,
        @Query("channel") channel: String
    ): Observable<ManClothesStoreClassifyGroupData>

    /** The store sections with their entries. */
    @GET("store/main")
    fun getStoreMainData(
        @Query("mp_id") mpId: String,
        @Query("platform") platform: String,
        @Query("channel") channel: String
    ): Observable<ManClothesStoreMainData>
}
