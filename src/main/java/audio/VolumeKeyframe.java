/*
 * A volume value at a point in time, sortable by time. The index field takes no part in ordering
 * or in the string form.
 */
package audio;

import app.audio4.AudioUtils;

public final class VolumeKeyframe implements Comparable {
    public int index;
    public long timeMillis;
    public int volume;

    @Override
    public final int compareTo(Object obj) {
        // Ascending by time, using the difference cast to int. For example, 1500 ms against 1000
        // ms gives 500, so the later keyframe sorts after.
        return (int) (this.timeMillis - ((VolumeKeyframe) obj).timeMillis);
    }

    @Override
    public final String toString() {
        StringBuilder newStringBuilder = AudioUtils.newStringBuilder("HAEAudioVolumeObject{mTime=");
        newStringBuilder.append(this.timeMillis);
        newStringBuilder.append(", mVolume=");
        return newStringBuilder.append(this.volume).append('}').toString();
    }

    public VolumeKeyframe() {}

    public VolumeKeyframe(long timeMillis, int volume, int index) {
        this.timeMillis = timeMillis;
        this.volume = volume;
        this.index = index;
    }
}
