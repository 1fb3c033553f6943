// Stand-in for the HMS Audio Editor SDK's parameters of its native speed change: the speed only.
package com.huawei.hms.audioeditor.sdk.engine.audio;

public final class AudioSpeedParameters {
    public final float speedParameter;

    public AudioSpeedParameters(float speed) {
        this.speedParameter = speed;
    }
}
