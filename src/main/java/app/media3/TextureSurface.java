/*
 * Gives a producer a Surface whose frames land in an external OES texture, and lets a consumer
 * thread wait for each frame. Construction runs initGl, which compiles the shader programs and
 * creates the texture and SurfaceTexture, so the calling thread needs a current GL context.
 * onFrameAvailable and awaitNewImage pass frames over one at a time through frameLock and the
 * frameAvailable flag. release tears down the EGL objects when a display is set, then frees the
 * Surface and SurfaceTexture.
 */
package app.media3;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.view.Surface;

import app.buffer2.MediaHelper;
import app.log.LogUtils;
import com.huawei.hms.videoeditor.sdk.support.EditorRuntimeException2;

public final class TextureSurface implements SurfaceTexture.OnFrameAvailableListener {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public final Object frameLock = new Object();
    /**
     * Guarded by frameLock. onFrameAvailable sets it and awaitNewImage clears it, so it marks at
     * most one frame not yet consumed.
     */
    public boolean frameAvailable;
    /**
     * These start as the EGL "no object" values. release destroys them only once eglDisplay holds
     * a real display.
     */
    public EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    public EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    public ExternalTextureRenderer shaderProgram;


    public TextureSurface() {
      initGl(false);
    }

    /**
     * Passes true to initGl, where the no-argument constructor passes false.
     */
    public TextureSurface(int mode) {
      initGl(true);
    }

    /**
     * Blocks until onFrameAvailable signals, then latches the frame into the texture. If a single
     * 500 ms wait passes without a frame, EditorRuntimeException2 is thrown, and the same happens on interruption.
     * The flag is cleared before updateTexImage so that the next frame can be signalled.
     */
    public final void awaitNewImage() {
        synchronized (this.frameLock) {
            while (true) {
                if (this.frameAvailable) {
                    break;
                }

                try {
                    this.frameLock.wait(500L);
                } catch (InterruptedException e) {
                    throw new EditorRuntimeException2(e.getMessage());
                }

                // After one timed wait, either the flag is set and the loop exits on the next
                // check, or the wait timed out or woke early and the method throws. It never waits
                // twice.
                if (!this.frameAvailable) {
                    LogUtils.logInfo("awaitNewImage spurious wakeup");
                    throw new EditorRuntimeException2("Surface frame wait timed out");
                }
            }

            // Cleared while the lock is still held, so a frame arriving right after this is
            // accepted by onFrameAvailable rather than rejected.
            this.frameAvailable = false;
        }

        MediaHelper.checkGlError("before updateTexImage");
        // Runs outside the lock. SurfaceTexture needs this call on the thread whose GL context
        // owns the texture.
        surfaceTexture.updateTexImage();
    }

    public final Surface getSurface() {
        return this.surface;
    }

    public final void release() {
        if (this.eglDisplay != EGL14.EGL_NO_DISPLAY) {
            // The surface and context are destroyed before eglTerminate. Afterwards the fields are
            // reset, and getSurface returns null.
            EGL14.eglDestroySurface(this.eglDisplay, this.eglSurface);
            EGL14.eglDestroyContext(this.eglDisplay, this.eglContext);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(this.eglDisplay);
        }

        this.surface.release();
        this.surfaceTexture.release();
        this.eglDisplay = EGL14.EGL_NO_DISPLAY;
        this.eglContext = EGL14.EGL_NO_CONTEXT;
        this.eglSurface = EGL14.EGL_NO_SURFACE;
        this.shaderProgram = null;
        this.surface = null;
        this.surfaceTexture = null;
    }

    /**
     * Called by SurfaceTexture when a producer queues a frame. A second frame arriving before
     * awaitNewImage has consumed the first throws EditorRuntimeException2 instead of overwriting it.
     */
    @Override
    public final void onFrameAvailable(SurfaceTexture st) {
        synchronized (this.frameLock) {
            if (this.frameAvailable) {
                throw new EditorRuntimeException2("mFrameAvailable already set, frame could be dropped");
            } else {
                this.frameAvailable = true;
                // notifyAll wakes the thread blocked in awaitNewImage. The exception above is
                // thrown on the thread that delivers the callback.
                this.frameLock.notifyAll();
            }
        }
    }

    /**
     * Builds the OES program, plus the 2D program when the renderer requests it. It then looks up
     * attribute and uniform locations and creates the external texture behind surfaceTexture. A
     * missing program or location throws EditorRuntimeException2.
     */
    public final void initGl(Boolean useOes){
        ExternalTextureRenderer renderer = new ExternalTextureRenderer(useOes);
        shaderProgram = renderer;
        // 外部纹理(OES)着色程序
        renderer.program = MediaHelper.createProgram("uniform mat4 uMVPMatrix;\nuniform mat4 uSTMatrix;\nattribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 vTextureCoord;\nvoid main() {\n  gl_Position = uMVPMatrix * aPosition;\n  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n}\n",
                "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nvarying vec2 vTextureCoord;\nuniform samplerExternalOES sTexture;\nvoid main() {\n  gl_FragColor = texture2D(sTexture, vTextureCoord);\n}\n");
        // Read back from the renderer, so ExternalTextureRenderer decides from the flag passed in
        // whether the 2D program is built.
        boolean use2dProgram = renderer.use2dProgram;
        if (use2dProgram) {
            // 2D纹理着色程序
            renderer.program2d = MediaHelper.createProgram("attribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 vTextureCoord;\nvoid main() {\n  gl_Position =  aPosition;\n  vTextureCoord = (aTextureCoord).xy;\n}\n",
                    "precision mediump float;\nvarying vec2 vTextureCoord;\nuniform sampler2D sTexture;\nvoid main() {\n  gl_FragColor = texture2D(sTexture,vTextureCoord);\n}\n");
        }
        int program = renderer.program;
        // A program id of 0 is never a valid GL program, so it marks a failed build.
        if (program == 0) {
            throw new EditorRuntimeException2("failed creating program");
        }
        if (use2dProgram && renderer.program2d == 0) {
            throw new EditorRuntimeException2("failed creating program");
        }
        renderer.positionLocation = GLES20.glGetAttribLocation(program, "aPosition");
        if (use2dProgram) {
            renderer.positionLocation2d = GLES20.glGetAttribLocation(renderer.program2d, "aPosition");
        }
        MediaHelper.checkGlError("glGetAttribLocation aPosition");
        // -1 is what glGetAttribLocation returns for a name the linked program does not have.
        if (renderer.positionLocation == -1) {
            throw new EditorRuntimeException2("Could not get attrib location for aPosition");
        }
        renderer.textureCoordLocation = GLES20.glGetAttribLocation(renderer.program, "aTextureCoord");
        if (use2dProgram) {
            renderer.textureCoordLocation2d = GLES20.glGetAttribLocation(renderer.program2d, "aTextureCoord");
        }
        MediaHelper.checkGlError("glGetAttribLocation aTextureCoord");
        if (renderer.textureCoordLocation == -1) {
            throw new EditorRuntimeException2("Could not get attrib location for aTextureCoord");
        }
        renderer.mvpMatrixLocation = GLES20.glGetUniformLocation(renderer.program, "uMVPMatrix");
        MediaHelper.checkGlError("glGetUniformLocation uMVPMatrix");
        if (renderer.mvpMatrixLocation == -1) {
            throw new EditorRuntimeException2("Could not get attrib location for uMVPMatrix");
        }
        renderer.stMatrixLocation = GLES20.glGetUniformLocation(renderer.program, "uSTMatrix");
        MediaHelper.checkGlError("glGetUniformLocation uSTMatrix");
        if (renderer.stMatrixLocation == -1) {
            throw new EditorRuntimeException2("Could not get attrib location for uSTMatrix");
        }
        // 创建外部纹理并设置参数
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        // The generated id is the texture that the SurfaceTexture below writes into and that the
        // OES sampler reads.
        renderer.textureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, renderer.textureId);
        MediaHelper.checkGlError("glBindTexture mTextureID");
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, (float) GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, (float) GLES20.GL_LINEAR);
        // External OES textures accept only CLAMP_TO_EDGE wrapping under the
        // GL_OES_EGL_image_external extension.
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        MediaHelper.checkGlError("glTexParameter");
        surfaceTexture = new SurfaceTexture(shaderProgram.textureId);
        // The listener is set before the Surface is handed out, so the producer's first frame
        // already reaches onFrameAvailable.
        surfaceTexture.setOnFrameAvailableListener(this);
        surface = new Surface(surfaceTexture);
    }

}
