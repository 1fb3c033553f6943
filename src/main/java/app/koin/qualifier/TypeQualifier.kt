/*
 * Koin qualifier keyed on a KClass: equality and hash come from the class itself, value holds its
 * full name, and toString wraps that name as q:'name'.
 */
package app.koin.qualifier

import kotlin.reflect.KClass
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName

/**
 * Defines type qualifier.
 */
class TypeQualifier(val type: KClass<*>) : Qualifier {

    override val value: String = type.getFullName()

    override fun toString(): String = "q:'$value'"

    override fun equals(other: Any?): Boolean {
        return this === other || other is TypeQualifier && type == other.type
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }
}
