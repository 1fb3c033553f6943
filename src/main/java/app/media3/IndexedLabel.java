package app.media3;

/**
 * Holds an int index and a string label, both fixed at construction.
 */
public final class IndexedLabel {
    public final int index;
    public final String label;

    public IndexedLabel(int index, String label) {
        this.index = index;
        this.label = label;
    }
}
