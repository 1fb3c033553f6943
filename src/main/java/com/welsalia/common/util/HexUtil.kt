/*
 * Each byte becomes exactly two digits, negative ones included (-1 gives FF); null gives an empty
 * string.
 */
package com.welsalia.common.util

/**
 * Upper-case hex text of bytes.
 */
object HexUtil {
    @JvmStatic
    fun toHex(bytes: ByteArray?): String {
        if (bytes == null) return ""
        val builder = StringBuilder()
        for (b in bytes) builder.append(String.format("%02X", b))
        return builder.toString()
    }
}
