/*
 * Picks a lane for a time range from the lane lists reached through editor.m(). Each finder walks
 * its list in order and returns the first lane none of whose items overlaps the range, every loop
 * using the same overlap test. When none is free, the audio and overlay finders return
 * editor.m().c() or g() only while the lane count is under a cap that
 * DeviceUtils.isLowMemoryDevice lowers, else null. The effect and sticker finders return d(type)
 * or e() with no cap. The canAdd methods run the same search over a fixed window starting at
 * editor.m().c_3 and answer only yes or no.
 */
package app.log;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.lane.AudioLane;
import com.huawei.hms.videoeditor.sdk.lane.HVEEffectLane;
import com.huawei.hms.videoeditor.sdk.lane.Lane;
import com.huawei.hms.videoeditor.sdk.lane.StickerLane;

import java.util.List;

public final class LaneUtils {

    /**
     * Searches every audio lane from index 0; when all conflict it returns editor.m().c() only
     * while hasVideoLaneCapacity holds, else null. A null editor or m() also gives null.
     */
    public static AudioLane findAudioLane(HuaweiVideoEditor editor, long startTime, long endTime) {
        if (null == editor || null == editor.m()) {
            return null;
        }

        boolean isLaneFree;
        for (AudioLane lane : editor.m().k()) {
            isLaneFree = true;
            for (HVEAsset asset : lane.e_3) {
                // Conflict when the range covers the asset, or either end falls inside it. Touching
                // ends do not conflict: 0–100 against 100–200 counts as free.
                if (startTime <= asset.a_6 && endTime >= asset.b_4 || startTime >= asset.a_6 && startTime < asset.b_4 || endTime > asset.a_6 && endTime <= asset.b_4) {
                    isLaneFree = false;
                    break;
                }
            }
            if (isLaneFree) return lane;
        }
        if (hasVideoLaneCapacity(editor)) {
            return editor.m().c();
        }
        return null;
    }

    /**
     * Same search over the effect lanes of the given type, compared through getStartTime and
     * getEndTime; when none is free it returns editor.m().d(type) with no capacity check.
     */
    public static HVEEffectLane findFreeEffectLane(HuaweiVideoEditor editor, long startTime, long endTime, HVEEffectLane.HVEEffectLaneType type) {
        if (null == editor || null == editor.m()) {
            return null;
        }

        boolean isLaneFree;
        List<HVEEffectLane> allLanes = editor.m().n(type);
        for (HVEEffectLane lane : allLanes) {
            isLaneFree = true;
            for (HVEEffect effect : lane.e) {
                if (startTime <= effect.getStartTime() && endTime >= effect.getEndTime() || startTime >= effect.getStartTime() && startTime < effect.getEndTime() || endTime > effect.getStartTime() && endTime <= effect.getEndTime()) {
                    isLaneFree = false;
                    break;
                }
            }
            if (isLaneFree) return lane;
        }
        return editor.m().d(type);
    }

    /**
     * Index 0 of the p() list is never searched; only lanes from index 1 are, and a list of one
     * lane or none goes straight to the capacity check, which gives g() or null.
     */
    public static Lane findFreeOverlayLane(HuaweiVideoEditor editor, long startTime, long endTime) {
        if (null == editor || null == editor.m()) {
            return null;
        }
        List<Lane> allLanes = editor.m().p();
        if (allLanes.size() > 1) {
            boolean isLaneFree;
            for (int i = 1, length = allLanes.size(); i < length; i++) {
                Lane lane = allLanes.get(i);
                isLaneFree = true;
                for (HVEAsset overlay : lane.e_3) {
                    if (startTime <= overlay.a_6 && endTime >= overlay.b_4 || startTime >= overlay.a_6 && startTime < overlay.b_4 || endTime > overlay.a_6 && endTime <= overlay.b_4) {
                        isLaneFree = false;
                        break;
                    }
                }
                if (isLaneFree) return lane;
            }
        }
        if (hasOverlayLaneCapacity(editor)) {
            return editor.m().g();
        }
        return null;
    }

    /**
     * Only m() is null-checked here, so callers must pass a non-null editor; with no free sticker
     * lane it returns editor.m().e() without a capacity check.
     */
    public static StickerLane getStickerLane(HuaweiVideoEditor editor, long startTime, long endTime) {
        if (null == editor.m()) {
            return null;
        }

        boolean isLaneFree;
        for (StickerLane lane : editor.m().o()) {
            isLaneFree = true;
            for (HVEAsset asset : lane.e_3) {
                if (startTime <= asset.a_6 && endTime >= asset.b_4 || startTime >= asset.a_6 && startTime < asset.b_4 || endTime > asset.a_6 && endTime <= asset.b_4) {
                    isLaneFree = false;
                    break;
                }
            }
            if (isLaneFree) {
                return lane;
            }
        }
        return editor.m().e();
    }

    public static boolean canAddVideoAsset(HuaweiVideoEditor editor) {
        if (null == editor || null == editor.m()) {
            return false;
        }
        List<AudioLane> allLanes = editor.m().k();
        // The probe window runs from c_3 to c_3 + 100. With one lane or none the answer is true
        // without searching; otherwise a free lane from index 1 or spare capacity gives true.
        long startTime = editor.m().c_3;
        long endTime = startTime + 100;
        if (allLanes.size() > 1) {
            boolean isLaneFree;
            for (int i = 1, length = allLanes.size(); i < length; i++) {
                isLaneFree = true;
                AudioLane lane = allLanes.get(i);
                for (HVEAsset asset : lane.e_3) {
                    if (startTime <= asset.a_6 && endTime >= asset.b_4 || startTime >= asset.a_6 && startTime < asset.b_4 || endTime > asset.a_6 && endTime <= asset.b_4) {
                        isLaneFree = false;
                        break;
                    }
                }
                if (isLaneFree) return true;
            }
            if (hasVideoLaneCapacity(editor)) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    public static boolean canAddOverlayAsset(HuaweiVideoEditor editor) {
        if (null == editor || null == editor.m()) {
            return false;
        }
        List<Lane> allLanes = editor.m().p();
        // Same window and rules as canAddVideoAsset, applied to the p() lanes with the overlay
        // cap.
        long startTime = editor.m().c_3;
        long endTime = startTime + 100;
        if (allLanes.size() > 1) {
            boolean isLaneFree;
            for (int i = 1, length = allLanes.size(); i < length; i++) {
                isLaneFree = true;
                Lane lane = allLanes.get(i);
                for (HVEAsset asset : lane.e_3) {
                    if (startTime <= asset.a_6 && endTime >= asset.b_4 || startTime >= asset.a_6 && startTime < asset.b_4 || endTime > asset.a_6 && endTime <= asset.b_4) {
                        isLaneFree = false;
                        break;
                    }
                }
                if (isLaneFree) return true;
            }
            return hasOverlayLaneCapacity(editor);
        }
        return true;
    }

    public static boolean hasVideoLaneCapacity(HuaweiVideoEditor editor) {
        // The cap is 3 lanes on low-memory devices and 6 otherwise, and the count must stay
        // strictly below it: 6 lanes on a normal device allow no more. Each call queries device
        // memory again.
        final int maxAudioLanes = DeviceUtils.isLowMemoryDevice() ? 3 : 6;
        return editor != null && editor.m() != null && editor.m().k().size() < maxAudioLanes;
    }

    public static boolean hasOverlayLaneCapacity(HuaweiVideoEditor editor) {
        // Caps at 4 or 7 by the same memory test; editor must be non-null since only m() is
        // checked.
        final int maxOverlayLanes = DeviceUtils.isLowMemoryDevice() ? 4 : 7;
        return editor.m() != null && editor.m().p().size() < maxOverlayLanes;
    }

}
