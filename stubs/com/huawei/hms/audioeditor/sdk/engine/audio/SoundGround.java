// Stand-in for the HMS Audio Editor SDK's native sound-field, style and equaliser stage: a plain
// stand-in that keeps its parameters and passes the PCM through unchanged.
package com.huawei.hms.audioeditor.sdk.engine.audio;

import android.content.res.AssetManager;

import audio.decode.FrameBatch;

public final class SoundGround {
    public final RequestParas requestParas;

    public SoundGround(AssetManager assets, RequestParas requestParas) {
        this.requestParas = requestParas;
    }

    /** processes one batch */
    public FrameBatch a(FrameBatch frameBatch) {
        return frameBatch;
    }

    /** releases the stage */
    public void b() {
    }
}
