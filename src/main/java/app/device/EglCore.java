/*
 * Keeps one of two unrelated states in the same three Object fields, picked by the constructor and
 * recorded in kind. The no-argument constructor sets up an EGL display and GLES 2 context with a
 * config from chooseConfig. release tears these down and resets the fields, and finalize calls
 * release if the display was never reset. The GRS constructor stores the request info and Android
 * Context with an empty service set, which checkEglError fills and getServiceListJson turns into a
 * JSON body. chooseConfig, release and getServiceListJson cast the fields to one mode's types, so
 * each expects an object of that mode.
 */
package app.device;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.videoeditor.sdk.support.EditorRuntimeException2;

import app.log.LogUtils;
import grsconfig.ServiceConfigManager;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// kind 1: opengl环境管理; kind 0: GRS service list request info
public final class EglCore {

    // 0 = GRS request info, 1 = EGL environment
    public final int kind;
    /**
     * EGLDisplay in EGL mode, where EGL_NO_DISPLAY marks it released; GrsBaseInfo in GRS mode.
     */
    public Object display;
    /**
     * EGLContext in EGL mode; in GRS mode, the Android Context whose package name selects the
     * configured services.
     */
    public Object context;
    /**
     * The chosen EGLConfig in EGL mode, null after release; in GRS mode, the set of service names
     * queued by checkEglError.
     */
    public Object extra;

    /**
     * EGL mode: initialises the default display and creates a GLES 2 context with no sharing. The
     * chosen config is kept in extra. Throws EditorRuntimeException2 when no config matches.
     */
    public EglCore() {
        kind = 1;
        display = EGL14.EGL_NO_DISPLAY;
        context = EGL14.EGL_NO_CONTEXT;
        extra = null;

        if((EGLDisplay) display != EGL14.EGL_NO_DISPLAY) {
            LogUtils.logInfo("EGL already set up");
        }

        EGLContext sharedContext = EGL14.EGL_NO_CONTEXT;

        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if(display == EGL14.EGL_NO_DISPLAY) {
            LogUtils.logInfo("unable to get EGL14 display");
            throw new EditorRuntimeException2("unable to get EGL14 display");
        }
        int[] version = new int[2];
        // The major and minor versions land in version[0] and version[1]. On failure display is
        // reset, so release will not terminate a display that never initialised.
        if(!EGL14.eglInitialize((EGLDisplay) display, version, 0, version, 1)) {
            display = EGL14.EGL_NO_DISPLAY;
            LogUtils.logInfo("unable to initialize EGL14");
            throw new EditorRuntimeException2("unable to initialize EGL14");
        }

        if((EGLContext)context == EGL14.EGL_NO_CONTEXT) {
            EGLConfig config = chooseConfig(2);
            if(config == null) {
                throw new EditorRuntimeException2("Unable to find a suitable EGLConfig");
            }
            int[] attrib2_list = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
            EGLContext egl_context = EGL14.eglCreateContext((EGLDisplay) display, config, sharedContext, attrib2_list, 0);
            // In EGL mode this only logs a pending error, so construction goes on and stores
            // whatever eglCreateContext returned.
            checkEglError("eglCreateContext");
            extra = config;
            context = egl_context;
        }

        final int[] value = new int[1];

        EGL14.eglQueryContext((EGLDisplay) display, (EGLContext)context, EGL14.EGL_CONTEXT_CLIENT_VERSION, value, 0);
    }

    public EglCore(final Context context, final GrsBaseInfo grsBaseInfo) {
        kind = 0;
        extra = new HashSet<>();
        display = grsBaseInfo;
        this.context = context;
    }

    /**
     * Asks for one RGBA 8888 config that can feed a recording surface. It must render GLES 2, or
     * both GLES 3 and 2 when version is 3 or more.
     */
    public final EGLConfig chooseConfig(final int version) {
        final int[] attribList = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE,
                version >= 3 ? (EGLExt.EGL_OPENGL_ES3_BIT_KHR | EGL14.EGL_OPENGL_ES2_BIT) : EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_NONE, 0,							// placeholder for recordable [@-3]
                EGL14.EGL_NONE
        };
        // The list has 13 entries, so indexes 10 and 11 hold the placeholder pair before the
        // closing EGL_NONE and become EGL_RECORDABLE_ANDROID = 1.
        attribList[attribList.length - 3] = EGLExt.EGL_RECORDABLE_ANDROID;
        attribList[attribList.length - 2] = 1;
        final EGLConfig[] configs = new EGLConfig[1];
        final int[] numConfigs = new int[1];
        // A successful call that matches nothing leaves numConfigs at 0 and configs[0] null, which
        // the constructor treats like a failed call.
        if(!EGL14.eglChooseConfig((EGLDisplay) display, attribList, 0,
                configs, 0, configs.length, numConfigs, 0)) {
            LogUtils.logWarn("unable to find RGB8888 / " + version + " EGLConfig");
            return null;
        }
        return configs[0];
    }

    /**
     * Builds the services JSON from the names queued by checkEglError, or, when none are queued,
     * from every service in the package's configuration. For example, queued "a" and "b" give
     * {"services":["a","b"]} in the set's iteration order. Returns an empty string when the
     * configured list is empty or a put fails.
     */
    public final String getServiceListJson() {
        final int size = ((Set<?>) extra).size();
        String json = "";
        if(size == 0) {
            final HashSet<?> services = ServiceConfigManager.get(((Context) context).getPackageName(),
                    (GrsBaseInfo) display).config.services;
            if(!services.isEmpty()) {
                final JSONObject object = new JSONObject();
                final JSONArray array = new JSONArray();
                final Iterator<?> iterator = services.iterator();
                while(iterator.hasNext()) {
                    array.put((String) iterator.next());
                }
                try {
                    object.put("services", array);
                } catch (final JSONException e) {
                    return json;
                }
                Logger.i("GrsRequestInfo", "post service list is:%s", object.toString());
                json = object.toString();
            }
            return json;
        }
        Logger.v("GrsRequestInfo", "getGeoipService enter");
        final JSONObject object = new JSONObject();
        final JSONArray array = new JSONArray();
        for(final String service : (Set<String>) extra) {
            array.put(service);
        }
        try {
            object.put("services", array);
        } catch (final JSONException e) {
            return json;
        }
        Logger.v("GrsRequestInfo", "post query service list is:%s", object.toString());
        json = object.toString();
        return json;
    }

    @Override
    public final void finalize() throws Throwable {
        // Only EGL mode holds native state to free; both branches still run the superclass
        // finalizer.
        if(kind == 1) {
            try {
                if((EGLDisplay) display != EGL14.EGL_NO_DISPLAY) {
                    LogUtils.logWarn("WARNING: EglCore was not explicitly released -- state may be leaked");
                    release();
                }
            } finally {
                super.finalize();
            }
        } else {
            super.finalize();
        }
    }

    /**
     * Unbinds the context from this thread before destroying it, then terminates the display.
     * Resetting the fields afterwards makes a second call skip the EGL calls.
     */
    public final void release() {
        if((EGLDisplay) display != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent((EGLDisplay) display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroyContext((EGLDisplay) display, (EGLContext)context);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate((EGLDisplay) display);
        }
        display = EGL14.EGL_NO_DISPLAY;
        context = EGL14.EGL_NO_CONTEXT;
        extra = null;
    }

    /**
     * Has two roles keyed on kind. In GRS mode msg is queued as a service name. In EGL mode
     * eglGetError reads and clears the last error, which is logged in hex after msg.
     */
    public final void checkEglError(final String msg) {
        if(kind == 0) {
            // in GRS mode the argument is a service name to query
            ((Set<String>) extra).add(msg);
            return;
        }
        final int error = EGL14.eglGetError();
        if(error != EGL14.EGL_SUCCESS) {
            LogUtils.logInfo(msg + ": EGL error: 0x" + Integer.toHexString(error));
        }
    }

}
