// Stand-in for the HMS Audio Editor SDK's native spatial (HRTF) renderer: a plain stand-in that
// keeps the model path and position and passes the PCM through unchanged.
package com.huawei.hms.audioeditor.sdk.engine.audio;

import audio.decode.SpatialPosition;
import audio.decode.FrameBatch;

public final class SpaceRender {
    public final String modelPath;
    public final SpatialPosition position;

    public SpaceRender(String modelPath, SpatialPosition position) {
        this.modelPath = modelPath;
        this.position = position;
    }

    /** renders one batch */
    public FrameBatch a(FrameBatch frameBatch) {
        return frameBatch;
    }

    /** releases the renderer */
    public void b() {
    }
}
