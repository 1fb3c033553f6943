/*
 * Computes lowercase hex SHA-256 digests of strings, single files and whole directory trees. File
 * contents are streamed in 1 KB chunks, and the directory hash is the SHA-256 of the file hashes
 * concatenated in listing order. Digest and read failures are logged and turned into null or empty
 * results.
 */
package hash;

import util.StringUtils2;
import util.log.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final  class HashUtil {

    public static String toHex(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF stops sign extension: byte -1 becomes ff, not ffffffff, and a
            // single digit such as a is padded to 0a, so the output is always twice the byte
            // count.
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                stringBuilder.append('0');
            }
            stringBuilder.append(hex);
        }
        return stringBuilder.toString();
    }

    /**
     * SHA-256 hex of the text's UTF-8 bytes, e.g. a cache file name for a URL.
     */
    public static String hash(String text) {
        try {
            return toHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            LogUtil.logInfo("getSha256ByString failed: " + e.getMessage());
            return "";
        }
    }

    public static String sha256OfFile(File file) {
        // A null argument, a directory or a missing path returns null without opening anything.
        if (file == null || !file.isFile()) {
            return null;
        }
        byte[] bArr = new byte[1024];
        FileInputStream fileInputStream = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            fileInputStream = new FileInputStream(file);
            while (true) {
                int read = fileInputStream.read(bArr, 0, 1024);
                if (read == -1) {
                    break;
                }
                // Only the bytes actually read are fed in, so a short final chunk, e.g. the last
                // 300 bytes of a 1324-byte file, is hashed exactly.
                messageDigest.update(bArr, 0, read);
            }
            String hex = toHex(messageDigest.digest());
            try {
                fileInputStream.close();
                return hex;
            } catch (IOException e) {
                StringUtils2.logError(e, new StringBuilder("getFileSha256 failed "));
                return hex;
            }
        } catch (NoSuchAlgorithmException | IOException e2) {
            LogUtil.logInfo("getFileSha256 failed: " + e2.getMessage());
            // On a digest or read error the stream is closed if it was opened, and null is
            // returned.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                    return null;
                } catch (IOException e3) {
                    StringUtils2.logError(e3, new StringBuilder("getFileSha256 failed "));
                    return null;
                }
            }
            return null;
        } catch (Throwable th) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e4) {
                    StringUtils2.logError(e4, new StringBuilder("getFileSha256 failed "));
                }
            }
            throw th;
        }
    }

    // 将目录下所有文件的哈希拼接后再计算 SHA-256
    public static String sha256OfDirectory(File file) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<File> it2 = listFilesRecursive(file).iterator();
        while (it2.hasNext()) {
            // Directory entries make sha256OfFile return null, which StringBuilder appends as the
            // text null, so subdirectories change the result; the order comes from File.listFiles,
            // which promises no order.
            stringBuilder.append(sha256OfFile(it2.next()));
        }

        String sha256ByString = null;
        String sb3 = stringBuilder.toString();

        if (sb3 != null && !sb3.isEmpty()){
            try {
                sha256ByString = toHex(MessageDigest.getInstance("SHA-256").digest(sb3.getBytes(StandardCharsets.UTF_8)));
            } catch (NoSuchAlgorithmException e) {
                LogUtil.logInfo("getSha256ByString failed: "+e.getMessage());
            }
        }
        // An empty or unreadable directory gives an empty string and therefore null, and so does a
        // failed digest.
        if (sha256ByString == null || sha256ByString.isEmpty()){
            return null;
        }else {
            return sha256ByString;
        }
    }

    public static List<File> listFilesRecursive(File directory) {
        List<File> files = new ArrayList<>();
        File[] listFiles = directory.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read, so such a
        // path yields an empty immutable list.
        if (listFiles == null) {
            return Collections.emptyList();
        }

        for (File file : listFiles) {
            files.add(file);
            // Each entry is added before its contents, e.g. a tree holding x and s/y gives [x, s,
            // s/y] when listFiles lists x first.
            if (file.isDirectory()) {
                files.addAll(listFilesRecursive(file));
            }
        }
        return files;
    }
}
