package com.huawei.hms.audioeditor.sdk.bean;

/**
 * audio information
 *
 */
public final class AudioInfos {

    @Override
    public String toString() {
        // Always reports zero and false, since the class holds no fields.
        return "AudioInfos{"
                + "sampleRate="
                + 0
                + ", channels="
                + 0
                + ", sampleFmt="
                + 0
                + ", isValidAudio="
                + false
                + ", duration="
                + 0L
                + '}';
    }
}
