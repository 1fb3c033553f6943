/*
 * A plain holder for one effect's saved values; its fields are read and written directly, with no
 * checks of its own.
 */
package state;

import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;

import java.util.HashMap;
import java.util.List;

import data.KeyFrameData;

/**
 * Saved form of one effect.
 */
public final class EffectState {
    public HVEEffect.Descriptor descriptor;
    public long startTime;
    public long endTime;
    public long duration;
    /**
     * Named parameter values, split by type.
     */
    public HashMap<String, Integer> intValues;
    public HashMap<String, Float> floatValues;
    public List<KeyFrameData> keyFrameState;
}
