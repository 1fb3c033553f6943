/*
 * Static helpers for file work: creating and deleting files and directory trees, and opening
 * checked streams. Others copy bundled assets, read plain or marker-prefixed encrypted text, write
 * JSON and byte streams, and derive MediaStore values, bitmaps and durations.
 * openInputStreamSafely and openOutputStreamSafely reject paths that isPathIllegal flags. The
 * asset copier, readFileAsString, readTextFile and both writers open their streams through them.
 * Many helpers log a failure and return null, an empty string, false or -1; others throw
 * IOException.
 */
package com.huawei.hms.videoeditor.sdk.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;

import app.buffer2.MediaHelper;
import app.log.LogUtils;
import com.welsalia.base.arch.list.ListUtils;
import com.alibaba.fastjson.JSON;
import com.huawei.hms.videoeditor.HVEEditorLibraryApplication;
import com.huawei.secure.android.common.encrypt.aes.AesGcm;

import thumbnail.TrackSamples;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;

public final class FileUtil {

    public static class FileReadException extends Exception {
        public FileReadException(String msg) { super(msg); }
    }

    public static class FileOperationException extends Exception {
    }

    public static class FilePathException extends Exception {
        public FilePathException(String s) {
            super(s);
        }
    }

    /**
     * Returns a new, empty file named fileName in the private directory dirName under getFilesDir,
     * or null when context or dirName is null. A plain file sitting at the directory path is
     * deleted so mkdirs can create the directory. An existing file of the same name is deleted and
     * recreated, so its old content is lost.
     */
    public static File createFileInDir(Context context, String dirName, String fileName) throws IOException {
        if (context == null) {
            return null;
        }

        File privateDir = null;
        if (dirName != null) {
            File dir = context.getFilesDir();
            privateDir = new File(dir, dirName);
            if (privateDir.exists() && !privateDir.isDirectory()) {
                boolean ret = privateDir.delete();
                LogUtils.logDebug("createPrivateDir, delete dir: " + ret);
            }

            boolean mkdirs = privateDir.mkdirs();
            LogUtils.logDebug("createPrivateDir, mkdirs: " + mkdirs);
        }

        if (privateDir == null) {
            return null;
        } else {
            privateDir.getFreeSpace();
        }

        File configFile = new File(privateDir, fileName);
        if (configFile.exists()) {
            boolean ret = configFile.delete();
            LogUtils.logDebug("createFile, delete dirs: " + ret);
        }
        configFile.createNewFile();
        return configFile;
    }

    /**
     * Reads the file as text and returns it unchanged unless it contains the
     * ENC_HEADER_VIDEO_EDITOR_ marker. In that case the first occurrence is stripped and the rest
     * is decrypted with AES-GCM using copies of the application's stored key material. A missing
     * file yields an empty string.
     */
    public static String readDecryptedFile(String filePath) {
        String configStr;
        String costStr = "";
        long startTime = System.currentTimeMillis();
        File configFile = new File(filePath);

        if (!configFile.exists()) {
            LogUtils.logInfo("path is illegal");
            return "";
        }

        configStr = MediaHelper.readFileToString(configFile);

        long costTime = System.currentTimeMillis() - startTime;
        costStr = "readFileCost = " + costTime;
        LogUtils.logDebug(costStr);
        if (!configStr.contains( "ENC_HEADER_VIDEO_EDITOR_")) {
            costStr= "Not encrypt file";
        } else {
            startTime = System.currentTimeMillis();
            configStr = configStr.replaceFirst("ENC_HEADER_VIDEO_EDITOR_", "");
            // The static arrays are cloned before use; a null field becomes an empty array.
            byte[] encryptKeyIv = HVEEditorLibraryApplication.aesKey == null ? new byte[0]
                    : HVEEditorLibraryApplication.aesKey.clone();
            byte[] encryptKey = HVEEditorLibraryApplication.aesIv == null ? new byte[0]
                    : HVEEditorLibraryApplication.aesIv.clone();
            configStr = AesGcm.decrypt(configStr, encryptKeyIv, encryptKey);
            costTime = System.currentTimeMillis() - startTime;
            costStr = "de Cost = " + costTime;
        }
        LogUtils.logDebug(costStr);
        return configStr;
    }

    /**
     * The checks run on the canonical path, and the stream opens on that same path. A missing file
     * throws FileNotFoundException; an illegal path, a directory or an unreadable file throws
     * IOException.
     */
    public static FileInputStream openInputStreamSafely(final File file) throws IOException {
        final String path = file.getCanonicalPath();
        if (isPathIllegal(path)) {
            throw new IOException("File path illegal");
        }
        if (file.exists() == false) {
            throw new FileNotFoundException("File '" + file + "' does not exist");
        }
        if (file.isDirectory()) {
            throw new IOException("File '" + file + "' exists but is a directory");
        }
        if (file.canRead() == false) {
            throw new IOException("File '" + file + "' cannot be read");
        }
        return new FileInputStream(path);
    }


    /**
     * Opens the file for overwrite, truncating any existing content. For a new file it creates the
     * parent directories. A false result from mkdirs is an error only if the parent still isn't a
     * directory, which lets an existing parent through.
     */
    public static FileOutputStream openOutputStreamSafely(final File file) throws IOException {
        final String path = file.getCanonicalPath();
        if (isPathIllegal(path)) {
            throw new IOException("File path illegal");
        }
        if (file.exists()) {
            if (file.isDirectory()) {
                throw new IOException("File '" + file + "' exists but is a directory");
            }
            if (file.canWrite() == false) {
                throw new IOException("File '" + file + "' cannot be written to");
            }
        } else {
            final File parent = file.getParentFile();
            if (parent != null) {
                if (parent.mkdirs() == false && parent.isDirectory() == false) {
                    throw new IOException("Directory '" + parent + "' could not be created");
                }
            }
        }
        return new FileOutputStream(path, false);
    }


    /**
     * AssetManager.list returns an empty array for a file asset, so a non-empty listing is treated
     * as a directory to recurse into. An empty listing is treated as a file and copied in
     * 1024-byte chunks. Errors are logged, not thrown, and each recursive call catches its own, so
     * one failed entry does not stop its siblings.
     */
    public static void copyAssetsRecursively(Context context, String src, String dest) {
        String[] files = null;
        FileOutputStream out = null;
        InputStream in = null;
        try {
            files = context.getAssets().list(src);
            if (files.length > 0) {
                File destDir = new File(dest);
                LogUtils.logDebug("copyFilesFromAssets, mkdirs: " + destDir.mkdirs());
                for (String file : files) {
                    copyAssetsRecursively(context, src + "/" + file, dest + "/" + file);
                }
            } else {
                in = context.getAssets().open(src);
                out = openOutputStreamSafely(new File(dest));
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                out.flush();
            }

        } catch (IOException e) {
            LogUtils.logInfo("CopyFiles Error :" + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtils.logInfo(e.getMessage());
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    LogUtils.logInfo(e.getMessage());
                }
            }
        }
    }

    /**
     * Deletes a directory tree depth first and returns true only if every child and then the
     * directory itself were removed. It stops at the first failed child. A child whose
     * getCanonicalPath fails is logged and left in place, so the final delete of the non-empty
     * parent fails. A missing path or a non-directory returns false.
     */
    public static boolean deleteDirectory(String dir) {

        if (!dir.endsWith(File.separator)) {
            dir += File.separator;
        }

        File dirsFile = new File(dir);

        if (!dirsFile.exists() || !dirsFile.isDirectory()) {
            LogUtils.logInfo("delete directory is not exit");
            return false;
        }

        boolean isFlag = true;

        File[] files = dirsFile.listFiles();
        // listFiles returns null on an I/O error; the directory is then only scheduled for
        // deletion at JVM exit, yet true is returned.
        if (files == null) {
            dirsFile.deleteOnExit();
            return true;
        }
        for (File file : files) {
            try {
                if (file.isFile()) {
                    isFlag = deleteFile(file.getCanonicalPath());
                    if (!isFlag) {
                        break;
                    }
                } else if (file.isDirectory()) {
                    isFlag = deleteDirectory(file.getCanonicalPath());
                    if (!isFlag) {
                        break;
                    }
                }
            } catch (IOException e) {
                LogUtils.logInfo("Delete Error : getCanonicalPath Fail");
            }
        }

        if (!isFlag) {
            LogUtils.logInfo("delete directory failed");
            return false;
        }

        if (dirsFile.delete()) {
            return true;
        } else {
            LogUtils.logInfo("delete directory failed");
            return false;
        }
    }

    /**
     * Calls deleteFile or deleteDirectory depending on what the path is now. Input that
     * ListUtils.isEmpty rejects, or a missing path, returns false.
     */
    public static boolean delete(Context context, String delFile) {

        boolean bFlag = false;
        if (ListUtils.isEmpty(delFile)) {
            LogUtils.logInfo("input delFile is null");
            return bFlag;
        }

        File file = new File(delFile);
        if (!file.exists()) {
            LogUtils.logInfo("input delFile is not exit");
            return false;
        }

        if (file.isFile()) {
            bFlag = deleteFile(delFile);
        } else {
            bFlag = deleteDirectory(delFile);
        }
        return bFlag;
    }

    /**
     * Returns true only when the path exists as a regular file and File.delete succeeds;
     * directories are never removed here.
     */
    public static boolean deleteFile(String fileName) {

        boolean flag = false;

        File file = new File(fileName);

        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                flag = true;
            } else {
                LogUtils.logInfo("delete file failed");
            }
        } else {
            LogUtils.logInfo("delete file failed is not exit");
        }
        return flag;
    }

    /**
     * TITLE is the name up to the first dot, so clip.final.mp4 gives clip. A name made only of
     * dots splits to an empty array and gets no TITLE. DATE_TAKEN is in milliseconds but
     * DATE_MODIFIED in seconds. SIZE is the length at call time, so the file should already be
     * complete.
     */
    public static ContentValues buildVideoContentValues(File file, int width, int height, long duration) throws IOException {
        ContentValues values = new ContentValues(10);
        String fileName = file.getName();
        String[] splitNames = fileName.split("\\.");
        if (splitNames.length > 0) {
            values.put(MediaStore.Video.Media.TITLE, splitNames[0]);
        }
        values.put(MediaStore.Video.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Video.Media.DATA, file.getCanonicalPath());
        long now = System.currentTimeMillis();
        values.put(MediaStore.Video.Media.DATE_TAKEN, now);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, now / 1000);
        values.put(MediaStore.Video.Media.RESOLUTION, width + "x" + height);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DURATION, duration);
        values.put(MediaStore.Video.Media.SIZE, file.length());
        return values;
    }

    /**
     * Returns null when decoding fails or throws. The first pass with inJustDecodeBounds reads
     * only the dimensions, and the second decodes with the chosen sample size.
     */
    public static Bitmap loadScaledBitmap(String path) {
        Bitmap scaledBitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(path, opts);
        // compute the size and check it!
        final int MAX_PIXEL_SIZE = 1024 * 1024;
        int width = opts.outWidth;
        int height = opts.outHeight;
        if (width * height > MAX_PIXEL_SIZE) {
            // The longer side divided by 1024 is truncated: 4000x3000 gives 3.906, so 3. 1500x1000
            // passes the pixel check but gives 1, so it loads at full size.
            double scale = (width > height) ? width / 1024.0 : height / 1024.0;
            opts.inSampleSize = Double.valueOf(scale).intValue();
        }
        opts.inJustDecodeBounds = false;

        try {
            scaledBitmap = BitmapFactory.decodeFile(path, opts);
        } catch (Exception e) {
             LogUtils.logDebug("decodeFile failed :" + e.getMessage());
        }
        return scaledBitmap;
    }

    /**
     * Orders entry names by the number before the first dot, largest first: 3.png, 10.png and
     * 7.png become 10.png, 7.png, 3.png. A missing or unlistable directory gives an empty array. A
     * compared name whose leading part is not a long makes Long.parseLong throw
     * NumberFormatException out of the sort.
     */
    public static String[] listFilesSortedByNumber(String dirName) {
        File dir = new File(dirName);
        if (!dir.exists()) {
            return new String[0];
        }

        String[] fileNames = dir.list();
        if (fileNames==null) {
            return new String[0];
        }

        // sort
        Arrays.sort(fileNames, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                String a = (String)o1;
                String splitA = a.split("\\.")[0];
                String b = (String)o2;
                String splitB = b.split("\\.")[0];
                long numberA = Long.parseLong(splitA);
                long numberB = Long.parseLong(splitB);
                if (numberA > numberB) {
                    return -1;
                }
                if (numberA == numberB) {
                    return 0;
                }
                return 1;
            }
        });

        return fileNames;
    }

    /**
     * MediaMetadataRetriever reports the duration in milliseconds, and this returns it in
     * microseconds: 2500 becomes 2500000. A missing or non-numeric value gives -1. The retriever
     * is released even when setDataSource throws.
     */
    public static long getVideoDuration(String path) throws IOException {
        long duration = -1;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String durationStr;
        try {
            retriever.setDataSource(path);
            durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            retriever.release();
        }

        if (durationStr == null) {
            return duration;
        }
        try {
            duration = Long.parseLong(durationStr) * 1000;
        } catch (NumberFormatException e) {
            // Ignore
        }
        return duration;
    }

    /**
     * Each pair of hex digits becomes one byte, so an odd trailing digit is dropped. For example,
     * 0aFF gives 10 and then 255, which byteValue wraps to -1. A non-hex pair throws
     * NumberFormatException.
     */
    public static byte[] hexStringToBytes(String hexString) {
        int res;
        byte[] result = new byte[hexString.length() / 2];
        for (int i = 0; i < result.length; i++) {
            res = Integer.valueOf(hexString.substring(i * 2, i * 2 + 2), 16).byteValue();
            result[i] = (byte) res;
        }
        return result;
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Flags null paths and paths containing relative-segment or encoded-null patterns. A name
     * ending in a dot before a slash, such as a./b, is flagged as well.
     */
    public static boolean isPathIllegal(String path) {
        return path == null
                || path.contains("../")
                || path.contains("./")
                || path.contains("%00") // URL-encoded null byte
                || path.contains(".\\.\\"); // backslash-separated traversal
    }

    /**
     * Reads lines in the default charset and appends the platform line separator to each, so the
     * result always ends with one and CRLF line endings are normalized. Missing, directory or
     * zero-length files throw FileNotFoundException before any stream opens. The class lock makes
     * concurrent calls run one at a time.
     */
    public static synchronized String readFileAsString(File file) throws IOException {
        if (!file.exists() || file.isDirectory() || file.length() == 0) {
            throw new FileNotFoundException();
        }
        InputStreamReader inputStreamReader =
                new InputStreamReader(openInputStreamSafely(file), Charset.defaultCharset());
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(inputStreamReader);
            LogUtils.logDebug("encode is: " + inputStreamReader.getEncoding());
            String tempstring;
            StringBuilder result = new StringBuilder();
            tempstring = reader.readLine();
            while (tempstring != null) {
                result.append(tempstring).append(System.getProperty("line.separator"));
                tempstring = reader.readLine();
            }
            return result.toString();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    LogUtils.logDebug("IOException : " + e.getMessage());
                }
            }
            // This is closed here too in case the BufferedReader was never built; closing it again
            // after the reader has no effect.
            try {
                inputStreamReader.close();
            } catch (IOException e) {
                LogUtils.logDebug("IOException : " + e.getMessage());
            }
        }
    }

    /**
     * Reads UTF-8 one char at a time and keeps line endings as they are. Any IOException,
     * including a rejected or missing path, is logged and yields an empty string, the same result
     * as an empty file.
     */
    public static String readTextFile(String fileName) {
        int ch;
        StringBuffer strBuf = new StringBuffer();
        InputStreamReader inputStreamReader = null;
        try {
            Charset encoding = StandardCharsets.UTF_8;
            File file = new File(fileName);
            inputStreamReader = new InputStreamReader(openInputStreamSafely(file), encoding);
            while ((ch = inputStreamReader.read()) != -1) {
                strBuf.append((char) ch);
            }
            return strBuf.toString();
        } catch (IOException e) {
            LogUtils.logInfo("IOException: " + e.toString());
            return "";
        } finally {
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    LogUtils.logInfo("IOException: " + e.toString());
                }
            }
        }
    }

    /**
     * Writes the object as fastjson JSON to a file named file_db inside path, replacing earlier
     * content. IO errors and NullPointerExceptions during the write are logged, not thrown, so the
     * caller gets no success signal.
     */
    public static void writeObjectToFile(TrackSamples object, String path) {
        String objectData = "";
        objectData =  JSON.toJSONString(object);
        String dir = path;
        if (!dir.endsWith(File.separator)) {
            dir += File.separator;
        }
        OutputStreamWriter outputStream = null;
        BufferedWriter bw = null;
        try {
            File objectFile = new File(dir + "file_db");
            outputStream = new OutputStreamWriter(openOutputStreamSafely(objectFile), Charset.defaultCharset());
            bw = new BufferedWriter(outputStream);
            bw.write(objectData);
        } catch (IOException | NullPointerException e) {
            LogUtils.logInfo("writeDataToFile Error :" + e.getMessage());
        } finally {
            // Closing the BufferedWriter flushes the buffered JSON; without it the file could stay
            // empty.
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    LogUtils.logInfo(e.getMessage());
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    LogUtils.logInfo(e.getMessage());
                }
            }
        }
    }

    /**
     * Copies the whole stream into file in 2048-byte chunks, overwriting it. Open, read and write
     * failures propagate as IOException. Both streams are still closed, and close failures are
     * only logged.
     */
    public static void writeStreamToFile(File file, ByteArrayInputStream inputStream) throws IOException {
        FileOutputStream fos = null;
        byte[] buf = new byte[2048];
        int read;
        try {
            fos = FileUtil.openOutputStreamSafely(file);
            while ((read = inputStream.read(buf, 0, buf.length)) != -1) {
                fos.write(buf, 0, read);
            }

            fos.flush();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    LogUtils.logInfo(e.getMessage());
                }
            }
            try {
                inputStream.close();
            } catch (IOException e) {
                LogUtils.logInfo(e.getMessage());
            }
        }
    }
}
