package app.buffer2;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.huawei.hms.videoeditor.HVEEditorLibraryApplication;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.Locale;
import java.util.UUID;

import app.keyframe.ParamKeyFrame;
import app.log.LogUtils;
import app.geometry.FloatRect;
import app.geometry.Vector2;
import app.text.LayerSettings;
import effect.config.EffectConfig;
import com.huawei.hms.videoeditor.sdk.keyframe.HVEKeyFrame;

/**
 * Shared helpers of the editor's effects and media code.
 */
public final class MediaHelper {
    private MediaHelper() {
    }

    /**
     * Records a tap on an editor control for the UI kit's usage statistics; that statistics kit is
     * not in the build, so nothing is recorded.
     */
    public static void submitRecord(String area, String control, String extra1, String extra2) {
    }

    /** The file read as UTF-8 text, null when it can't be read. */
    public static String readFileToString(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Puts on target the float under key at time, blended between the two frames; a frame
     * lacking the key counts as absent and the other one's value is held. With neither, target
     * keeps its value.
     */
    public static void interpolateFloatValue(long time, ParamKeyFrame start, ParamKeyFrame end, String key, ParamKeyFrame target) {
        ParamKeyFrame from = start != null && start.floatValues.containsKey(key) ? start : null;
        ParamKeyFrame to = end != null && end.floatValues.containsKey(key) ? end : null;
        if (from != null && to != null) {
            target.putFloat(HVEKeyFrame.update(time, from.startTime, to.startTime, from.getFloat(key), to.getFloat(key)), key);
        } else if (from != null) {
            target.putFloat(from.getFloat(key), key);
        } else if (to != null) {
            target.putFloat(to.getFloat(key), key);
        }
    }

    /** The int counterpart of interpolateFloatValue. */
    public static void interpolateIntValue(long time, ParamKeyFrame start, ParamKeyFrame end, String key, ParamKeyFrame target) {
        ParamKeyFrame from = start != null && start.intValues.containsKey(key) ? start : null;
        ParamKeyFrame to = end != null && end.intValues.containsKey(key) ? end : null;
        if (from != null && to != null) {
            target.putInt(key, HVEKeyFrame.update(time, from.startTime, to.startTime, from.getInt(key), to.getInt(key)));
        } else if (from != null) {
            target.putInt(key, from.getInt(key));
        } else if (to != null) {
            target.putInt(key, to.getInt(key));
        }
    }

    /** Logs a pending GL error after an operation. */
    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            LogUtils.logError(op + ": glError 0x" + Integer.toHexString(error));
        }
    }

    /** Logs a shader location that was not found. */
    public static void checkUniformLocation(int location, String name) {
        if (location < 0) {
            LogUtils.logError("Unable to locate '" + name + "' in program");
        }
    }

    /** Compiles one shader; 0 when it fails. */
    public static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        checkGlError("glCreateShader type=" + type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            LogUtils.logError("Could not compile shader " + type + ": " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /** Links a program from vertex and fragment source; 0 when it fails. */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        }
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (fragmentShader == 0) {
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        if (program == 0) {
            LogUtils.logError("Could not create program");
            return 0;
        }
        GLES20.glAttachShader(program, vertexShader);
        checkGlError("glAttachShader");
        GLES20.glAttachShader(program, fragmentShader);
        checkGlError("glAttachShader");
        GLES20.glLinkProgram(program);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        if (linked[0] != GLES20.GL_TRUE) {
            LogUtils.logError("Could not link program: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /** The editor SDK's application context. */
    public static Context getContext() {
        return HVEEditorLibraryApplication.getContext();
    }

    /** Runs the task on the editor's background thread. */
    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    /** The object of a JSON file, parsed with the fastjson features given; null when it can't be read. */
    public static Object parseJson(int features, String path, Class<?> type) {
        String text = readFileToString(new File(path));
        return TextUtils.isEmpty(text) ? null : JSON.parseObject(text, type, features);
    }

    /** A random id: a UUID without its dashes. */
    public static String randomUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A non-empty value of at most 256 characters. */
    public static boolean isValidLength(String value) {
        return !TextUtils.isEmpty(value) && value.length() <= 256;
    }

    /** An http or https URL. */
    public static boolean isValidUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }

    /** The number in the device's digits. */
    public static String formatInt(int value) {
        return String.format(Locale.getDefault(), "%d", value);
    }

    /** The whole number in the device's digits. */
    public static String formatFloat(long value) {
        return String.format(Locale.getDefault(), "%d", value);
    }

    /** The number with one decimal, in the device's digits. */
    public static String formatFloat(float value) {
        return String.format(Locale.getDefault(), "%.1f", value);
    }

    /** The number with one decimal, in the device's digits. */
    public static String formatDecimal(double value) {
        return String.format(Locale.getDefault(), "%.1f", value);
    }

    /** Deletes one GL texture. */
    public static void deleteTexture(int texture) {
        GLES20.glDeleteTextures(1, new int[]{texture}, 0);
    }

    /** The effect config of the folder holding the given config.json. */
    public static EffectConfig parseJsonConfig(String configPath) {
        return EffectConfig.fromPath(new File(configPath).getParent());
    }

    /** Deletes a frame buffer and the texture attached to it, which createFramebufferTexture returns no id of. */
    public static void releaseFramebuffer(int framebuffer) {
        // ids[1] keeps the bound frame buffer while this one is bound to read its attachment into ids[0].
        int[] ids = new int[2];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, ids, 1);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glGetFramebufferAttachmentParameteriv(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_FRAMEBUFFER_ATTACHMENT_OBJECT_NAME, ids, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, ids[1]);
        GLES20.glDeleteTextures(1, ids, 0);
        GLES20.glDeleteFramebuffers(1, new int[]{framebuffer}, 0);
    }

    /** A direct float buffer holding the values. */
    public static FloatBuffer createFloatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    /** The layer settings scaled so that the layer's size fits the target size. */
    public static LayerSettings computeTransform(LayerSettings settings, FloatRect target) {
        LayerSettings fitted = new LayerSettings();
        float scale = Math.min(target.right / settings.scale.first, target.bottom / settings.scale.second);
        fitted.scale = new Vector2(settings.scale.first * scale, settings.scale.second * scale);
        fitted.offset = new Vector2(settings.offset.first, settings.offset.second);
        fitted.opacity = settings.opacity * scale;
        fitted.spacing = settings.spacing * scale;
        return fitted;
    }

    /** A frame buffer with an empty RGBA texture of the size attached; returns the frame buffer. */
    public static int createFramebufferTexture(int width, int height) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        int texture = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glGenFramebuffers(1, ids, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, ids[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return ids[0];
    }

    /** A texture holding the bitmap, sampled with the filter. */
    public static int createBitmapTextureWithFilter(Bitmap bitmap, int filter) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, filter);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, filter);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        return ids[0];
    }
}
