package app.mask;

/** String checks of the database helpers. */
public final class StringUtils2 {
    private StringUtils2() {
    }

    /** Whether the text is null or empty: there is nothing to decode. */
    public static boolean isDatabaseDaoManager(String text) {
        return text == null || text.isEmpty();
    }
}
