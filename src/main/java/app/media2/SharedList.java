package app.media2;

import java.util.ArrayList;

// This class holds a shared static list.
public final class SharedList {
    /**
     * A raw-typed, process-wide list. ArrayList does no locking of its own.
     */
    public static final ArrayList items = new ArrayList<>();
}
