/*
 * Provides two read-only lookup tables of voice keys, filled once when the class loads.
 */
package tts;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 音色名映射常量
 */
public final class VoiceCatalog {

    /**
     * 映射：音色名称 → 音色 key
     */
    public static final Map<String, String> voiceNames;

    /**
     * 映射：数字音色 id → 音色 key
     */
    public static final Map<Integer, String> voiceNamesById;

    static {
        // Each name maps to itself, so one lookup both checks that a name is known and returns its
        // key; an unknown name gives null.
        HashMap<String, String> names = new HashMap<>();
        names.put("sweet-boy", "sweet-boy");
        names.put("cute-girl", "cute-girl");
        names.put("ancient-male", "ancient-male");
        names.put("gentle-ancient-female", "gentle-ancient-female");
        names.put("martial-arts-female", "martial-arts-female");
        names.put("kind-female", "kind-female");
        names.put("suspenseful-male", "suspenseful-male");
        names.put("sunshine-male", "sunshine-male");
        // The unmodifiable wrapper makes any put on the public map throw
        // UnsupportedOperationException.
        voiceNames = Collections.unmodifiableMap(names);
        HashMap<Integer, String> namesById = new HashMap<>();
        // Ids 1 to 8 map to the same eight keys; for example, id 3 gives ancient-male.
        namesById.put(1, "sweet-boy");
        namesById.put(2, "cute-girl");
        namesById.put(3, "ancient-male");
        namesById.put(4, "gentle-ancient-female");
        namesById.put(5, "martial-arts-female");
        namesById.put(6, "kind-female");
        namesById.put(7, "suspenseful-male");
        namesById.put(8, "sunshine-male");
        voiceNamesById = Collections.unmodifiableMap(namesById);
    }
}
