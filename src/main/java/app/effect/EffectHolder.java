package app.effect;

import com.huawei.hms.videoeditor.sdk.engine.rendering.RenderManager;

/**
 * An effect whose GL resources are released on the render thread.
 */
public interface EffectHolder {
    void releaseOn(RenderManager.RenderHandler renderHandler);
}
