/*
 * Runnable that releases each effect in a lane according to its type; effects that are neither
 * EffectHolder nor ReleasableEffect are left untouched.
 */
package effects.release;

import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.lane.Lane;

import app.log.LogUtils;
import app.effect.EffectHolder;
import app.effect.ReleasableEffect;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LaneEffectsReleaseTask implements Runnable {
    public final Lane lane;
    public LaneEffectsReleaseTask(Lane lane) {
        this.lane = lane;
    }

    @Override
    public final void run() {
        Lane lane = this.lane;
        for (HVEEffect hveEffect : (CopyOnWriteArrayList<HVEEffect>) lane.h) {
            // EffectHolder is tested first, so an effect that is both kinds is released only
            // through releaseOn with the lane's render handler.
            if (hveEffect instanceof EffectHolder) {
                ((EffectHolder) hveEffect).releaseOn(lane.getRenderHandler());
            } else if (hveEffect instanceof ReleasableEffect) {
                ((ReleasableEffect) hveEffect).release();
            } else {
                int i = LogUtils.NONE;
            }
        }
    }
}
