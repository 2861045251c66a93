package core.lib.pet.data.repository

import android.app.Application
import app.ui.callback.AppBaseApplication
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.dto.E_C_RespDTO
import com.zaltavia.frame.api.dto.Pet_RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.api.http.RxAdapter.ApiException
import com.zaltavia.module_pet.data.Pet_CatData
import com.zaltavia.module_pet.data.Pet_ClassifyData
import com.zaltavia.module_pet.data.Pet_DetailsData
import com.zaltavia.module_pet.data.Pet_GoodsDetailsData
import com.zaltavia.module_pet.data.Pet_HomeNewData
import com.zaltavia.module_pet.data.Pet_KeepPetsData
import com.zaltavia.module_pet.data.Pet_StoreData
import com.zaltavia.module_pet.data.Pet_WallpaperListData
import com.zaltavia.utils.coder.MD5Coder
import io.reactivex.Observable
import pet.api.PetApi
import java.util.Random

/**
 * The pet module's content: breeds, articles and questions (sent with the "source" key), goods (signed
 * with the goods backend's app key and secret) and pet wallpapers. Answers whose code says failure
 * become errors; results arrive on the main thread.
 */
class PetRepository(application: Application?) : AppBaseApplication(application) {

    private val petApi: PetApi = RetrofitManager.getInstance().mRetrofit.create(PetApi::class.java)

    private fun <T> onMain(call: Observable<T>): Observable<T> = call
        .compose(RxAdapter.schedulersTransformer())
        .map {
            when {
                it is Pet_RespDTO<*> && it.code != 0 -> throw ApiException(it.code, it.msg)
                it is E_C_RespDTO<*> && it.code != 0 -> throw ApiException(it.code, it.msg)
                else -> it
            }
        }

    /** The goods backend's signed parameters: app key, time, nonce and the upper-case MD5 sign. */
    private fun signed(params: Map<String, String>): Map<String, String> {
        val timer = System.currentTimeMillis().toString()
        val nonce = (100000 + Random().nextInt(900000)).toString()
        val sign = MD5Coder.encode("appKey=$DATAOKE_APP_KEY&timer=$timer&nonce=$nonce&key=$DATAOKE_APP_SECRET").uppercase()
        return params + mapOf("appKey" to DATAOKE_APP_KEY, "version" to "v1.2.4", "timer" to timer, "nonce" to nonce, "sign" to sign)
    }

    fun getCatList(): Observable<Pet_RespDTO<List<Pet_CatData>>> = onMain(petApi.fetchCatTags(SOURCE_KEY))

    fun getOtherCatList(): Observable<Pet_RespDTO<List<Pet_CatData>>> = onMain(petApi.fetchDogTags(SOURCE_KEY))

    fun getClassify(): Observable<Pet_RespDTO<List<Pet_ClassifyData>>> = onMain(petApi.fetchKeepPetTypes(SOURCE_KEY))

    fun getClassifyList(): Observable<Pet_RespDTO<List<Pet_ClassifyData>>> = onMain(petApi.fetchFaqTypes(SOURCE_KEY))

    fun getKeepPetsFirstTab(category: String, page: Int): Observable<Pet_RespDTO<Pet_KeepPetsData>> =
        onMain(petApi.fetchKeepPets(SOURCE_KEY, category, page.toString()))

    fun getKeepPetsSecondTab(category: String, page: Int): Observable<Pet_RespDTO<Pet_KeepPetsData>> =
        onMain(petApi.fetchFaqs(SOURCE_KEY, category, page.toString()))

    fun getKeepPetsById(id: String): Observable<Pet_RespDTO<Pet_KeepPetsData>> =
        onMain(petApi.fetchArticleWebPage(SOURCE_KEY, id, "1"))

    fun getDetails(id: String): Observable<Pet_RespDTO<Pet_DetailsData>> = onMain(petApi.fetchBlogDetail(SOURCE_KEY, id))

    fun getHomeNewList(): Observable<Pet_RespDTO<List<Pet_HomeNewData>>> = onMain(petApi.fetchBlogList(SOURCE_KEY))

    /** One page of the goods whose title or description holds the keyword. */
    fun getStore(keyword: String, page: Int): Observable<E_C_RespDTO<Pet_StoreData>> = onMain(petApi.searchGoods(
        signed(mapOf("pageId" to page.toString(), "pageSize" to STORE_PAGE_SIZE.toString(), "keyWords" to keyword))))

    fun getGoodsDetails(id: String): Observable<E_C_RespDTO<Pet_GoodsDetailsData>> =
        onMain(petApi.fetchGoodsDetails(signed(mapOf("id" to id))))

    /** One page (1-based) of the pet wallpapers. */
    fun getWallpaperList(page: Int): Observable<Pet_WallpaperListData> = onMain(petApi.fetchWallpapers(
        "WallPaper", "getAppsByCategory", PET_WALLPAPER_CATEGORY, ((page - 1) * WALLPAPER_PAGE_SIZE).toString(),
        WALLPAPER_PAGE_SIZE.toString(), "360chrome"))

    companion object {
        /** The content backends' key, sent in the "source" header (the stand-in server's value). */
        const val SOURCE_KEY = "pet-app-local"
        const val DATAOKE_APP_KEY = "pet-dtk-key"
        const val DATAOKE_APP_SECRET = "pet-dtk-secret"
        const val STORE_PAGE_SIZE = 20
        const val WALLPAPER_PAGE_SIZE = 20
        /** The wallpaper category of pets (萌宠动物). */
        const val PET_WALLPAPER_CATEGORY = "10"
    }
}
