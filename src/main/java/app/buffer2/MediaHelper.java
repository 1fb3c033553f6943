package app.buffer2;

import android.content.Context;
import android.opengl.GLES20;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.huawei.hms.videoeditor.HVEEditorLibraryApplication;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.Locale;

import app.log.LogUtils;

/**
 * Shared helpers of the editor's effects and media code.
 */
public final class MediaHelper {
    private MediaHelper() {
    }

    /** The file read as UTF-8 text, null when it can't be read. */
    public static String readFileToString(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Logs a pending GL error after an operation. */
    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            LogUtils.logError(op + ": glError 0x" + Integer.toHexString(error));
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
}
