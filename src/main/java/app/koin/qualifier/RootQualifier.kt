/*
 * Koin qualifier with the fixed value "-Root-": every instance equals every other and hashes
 * alike, and toString prints the bare value.
 */
package app.koin.qualifier

import org.koin.core.qualifier.Qualifier

/**
 * Defines root class qualifier.
 *
 */
class RootQualifier : Qualifier {

    override val value: String = "-Root-"

    override fun equals(other: Any?): Boolean {
        return this === other || other is RootQualifier && value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }
}
