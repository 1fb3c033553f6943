/*
 * Two direction constants; ordinals follow declaration order, ALL 0 and BEFORE 1.
 */
package com.fenvivik.clouddisktye.data.bean.time_picker

enum class Direction {
    ALL, BEFORE
}
