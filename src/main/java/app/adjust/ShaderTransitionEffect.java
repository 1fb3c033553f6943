/*
 * Applies a keyframe shader pass to the framebuffer named by the render context. render records
 * that framebuffer and the frame size, creates the KeyframeEffect once, refreshes its time span
 * and queues two setup tasks. When the size is non-zero it attaches a fresh texture and sets the
 * progress, resolution and duration uniforms. It then runs and clears the queued tasks, draws, and
 * deletes the texture.
 */
package app.adjust;

import android.opengl.GLES10;
import android.opengl.GLES20;

import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.engine.rendering.RenderManager;

import java.util.ArrayList;

import app.buffer2.MediaHelper;
import app.effect.EffectHolder;
import app.media3.FrameInfo2;
import app.media3.FramebufferQuad;
import app.media3.KeyframeEffect;
import app.preview.RenderContext;
import app.preview.ShaderProgram;
import util.StringUtils2;

/** Draws a GLSL shader pass over the current frame buffer. */
public final class ShaderTransitionEffect extends HVEEffect implements EffectHolder {
  /**
   * Framebuffer id from the last render call; 0 means none was given, and nothing is drawn.
   */
  public int textureId;
  public KeyframeEffect renderer;
  public int frameWidth;
  public int frameHeight;

  @Override
  public final void render(long timestamp, RenderContext context) {
    int frameBufferId = context.framebuffer;
    textureId = frameBufferId;
    if (frameBufferId == 0) {
      return;
    }
    this.frameWidth = context.width;
    this.frameHeight = context.height;
    if (renderer == null) {
      // Created once from the first non-zero framebuffer; later frames only overwrite its
      // framebuffer id and times.
      renderer = new KeyframeEffect(frameBufferId, null, null);
    }
    renderer.frameBufferId = textureId;
    float start = getStartTime();
    float end = getEndTime();
    renderer.startTime = start;
    renderer.endTime = end;
    // Two tasks are queued on every call; when the size is zero they are neither run nor cleared,
    // so they stay queued for the next frame that draws.
    renderer.pendingTasks.add(new androidx.core.widget.c(this, 2));
    renderer.pendingTasks.add(new TextureWrapSetter());
    KeyframeEffect quad = renderer;
    int width = frameWidth;
    int height = frameHeight;
    if (width == 0 || height == 0) {
      StringUtils2.logJoined(
          "width and height should not null, but width is :", width, "\t height is: ", height);
    } else {
      // A new texture is attached each frame and deleted at the end of that same frame.
      quad.textureId = FramebufferQuad.attachNewTexture(quad.frameBufferId, width, height);
      GLES20.glBindFramebuffer(36160, quad.frameBufferId);
      GLES20.glViewport(0, 0, width, height);
      ShaderProgram program = quad.program;
      program.use();
      GLES20.glActiveTexture(33984);
      GLES20.glBindTexture(3553, quad.textureId);
      int positionLocation = GLES20.glGetAttribLocation(program.programId, "aPosition");
      GLES20.glVertexAttribPointer(
          positionLocation, 2, 5126, false, quad.stride, quad.vertexBuffer);
      GLES20.glEnableVertexAttribArray(positionLocation);
      int textureCoordLocation = GLES20.glGetAttribLocation(program.programId, "aTextureCoord");
      GLES20.glVertexAttribPointer(
          textureCoordLocation, 2, 5126, false, quad.stride, quad.texCoordBuffer);
      GLES20.glEnableVertexAttribArray(textureCoordLocation);
      float startTime = quad.startTime;
      // Progress is the elapsed fraction of the span: start 1000, end 3000 and timestamp 1500 give
      // 0.25. It is not clamped, so timestamps outside the span give values below 0 or above 1.
      float progress = (timestamp - startTime) / (quad.endTime - startTime);
      GLES20.glUniform1f(GLES20.glGetUniformLocation(program.programId, "u_progress"), progress);
      MediaHelper.checkGlError("glUniform1f");
      GLES20.glUniform2f(
          GLES20.glGetUniformLocation(program.programId, "u_resolution"), width, height);
      MediaHelper.checkGlError("glUniform2f");
      // The duration uniform is the span divided by the renderer's timeScale.
      float duration = (quad.endTime - quad.startTime) / quad.timeScale;
      GLES20.glUniform1f(GLES20.glGetUniformLocation(program.programId, "u_duration"), duration);
      MediaHelper.checkGlError("glUniform1f");
      ArrayList<Runnable> tasks = quad.pendingTasks;
      // Tasks run after the program is in use and the new texture is bound on unit 0, so
      // TextureWrapSetter's settings apply to that texture.
      for (Runnable task : tasks) {
        task.run();
      }
      tasks.clear();
      GLES20.glDrawArrays(5, 0, quad.vertexCount);
      GLES20.glDisableVertexAttribArray(positionLocation);
      GLES20.glDisableVertexAttribArray(textureCoordLocation);
      GLES10.glActiveTexture(33984);
      GLES20.glBindTexture(3553, 0);
      GLES20.glUseProgram(0);
      GLES20.glBindFramebuffer(36160, 0);
      GLES20.glDeleteTextures(1, new int[] {quad.textureId}, 0);
    }
  }

  protected ShaderTransitionEffect() {
    super(null, null, null);
  }

  @Override
  public void update(long timestamp, FrameInfo2 info) {}

  @Override
  public final void onRender(com.huawei.hms.videoeditor.sdk.engine.rendering.b.b_2 cache) {
    throw new NullPointerException();
  }

  /** Each frame's texture is deleted after its draw, so there is nothing left to free. */
  @Override
  public void releaseOn(RenderManager.RenderHandler handler) {}
}
