/*
 * Offscreen OpenGL ES 2.0 renderer that turns frames posted to a Surface into square Bitmaps. The
 * constructor creates an EGL pbuffer of the given size and makes its context current on the
 * calling thread. It then builds a shader program that samples an external OES texture and wraps
 * that texture in a SurfaceTexture, whose Surface getSurface returns. onFrameAvailable sets a flag
 * under frameLock, awaitFrame waits for it and latches the image, drawFrame draws it over the
 * whole pbuffer, and getBitmap reads the pixels back, flips them and crops them to a centred
 * square. GL calls need the thread holding the context; release frees the EGL and surface objects.
 */
package thumbnail;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.log.LogUtils;

public final class TextureRenderer implements SurfaceTexture.OnFrameAvailableListener {

    /**
     * Gives awaitFrame a second way out of its wait; once ready is true, awaitFrame stops waiting
     * even with no new frame.
     */
    public static final class FrameSignal {
        public boolean ready;

        public final boolean isReady() {
            return ready;
        }
    }

    /**
     * Holds the linked shader program, its attribute and uniform locations, the quad vertex data,
     * both matrices and the external texture name.
     */
    public static final class GlProgram {
        // interleaved x, y, z, u, v for each corner of the quad
        static final float[] VERTEX_COORDS = new float[]{
                -1.0F, -1.0F, 0.0F, 0.0F, 0.0F,
                 1.0F, -1.0F, 0.0F, 1.0F, 0.0F,
                -1.0F,  1.0F, 0.0F, 0.0F, 1.0F,
                 1.0F,  1.0F, 0.0F, 1.0F, 1.0F
        };
        /**
         * 0 when compiling or linking failed.
         */
        public int programHandle;
        public int positionHandle;
        public int textureHandle;
        public int mvpMatrixHandle;
        public int stMatrixHandle;
        /**
         * Direct, native-order buffer of 20 floats (80 bytes), the kind glVertexAttribPointer
         * reads from outside the Java heap.
         */
        public final FloatBuffer vertexBuffer;
        public final float[] mvpMatrix;
        /**
         * Texture transform, refreshed from the SurfaceTexture on each draw; identity until then.
         */
        public final float[] stMatrix;
        public int textureId;

        public GlProgram() {
            mvpMatrix = new float[16];
            stMatrix = new float[16];
            // Overwritten with the name from glGenTextures in the renderer's constructor.
            textureId = -12345;
            vertexBuffer = ByteBuffer.allocateDirect(VERTEX_COORDS.length * 4)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer();
            // Rewinds after put so GL reads begin at the first vertex.
            vertexBuffer.put(VERTEX_COORDS).position(0);
            Matrix.setIdentityM(stMatrix, 0);
        }

        /**
         * Returns the shader handle, or 0 after logging the info log and deleting the shader when
         * compilation fails.
         */
        public static int compileShader(int type, String source) {
            int shader = GLES20.glCreateShader(type);
            checkGlError("glCreateShader type=" + type);
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            if (compiled[0] == 0) {
                LogUtils.logInfo("Could not compile shader " + type + ":");
                LogUtils.logInfo(" " + GLES20.glGetShaderInfoLog(shader));
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
            return shader;
        }

        /**
         * Reads one queued error per call and only logs it, so the calls that follow still run.
         */
        public static void checkGlError(String op) {
            int error = GLES20.glGetError();
            if (error != 0) {
                LogUtils.logInfo(op + ": glError " + error);
            }
        }

    }

    /**
     * Guarded by frameLock: onFrameAvailable sets it and awaitFrame clears it.
     */
    public boolean frameAvailable;
    public EGLDisplay display;
    public EGLContext context;
    public EGLSurface surface;
    public int width;
    public int height;
    public final Object frameLock;
    public GlProgram program;
    /**
     * RGBA readback target of width * height * 4 bytes: 320x240 needs 307,200 bytes.
     */
    public ByteBuffer pixelBuffer;

    public SurfaceTexture surfaceTexture;
    public Surface outputSurface;

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // The callback can arrive on another thread, so the flag is set under the lock and
        // notifyAll wakes a waiting awaitFrame.
        synchronized(frameLock) {
            frameAvailable = true;
            frameLock.notifyAll();
        }
    }

    /**
     * Draws the image last latched by awaitFrame onto the full pbuffer and blocks until the draw
     * completes.
     */
    public final void drawFrame() {
        GlProgram.checkGlError("onDrawFrame start");
        float[] stMatrix = this.program.stMatrix;
        // Loads the transform for the image latched by the latest updateTexImage.
        this.surfaceTexture.getTransformMatrix(stMatrix);
        // 16384 is GL_COLOR_BUFFER_BIT, so this clears both colour and depth.
        android.opengl.GLES20.glClear(16384 | android.opengl.GLES20.GL_DEPTH_BUFFER_BIT);
        android.opengl.GLES20.glUseProgram(this.program.programHandle);
        GlProgram.checkGlError("glUseProgram");
        // 33984 is GL_TEXTURE0; 36197 is GL_TEXTURE_EXTERNAL_OES, the target the constructor bound
        // textureId to.
        android.opengl.GLES20.glActiveTexture(33984);
        android.opengl.GLES20.glBindTexture(36197, program.textureId);
        FloatBuffer b = this.program.vertexBuffer;
        b.position(0);
        // Three position floats per vertex; the stride of 20 bytes skips the five floats (x, y, z,
        // u, v) of each vertex, and 5126 is GL_FLOAT.
        android.opengl.GLES20.glVertexAttribPointer(this.program.positionHandle, 3, 5126, false, 20, b);
        GlProgram.checkGlError("glVertexAttribPointer maPosition");
        android.opengl.GLES20.glEnableVertexAttribArray(this.program.positionHandle);
        GlProgram.checkGlError("glEnableVertexAttribArray maPositionHandle");
        // Offsets the same buffer by three floats so the texture attribute starts at the first u,
        // v pair.
        b.position(3);
        android.opengl.GLES20.glVertexAttribPointer(this.program.textureHandle, 2, 5126, false, 20, b);
        GlProgram.checkGlError("glVertexAttribPointer maTextureHandle");
        android.opengl.GLES20.glEnableVertexAttribArray(this.program.textureHandle);
        GlProgram.checkGlError("glEnableVertexAttribArray maTextureHandle");
        float[] mvpMatrix = this.program.mvpMatrix;
        // Identity MVP, so the quad's -1..1 corners fill the whole viewport.
        Matrix.setIdentityM(mvpMatrix, 0);
        android.opengl.GLES20.glUniformMatrix4fv(this.program.mvpMatrixHandle, 1, false, mvpMatrix, 0);
        android.opengl.GLES20.glUniformMatrix4fv(this.program.stMatrixHandle, 1, false, stMatrix, 0);
        // Four vertices drawn as a triangle strip form the two triangles of the quad.
        android.opengl.GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GlProgram.checkGlError("glDrawArrays");
        android.opengl.GLES20.glFinish();
    }

    /**
     * Waits in 5 ms slices until a frame arrives or signal.ready is set. An interrupt is logged
     * and the wait goes on. When the wait ends through signal.ready alone, updateTexImage still
     * runs on whatever image is current.
     */
    public final void awaitFrame(FrameSignal signal) {
        synchronized(this.frameLock) {
            while (!this.frameAvailable && !signal.ready) {
                try {
                    this.frameLock.wait(5);
                } catch (InterruptedException e) {
                    LogUtils.logInfo(new StringBuilder().append("Interrupt error ").append(e.getMessage()).toString());
                }
            }
            // Cleared inside the lock, so a frame that arrives after this point counts toward the
            // next call.
            this.frameAvailable = false;
        }
        GlProgram.checkGlError("before updateTexImage");
        // Latches the newest image into the external texture; it needs the GL context current on
        // this thread.
        surfaceTexture.updateTexImage();
    }

    public final Surface getSurface() {
        return this.outputSurface;
    }

    /**
     * Reads the whole width x height pbuffer as RGBA into pixelBuffer and copies it into an
     * ARGB_8888 bitmap.
     */
    public final Bitmap getBitmap() {
        this.pixelBuffer.clear().rewind();
        GLES20.glReadPixels(0, 0, this.width, this.height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, this.pixelBuffer);
        this.pixelBuffer.rewind();
        Bitmap bmp = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
        bmp.copyPixelsFromBuffer(this.pixelBuffer);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // glReadPixels returns the bottom row first, so the image is flipped vertically.
        matrix.postScale(1.0F, -1.0F);
        int clipTop;
        int srcWidth;
        int clipLeft = 0;
        // Crops to a centred square of the shorter side. 1280x720 gives clipLeft (1280-720)/2 =
        // 280 and a 720x720 square. 720x1280 gives clipTop 280.
        if (bmp.getHeight() > bmp.getWidth()) {
            clipTop = (bmp.getHeight() - bmp.getWidth()) / 2;
            srcWidth = bmp.getWidth();
        } else {
            clipLeft = (bmp.getWidth() - bmp.getHeight()) / 2;
            clipTop = 0;
            srcWidth = bmp.getHeight();
        }
        // Crops, flips and filters in one step; the result is srcWidth on each side.
        Bitmap b = Bitmap.createBitmap(bmp, clipLeft, clipTop, srcWidth, srcWidth, matrix, true);
        // The full-size intermediate bitmap is freed at once; only the cropped copy is returned.
        bmp.recycle();
        return b;
    }
    /**
     * EGL objects are destroyed only when a display was obtained. The handles are then reset, so a
     * second call skips that teardown.
     */
    public final void release() {
        if (this.display != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglDestroySurface(this.display, surface);
            EGL14.eglDestroyContext(this.display, context);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(this.display);
        }
        this.display = EGL14.EGL_NO_DISPLAY;
        this.context = EGL14.EGL_NO_CONTEXT;
        this.surface = EGL14.EGL_NO_SURFACE;
        // Both surfaces are released and nulled, so getSurface returns null afterwards.
        if (outputSurface != null) {
            outputSurface.release();
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        this.program = null;
        outputSurface = null;
        surfaceTexture = null;
    }

    /**
     * For a width or height that is not positive it logs and returns early: EGL handles stay at
     * their NO_ values, and program, surfaces and pixelBuffer stay null.
     */
    public TextureRenderer(int width, int height) {
        this.display = EGL14.EGL_NO_DISPLAY;
        this.context = EGL14.EGL_NO_CONTEXT;
        this.surface = EGL14.EGL_NO_SURFACE;
        this.frameLock = new Object();
        if (width <= 0 || height <= 0) {
            LogUtils.logInfo("Error Width Or Height");
            return;
        }
        this.width = width;
        this.height = height;
        // 0 is EGL_DEFAULT_DISPLAY; the major and minor versions go into slots 0 and 1 of
        // eglVersion.
        this.display = EGL14.eglGetDisplay(0);
        int eglVersion[] = new int[2];

        if (!EGL14.eglInitialize(this.display, eglVersion, 0, eglVersion, 1)) {
            this.display = null;
        }

        int[] attribList;
        EGLConfig[] configs;
        int[] numConfigs;

        // Asks for 8 bits per RGBA channel, ES 2 rendering and pbuffer support; only one matching
        // config is fetched.
        attribList = new int[]{
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_NONE
        };
        configs = new EGLConfig[1];
        numConfigs = new int[1];

        // A failure here is only logged, and construction goes on with configs[0].
        if (!EGL14.eglChooseConfig(this.display, attribList, 0,
                configs, 0, configs.length,
                numConfigs, 0)) {
            LogUtils.logInfo("Error GL");
        }
        // Client version 2 matches the GLES20 calls; EGL_NO_CONTEXT means no context is shared.
        this.context = EGL14.eglCreateContext(this.display, configs[0], EGL14.EGL_NO_CONTEXT,  new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);


        // The pbuffer has the requested size, the same region getBitmap reads back.
        int[] surfaceAttribs = {
                EGL14.EGL_WIDTH, width,
                EGL14.EGL_HEIGHT, height,
                EGL14.EGL_NONE
        };
        this.surface = EGL14.eglCreatePbufferSurface(display, configs[0], surfaceAttribs, 0);

        // Binds the context to the calling thread; every later GL call in the constructor and the
        // other methods relies on this.
        if (!EGL14.eglMakeCurrent(this.display, this.surface, this.surface, this.context)) {
            LogUtils.logInfo("eglMakeCurrent failed");
        }
        this.program = new GlProgram();
        int handle;
        GlProgram p = this.program;
        // Applies uMVPMatrix to the position and maps the texture coordinate through uSTMatrix,
        // the SurfaceTexture transform.
        String vs = "uniform mat4 uMVPMatrix;\n" +
                "uniform mat4 uSTMatrix;\n" +
                "attribute vec4 aPosition;\n" +
                "attribute vec4 aTextureCoord;\n" +
                "varying vec2 vTextureCoord;\n" +
                "void main() {\n" +
                "  gl_Position = uMVPMatrix * aPosition;\n" +
                "  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n" +
                "}\n";
        int vsHandle = GlProgram.compileShader(GLES20.GL_VERTEX_SHADER, vs);
        if (vsHandle == 0) {
            handle = 0;

        } else {
            // A SurfaceTexture image can only be sampled through samplerExternalOES, which needs
            // the extension directive as the shader's first line.
            int fsHandle = GlProgram.compileShader(GLES20.GL_FRAGMENT_SHADER, "#extension GL_OES_EGL_image_external : require\n" +
                    "precision mediump float;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "uniform samplerExternalOES sTexture;\n" +
                    "void main() {\n" +
                    "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
                    "}\n");
            // handle ends as 0 if either shader or the link fails.
            if (fsHandle == 0) {
                handle = 0;

            } else {
                int programHandle = GLES20.glCreateProgram();
                GlProgram.checkGlError("glCreateProgram");
                if (programHandle == 0) {
                    LogUtils.logInfo("Could not create program");
                }

                GLES20.glAttachShader(programHandle, vsHandle);
                GlProgram.checkGlError("glAttachShader");
                GLES20.glAttachShader(programHandle, fsHandle);
                GlProgram.checkGlError("glAttachShader");
                GLES20.glLinkProgram(programHandle);
                int[] linkStatus = new int[1];
                GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, linkStatus, 0);
                // A link failure logs the info log, deletes the program and yields 0.
                if (linkStatus[0] != GLES20.GL_TRUE) {
                    LogUtils.logInfo("Could not link program: ");
                    LogUtils.logInfo(GLES20.glGetProgramInfoLog(programHandle));
                    GLES20.glDeleteProgram(programHandle);
                    programHandle = 0;
                }
                handle = programHandle;
            }
        }
        p.programHandle = handle;
        // GL_NONE is 0, the failure value set above; it is only logged.
        if (p.programHandle == GLES20.GL_NONE) {
            LogUtils.logInfo("failed creating program");
        }

        // glGetAttribLocation and glGetUniformLocation return -1 for names absent from, or unused
        // by, the linked program; each case is only logged.
        p.positionHandle = android.opengl.GLES20.glGetAttribLocation(p.programHandle, "aPosition");
        GlProgram.checkGlError("glGetAttribLocation aPosition");
        if (p.positionHandle == -1) {
            LogUtils.logInfo("Could not get attrib location for aPosition");
        }

        p.textureHandle = android.opengl.GLES20.glGetAttribLocation(p.programHandle, "aTextureCoord");
        GlProgram.checkGlError("glGetAttribLocation aTextureCoord");
        if (p.textureHandle == -1) {
            LogUtils.logInfo("Could not get attrib location for aTextureCoord");
        }

        p.mvpMatrixHandle = android.opengl.GLES20.glGetUniformLocation(p.programHandle, "uMVPMatrix");
        GlProgram.checkGlError("glGetUniformLocation uMVPMatrix");
        if (p.mvpMatrixHandle == -1) {
            LogUtils.logInfo("Could not get attrib location for uMVPMatrix");
        }

        p.stMatrixHandle = android.opengl.GLES20.glGetUniformLocation(p.programHandle, "uSTMatrix");
        GlProgram.checkGlError("glGetUniformLocation uSTMatrix");
        if (p.stMatrixHandle == -1) {
            LogUtils.logInfo("Could not get attrib location for uSTMatrix");
        }
        int[] textures = new int[1];
        // Creates the texture that the SurfaceTexture below writes into. External OES textures
        // allow only CLAMP_TO_EDGE wrapping.
        GLES20.glGenTextures(1, textures, 0);
        p.textureId = textures[0];
        android.opengl.GLES20.glBindTexture(android.opengl.GLES11Ext.GL_TEXTURE_EXTERNAL_OES, p.textureId);
        GlProgram.checkGlError("glBindTexture mTextureID");
        android.opengl.GLES20.glTexParameterf(android.opengl.GLES11Ext.GL_TEXTURE_EXTERNAL_OES, android.opengl.GLES20.GL_TEXTURE_MIN_FILTER, android.opengl.GLES20.GL_NEAREST);
        android.opengl.GLES20.glTexParameterf(android.opengl.GLES11Ext.GL_TEXTURE_EXTERNAL_OES, android.opengl.GLES20.GL_TEXTURE_MAG_FILTER, android.opengl.GLES20.GL_LINEAR);
        android.opengl.GLES20.glTexParameteri(android.opengl.GLES11Ext.GL_TEXTURE_EXTERNAL_OES, android.opengl.GLES20.GL_TEXTURE_WRAP_S, android.opengl.GLES20.GL_CLAMP_TO_EDGE);
        android.opengl.GLES20.glTexParameteri(android.opengl.GLES11Ext.GL_TEXTURE_EXTERNAL_OES, android.opengl.GLES20.GL_TEXTURE_WRAP_T, android.opengl.GLES20.GL_CLAMP_TO_EDGE);
        GlProgram.checkGlError("glTexParameter");


        // The SurfaceTexture is attached to textureId, so images written to outputSurface land in
        // that texture.
        SurfaceTexture surfaceTexture = new   SurfaceTexture(this.program.textureId);
        this.surfaceTexture = surfaceTexture;
        // Registers this object so onFrameAvailable can wake awaitFrame.
        this.surfaceTexture.setOnFrameAvailableListener(this);
        this.outputSurface = new Surface(surfaceTexture);

        this.pixelBuffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.LITTLE_ENDIAN);
    }
}
