/*
 * The default renderTexture checks the input id for zero and binds it as the 2D texture, casting
 * the receiver to TextureRendererImpl on both paths.
 */
package app.effect;

import android.opengl.GLES20;

public interface TextureRenderer extends Releasable {
    default int renderTexture(int inputTexture, long order) {
        if (inputTexture == 0) {
            TextureRendererImpl renderer = (TextureRendererImpl) this;
            throw null;
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTexture);
        TextureRendererImpl renderer = (TextureRendererImpl) this;
        throw null;
    }
}
