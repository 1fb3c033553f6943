/*
 * Hands out a lane of the audio timeline whose e collection is empty, reusing the first such lane
 * from getLanes or else adding a new audio lane, and stores that lane's d_3 in selectedLaneIndex.
 * timeline must be set first; otherwise acquireEmptyLane returns null and leaves selectedLaneIndex
 * unchanged.
 */
package app.editor.support;

import app.audio.engine.AudioEngine;

/**
 * @功能描述: 空轨道获取与创建
 */
public final class LaneProvider {
    public static final class InstanceHolder {
        public static final LaneProvider instance = new LaneProvider();
    }

    public AudioEngine timeline;

    public int selectedLaneIndex = -1;

    /**
     * 返回一个轨道。若有空轨道，则将空轨道返回。
     * 若无空轨道，则创建一个空白轨道
     *
     * @return 轨道；未设置时间线时返回 null
     */
    public final com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane acquireEmptyLane() {
        com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane hAEAudioLane;
        if (this.timeline != null) {
            for (com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane hAEAudioLane2 : this.timeline.getLanes()) {
                if (hAEAudioLane2.e.size() <= 0) {
                    this.selectedLaneIndex = hAEAudioLane2.d_3;
                    return hAEAudioLane2;
                }
            }
            hAEAudioLane = this.timeline.addAudioLane();
            // A newly added lane gets v(2) when the engine has a special lane and v(0) otherwise.
            hAEAudioLane.v(this.timeline.hasSpecialLane() ? 2 : 0);
            this.selectedLaneIndex = hAEAudioLane.d_3;
            return hAEAudioLane;
        }
        return null;
    }

}
