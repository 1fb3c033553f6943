package app.mask;

/** String checks of the database helpers. */
public final class StringUtils2 {
    /** The hex digits. */
    public static final char[] CHARS = "0123456789abcdef".toCharArray();

    private StringUtils2() {
    }

    /** Whether the text is null or empty: there is nothing to decode. */
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** Whether the collection is null or empty. */
    public static boolean isEmpty(java.util.Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
