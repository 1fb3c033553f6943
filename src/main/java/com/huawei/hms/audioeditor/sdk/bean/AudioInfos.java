/*
 * Holds decoded properties of an audio stream (sample rate, channel count, bit depth, duration in
 * microseconds and a validity flag) in public fields with getters.
 */
package com.huawei.hms.audioeditor.sdk.bean;

/**
 * audio information
 *
 */
public final class AudioInfos {
    public int sampleRate;

    public int channels;

    public int bitDepth;

    public boolean isValidAudio;

    /** duration in microseconds */
    public long duration;

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannelCount() {
        return channels;
    }

    public int getBitDepth() {
        return bitDepth;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        // bitDepth is printed under the label sampleFmt.
        return "AudioInfos{"
                + "sampleRate="
                + sampleRate
                + ", channels="
                + channels
                + ", sampleFmt="
                + bitDepth
                + ", isValidAudio="
                + isValidAudio
                + ", duration="
                + duration
                + '}';
    }
}
