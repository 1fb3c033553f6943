package thumbnail;

import java.util.HashMap;

/**
 * One thumbnail request: the time range in ms, the step between delivered frames, the frame size,
 * and whether frames come back as bitmaps (otherwise as cache file paths).
 */
public final class ThumbnailRequest {
    public long startTime;
    public long endTime;
    public long intervalMs;
    public int width;
    public int height;
    public boolean decodeBitmap;
    public boolean forceRefresh;

    /** The extractor's options: times and step in ms, the step given as time (space_frame 0). */
    public HashMap<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("start_time", startTime);
        map.put("end_time", endTime);
        map.put("space_time", intervalMs);
        map.put("space_frame", 0);
        map.put("width", width);
        map.put("height", height);
        map.put("call_bitmap_back", decodeBitmap);
        return map;
    }
}
