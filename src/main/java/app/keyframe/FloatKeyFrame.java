/*
 * Key frame carrying one float, written under type code 1003. interpolate sets the value from the
 * neighbours: with both, the inherited update gets this frame's time plus each neighbour's time
 * and value; with one, its value is copied; with none, a failure is logged and the value stays.
 * copyFrom copies the time from any source but the value only from another FloatKeyFrame.
 */
package app.keyframe;

import com.huawei.hms.videoeditor.sdk.keyframe.HVEKeyFrame;

import data.KeyFrameData;
import app.log.LogUtils;

public final class FloatKeyFrame extends HVEKeyFrame {
  public float value;

  @Override
  public final void writeTo(KeyFrameData metaData) {
    metaData.timestamp = startTime;
    metaData.type = 1003;
    metaData.floatValue = value;
  }

  @Override
  public final void copyFrom(HVEKeyFrame source) {
    startTime = source.startTime;
    if (source instanceof FloatKeyFrame) {
      value = ((FloatKeyFrame) source).value;
    } else {
      LogUtils.logInfo("copyFrom failure");
    }

  }

  @Override
  public final void interpolate(HVEKeyFrame start, HVEKeyFrame end) {
    FloatKeyFrame start1 = null, end1 = null;
    if (start instanceof FloatKeyFrame)
      start1 = (FloatKeyFrame) start;
    if (end instanceof FloatKeyFrame)
      end1 = (FloatKeyFrame) end;
    float interpolatedValue;
    if (start1 != null && end1 != null) {
      long interpolatedTime = startTime;
      long startTime1 = start1.startTime;
      long startTime2 = end1.startTime;
      interpolatedValue = update(interpolatedTime, startTime1, startTime2, start1.value, end1.value);
    } else if (start1 != null) {
      interpolatedValue = start1.value;
    } else {
      if (end1 == null) {
        LogUtils.logInfo("interpolate failure");
        return;
      }

      interpolatedValue = end1.value;
    }

    value = interpolatedValue;
  }

  public FloatKeyFrame(long time) {
    super(time);
  }
}
