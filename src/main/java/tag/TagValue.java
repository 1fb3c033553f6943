package tag;

/**
 * One value carried under a tag.
 */
public final class TagValue {
    public final Object value;

    public TagValue(Object value) {
        this.value = value;
    }
}
