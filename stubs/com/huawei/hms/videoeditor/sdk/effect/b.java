// Stand-in for the HMS Video Editor SDK's effect base for effects drawn by the app's own GL passes
// (obfuscated "effect.b" in the app's code): an HVEEffect with the key-frame track its values follow.
// There is no GL here; it keeps the state.
package com.huawei.hms.videoeditor.sdk.effect;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.engine.rendering.RenderManager;
import com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack;

import java.lang.ref.WeakReference;

public abstract class b extends HVEEffect {
    /** The key-frame track the effect's values follow, null without key frames. */
    public KeyFrameTrack n;

    public b(WeakReference<HuaweiVideoEditor> editor, Descriptor descriptor, HVEEffectType type) {
        super(editor, descriptor, type);
    }

    /** Whether the effect follows a key-frame track. */
    public boolean n() {
        return n != null;
    }

    /** Takes what the renderer hands over for a frame. */
    public void onRender(com.huawei.hms.videoeditor.sdk.engine.rendering.b.b_2 renderContext) {
    }

    /** Frees the effect's GL objects on the render thread; there are none here. */
    public void releaseOn(RenderManager.RenderHandler renderHandler) {
    }
}
