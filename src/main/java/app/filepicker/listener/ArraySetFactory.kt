/*
 * Builds a new Int ArraySet with capacity 20 on each call.
 */
package app.filepicker.listener

import androidx.collection.ArraySet

val ArraySetFactory: () -> ArraySet<Int> = {
    ArraySet(20)
}
