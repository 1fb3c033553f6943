/*
 * Compares two calendars field by field, and each finer check requires the coarser ones first, so
 * isSameMinute needs equal year, day of year, hour and minute.
 */
package app.util.calendar

import java.util.Calendar

fun Calendar.isSameDay(calendar: Calendar): Boolean {
    return this.isSameYear(calendar) && this.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)
}

fun Calendar.isSameHour(calendar: Calendar): Boolean {
    return this.isSameDay(calendar) && this.get(Calendar.HOUR_OF_DAY) == calendar.get(Calendar.HOUR_OF_DAY)
}

fun Calendar.isSameMinute(calendar: Calendar): Boolean {
    return this.isSameHour(calendar) && this.get(Calendar.MINUTE) == calendar.get(Calendar.MINUTE)
}

fun Calendar.isSameMonth(calendar: Calendar): Boolean {
    return this.isSameYear(calendar) && this.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
}

/**
 * Each side's get uses its own time zone, so one instant held in two zones can compare unequal.
 */
fun Calendar.isSameYear(calendar: Calendar): Boolean {
    return this.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
}
