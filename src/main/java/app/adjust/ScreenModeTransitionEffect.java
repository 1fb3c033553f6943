/*
 * Draws a two-texture transition with OpenGL ES 2.0 into the framebuffer of a ParameterState that
 * is built on the first render from context.defaultTarget. The "screenMode" value chooses scale
 * and shift once, at that time. Each frame, the values from setInputTextures become the from and
 * to texture names, progress follows frameTime across the clip, and a triangle strip is drawn with
 * both textures bound. After drawing, both textures are deleted, so new ones must be supplied
 * before every frame.
 */
package app.adjust;

import android.opengl.GLES20;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;

import java.lang.ref.WeakReference;
import java.nio.Buffer;

import app.buffer2.MediaHelper;
import app.log.LogUtils;
import app.media3.ParameterState;
import app.media3.TransitionShader;
import app.preview.RenderContext;
import util.StringUtils2;
import app.effect.ReleasableEffect;

public final class ScreenModeTransitionEffect extends HVEEffect implements ReleasableEffect {

    /**
     * Built once and reused for the effect's life; scale and shift are not set again on later
     * frames.
     */
    public ParameterState renderState;

    /**
     * width and height hold the two values given to setInputTextures, which render uses as the
     * from and to texture names.
     */
    public int width;

    public int height;

    @Override
    public final void setInputTextures(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void render(long frameTime, RenderContext context) {
        int logLevel = LogUtils.logLevel;
        if (renderState == null) {
            renderState = new ParameterState(context.defaultTarget);
            int screenMode = getIntVal("screenMode");
            // Mode 0 gives scale 1 and shift 0, mode 1 gives scale 0 and shift 1; any other value
            // keeps what the ParameterState constructor set.
            if (screenMode == 0) {
                renderState.scale = 1f;
                renderState.shift = 0f;
            }

            if (screenMode == 1) {
                renderState.scale = 0f;
                renderState.shift = 1f;
            }
        }
        // Example: getEndTime() - getStartTime() = 2000 gives step 1000 / 50000 = 0.02. At position 2000, interval =
        // 50 and progress = 1.0. If getEndTime() equals getStartTime(), step is Infinity.
        renderState.step = 1000.0F / ((getEndTime() - getStartTime()) * 25.0F);
        renderState.fromTexture = width;
        renderState.toTexture = height;
        // With step = 40 / duration, progress works out to position / duration, so it runs from 0
        // at the start to 1 at the end and goes outside that range for frame times outside the
        // clip.
        float interval = (renderState.currentPosition = frameTime - getStartTime()) * 1.0F / 40.0F;
        StringUtils2.newBuilder("calculateInterval mCurrentPosition:").append(renderState.currentPosition).append("\t interval is: ").append(interval);
        // progress is taken from the frame time on every frame
        renderState.progress = interval * renderState.step;
        StringUtils2.newBuilder("calculateInterval mProgress:").append(renderState.progress);
        com.huawei.hms.videoeditor.sdk.engine.rendering.a_2 renderSize = getRenderManager();
        // Returning here skips both the draw and the texture deletion at the end.
        if (renderSize == null) {
            LogUtils.logWarn("onDrawFrame failed , renderManager is null");
            return;
        }
        int viewWidth = renderSize.a;
        int viewHeight = renderSize.b;
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, renderState.framebuffer);
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        TransitionShader program = renderState.program;
        program.use();
        // Texture unit 1 carries the to texture and unit 0 the from texture; unit 0 is made active
        // last and stays active.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderState.toTexture);
        GLES20.glUniform1i(program.toTextureHandle, 1);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderState.fromTexture);
        GLES20.glUniform1i(program.fromTextureHandle, 0);
        GLES20.glUniform1f(program.progressHandle, renderState.progress);
        GLES20.glUniform1f(program.scaleHandle, renderState.scale);
        GLES20.glUniform1f(program.shiftHandle, renderState.shift);
        ((Buffer) renderState.vertexBuffer).position(0);
        GLES20.glEnableVertexAttribArray(program.positionHandle);
        MediaHelper.checkGlError("glEnableVertexAttribArray");
        GLES20.glVertexAttribPointer(program.positionHandle, 2, GLES20.GL_FLOAT, false, renderState.stride, renderState.vertexBuffer);
        MediaHelper.checkGlError("glVertexAttribPointer");
        ((Buffer) renderState.texCoordBuffer).position(0);
        GLES20.glEnableVertexAttribArray(program.texCoordHandle);
        MediaHelper.checkGlError("glEnableVertexAttribArray");
        // A stride of 8 bytes is two floats per texture coordinate, while positions use
        // renderState.stride.
        GLES20.glVertexAttribPointer(program.texCoordHandle, 2, GLES20.GL_FLOAT, false, 8, renderState.texCoordBuffer);
        MediaHelper.checkGlError("glVertexAttribPointer");
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, renderState.vertexCount);
        // Attributes, texture, program and framebuffer are unbound so later drawing starts from
        // the default state.
        GLES20.glDisableVertexAttribArray(program.positionHandle);
        GLES20.glDisableVertexAttribArray(program.texCoordHandle);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // Both input textures are deleted after every draw, so this effect takes ownership of the
        // names it receives.
        int[] textures = {renderState.fromTexture};
        GLES20.glDeleteTextures(1, textures, 0);
        textures[0] = renderState.toTexture;
        GLES20.glDeleteTextures(1, textures, 0);
    }

    @Override
    public final void release() {
        LogUtils.logDebug("release");
    }

    public ScreenModeTransitionEffect(WeakReference<HuaweiVideoEditor> editor, HVEEffect.Descriptor option) {
        super(editor, option, HVEEffectType.TRANSITION);
        O(0, "screenMode");
    }
}
