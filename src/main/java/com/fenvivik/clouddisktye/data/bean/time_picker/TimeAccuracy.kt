/*
 * Four accuracy constants; ordinals follow declaration order, YEAR 0 through MIN 3.
 */
package com.fenvivik.clouddisktye.data.bean.time_picker

enum class TimeAccuracy {
    YEAR, MONTH, DAY, MIN
}
