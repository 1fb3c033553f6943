package app.effect;

import com.huawei.hms.videoeditor.sdk.engine.rendering.RenderManager;

import app.media3.FrameInfo2;
import app.preview.RenderContext;

/**
 * An effect whose GL resources are released on the render thread.
 */
public interface EffectHolder {
    void releaseOn(RenderManager.RenderHandler renderHandler);

    long getStartTime();

    long getEndTime();

    void setStartTime(long time);

    void setEndTime(long time);

    /** Draws the effect for a time into the frame of the context. */
    void render(long time, RenderContext context);

    /** Takes the current frame's size before drawing. */
    void update(long time, FrameInfo2 frameInfo);

    /** Takes what the renderer hands over for a frame. */
    default void onRender(com.huawei.hms.videoeditor.sdk.engine.rendering.b.b_2 renderContext) {
    }
}
