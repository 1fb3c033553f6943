/*
 * Holds a key frame's saved fields, with type telling which of paramData, composedData,
 * videoAssetData or floatValue carries its value. ParamData splits named values into three maps by
 * number type. ComposedData groups one overlay's element, scale, size and a ParamData for each of
 * position, rotation, scale and opacity.
 */
package data;

import java.util.HashMap;

import app.draft.OverlayDraft;
import app.geometry2.SizeF;

/**
 * Saved form of one key frame: 1001 composed, 1002 video asset, 1003 float, 1004 parameters.
 */
public final class KeyFrameData {
    public static final class ParamData {
        public HashMap<String, Integer> intValues;
        public HashMap<String, Long> longValues;
        public HashMap<String, Float> floatValues;
    }

    public static final class ComposedData {
        public OverlayDraft elementData;
        public float scale;
        public ParamData positionData;
        public ParamData rotationData;
        public ParamData scaleData;
        public ParamData opacityData;
        public SizeF size;
    }

    public static final class VideoAssetData {
        public float value;
    }

    public long timestamp;
    public int type;
    public ParamData paramData;
    public ComposedData composedData;
    public VideoAssetData videoAssetData;
    public float floatValue;
}
