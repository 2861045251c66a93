package lib.core.clothes.net

import lib.core.network.api.HttpManager
import retrofit2.Retrofit

/** The Retrofit of the clothes group lists and goods details: the store page's (HttpManager), on the same host. */
class ClothesApiManager private constructor() {

    fun getRetrofit(): Retrofit = HttpManager.getInstance().getClient()

    companion object {
        private val INSTANCE = ClothesApiManager()

        @JvmStatic
        fun getInstance(): ClothesApiManager = INSTANCE
    }
}
