// Stand-in for the HMS Audio Editor SDK's native pitch shifter (voice change): a plain stand-in
// that passes the PCM through unchanged.
package com.huawei.hms.audioeditor.sdk.engine.audio;

import audio.decode.FrameBatch;

public final class PitchShift {
    /** shifts one batch by the given factor */
    public FrameBatch a(FrameBatch frameBatch, float pitch) {
        return frameBatch;
    }

    /** releases the shifter */
    public void b() {
    }
}
