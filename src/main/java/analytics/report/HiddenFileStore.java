/*
 * Stores and reads small string values, one file per name under root/hms/<name>/ with a fixed
 * prefix before the name. Writes create the directory and the file first. Reads create a missing
 * file, and when creation fails they return a fresh random 128-character value instead. A static
 * helper deletes a directory tree, and get exposes the root for the ValueSupplier contract.
 */
package analytics.report;

import app.common.AppHelper;
import com.google.gson.internal.AnalyticsGlobals;
import holder.Holder;
import random.SecureRandomUtils;
import supplier.ValueSupplier;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class HiddenFileStore implements ValueSupplier {
    public final Object root;

    public HiddenFileStore(Object root) {
        this.root = root;
    }

    /**
     * Replaces the word component in the template with the name, so root "/data/files" and name
     * "abc" give "/data/files/hms/abc/"; root is cast to String, so a root of any other type
     * throws.
     */
    public final String resolvePath(String name) {
        return ((String) this.root) + "/hms/component/".replace("component", name);
    }

    /**
     * Creates the directory tree if needed and writes only when the file exists or could be
     * created; creation failures are dropped without notice.
     */
    public final void writeValue(String name, String value) {
        boolean created;
        File dir = new File(resolvePath(name));
        File file = new File(resolvePath(name), "hianalytics_".concat(name));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (file.exists()) {
            created = true;
        } else {
            try {
                created = file.createNewFile();
            } catch (IOException e) {
                created = false;
            }
        }
        if (created) {
            AppHelper.writeStringToFile(file, value);
        }
    }

    /**
     * Returns the file contents as UTF-8, an empty string for an empty or unreadable file, or a
     * random value when the file can be neither found nor created.
     */
    public final String readValue(String name) {
        boolean created;
        File file = new File(resolvePath(name), "hianalytics_".concat(name));
        if (file.exists()) {
            created = true;
        } else {
            try {
                created = file.createNewFile();
            } catch (IOException e) {
                created = false;
            }
        }
        // Reached only when createNewFile returned false or threw; the random value is written and
        // returned in place of stored data.
        if (!created) {
            String randomString = SecureRandomUtils.randomString(128);
            AppHelper.writeStringToFile(file, randomString);
            return randomString;
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            int total = 0;
            byte[] buffer = new byte[1024];
            byte[] chunk = new byte[1024];
            while (true) {
                int read = fileInputStream.read(chunk);
                if (read == -1) {
                    break;
                } else if (read > 0) {
                    // The chunk fits in the space left, so it is appended in place.
                    if (buffer.length - total >= read) {
                        System.arraycopy(chunk, 0, buffer, total, read);
                    } else {
                        // Otherwise the buffer grows to twice the old length plus the read, e.g. a
                        // full 1024-byte buffer and a 1024-byte read give 4096, and the filled
                        // part is copied first.
                        byte[] grown = new byte[((buffer.length + read) << 1)];
                        System.arraycopy(buffer, 0, grown, 0, total);
                        System.arraycopy(chunk, 0, grown, total, read);
                        buffer = grown;
                    }
                    total += read;
                }
            }
            // A newly created or empty file yields an empty string, not random data.
            if (total == 0) {
                return "";
            }
            if (total <= 0) {
                buffer = new byte[0];
            } else {
                // Trims the buffer to the bytes actually read before decoding.
                byte[] result = new byte[total];
                System.arraycopy(buffer, 0, result, 0, total);
                buffer = result;
            }
            return new String(buffer, "UTF-8");
        } catch (IOException e2) {
            return "";
        } finally {
            AppHelper.closeQuietly(fileInputStream);
        }
    }

    /**
     * Deletes a directory and everything under it, returning whether the top directory itself was
     * removed; a missing path or a plain file returns false.
     */
    public static boolean deleteRecursively(File dir) {
        if (!dir.exists() || !dir.isDirectory()) {
            return false;
        }
        File[] children = dir.listFiles();
        // An empty directory is removed directly; an unlistable one returns false.
        if (children == null || children.length == 0) {
            return children != null && dir.delete();
        }
        // A child file that fails to delete is skipped, which leaves the directory non-empty, so
        // the final delete returns false.
        for (File child : children) {
            if (child.isFile()) {
                if (!child.delete()) {
                    child.getName();
                }
            } else if (child.isDirectory()) {
                deleteRecursively(child);
            }
        }
        return dir.delete();
    }

    /**
     * Uses the app files directory from the shared context as root, so values land under
     * files/hms.
     */
    public HiddenFileStore() {
        this.root = AnalyticsGlobals.getContext().getFilesDir().getPath();
    }

    @Override
    public final Object get() {
        return this.root;
    }
}
