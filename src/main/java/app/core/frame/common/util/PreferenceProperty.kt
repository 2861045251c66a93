package app.core.frame.common.util

import com.zaltavia.utils.sp.SPUtils
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property kept in the app's preferences under the key that [key] gives. */
class PreferenceProperty<T>(private val key: () -> String, private val type: Class<T>, private val default: T) :
    ReadWriteProperty<Any, T> {

    override fun getValue(thisRef: Any, property: KProperty<*>): T = type.cast(SPUtils.getInstance().get(key(), default))!!

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) = SPUtils.getInstance().put(key(), value)
}
