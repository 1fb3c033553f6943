/*
 * Runnable that walks a lane's effects and releases each one through EffectHolder.releaseOn,
 * passing the value of lane.g().
 */
package effects.release;

import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.lane.HVEEffectLane;

import app.log.LogUtils;
import app.effect.EffectHolder;

import java.util.concurrent.CopyOnWriteArrayList;

public final class EffectsReleaseTask implements Runnable {
    public final HVEEffectLane lane;

    public EffectsReleaseTask(HVEEffectLane lane) {
        this.lane = lane;
    }

    @Override
    public final void run() {
        LogUtils.logDebug("releaseEffects run");
        HVEEffectLane lane = this.lane;
        // Each element must be an EffectHolder, else the cast throws; the copy-on-write list is
        // iterated as a snapshot.
        for (HVEEffect effect : (CopyOnWriteArrayList<HVEEffect>) lane.e) {
            ((EffectHolder) effect).releaseOn(lane.g());
        }
    }
}
