// Stand-in for the HMS Audio Editor SDK's native voice-quality (noise reduction) engine: a plain
// stand-in that passes the PCM through unchanged.
package com.huawei.hms.audioeditor.sdk.engine.audio;

import audio.decode.FrameBatch;

public final class VqeVoice {
    /** processes one batch */
    public FrameBatch a(FrameBatch frameBatch) {
        return frameBatch;
    }

    /** releases the engine */
    public void b() {
    }
}
