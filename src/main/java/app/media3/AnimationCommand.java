/*
 * Wraps a call to lane.splitAssetAt for one timeline asset as a history entry whose tryMerge
 * always returns true. canRecord reads the asset's key frames and ANIMATION effects, makes the
 * call, and stores two KeyFrameHolder states that pair those key frames with the key frames of
 * whatever lane.i returns for asset.e_3 and asset.e_3 + 1. isDisabled repeats the call on the
 * asset found at asset.e_3. isLocked copies values from the second asset into the first, puts the
 * saved animations back on the first, removes the second and then applies the stored states.
 */
package app.media3;

import app.command.HistoryEntry;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;

import java.util.ArrayList;
import java.util.List;

public final class AnimationCommand extends HistoryEntry {
    public final com.huawei.hms.videoeditor.sdk.lane.Lane lane;
    public final com.huawei.hms.videoeditor.sdk.asset.TimelineAsset asset;
    public final long startTime;

    public ArrayList<HVEEffect> animationEffects = new ArrayList<>();
    public List<HVEEffect> effects = new ArrayList<>();

    public AnimationCommand(com.huawei.hms.videoeditor.sdk.lane.Lane lane, com.huawei.hms.videoeditor.sdk.asset.TimelineAsset asset, long startTime) {
        super(22, lane.m);
        this.lane = lane;
        this.asset = asset;
        this.startTime = startTime;
    }

    @Override
    public final boolean tryMerge(HistoryEntry entry) {
        return true;
    }

    @Override
    public final boolean canRecord() {
        // Key frames are read before the call so that both stored holders share the pre-change
        // list as their "before" side.
        List before = KeyFrameHolder.keyFramesOf(asset);
        // Kept so that isLocked can re-add the enter and leave animations to the first asset.
        animationEffects = asset.D(HVEEffect.HVEEffectType.ANIMATION);
        if (!lane.splitAssetAt(asset, startTime)) {
            return false;
        }
        // lane.h is read only after a successful call; isLocked later scans it for effects whose
        // "from" value matches the second asset's e_3.
        effects = lane.h;
        List first = KeyFrameHolder.keyFramesOf(lane.i(asset.e_3));
        putState("22_0", new KeyFrameHolder(before, first));
        List second = KeyFrameHolder.keyFramesOf(lane.i(asset.e_3 + 1));
        putState("22_1", new KeyFrameHolder(before, second));
        return true;
    }

    @Override
    public final boolean isDisabled() {
        com.huawei.hms.videoeditor.sdk.asset.TimelineAsset asset1 = (com.huawei.hms.videoeditor.sdk.asset.TimelineAsset) lane.i(asset.e_3);
        if (asset1 != null) {
            return lane.splitAssetAt(asset1, startTime);
        }
        return false;
    }


    @Override
    public final boolean isLocked() {
        com.huawei.hms.videoeditor.sdk.asset.TimelineAsset first = (com.huawei.hms.videoeditor.sdk.asset.TimelineAsset) lane.i(asset.e_3);
        HVEAsset second = (com.huawei.hms.videoeditor.sdk.asset.TimelineAsset) lane.i(asset.e_3 + 1);
        if (first == null || second == null) {
            return false;
        }
        // Effects tied to the second asset are passed by index to EffectAnimationTask before that
        // asset is removed.
        for (HVEEffect eachEffect : effects) {
            if (eachEffect.getIntVal("from") == second.e_3) {
                int index = eachEffect.index;
                new EffectAnimationTask(lane, index).execute();

            }
        }
        first.d_3 = second.d_3;
        first.M(second.b_4);
        second.N(second.b_4);
        // Both animations are cleared first so that only the ones captured in canRecord come back,
        // each with its saved duration.
        first.removeStartAnimation();
        first.removeEndAnimation();
        for (HVEEffect effect : animationEffects) {
            String animationType = effect.H("animation_type");
            if ("enter_animation".equals(animationType)) {
                first.k0(effect.l, effect.getDuration(), false);
            }
            if ("leave_animation".equals(animationType)) {
                first.l0(effect.l, effect.getDuration(), false);
            }
        }
        boolean success = lane.removeAsset(second.e_3);
        // The stored states are applied only if removal succeeds; otherwise the method returns
        // false, and the copied values and animation changes stay in place.
        if (success) {
            applyAfter("22_0", first);
            applyAfter("22_1", second);
        }
        return success;
    }
}
