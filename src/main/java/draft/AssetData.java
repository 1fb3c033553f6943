package draft;

import com.huawei.hms.audioeditor.sdk.engine.audio.RequestParas;

import java.util.List;

/**
 * Saved state of an asset. Type 101 is an audio asset; assetId holds its file path.
 */
public final class AssetData {
    public int type;
    public String assetId;
    public long sourceOffset;
    public long startTime;
    public long endTime;
    public long trimStart;
    public long trimEnd;
    public float volume;
    public List<Float> keyPoints;
    public float speed;
    public float pitch;
    public float soundType;
    public RequestParas requestParas;
    public String audioName;
    public int fadeInTime;
    public int fadeOutTime;
    public List<EffectData> effects;

    public int getType() {
        return type;
    }
}
