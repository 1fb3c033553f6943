// Stand-in for the HMS Audio Editor SDK's FFmpeg command runner (a native library). It has no
// decoder: every command fails (1), so only audio the tree reads itself (PCM WAV) gets a waveform.
package com.huawei.hms.audioeditor.sdk.ffmepg;

public final class FFmpegCmd {
    /** sample rate of the last conversion; none runs here */
    public static int a;

    public static int run(int argc, String[] argv) {
        return 1;
    }
}
