/*
 * Tests strings for blankness and extracts a single zip entry into a folder. unzipChildFile
 * resolves the entry name against the folder and uses isWithin to check that the canonical result
 * lies inside it. It then records the target in the caller's list, creates the folder or an empty
 * file, and copies the entry's bytes in 8192-byte chunks.
 */
package app.log;

import com.huawei.hms.videoeditor.sdk.util.FileUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipUtils {

    /**
     * null, "" and all-whitespace strings count as blank; for example, " \t" is blank and " a " is
     * not.
     */
    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static boolean isWithin(File base, File target) {
        try {
            // A null base means the current working folder. Canonical paths resolve "..", so an
            // entry like "../x" fails. The separator is appended before startsWith so that a
            // sibling such as "/data/out2" does not count as inside "/data/out". The folder itself
            // counts as within. An IOException gives false.
            String basePath = (base != null ? base : new File("")).getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.equals(basePath) || targetPath.startsWith(prefix);
        } catch (IOException e) {
            LogUtils.error(e.getMessage());
            return false;
        }
    }

    /**
     * Extracts one zip entry below the given folder. Returns false when the entry does not
     * resolve to a path below the folder, when the target file or folder cannot be created, or
     * when copying the entry fails.
     */
    public static boolean unzipChildFile(File file, ArrayList arrayList, ZipFile zipFile, ZipEntry zipEntry, String str) {
        File file2 = new File(file, str);
        if (!isWithin(file, file2)) {
            LogUtils.error("unzipChildFile entry outside target folder");
            return false;
        }
        // The target is recorded before it is created or written, so the list can hold targets of
        // entries that then fail.
        arrayList.add(file2);
        if (zipEntry.isDirectory()) {
            // An existing path is accepted for a directory entry only if it really is a directory;
            // otherwise the result is that of mkdirs.
            return file2.exists() ? file2.isDirectory() : file2.mkdirs();
        }
        boolean created;
        // An existing regular file is accepted as the target; an existing folder with that name
        // fails. A missing parent folder is created first, and a failure there also gives false.
        if (file2.exists()) {
            created = file2.isFile();
        } else {
            File parentFile = file2.getParentFile();
            if (parentFile != null && (parentFile.exists() ? parentFile.isDirectory() : parentFile.mkdirs())) {
                try {
                    created = file2.createNewFile();
                } catch (IOException e) {
                    LogUtils.error(e.getMessage());
                    created = false;
                }
            } else {
                created = false;
            }
        }
        if (!created) {
            return false;
        }
        // The three streams close in reverse order even when copying fails, and any IOException
        // makes the method return false.
        try (BufferedInputStream bufferedInputStream = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                FileOutputStream fileOutputStream = FileUtil.openOutputStreamSafely(file2);
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream)) {
            byte[] bArr = new byte[8192];
            while (true) {
                int read = bufferedInputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                bufferedOutputStream.write(bArr, 0, read);
            }
        } catch (IOException e) {
            LogUtils.error("unzipChildFile IOException");
            return false;
        }
        return true;
    }
}
