/*
 * Holds an audio item's display name and file path and lets it cross Parcel boundaries such as
 * Intent extras. The parcel constructor reads name then path, matching writeToParcel; equality and
 * hashing use both fields, so two items with the same path but different names are not equal.
 */
package com.huawei.hms.audioeditor.ui.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * audio info
 */
public class AudioInfo implements Parcelable {
    public static final Creator<AudioInfo> CREATOR = new Creator<AudioInfo>() {

        @Override
        public AudioInfo createFromParcel(Parcel in) {
            return new AudioInfo(in);
        }

        @Override
        public AudioInfo[] newArray(int size) {
            return new AudioInfo[size];
        }
    };
    public String name;

    public final String path;

    public AudioInfo(Parcel in) {
        // Fields must be read in the order writeToParcel writes them, name then path, or the two
        // values swap.
        name = in.readString();
        path = in.readString();
    }

    public AudioInfo(String path) {
        this.path = path;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || AudioInfo.class != o.getClass()) {
            return false;
        }
        AudioInfo audioInfo = (AudioInfo) o;
        return Objects.equals(name, audioInfo.name) && Objects.equals(path, audioInfo.path);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(name, path);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
    }
}
