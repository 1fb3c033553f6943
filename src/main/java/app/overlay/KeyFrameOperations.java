/*
 * Declares keyframe checks (editable, ready) and actions: create or remove at a time, clear,
 * commit, notify.
 */
package app.overlay;

import app.audio2.AudioPackage;

public interface KeyFrameOperations {
    boolean isEditable();
    void clearKeyFrames();
    void commitKeyFrames();
    AudioPackage createKeyFrame(long timeMs);
    boolean isReady();
    void notifyKeyFrames();
    void removeKeyFrame(long timeMs);
}
