package frame.common.base.core.util

import com.zaltavia.utils.sp.SPUtils
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property kept in the app's preferences (SPUtils' file) under key; its type follows the default. */
fun <T> sp(key: String, default: T) = object : ReadWriteProperty<Any?, T> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = SPUtils.getInstance().get(key, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = SPUtils.getInstance().put(key, value)
}

fun <T> weakRef(value: T) = WeakReference(value)

/** Runs a suspending block at once on this thread (up to its first suspension); a failure is thrown. */
fun launchCoroutine(block: suspend () -> Unit) =
    block.startCoroutine(Continuation(EmptyCoroutineContext) { it.getOrThrow() })

suspend fun runInCoroutine(block: suspend () -> Unit) = block()
