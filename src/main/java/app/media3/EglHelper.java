/*
 * Binds the EGL display and context held by an EglCore to one surface and presents that surface.
 * The surface starts as EGL_NO_SURFACE, so until it is assigned, makeCurrent binds the context
 * without a drawable.
 */
package app.media3;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

import app.device.EglCore;
import app.log.LogUtils;

public class EglHelper {
    public final EglCore eglState;
    public EGLSurface eglSurface;

    public EglHelper(EglCore eglCore) {
        this.eglSurface = EGL14.EGL_NO_SURFACE;
        this.eglState = eglCore;
    }

    public final void makeCurrent() {
        EGLSurface eGLSurface = this.eglSurface;
        EglCore eglCore = this.eglState;
        EGLDisplay eGLDisplay = (EGLDisplay) eglCore.display;
        if (eGLDisplay == EGL14.EGL_NO_DISPLAY) {
            int ignored = LogUtils.NONE;
        }
        // The same surface serves as both draw and read target, and a failed bind is only logged.
        if (!EGL14.eglMakeCurrent(eGLDisplay, eGLSurface, eGLSurface, (EGLContext) eglCore.context)) {
            LogUtils.logInfo("eglMakeCurrent failed");
        }
    }

    public final void swapBuffers() {
        EGLSurface eGLSurface = this.eglSurface;
        EGLDisplay eGLDisplay = (EGLDisplay) this.eglState.display;
        if (!EGL14.eglSwapBuffers(eGLDisplay, eGLSurface)) {
            int i = LogUtils.NONE;
        }
    }
}
