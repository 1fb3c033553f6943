package parameter

import kotlin.reflect.KClass

/**
 * The values handed on to a definition: a request for a type gets the first value of that type.
 */
open class ParameterValues(val values: List<Any?>) {

    open fun <T : Any> getOrNull(type: KClass<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return values.firstOrNull { type.isInstance(it) } as T?
    }
}
