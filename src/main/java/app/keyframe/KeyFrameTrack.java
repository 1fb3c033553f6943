package app.keyframe;

import com.huawei.hms.videoeditor.sdk.keyframe.HVEKeyFrame;

import java.util.List;

/**
 * Operations on a set of keyframes, addressed by time or by index.
 */
public interface KeyFrameTrack {
  void interpolateAt(long time, HVEKeyFrame start, HVEKeyFrame end);

  boolean isValid();

  List<Long> getTimestamps();

  boolean isEnabled();

  HVEKeyFrame getFrameAt(long time);

  void insertFrame(HVEKeyFrame frame, int index);

  void removeFrame(HVEKeyFrame frame);

  int getFrameCount();

  void setFrameIndex(int index);

  com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack getKeyFrameHandle();
}
