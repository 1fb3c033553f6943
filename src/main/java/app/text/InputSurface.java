/*
 * Sets up EGL so GL drawing lands in a given Surface. The constructor initializes the default
 * display, picks an RGB888, ES2, recordable config, and creates a context and a window surface on
 * the Surface. A caller must call makeCurrent on its GL thread before drawing, and release when
 * done. release tears down the EGL objects, releases the Surface and resets every field.
 */
package app.text;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.view.Surface;

import com.huawei.hms.videoeditor.sdk.support.EditorRuntimeException2;

/**
 * An EGL window surface on an encoder's input Surface, so frames drawn with GL go to the encoder.
 */
public final class InputSurface {
    /**
     * These hold EGL handles as Object and are cast back in makeCurrent and release. They keep the
     * EGL "no" constants until the constructor finishes, and again after release.
     */
    public Object eglDisplay = EGL14.EGL_NO_DISPLAY;
    public Object eglContext = EGL14.EGL_NO_CONTEXT;
    public Object eglSurface = EGL14.EGL_NO_SURFACE;
    public Surface surface;

    public InputSurface(Surface surface) {
        if (surface == null) {
            throw new NullPointerException();
        }
        this.surface = surface;
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // eglInitialize writes the major version into version[0] and the minor version into
        // version[1].
        if (display == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(display, version, 0, version, 1)) {
            throw new EditorRuntimeException2("unable to initialize EGL14");
        }
        // EGL_RECORDABLE_ANDROID asks for a config whose surfaces can feed a video encoder. The
        // list of pairs must end with EGL_NONE.
        int[] attributes = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGLExt.EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Only one config is asked for, and count[0] stays 0 when none fits.
        if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            throw new EditorRuntimeException2("unable to find RGB888+recordable ES2 EGL config");
        }
        // The ES 2 client version matches the config's ES2 bit, and EGL_NO_CONTEXT means the
        // context shares objects with no other context.
        EGLContext context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                new int[] {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        EGLSurface window = EGL14.eglCreateWindowSurface(display, configs[0], surface, new int[] {EGL14.EGL_NONE}, 0);
        if (context == null || window == null) {
            throw new EditorRuntimeException2("unable to create EGL context or surface");
        }
        this.eglDisplay = display;
        this.eglContext = context;
        this.eglSurface = window;
    }

    /**
     * Binds the context to the window surface for both drawing and reading on the calling thread
     * only. GL calls made on another thread do not reach this surface.
     */
    public final void makeCurrent() {
        if (!EGL14.eglMakeCurrent((EGLDisplay) eglDisplay, (EGLSurface) eglSurface, (EGLSurface) eglSurface,
                (EGLContext) eglContext)) {
            throw new EditorRuntimeException2("eglMakeCurrent failed");
        }
    }

    /**
     * The surface and context are destroyed before the display is terminated, and eglReleaseThread
     * drops the calling thread's binding. The passed-in Surface is released as well. After the
     * fields are reset, a second call skips both blocks.
     */
    public final void release() {
        EGLDisplay display = (EGLDisplay) eglDisplay;
        if (display != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglDestroySurface(display, (EGLSurface) eglSurface);
            EGL14.eglDestroyContext(display, (EGLContext) eglContext);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(display);
        }
        if (surface != null) {
            surface.release();
        }
        eglDisplay = EGL14.EGL_NO_DISPLAY;
        eglContext = EGL14.EGL_NO_CONTEXT;
        eglSurface = EGL14.EGL_NO_SURFACE;
        surface = null;
    }
}
