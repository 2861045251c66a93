/*
 * Declares the Retrofit endpoints the pet module calls, and each method returns an RxJava
 * Observable of the parsed response. Every path is an absolute URL, so Retrofit uses it as written
 * and ignores any base URL set on the client. Fixed query values are written into the path
 * strings, and Retrofit appends the @Query and @QueryMap arguments after them. Most methods send
 * the caller's appKey as the "source" header. Their responses come wrapped in Pet_RespDTO, the
 * goods endpoints use E_C_RespDTO, and the wallpaper list is parsed directly into
 * Pet_WallpaperListData.
 */
package pet.api

import com.zaltavia.frame.api.dto.E_C_RespDTO
import com.zaltavia.frame.api.dto.Pet_RespDTO
import com.zaltavia.module_pet.data.Pet_CatData
import com.zaltavia.module_pet.data.Pet_ClassifyData
import com.zaltavia.module_pet.data.Pet_DetailsData
import com.zaltavia.module_pet.data.Pet_GoodsDetailsData
import com.zaltavia.module_pet.data.Pet_HomeNewData
import com.zaltavia.module_pet.data.Pet_KeepPetsData
import com.zaltavia.module_pet.data.Pet_StoreData
import com.zaltavia.module_pet.data.Pet_WallpaperListData

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 模块 : moduleCore_Pet
 */

interface PetApi {
    //萌宠图鉴
    @GET("https://api.petdict.com/api/app/v1/tags/list?name=萌宠图鉴&name=汪星人&type=3")
    fun fetchDogTags(@Header("source") appKey:String): Observable<Pet_RespDTO<List<Pet_CatData>>>
    //萌宠图鉴
    @GET("https://api.petdict.com/api/app/v1/tags/list?name=萌宠图鉴&name=喵星人&type=3")
    fun fetchCatTags(@Header("source") appKey:String): Observable<Pet_RespDTO<List<Pet_CatData>>>

    /**
     * All six query values are strings, so callers convert paging numbers such as start and count
     * themselves. This is the only endpoint here whose body is not wrapped in a response DTO, and
     * it sends no source header.
     */
    @GET("http://wallpaper.apc.360.cn/index.php")
    fun fetchWallpapers(@Query("c") c:String ,@Query("a") a:String ,@Query("cid") cid:String,@Query("start") start:String,@Query("count") count:String,@Query("from") from:String ): Observable<Pet_WallpaperListData>

    /**
     * The id argument selects the blog post, and the detail comes back inside Pet_RespDTO.
     */
    @GET("https://api.petdict.com/api/app/v1/blog/detail")
    fun fetchBlogDetail(@Header("source") appKey:String,@Query("id") id:String): Observable<Pet_RespDTO<Pet_DetailsData>>

    /**
     * The page and size values are fixed in the path, so every call asks for page 1 with 20 items.
     */
    @GET("https://api.petdict.com/api/app/v1/blog/list/all?type=2&name=趣闻&page=1&size=20&ioc=0.0&ioc=0.0")
    fun fetchBlogList(@Header("source") appKey:String): Observable<Pet_RespDTO<List<Pet_HomeNewData>>>

    //商品详情
    @GET("https://openapi.dataoke.com/api/goods/get-goods-details")
    fun fetchGoodsDetails(@QueryMap querys: @JvmSuppressWildcards Map<String, String>): Observable<E_C_RespDTO<Pet_GoodsDetailsData>>

    //大淘搜索
    @GET("https://openapi.dataoke.com/api/goods/get-dtk-search-goods")
    fun searchGoods(@QueryMap querys: @JvmSuppressWildcards Map<String, String>): Observable<E_C_RespDTO<Pet_StoreData>>

    //科普园Tag小类型
    @GET("https://api.petbang.com/v1/article/keepPetTypeAll")
    fun fetchKeepPetTypes(@Header("source") appKey:String): Observable<Pet_RespDTO<List<Pet_ClassifyData>>>

    //科普园列表
    @GET("https://api.petbang.com/v1/article/keepPets?petType=3&pageSize=10")
    fun fetchKeepPets(@Header("source") appKey:String,@Query("typeId") typeId: String,@Query("pageIndex") pageIndex: String): Observable<Pet_RespDTO<Pet_KeepPetsData>>


    /**
     * This call is paged like fetchKeepPets: typeId and pageIndex vary, while the page size stays
     * fixed at 10 in the path. It returns the same Pet_KeepPetsData type.
     */
    @GET("https://api.petbang.com/v1/article/FAQs?petType=3&pageSize=10")
    fun fetchFaqs(@Header("source") appKey:String,@Query("typeId") typeId: String,@Query("pageIndex") pageIndex: String): Observable<Pet_RespDTO<Pet_KeepPetsData>>



    //科普园文章
    @GET("https://www.petbang.com/h5activity/article/index.html#/")
    fun fetchArticleWebPage(@Header("source") appKey: String,@Query("id") id:String,@Query("type") type:String): Observable<Pet_RespDTO<Pet_KeepPetsData>>

    /**
     * The result has the same Pet_ClassifyData list type as fetchKeepPetTypes.
     */
    @GET("https://api.petbang.com/v1/article/FAQTypes")
    fun fetchFaqTypes(@Header("source") appKey: String): Observable<Pet_RespDTO<List<Pet_ClassifyData>>>

}
