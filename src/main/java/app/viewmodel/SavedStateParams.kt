/*
 * Extends ParameterValues so that a lookup for SavedStateHandle returns savedState directly. Every
 * other type goes to the parent lookup over values.
 */
package app.viewmodel

import androidx.lifecycle.SavedStateHandle
import parameter.ParameterValues
import kotlin.reflect.KClass

class SavedStateParams(
    val savedState: SavedStateHandle,
    values: List<Any?>
) : ParameterValues(values) {

    override fun <T : Any> getOrNull(type: KClass<T>): T? {
        if (type == SavedStateHandle::class) {
            return savedState as T
        }
        return super.getOrNull(type)
    }

}
