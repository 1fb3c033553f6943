// Stand-in for the HMS Video Editor SDK's renderer (obfuscated "rendering.b" in the app's code): it
// takes size messages on the render thread; there is no GL here, so they only move the canvas size.
package com.huawei.hms.videoeditor.sdk.engine.rendering;

import android.os.Handler;

public class b {
    /** What the renderer hands an effect for a frame besides the frame buffer; nothing is drawn here. */
    public static class b_2 {
    }

    private final RenderManager renderManager;

    public b(RenderManager renderManager) {
        this.renderManager = renderManager;
    }

    public final Handler c() {
        return renderManager.getHandler();
    }

    /** The state of the render thread. */
    public final Thread.State getState() {
        return renderManager.getState();
    }
}
