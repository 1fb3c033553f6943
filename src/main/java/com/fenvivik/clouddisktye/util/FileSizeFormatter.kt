/*
 * Converts byte counts held as strings into kilobyte strings, and normalizes decimal strings to
 * either two decimals or none.
 */
package com.fenvivik.clouddisktye.util

import java.math.BigDecimal

object FileSizeFormatter {

    fun bytesToKb(value: String?): String {
        // Divides by 1024, rounding half-up to two places, e.g. "1536" gives "1.50"; null input
        // throws NullPointerException and non-numeric text throws NumberFormatException.
        val result = BigDecimal(value).divide(BigDecimal("1024"), 2, BigDecimal.ROUND_HALF_UP)
        return result.toString()
    }

}

fun String.trimDecimalZeros(): String {
    val v1 = this
    return if (v1.contains(".")) {
        val parts = v1.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // One decimal is padded ("3.5" becomes "3.50") unless it is zero ("3.0" becomes "3");
        // "2.00" becomes "2", while "2.50" and longer fractions stay unchanged.
        when (parts[1].length) {
            1 -> {
                if (parts[1] == "0") parts[0] else parts[0] + "." + parts[1] + "0"
            }

            2 -> {
                if (parts[1] == "00") parts[0] else v1
            }

            else -> v1
        }
    } else {
        v1
    }
}
