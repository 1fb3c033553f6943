// Stand-in for the HMS Video Editor SDK's parameters of its native speed change: the speed only.
package com.huawei.hms.videoeditor.sdk.engine.audio;

public final class AudioSpeedParameters {
    public final float speed;

    public AudioSpeedParameters(float speed) {
        this.speed = speed;
    }
}
