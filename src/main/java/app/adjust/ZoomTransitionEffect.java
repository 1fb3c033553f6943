/*
 * Draws a zoom transition between two textures with OpenGL ES 2.0 into the framebuffer of a
 * FilterParamState that is built on the first render from context.defaultTarget and the "zoomMode"
 * value. Each frame, the values from setInputTextures become the from and to texture names,
 * progress follows frameTime across the clip, and the view size and a fixed zoom quickness of 0 go
 * to the shader with it. After drawing, both textures are deleted, so new ones must be supplied
 * before each frame.
 */
package app.adjust;

import android.opengl.GLES20;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;

import java.lang.ref.WeakReference;
import java.nio.Buffer;

import app.buffer2.MediaHelper;
import app.log.LogUtils;
import app.media3.FilterParamState;
import app.media3.ZoomBlurProgram;
import app.preview.RenderContext;
import util.StringUtils2;
import app.effect.ReleasableEffect;

public final class ZoomTransitionEffect extends HVEEffect implements ReleasableEffect {

    /**
     * height holds the second value of setInputTextures and is used as the to texture; width holds
     * the first and is used as the from texture.
     */
    public int height;

    public int width;

    public FilterParamState renderState;

    @Override
    public final void setInputTextures(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void render(long frameTime, RenderContext context) {
        int logLevel = LogUtils.logLevel;
        // zoomMode is read only here, so changing it after the first frame has no effect.
        if (renderState == null) {
            int zoomMode;
            {
                zoomMode = getIntVal("zoomMode");
            }
            renderState = new FilterParamState(context.defaultTarget, zoomMode);
        }
        // Example: getEndTime() - getStartTime() = 1000 gives increment 0.04. At position 500, interval = 12.5 and
        // progress = 0.5. If getEndTime() equals getStartTime(), increment is Infinity.
        renderState.increment = 1000.0F / ((getEndTime() - getStartTime()) * 25.0F);
        renderState.fromTexture = width;
        renderState.toTexture = height;
        // Example: duration 1000 and position 250 give interval 6.25, increment 0.04 and progress
        // 0.25, that is position / duration.
        float interval = (renderState.currentPosition = frameTime - getStartTime()) * 1.0F / 40.0F;
        StringUtils2.newBuilder("calculateInterval mCurrentPosition:").append(renderState.currentPosition).append("\t interval is: ").append(interval);
        // progress is taken from the frame time on every frame
        renderState.progress = interval * renderState.increment;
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
        // The target is cleared before drawing so nothing from an earlier frame shows through.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        ZoomBlurProgram program = renderState.program;
        program.use();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderState.toTexture);
        GLES20.glUniform1i(program.secondTextureUniform, 1);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderState.fromTexture);
        GLES20.glUniform1i(program.textureUniform, 0);
        GLES20.glUniform1f(program.progressUniform, renderState.progress);
        MediaHelper.checkGlError("glUniform1f");
        // Zoom quickness is always 0.
        GLES20.glUniform1f(program.zoomQuicknessUniform, 0.0F);
        MediaHelper.checkGlError("glUniform1f");
        // The view size goes to the shader as two integer uniforms.
        GLES20.glUniform1i(program.heightUniform, viewHeight);
        MediaHelper.checkGlError("glUniform1i");
        GLES20.glUniform1i(program.widthUniform, viewWidth);
        MediaHelper.checkGlError("glUniform1i");
        ((Buffer) renderState.vertexBuffer).position(0);
        GLES20.glEnableVertexAttribArray(program.positionAttrib);
        MediaHelper.checkGlError("glEnableVertexAttribArray");
        GLES20.glVertexAttribPointer(program.positionAttrib, 2, GLES20.GL_FLOAT, false, renderState.stride, renderState.vertexBuffer);
        MediaHelper.checkGlError("glVertexAttribPointer");
        ((Buffer) renderState.texCoordBuffer).position(0);
        GLES20.glEnableVertexAttribArray(program.textureCoordAttrib);
        MediaHelper.checkGlError("glEnableVertexAttribArray");
        // A stride of 8 bytes is two floats per texture coordinate.
        GLES20.glVertexAttribPointer(program.textureCoordAttrib, 2, GLES20.GL_FLOAT, false, 8, renderState.texCoordBuffer);
        MediaHelper.checkGlError("glVertexAttribPointer");
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, renderState.vertexCount);
        GLES20.glDisableVertexAttribArray(program.positionAttrib);
        GLES20.glDisableVertexAttribArray(program.textureCoordAttrib);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // Both input textures are deleted after each draw, so this effect takes ownership of the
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

    public ZoomTransitionEffect(WeakReference<HuaweiVideoEditor> editor, HVEEffect.Descriptor option) {
        super(editor, option, HVEEffect.HVEEffectType.TRANSITION);
        O(0, "zoomMode");
    }
}
