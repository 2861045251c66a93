/*
 * Provides a reusable transformer that subscribes an Observable on the IO scheduler and delivers
 * its results on the Android main thread; JvmStatic lets Java callers use it as a static method.
 */
package guess.idiom.network

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic

object SchedulerUtil {

    @JvmStatic
    fun <T> ioToMain(): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
