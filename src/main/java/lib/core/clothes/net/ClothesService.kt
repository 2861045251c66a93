package lib.core.clothes.net

import com.zaltavia.module_man_clothes.data.ManClothesStoreClassifyGroupData
import com.zaltavia.module_man_clothes.data.ManClothesStoreClassifyListData
import com.zaltavia.module_man_clothes.data.ManClothesStoreGoodsDetailData
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** The clothes host's group lists, goods details and classification; the paths are ours (see README). */
interface ClothesService {

    /** A page of the goods of a subcategory. */
    @GET("goods/group")
    fun getGroupList(
        @Query("page") page: String,
        @Query("subCateId") subCateId: String,
        @Query("mp_id") mpId: String,
        @Query("platform") platform: String,
        @Query("channel") channel: String
    ): Observable<ManClothesStoreClassifyGroupData>

    @GET("goods/detail")
    fun getGoodsDetail(@Query("id") id: String): Observable<ManClothesStoreGoodsDetailData>

    /** The categories with their subcategories. */
    @GET("classify/list")
    fun getClassifyList(
        @Query("mp_id") mpId: String,
        @Query("platform") platform: String,
        @Query("channel") channel: String
    ): Observable<ManClothesStoreClassifyListData>
}
