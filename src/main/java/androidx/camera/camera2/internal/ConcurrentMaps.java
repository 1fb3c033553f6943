package androidx.camera.camera2.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Makes the registries the download helpers share: maps safe to use from any thread. */
public final class ConcurrentMaps {
    public static <K, V> Map<K, V> newMap() {
        return new ConcurrentHashMap<>();
    }
}
