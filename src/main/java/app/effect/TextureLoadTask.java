/*
 * Loads an image file into a GL texture for a WordSpriteBase. The file is decoded into a Bitmap in
 * the constructor, on whichever thread builds the task. run issues GL calls, so it must run on a
 * thread with a current GL context.
 */
package app.effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import app.buffer2.MediaHelper;

public final class TextureLoadTask implements Runnable {
    public final WordSpriteBase target;
    public final String name;
    public final String source;
    public final Bitmap bitmap;

    public TextureLoadTask(WordSpriteBase target, String name, String source) {
        this.target = target;
        this.name = name;
        this.source = source;
        this.bitmap = BitmapFactory.decodeFile(source);
    }

    @Override
    public final void run() {
        // scriptable is replaced even when decoding failed; in that case textureId is left
        // unchanged.
        target.scriptable = new com.huawei.hms.videoeditor.sdk.effect.scriptable.a_2(name, source);
        Bitmap bm = bitmap;
        if (bm != null) {
            int[] textureIds = new int[1];
            GLES20.glGenTextures(1, textureIds, 0);
            int textureId = textureIds[0];
            MediaHelper.checkGlError("glGenTextures");
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            MediaHelper.checkGlError("loadImageTexture");
            // Uploads the bitmap as level 0 with its own format and size; the bitmap itself is not
            // recycled here.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bm, 0);
            MediaHelper.checkGlError("loadImageTexture");
            target.textureId = textureId;
        }
    }
}
