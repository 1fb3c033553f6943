package data;

import java.util.List;

/**
 * Saved form of one asset of a sticker or audio lane.
 */
public final class AssetData {
    /** 101 audio, 103 sticker, 105 text. */
    public int type;
    public String assetId;
    public String path;
    public String text;
    public String contentId;
    public long startTime;
    public long endTime;
    public long trimIn;
    public long trimOut;
    public float volume = 1.0F;
    public float speed = 1.0F;
    public float pitch = 1.0F;
    public boolean muted;
    public int audioType;
    public int soundEffectType;
    public int fadeInTime;
    public int fadeOutTime;
    public String extraInfo;
    public List<KeyFrameData> keyFrameData;

    public int getType() {
        return type;
    }
}
