// Stand-in for the HMS Audio Editor SDK's PCM sample formats.
package com.huawei.hms.audioeditor.sdk.engine.audio;

public enum s {
    HMC_SAMPLE_FMT_U8,
    HMC_SAMPLE_FMT_S16,
    HMC_SAMPLE_FMT_FLT
}
