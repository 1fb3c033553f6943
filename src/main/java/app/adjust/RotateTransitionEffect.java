/*
 * Draws a rotation transition between two textures into the renderer's framebuffer.
 * setInputTextures stores the two texture ids in viewWidth and viewHeight. render creates the
 * FilterSource once, derives progress from elapsed time and draws a textured triangle strip. It
 * then deletes both input textures, so each frame needs fresh ids.
 */
package app.adjust;

import android.opengl.GLES20;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;

import java.lang.ref.WeakReference;
import java.nio.Buffer;

import app.buffer2.MediaHelper;
import app.effect.ReleasableEffect;
import app.log.LogUtils;
import app.media3.FilterSource;
import app.media3.RotateBlurProgram;
import app.preview.RenderContext;
import util.StringUtils2;

/** Rotating transition effect. */
public final class RotateTransitionEffect extends HVEEffect implements ReleasableEffect {
  public FilterSource renderer;
  /**
   * First texture id given to setInputTextures; render binds it on texture unit 0 as the in
   * texture.
   */
  public int viewWidth;
  /**
   * Second texture id given to setInputTextures; render binds it on texture unit 1 as the out
   * texture.
   */
  public int viewHeight;

  public RotateTransitionEffect(WeakReference<HuaweiVideoEditor> editor, HVEEffect.Descriptor options) {
    super(editor, options, HVEEffect.HVEEffectType.TRANSITION);
    O(0, "rotateMode");
  }

  @Override
  public final void setInputTextures(int width, int height) {
    viewWidth = width;
    viewHeight = height;
  }

  @Override
  public final void render(long timestamp, RenderContext context) {
    int logLevel = LogUtils.level;
    if (renderer == null) {
      // The rotate mode is read only when the renderer is first created, so later changes to
      // rotateMode are not picked up.
      renderer = new FilterSource(context.defaultTarget, getIntVal("rotateMode"));
    }
    float duration = getEndTime() - getStartTime();
    // The constants cancel: progress = elapsed / 40 × 1000 / (duration × 25) = elapsed / duration.
    // With duration 2000 and elapsed 500, frameDuration is 0.02, interval is 12.5 and progress is
    // 0.25.
    renderer.frameDuration = 1000.0f / (duration * 25.0f);
    FilterSource source = renderer;
    source.frameIndex = viewWidth;
    source.frameCount = viewHeight;
    float interval = (source.timestamp = timestamp - getStartTime()) * 1.0F / 40.0F;
    StringUtils2.builder("calculateInterval mCurrentPosition:")
        .append(source.timestamp)
        .append("\t interval is: ")
        .append(interval);
    // progress is taken from the frame time on every frame
    source.progress = interval * source.frameDuration;
    StringUtils2.builder("calculateInterval mProgress:").append(source.progress);
    com.huawei.hms.videoeditor.sdk.engine.rendering.a_2 renderManager = getRenderManager();
    // Progress is stored before this check, so it is updated even when nothing is drawn.
    if (renderManager == null) {
      LogUtils.logWarn("onDrawFrame failed , renderManager is null");
      return;
    }
    FilterSource target = renderer;
    // The render manager's a and b size the viewport and are passed to the shader as its width and
    // height uniforms.
    int width = renderManager.a;
    int height = renderManager.b;
    GLES20.glBindFramebuffer(36160, target.frameBuffer);
    GLES20.glViewport(0, 0, width, height);
    GLES20.glClear(16384);
    RotateBlurProgram program = target.program;
    program.use();
    GLES20.glActiveTexture(33985);
    GLES20.glBindTexture(3553, target.frameCount);
    GLES20.glUniform1i(program.outTextureLocation, 1);
    GLES20.glActiveTexture(33984);
    GLES20.glBindTexture(3553, target.frameIndex);
    GLES20.glUniform1i(program.inTextureLocation, 0);
    float progress = target.progress;
    GLES20.glUniform1f(program.uProgressLocation, progress);
    MediaHelper.checkGlError("glUniform1f");
    GLES20.glUniform1i(program.inputHeightLocation, height);
    MediaHelper.checkGlError("glUniform1i");
    GLES20.glUniform1i(program.inputWidthLocation, width);
    MediaHelper.checkGlError("glUniform1i");
    ((Buffer) target.vertexBuffer).position(0);
    GLES20.glEnableVertexAttribArray(program.aPositionLocation);
    MediaHelper.checkGlError("glEnableVertexAttribArray");
    GLES20.glVertexAttribPointer(
        program.aPositionLocation, 2, 5126, false, target.stride, target.vertexBuffer);
    MediaHelper.checkGlError("glVertexAttribPointer");
    ((Buffer) target.texCoordBuffer).position(0);
    GLES20.glEnableVertexAttribArray(program.aTextureCoordLocation);
    MediaHelper.checkGlError("glEnableVertexAttribArray");
    // Texture coordinates use a fixed 8-byte stride, two floats per vertex, while positions use
    // the renderer's stride.
    GLES20.glVertexAttribPointer(
        program.aTextureCoordLocation, 2, 5126, false, 8, target.texCoordBuffer);
    MediaHelper.checkGlError("glVertexAttribPointer");
    GLES20.glDrawArrays(5, 0, target.vertexCount);
    GLES20.glDisableVertexAttribArray(program.aPositionLocation);
    GLES20.glDisableVertexAttribArray(program.aTextureCoordLocation);
    GLES20.glBindTexture(3553, 0);
    GLES20.glUseProgram(0);
    GLES20.glBindFramebuffer(36160, 0);
    // Both input textures are deleted after the draw, so their ids are invalid once render
    // returns.
    int[] textures = {target.frameIndex};
    GLES20.glDeleteTextures(1, textures, 0);
    textures[0] = target.frameCount;
    GLES20.glDeleteTextures(1, textures, 0);
  }

  @Override
  public final void release() {
    LogUtils.logDebug("release");
  }
}
