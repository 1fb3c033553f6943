// Stand-in for the HMS Audio Editor SDK's file helpers.
package com.huawei.hms.audioeditor.sdk.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class FileUtil {
    /** free space below which storage counts as full */
    private static final long MIN_FREE_BYTES = 50L * 1024 * 1024;

    private FileUtil() {
    }

    /** the file at the path, with its folder created */
    public static File d(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }

    /** the extension of the path, without the dot; "" when it has none */
    public static String e(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** the file name of the path without its extension */
    public static String f(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /** the bytes of a hex string */
    public static byte[] g(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** true when the app's storage is nearly full */
    public static boolean i(Context context) {
        return context.getFilesDir().getUsableSpace() < MIN_FREE_BYTES;
    }

    /** makes the file known to the media store */
    public static void j(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[] {path}, null, null);
    }

    public static FileInputStream k(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    public static FileOutputStream l(File file) throws FileNotFoundException {
        return new FileOutputStream(file);
    }

    /** the text of a file, UTF-8 */
    public static String m(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
