/*
 * Operations a key-frame holder exposes: interpolating at a time, inserting and removing frames,
 * and holding the SDK track handle.
 */
package app.keyframe;

import com.huawei.hms.videoeditor.sdk.keyframe.HVEKeyFrame;

public interface KeyFrameOwner {
  void interpolateAt(long time, HVEKeyFrame start, HVEKeyFrame end);

  void insertFrame(HVEKeyFrame frame, int index);

  void removeFrame(HVEKeyFrame frame);

  void setNativeHandle(com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack handle);

  com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack getKeyFrameHandle();
}
