// Stand-in for the HMS Video Editor SDK's PCM sample formats.
package com.huawei.hms.videoeditor.sdk.engine.audio;

public enum p_2 {
    HMC_SAMPLE_FMT_U8,
    HMC_SAMPLE_FMT_S16,
    HMC_SAMPLE_FMT_FLT
}
