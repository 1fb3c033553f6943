/*
 * Gathers the non-empty values of field m from the assets on the three lane lists p, k and o of a
 * timeline, each value once, in the order first seen.
 */
package app.log;

import android.text.TextUtils;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.lane.HVELane;

import java.util.ArrayList;
import java.util.List;

public final class TimelineAssetPaths {
    private TimelineAssetPaths() {
    }

    /** The cloud material ids of the assets on the video, audio and sticker lanes, each once. */
    public static List<String> getMaterialIds(HVETimeLine timeLine) {
        // Merging into a new list leaves the timeline's own lists unchanged by addAll.
        List<HVELane> lanes = new ArrayList<>(timeLine.p());
        lanes.addAll(timeLine.k());
        lanes.addAll(timeLine.o());
        ArrayList<String> ids = new ArrayList<>();
        for (HVELane lane : lanes) {
            for (HVEAsset asset : lane.assets) {
                // Null and empty values are skipped, and a repeated value is kept only once, so
                // values a, b, a give [a, b].
                if (!TextUtils.isEmpty(asset.m) && !ids.contains(asset.m)) {
                    ids.add(asset.m);
                }
            }
        }
        return ids;
    }
}
