/*
 * ComposedKeyFrame that adds one float value, serialized separately as VideoAssetData under type
 * code 1002. Each override runs the composed behaviour first and then handles the value the way
 * FloatKeyFrame does. restoreFrom rebuilds a frame from a KeyFrameData record of the shape writeTo
 * produces.
 */
package app.keyframe;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.keyframe.HVEKeyFrame;

import data.KeyFrameData;
import app.log.LogUtils;

import java.lang.ref.WeakReference;

public final class VideoAssetKeyFrame extends ComposedKeyFrame {
  public float value;

  @Override
  public final void writeTo(KeyFrameData metaData) {
    super.writeTo(metaData);
    // Replaces the 1001 set by the superclass's writeTo, after the composed data has been written.
    metaData.type = 1002;
    KeyFrameData.VideoAssetData valueMaker = new KeyFrameData.VideoAssetData();
    getValue();
    valueMaker.value = value;
    metaData.videoAssetData = valueMaker;
  }

  @Override
  public final void copyFrom(HVEKeyFrame source) {
    super.copyFrom(source);
    if (source instanceof VideoAssetKeyFrame) {
      value = ((VideoAssetKeyFrame) source).value;
    } else {
      // A source of another type resets the value to 1.0; if it is a ComposedKeyFrame, its
      // composed fields were still copied above.
      value = 1.0F;
      LogUtils.logWarn("copyFrom not completely, source keyframe isn't HVEVideoAssetKeyFrame");
    }

  }

  @Override
  public final void interpolate(HVEKeyFrame start, HVEKeyFrame end) {
    // Composed state is interpolated first; the value below comes only from neighbours that are
    // VideoAssetKeyFrames.
    super.interpolate(start, end);
    VideoAssetKeyFrame start1 = null, end1 = null;
    if (start instanceof VideoAssetKeyFrame)
      start1 = (VideoAssetKeyFrame) start;
    if (end instanceof VideoAssetKeyFrame)
      end1 = (VideoAssetKeyFrame) end;
    float interpolatedValue;
    if (start1 != null && end1 != null) {
      long interpolatedTime = startTime;
      long startTime1 = start1.startTime;
      long startTime2 = end1.startTime;
      interpolatedValue = update(interpolatedTime, startTime1, startTime2, start1.value, end1.value);
    } else if (start1 != null) {
      interpolatedValue = start1.value;
    } else {
      // Neither neighbour carries a value: it stays unchanged, though the composed part may
      // already have been interpolated.
      if (end1 == null) {
        LogUtils.logInfo("interpolate failure");
        return;
      }

      interpolatedValue = end1.value;
    }

    value = interpolatedValue;
  }

  // Succeeds only if both the composed data and the asset value are present.
  public final boolean restoreFrom(KeyFrameData metaData) {
    boolean suc = false;
    // The time is set whatever else the record holds.
    startTime = metaData.timestamp;
    if (metaData.composedData != null && metaData.composedData.elementData != null) {
      suc = true;
      setValue(metaData.composedData);
    }

    if (suc) {
      KeyFrameData.VideoAssetData valueMaker = metaData.videoAssetData;
      if (valueMaker != null) {
        suc = true;
        value = valueMaker.value;
      } else {
        // Composed data already applied by setValue stays in place when this returns false.
        suc = false;
      }
    }
    return suc;
  }

  /**
   * value starts at 0.0 here, not the 1.0 that copyFrom falls back to.
   */
  public VideoAssetKeyFrame(long time, WeakReference<HuaweiVideoEditor> weakEditor) {
    super(time, weakEditor);
  }
}
