/*
 * Key frame holding named int, float and long parameters in three maps, written under type code
 * 1004. copyFrom replaces the maps with the source's contents, setValue merges a ParamData record
 * into them, and getValue wraps the maps themselves in a new record. interpolate only touches keys
 * this frame already has: with both neighbours, int and float keys go to MediaHelper and long keys
 * are blended here; with one neighbour, each key takes that neighbour's value. The typed getters
 * return zero for a missing key.
 */
package app.keyframe;

import com.huawei.hms.videoeditor.sdk.keyframe.HVEKeyFrame;

import data.KeyFrameData;
import app.buffer2.MediaHelper;
import app.log.LogUtils;
import app.preview.ValueHolder;
import util.StringUtils2;

import java.util.HashMap;

public final class ParamKeyFrame extends HVEKeyFrame implements ValueHolder<KeyFrameData.ParamData> {
  /**
   * Keyed by parameter name; the three maps are independent, so one name can appear in more than
   * one of them.
   */
  public final HashMap<String, Integer> intValues;
  public final HashMap<String, Float> floatValues;
  public final HashMap<String, Long> longValues;

  @Override
  public final void writeTo(KeyFrameData metaData) {
    metaData.timestamp = startTime;
    metaData.type = 1004;
    metaData.paramData = getValue();
  }

  @Override
  public final void copyFrom(HVEKeyFrame source) {
    startTime = source.startTime;
    if (source instanceof ParamKeyFrame) {
      ParamKeyFrame paramKeyFrame = (ParamKeyFrame) source;
      // Each map is cleared before copying, so keys absent from the source disappear here.
      intValues.clear();
      intValues.putAll(paramKeyFrame.intValues);
      floatValues.clear();
      floatValues.putAll(paramKeyFrame.floatValues);
      longValues.clear();
      longValues.putAll(paramKeyFrame.longValues);
    } else {
      LogUtils.logInfo("copyFrom failure");
    }

  }

  @Override
  public final void interpolate(HVEKeyFrame start, HVEKeyFrame end) {
    ParamKeyFrame start1 = null, end1 = null;
    if (start instanceof ParamKeyFrame)
      start1 = (ParamKeyFrame) start;

    if (end instanceof ParamKeyFrame)
      end1 = (ParamKeyFrame) end;

    HashMap<String, Long> longMap = longValues;
    HashMap<String, Float> floatMap = floatValues;
    HashMap<String, Integer> intMap = intValues;
    long interpolatedTime;
    // Looping over this frame's own key sets means a key present only in a neighbour is never
    // added.
    if (start1 != null && end1 != null) {
      for (String key : intMap.keySet()) {
        interpolatedTime = startTime;
        // MediaHelper receives both neighbours, the key and this frame as the target.
        MediaHelper.interpolateIntValue(interpolatedTime, start1, end1, key, this);
      }

      for (String key : floatMap.keySet()) {
        interpolatedTime = startTime;
        MediaHelper.interpolateFloatValue(interpolatedTime, start1, end1, key, this);
      }

      for (String key : longMap.keySet()) {
        interpolatedTime = startTime;
        // A neighbour counts for a key only if its own long map has that key, so the blend never
        // reads getLong's zero default.
        ParamKeyFrame startFrame = start1.longValues.containsKey(key) ? start1 : null;
        ParamKeyFrame endFrame = end1.longValues.containsKey(key) ? end1 : null;
        long value;
        if (startFrame != null && endFrame != null) {
          // Example: start at time 0 holding 100 and end at time 10 holding 200, for this frame at
          // time 5, calls update(5, 0, 10, 100, 200).
          value = HVEKeyFrame.update(interpolatedTime, startFrame.startTime, endFrame.startTime, startFrame.getLong(key), endFrame.getLong(key));
        } else if (startFrame != null) {
          value = startFrame.getLong(key);
        } else {
          // Neither neighbour has the key: it is logged and keeps its current value.
          if (endFrame == null) {
            StringUtils2.logWithKey("interpolatorLongValue fail key = ", key);
            continue;
          }

          value = endFrame.getLong(key);
        }

        putLong(key, value);
      }
    } else {
      // One neighbour: each key of this frame takes that neighbour's value under the same name.
      if (start1 != null) {
        for (String key : intMap.keySet()) {
          intMap.put(key, start1.intValues.get(key));
        }

        for (String key : floatMap.keySet()) {
          floatMap.put(key, start1.floatValues.get(key));
        }

        for (String key : longMap.keySet()) {
          longMap.put(key, start1.longValues.get(key));
        }
      } else if (end1 != null) {
        for (String key : intMap.keySet()) {
          intMap.put(key, end1.intValues.get(key));
        }

        for (String key : floatMap.keySet()) {
          floatMap.put(key, end1.floatValues.get(key));
        }

        for (String key : longMap.keySet()) {
          longMap.put(key, end1.longValues.get(key));
        }
      } else {
        LogUtils.logInfo("interpolate failure");
      }

    }
  }

  @Override
  public final void setValue(KeyFrameData.ParamData maps) {
    // Null maps are skipped; the rest are added over existing entries without clearing keys the
    // record lacks.
    if (maps.intValues != null) {
      intValues.putAll(maps.intValues);
    }

    if (maps.longValues != null) {
      longValues.putAll(maps.longValues);
    }

    if (maps.floatValues != null) {
      floatValues.putAll(maps.floatValues);
    }

  }

  @Override
  public final KeyFrameData.ParamData getValue() {
    KeyFrameData.ParamData maps = new KeyFrameData.ParamData();
    // The record holds these live maps, not copies, so changing it changes this frame.
    maps.intValues = intValues;
    maps.longValues = longValues;
    maps.floatValues = floatValues;
    return maps;
  }

  public ParamKeyFrame(long time) {
    super(time);
    intValues = new HashMap();
    floatValues = new HashMap();
    longValues = new HashMap();
  }

  /**
   * Argument order is value then key, unlike putLong and putInt.
   */
  public final void putFloat(float value, String key) {
    floatValues.put(key, value);
  }

  public final void putLong(String key, long value) {
    longValues.put(key, value);
  }

  public final void putInt(String key, int value) {
    intValues.put(key, value);
  }

  public final float getFloat(String key) {
    Float floatValue = floatValues.get(key);
    return floatValue != null ? floatValue : 0.0F;
  }

  public final int getInt(String key) {
    Integer intValue = intValues.get(key);
    return intValue != null ? intValue : 0;
  }

  public final long getLong(String key) {
    Long longValue = longValues.get(key);
    return longValue != null ? longValue : 0L;
  }
}
