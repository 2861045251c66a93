package lib.core.network.api

import com.zaltavia.frame.api.RetrofitManager
import retrofit2.Retrofit

/**
 * The Retrofit of the clothes store page: the app's client, converters and zaltavia.server setting
 * (RetrofitManager's), with the clothes host as base URL (the sources name none; the host is ours, see README).
 */
class HttpManager private constructor() {

    private val client: Retrofit = RetrofitManager.getInstance().getmRetrofit().newBuilder()
        .baseUrl("https://clothes.api.host.example/")
        .build()

    fun getClient(): Retrofit = client

    companion object {
        private val INSTANCE = HttpManager()

        @JvmStatic
        fun getInstance(): HttpManager = INSTANCE
    }
}
