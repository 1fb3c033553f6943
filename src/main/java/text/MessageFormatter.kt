package text

/** Joins values into one string, the way string concatenation does (null becomes "null"). */
object MessageFormatter {

    @JvmStatic
    fun concat(vararg parts: Any?): String {
        val builder = StringBuilder()
        for (part in parts) {
            builder.append(part)
        }
        return builder.toString()
    }
}
