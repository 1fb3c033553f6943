// Stand-in for the HMS Audio Editor SDK's native PCM converter: converts interleaved PCM between
// sample formats, channel counts and sample rates (linear interpolation within each chunk).
package com.huawei.hms.audioeditor.sdk.engine.audio;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class HmcAudioFrameConverter {
    public final s inFormat;
    public final int inRate;
    public final int inChannels;
    public final s outFormat;
    public final int outRate;
    public final int outChannels;

    private HmcAudioFrameConverter(s inFormat, int inRate, int inChannels, s outFormat, int outRate, int outChannels) {
        this.inFormat = inFormat;
        this.inRate = inRate;
        this.inChannels = inChannels;
        this.outFormat = outFormat;
        this.outRate = outRate;
        this.outChannels = outChannels;
    }

    /** a converter, or null when a rate or channel count is not positive */
    public static HmcAudioFrameConverter a(s inFormat, int inRate, int inChannels, s outFormat, int outRate, int outChannels) {
        if (inRate <= 0 || outRate <= 0 || inChannels <= 0 || outChannels <= 0) {
            return null;
        }
        return new HmcAudioFrameConverter(inFormat, inRate, inChannels, outFormat, outRate, outChannels);
    }

    /** converts one chunk of interleaved PCM */
    public byte[] c(byte[] input) {
        if (input == null) {
            return null;
        }
        int inBytes = bytesPerSample(inFormat);
        int frames = input.length / (inBytes * inChannels);
        ByteBuffer in = ByteBuffer.wrap(input).order(ByteOrder.LITTLE_ENDIAN);
        float[][] samples = new float[inChannels][frames];
        for (int i = 0; i < frames; i++) {
            for (int ch = 0; ch < inChannels; ch++) {
                samples[ch][i] = read(in, inFormat);
            }
        }
        int outFrames = inRate == outRate ? frames : (int) ((long) frames * outRate / inRate);
        ByteBuffer out = ByteBuffer.allocate(outFrames * outChannels * bytesPerSample(outFormat)).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < outFrames; i++) {
            double pos = (double) i * inRate / outRate;
            int i0 = (int) pos;
            int i1 = Math.min(i0 + 1, frames - 1);
            float frac = (float) (pos - i0);
            for (int ch = 0; ch < outChannels; ch++) {
                float value;
                if (inChannels == outChannels) {
                    value = lerp(samples[ch], i0, i1, frac);
                } else if (outChannels == 1) {
                    value = 0f;
                    for (int c = 0; c < inChannels; c++) {
                        value += lerp(samples[c], i0, i1, frac);
                    }
                    value /= inChannels;
                } else {
                    value = lerp(samples[Math.min(ch, inChannels - 1)], i0, i1, frac);
                }
                write(out, outFormat, value);
            }
        }
        return out.array();
    }

    /** releases the converter */
    public void b() {
    }

    private static float lerp(float[] values, int i0, int i1, float frac) {
        return values[i0] + (values[i1] - values[i0]) * frac;
    }

    private static int bytesPerSample(s format) {
        return format == s.HMC_SAMPLE_FMT_U8 ? 1 : format == s.HMC_SAMPLE_FMT_FLT ? 4 : 2;
    }

    private static float read(ByteBuffer in, s format) {
        switch (format) {
            case HMC_SAMPLE_FMT_U8:
                return ((in.get() & 0xff) - 128) / 128f;
            case HMC_SAMPLE_FMT_FLT:
                return in.getFloat();
            default:
                return in.getShort() / 32768f;
        }
    }

    private static void write(ByteBuffer out, s format, float value) {
        float clamped = Math.max(-1f, Math.min(1f, value));
        switch (format) {
            case HMC_SAMPLE_FMT_U8:
                out.put((byte) (Math.round(clamped * 127f) + 128));
                break;
            case HMC_SAMPLE_FMT_FLT:
                out.putFloat(clamped);
                break;
            default:
                out.putShort((short) Math.round(clamped * 32767f));
        }
    }
}
