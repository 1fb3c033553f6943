/*
 * Reads four key parts, each from its own file under the app's files folder, and passes them to
 * RootKeyDerivation to build a hex key, while writeFile writes such a file as UTF-8. One instance
 * is shared per files folder through getInstance.
 */
package app.media3;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.audio4.AudioUtils;
import crypto.RootKeyDerivation;
import util.StringUtils2;

/**
 * The analytics key parts kept in files under the app's files folder (hianalytics/.../hianalytics_
 * aprpap, febdoc, marfil, maywnj) and the key made from them.
 */
public final class KeyStorage {
    private static KeyStorage instance;

    public final String baseDir;
    public String cachedKey;

    private KeyStorage(Context context) {
        this.baseDir = context.getFilesDir().getPath();
    }

    public static synchronized KeyStorage getInstance(Context context) {
        // Rebuilt when the context's files folder differs from the stored one, so parts are never
        // read from another folder, and cachedKey starts over as null then.
        if (instance == null || !instance.baseDir.equals(context.getFilesDir().getPath())) {
            instance = new KeyStorage(context);
        }
        return instance;
    }

    public static void writeFile(File file, String content) {
        File dir = file.getParentFile();
        // A parent folder that is missing and cannot be made leaves the file unwritten, with no
        // error raised.
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.getMessage();
        }
    }

    private String part(String name) {
        File dir = new File(StringUtils2.buildHashedPath(new StringBuilder().append(baseDir).append(File.separator)
                .append("hianalytics"), File.separator, name));
        try {
            return new String(Files.readAllBytes(new File(dir, "hianalytics_" + name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing or unreadable part gives "", which still goes into the derivation rather
            // than stopping it.
            return "";
        }
    }

    /** The key (hex) made from the four parts: three mixed, the fourth the salt. */
    public String generateKey() {
        byte[] key = RootKeyDerivation.derive(part("aprpap"), part("febdoc"), part("marfil"),
                AudioUtils.hexToBytes(part("maywnj")), 16, false);
        return key == null ? "" : AudioUtils.bytesToHex(key);
    }
}
