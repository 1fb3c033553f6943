package app.media3;

/**
 * Pairs a fixed name with a mutable count that starts at zero.
 */
public final class NamedCounter {
    public final String name;
    public int count;

    public NamedCounter(String name) {
        this.name = name;
        this.count = 0;
    }
}
