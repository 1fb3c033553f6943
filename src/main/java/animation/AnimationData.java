/*
 * Holds one applied animation effect with its name, path, id and timing, carrying either an
 * HVEEffect or a TextAnimation depending on which constructor built it. The three identifiers are
 * final, while the effect objects and the times can be changed after construction.
 */
package animation;

import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.effect.scriptable.text.TextAnimation;

public final class AnimationData {
    public final String effectName;
    public final String effectPath;
    public final String effectId;
    public HVEEffect effect;
    public long startTime;
    public long endTime;
    public long duration;
    public TextAnimation textAnimation;


    /**
     * Leaves textAnimation null. Duration is stored as given and is not derived from startTime and
     * endTime.
     */
    public AnimationData(String effectName, String effectPath, String effectId, HVEEffect effect,
                         long startTime, long endTime, long duration) {
        this.effectName = effectName;
        this.effectPath = effectPath;
        this.effectId = effectId;
        this.effect = effect;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
    }

    /**
     * Leaves effect null, so toString prints effect=null for objects built here.
     */
    public AnimationData(String effectName, String effectPath, String effectId, TextAnimation textAnimation,
                         long startTime, long endTime, long duration) {
        this.effectName = effectName;
        this.effectPath = effectPath;
        this.effectId = effectId;
        this.textAnimation = textAnimation;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
    }

    @Override
    public String toString() {
        // Lists every field except textAnimation.
        return "AnimationData{" +
                "effectName='" + effectName + '\'' +
                ", effectPath='" + effectPath + '\'' +
                ", effectId='" + effectId + '\'' +
                ", effect=" + effect +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", duration=" + duration +
                '}';
    }
}
