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
    public String f;
    /** Playing in the list's player. */
    public boolean j;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AudioData)) {
            return false;
        }
        AudioData other = (AudioData) o;
        return duration == other.duration && j == other.j && Objects.equals(name, other.name) && Objects.equals(f, other.f);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, duration, f, j);
    }
}
