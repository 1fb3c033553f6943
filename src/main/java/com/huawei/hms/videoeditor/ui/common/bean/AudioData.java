package com.huawei.hms.videoeditor.ui.common.bean;

import java.util.Objects;

/**
 * One audio file of the device, as the local music list shows it.
 */
public class AudioData {
    public String name;
    /** Length in ms. */
    public long duration;
    /** The file. */
    public String path;
    /** Playing in the list's player. */
    public boolean playing;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AudioData)) {
            return false;
        }
        AudioData other = (AudioData) o;
        return duration == other.duration && playing == other.playing && Objects.equals(name, other.name) && Objects.equals(path, other.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, duration, path, playing);
    }
}
