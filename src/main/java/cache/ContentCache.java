package cache;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The downloaded materials of this run, by content id.
 */
public final class ContentCache {
    private static final Map<String, MaterialsCutContent> CONTENTS = new ConcurrentHashMap<>();

    public void save(MaterialsCutContent content) {
        CONTENTS.put(content.c, content);
    }
}
