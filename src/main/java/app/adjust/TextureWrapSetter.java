/*
 * Sets GL_MIRRORED_REPEAT wrapping on both the S and T axes of the bound 2D texture.
 */
package app.adjust;

import android.opengl.GLES20;

public final class TextureWrapSetter implements Runnable {
  @Override
  public void run() {
    GLES20.glTexParameteri(3553, 10242, 33648);
    GLES20.glTexParameteri(3553, 10243, 33648);
  }
}
