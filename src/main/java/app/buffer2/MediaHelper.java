package app.buffer2;

import android.opengl.GLES20;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
