package app.keyframe;

import com.huawei.hms.videoeditor.sdk.keyframe.HVEKeyFrame;

import java.util.List;

/**
 * Operations on a set of keyframes, addressed by time or by index.
 */
public interface KeyFrameTrack {
  void interpolateAt(long time, HVEKeyFrame start, HVEKeyFrame end);

  /** Deletes the selected key frame. */
  boolean isValid();

  List<Long> getTimestamps();

  /** Adds a key frame at the play position holding the current values, and selects it. */
  boolean isEnabled();

  HVEKeyFrame getFrameAt(long time);

  void insertFrame(HVEKeyFrame frame, int index);

  void removeFrame(HVEKeyFrame frame);

  int getFrameCount();

  void setFrameIndex(int index);

  com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack getKeyFrameHandle();

  /**
   * The key-frame button's two actions under the names it calls: in add mode it runs isEnabled
   * (adds a frame), in delete mode isValid (deletes the selected one).
   */
  default boolean deleteKeyFrame() {
    return isEnabled();
  }

  default boolean addKeyFrame() {
    return isValid();
  }
}
