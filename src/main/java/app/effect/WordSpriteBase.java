package app.effect;

import android.opengl.GLES20;

import com.huawei.hms.videoeditor.sdk.effect.scriptable.d;

import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;

import app.buffer2.MediaHelper;
import app.geometry.ColorRgba;

/**
 * Draws a set of sprites (glyph or rectangle quads, by name) with one shader program into a frame
 * buffer: each sprite a quad at its position and size, with its opacity.
 */
public class WordSpriteBase implements Releasable {
    /** The shader program and how uniforms reach it. */
    public static final class Program {
        public final String vertexShader;
        public final String fragmentShader;
        /** GL program id, 0 until the first draw. */
        public int a;

        Program(String vertexShader, String fragmentShader) {
            this.vertexShader = vertexShader;
            this.fragmentShader = fragmentShader;
        }

        /** Sets the float and colour uniforms and binds the named textures to units in order. */
        public void a(d uniforms, Map textures) {
            for (Map.Entry<String, Float> entry : uniforms.floats.entrySet()) {
                GLES20.glUniform1f(GLES20.glGetUniformLocation(a, entry.getKey()), entry.getValue());
            }
            for (Map.Entry<String, ColorRgba> entry : uniforms.colors.entrySet()) {
                c(entry.getKey(), entry.getValue());
            }
            int unit = 0;
            for (Object entry : textures.entrySet()) {
                Map.Entry texture = (Map.Entry) entry;
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, (Integer) texture.getValue());
                GLES20.glUniform1i(GLES20.glGetUniformLocation(a, (String) texture.getKey()), unit++);
            }
        }

        public void c(String name, ColorRgba color) {
            GLES20.glUniform4f(GLES20.glGetUniformLocation(a, name), color.red, color.green, color.blue, color.alpha);
        }
    }

    public final Map sprites;
    public final Program program;
    /** The script's texture the sprites draw from, and its GL id once loaded (TextureLoadTask). */
    public com.huawei.hms.videoeditor.sdk.effect.scriptable.a_2 scriptable;
    public int textureId;
    /** Size of the canvas the sprites are placed on. */
    public int canvasWidth;
    public int canvasHeight;

    public WordSpriteBase(Map sprites, String vertexShader, String fragmentShader) {
        this.sprites = sprites != null ? sprites : new HashMap();
        this.program = new Program(vertexShader, fragmentShader);
    }

    public void bindUniforms() {
    }

    public void unbindUniforms() {
    }

    /** Draws every sprite into the frame buffer, in pixels of a width x height target. */
    public void draw(int framebuffer, int width, int height) {
        if (program.a == 0) {
            program.a = MediaHelper.createProgram(program.vertexShader, program.fragmentShader);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(program.a);
        bindUniforms();
        int position = GLES20.glGetAttribLocation(program.a, "aPosition");
        for (Object value : sprites.values()) {
            EffectParams sprite = (EffectParams) value;
            float halfWidth = sprite.width / width;
            float halfHeight = sprite.height / height;
            float x = sprite.positionX * 2 / width;
            float y = sprite.positionY * 2 / height;
            FloatBuffer quad = MediaHelper.createFloatBuffer(new float[]{
                    x - halfWidth, y - halfHeight, x + halfWidth, y - halfHeight,
                    x - halfWidth, y + halfHeight, x + halfWidth, y + halfHeight});
            GLES20.glEnableVertexAttribArray(position);
            GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 8, quad);
            GLES20.glVertexAttrib1f(GLES20.glGetAttribLocation(program.a, "aOpacity"), sprite.opacity);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisableVertexAttribArray(position);
        }
        unbindUniforms();
        GLES20.glUseProgram(0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    @Override
    public void release() {
        if (program.a != 0) {
            GLES20.glDeleteProgram(program.a);
            program.a = 0;
        }
    }
}
