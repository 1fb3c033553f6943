/*
 * Base type for a named resource with path, type and label strings and a duration starting at 0,
 * plus a helper that groups entries by key.
 */
package app.media3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class ResourceEntry {
    public String name;
    public String tag;
    public String category;
    public String mimeType;
    public String extra;
    public String sourcePath;
    public String targetPath;
    public String label;
    public long duration = 0L;

    /**
     * Creates the list for a key on first use and appends to it; the same entry added twice
     * appears twice.
     */
    public static void addToGroup(HashMap target, ResourceEntry entry, String categoryKey) {
        List list = (List) target.get(categoryKey);
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(entry);
        target.put(categoryKey, list);
    }
}
