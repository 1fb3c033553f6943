package effects.release;

import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.lane.c;

import app.log.LogUtils;
import effect.EffectHolder;
import effect.ReleasableEffect;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LaneEffectsReleaseTask implements Runnable {
    public final c lane;
    public LaneEffectsReleaseTask(c lane) {
        this.lane = lane;
    }

    @Override
    public final void run() {
        c lane = this.lane;
        // Walks a snapshot of the list. EffectHolder is tested first, so an effect that is both
        // kinds is released only through releaseWith. Other effects are skipped.
        for (HVEEffect hveEffect : (CopyOnWriteArrayList<HVEEffect>) lane.h) {
            if (hveEffect instanceof EffectHolder) {
                ((EffectHolder) hveEffect).releaseWith(lane.S());
            } else if (hveEffect instanceof ReleasableEffect) {
                ((ReleasableEffect) hveEffect).release();
            } else {
                int i = LogUtils.NONE;
            }
        }
    }
}
