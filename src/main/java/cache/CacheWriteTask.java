/*
 * Writes a string to a cache file, optionally encrypting it first with ListUtils.encrypt and the
 * key from AesKeyManager. The mode given at construction picks one of two write paths through run.
 * Mode 0 goes to run0, which resolves the path with File.getCanonicalPath and logs through
 * LogUtil. Any other mode goes to run1, which takes the path from AppHelper.getCanonicalPathSafe
 * and logs through LogUtils. Both create a missing parent directory, write UTF-8 text and close
 * the writer chain in finally.
 */
package cache;

import android.text.TextUtils;

import app.common.AppHelper;
import app.log.LogUtils;
import app.util.AesKeyManager;

import com.welsalia.base.arch.list.ListUtils;


import util.log.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

public final class CacheWriteTask implements Runnable {
    public final int mode;
    public final boolean encrypt;
    public final String content;
    public final File file;

    /**
     * All four values are fixed here: z becomes encrypt and i becomes mode, so new
     * CacheWriteTask(s, f, true, 0) encrypts s and writes it through run0.
     */
    public CacheWriteTask(String str, File file, boolean z, int i) {
        this.mode = i;
        this.encrypt = z;
        this.content = str;
        this.file = file;
    }

    @Override
    public final void run() {
        // Only 0 selects run0; every other value, negatives included, goes to run1.
        switch (this.mode) {
            case 0:
                run0();
                break;
            default:
                run1();
                break;
        }
    }

    // Writes the content (optionally encrypted) to the file, skipping it when no canonical path is available
    final void run0() {
        String str = this.content;
        PrintWriter printWriter = null;
        OutputStreamWriter outputStreamWriter = null;
        FileOutputStream fileOutputStream = null;
        try {
            if (this.file != null) {
                File parentFile = this.file.getParentFile();
                // A failed mkdirs is only logged. If the directory still does not exist, opening
                // the stream below throws FileNotFoundException, which is logged rather than
                // thrown out of run.
                if (parentFile != null && !parentFile.exists()) {
                    boolean mkdirs = parentFile.mkdirs();
                    if (!mkdirs) {
                        LogUtil.logError("cache dir missing, and cant not creat!");
                    }
                }
                String canonicalPath;
                try {
                    canonicalPath = this.file.getCanonicalPath();
                } catch (IOException e) {
                    LogUtil.logError("CanonicalPath is not avaliable.");
                    // The IOException becomes an empty path, so the check below skips the write
                    // instead of letting the exception escape.
                    canonicalPath = "";
                }

                if (TextUtils.isEmpty(canonicalPath)) {
                    return;
                }
                // Opening the stream truncates any existing file before the content is encrypted
                // and printed.
                fileOutputStream = new FileOutputStream(canonicalPath);
                outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
                printWriter = new PrintWriter(outputStreamWriter);
                if (this.encrypt) {
                    str = ListUtils.encrypt(str, AesKeyManager.getAesKey());
                }
                // PrintWriter does not throw IOException, so a failed write here reaches neither
                // catch block.
                printWriter.print(str);
            }
        } catch (FileNotFoundException e2) {
            LogUtil.logInfo("save cache error,file invalid!");
        } catch (UnsupportedEncodingException e3) {
            LogUtil.logException("save cache error\uff0cUnsupportedEncodingException.", e3);
        } finally {
            // Closing the PrintWriter first flushes its buffered text through the encoder into the
            // file before the underlying streams are closed.
            ListUtils.closeQuietly(printWriter);
            ListUtils.closeQuietly(outputStreamWriter);
            ListUtils.closeQuietly(fileOutputStream);
        }
    }

    // Writes the content (optionally encrypted) to the file's safe canonical path
    final void run1() {
        PrintWriter printWriter = null;
        OutputStreamWriter outputStreamWriter = null;
        FileOutputStream fileOutputStream = null;
        try {
            if (this.file != null) {
                File parentFile = this.file.getParentFile();
                if (parentFile != null && !parentFile.exists()) {
                    boolean mkdirs = parentFile.mkdirs();
                    if (!mkdirs) {
                        LogUtils.logWarn("cache dir missing, and cant not creat!");
                    }
                }
                // Unlike run0, there is no empty-path check; whatever
                // AppHelper.getCanonicalPathSafe returns is opened directly.
                fileOutputStream = new FileOutputStream(AppHelper.getCanonicalPathSafe(this.file));
                outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
                printWriter = new PrintWriter(outputStreamWriter);
                // The order is the same as in run0: the file is opened, and so truncated, before
                // encrypt runs.
                printWriter.print(this.encrypt ? ListUtils.encrypt(this.content, AesKeyManager.getAesKey()) : this.content);
            }
        } catch (FileNotFoundException e2) {
            LogUtils.logInfo("save cache error,file invalid!");
        } catch (UnsupportedEncodingException e3) {
            LogUtils.logError("save cache error\uff0cUnsupportedEncodingException.", e3);
        } finally {
            // Closed outermost first, as in run0.
            ListUtils.closeQuietly(printWriter);
            ListUtils.closeQuietly(outputStreamWriter);
            ListUtils.closeQuietly(fileOutputStream);
        }
    }
}
