/*
 * Keeps files in one directory for at most seven days. The constructor scans the directory once,
 * deleting expired files and remembering the modification time of the rest. getFile maps a URI to
 * a file named by its hash and deletes that file if it has expired. The returned File may not
 * exist, so callers must check before reading.
 */
package app.util;


import app.common.AppHelper;
import hash.HashUtil;
import util.log.LogUtil;

import java.util.HashMap;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 限时文件查找
 */
public final class LimitedAgeFileCache {
    /**
     * 文件夹
     */
    public final File directory;

    public final AppHelper hasher;

    public final Map<File, Long> fileTimestamps;
    /**
     * 最长保存时间
     */
    public final long maxAgeMs;

    /**
     * 构造函数
     * @param directory 文件夹
     */
    public LimitedAgeFileCache(File directory, AppHelper hasher) {
        this.directory = directory;
        this.hasher =  hasher;
        this.fileTimestamps = new HashMap<>();
        // 7 × 24 hours = 168 hours = 604,800,000 ms.
        this.maxAgeMs = TimeUnit.HOURS.toMillis(7 * 24);
        File[] files = directory.listFiles();
        // listFiles returns null when the directory is missing or cannot be read, leaving the map
        // empty.
        if (files == null) {
            return;
        }
        for (File file : files) {
            long fileLastModifyTs = file.lastModified();
            long cacheDuration = System.currentTimeMillis() - fileLastModifyTs;
            if (cacheDuration > this.maxAgeMs) {
                if (!file.delete()) {
                    LogUtil.logInfo("LimitedAgeCache,get file delete fail");
                    continue;
                }
                continue;
            }
            fileTimestamps.put(file, fileLastModifyTs);
        }

    }

    /**
     * 根据的url 获取时间过期文件
     * @param uri 文件地址
     * @return 文件句柄
     */
    public final File getFile(String uri) {
        String fileName = HashUtil.hash(uri);
        File file = new File(directory, fileName);
        if (file.exists()) {
            // The time recorded at construction wins over any later modification; files created
            // afterwards fall back to lastModified().
            Long ts = fileTimestamps.get(file);
            if (ts == null) {
                ts = file.lastModified();
            }

            long cacheDurationMs = System.currentTimeMillis() - ts;
            if (cacheDurationMs > maxAgeMs) {
                if (!file.delete()) {
                    LogUtil.logInfo("LimitedAgeCache,get file delete fail");
                }
                fileTimestamps.remove(file);
            }
        }
        return file;

    }

}
