// Stand-in for the HMS Video Editor SDK's native PCM converter: converts to stereo at the given
// format and rate through the audio SDK stand-in's converter.
package com.huawei.hms.videoeditor.sdk.engine.audio;

import com.huawei.hms.audioeditor.sdk.engine.audio.s;

public final class HmcAudioFrameConverter {
    private final com.huawei.hms.audioeditor.sdk.engine.audio.HmcAudioFrameConverter converter;

    private HmcAudioFrameConverter(com.huawei.hms.audioeditor.sdk.engine.audio.HmcAudioFrameConverter converter) {
        this.converter = converter;
    }

    /** a converter to stereo, or null when a rate or channel count is not positive */
    public static HmcAudioFrameConverter a(p_2 inFormat, int inRate, int inChannels, p_2 outFormat, int outRate) {
        com.huawei.hms.audioeditor.sdk.engine.audio.HmcAudioFrameConverter converter =
                com.huawei.hms.audioeditor.sdk.engine.audio.HmcAudioFrameConverter.a(
                        s.valueOf(inFormat.name()), inRate, inChannels, s.valueOf(outFormat.name()), outRate, 2);
        return converter == null ? null : new HmcAudioFrameConverter(converter);
    }

    public byte[] c(byte[] input) {
        return converter.c(input);
    }

    public void b() {
        converter.b();
    }
}
