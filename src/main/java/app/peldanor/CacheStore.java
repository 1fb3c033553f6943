/*
 * Works out per-file audio cache folders and stores a CacheInfo record in each. Both path helpers
 * hash the input file and use the first ten characters of the digest as a folder under
 * "audioCache": one in the context's files directory, one in its external cache directory, with
 * the context taken from CacheEnv. writeCacheInfo saves a record as JSON in that folder's
 * "file_db" and readCacheInfo parses it back. Both are synchronized on the instance, normally the
 * one from CacheStoreHolder. openOutputStream is a separate helper that creates parent folders and
 * opens a truncating stream.
 */
package app.peldanor;

import hash.HashUtil;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import app.audio4.AudioUtils;
import env.CacheEnv;
import util.log.LogUtil;

public final class CacheStore
{

    // ========================
    // >>成员变量
    // ========================

    public volatile Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();

    // ========================
    // <<内部类
    // ========================

    public static final class CacheStoreHolder
    {
        /**
         * Built when the holder class is first initialized, so JVM class loading creates it lazily
         * and once.
         */
        public static final CacheStore instance = new CacheStore();


    }

    // ========================
    // <<工具接口
    // ========================
    public static String getFilesCachePath(String inputPath) throws IOException
    {
        // Returns the internal-storage folder without creating it, or null when the digest, the
        // context or its files directory is unavailable.
        File audioFile = new File(inputPath);
        String fileDigest = HashUtil.sha256OfFile(audioFile);
        if (fileDigest == null)
        {
            return null;
        }
        // The char '\n' widens to the int 10, so this keeps the first ten characters, the same
        // folder name getExternalCachePath uses; a digest shorter than that throws
        // StringIndexOutOfBoundsException.
        fileDigest = fileDigest.substring(0, '\n');

        String  path = null;
        if (CacheEnv.getInstance().context != null && CacheEnv.getInstance().context.getFilesDir() != null)
        {
            path = CacheEnv.getInstance().context.getFilesDir().getCanonicalPath() + File.separator + "audioCache" + File.separator + fileDigest;
        }

        return path;
    }

    /**
     * Like getFilesCachePath but under the external cache directory, and the folder is created
     * here; a failed mkdirs is only logged, so the returned path may not exist.
     */
    public static String getExternalCachePath(String inputPath) throws IOException
    {
        File audioFile = new File(inputPath);
        String fileDigest = HashUtil.sha256OfFile(audioFile);
        if (fileDigest == null)
        {
            return null;
        }

        fileDigest = fileDigest.substring(0, 10);

        String path = null;
        if (CacheEnv.getInstance().context != null && CacheEnv.getInstance().context.getExternalCacheDir() != null)
        {
            // /Android/data/app.package.name/cache
            path = CacheEnv.getInstance().context.getExternalCacheDir().getCanonicalPath() + File.separator + "audioCache" + File.separator + fileDigest;
            File cacheDir = new File(path);
            if (!cacheDir.exists())
            {
                if (!cacheDir.mkdirs())
                {
                    LogUtil.logInfo("create the cache path failed.");
                }
            }
        }

        return path;
    }

    /**
     * Returns a non-appending stream to output after creating missing parent folders and the file,
     * or null for an empty path, a path without File.separator, or any IOException; callers must
     * null-check and close it.
     */
    public static BufferedOutputStream openOutputStream(String output)
    {
        BufferedOutputStream outputStream = null;

        try
        {
            if (TextUtils.isEmpty(output))
            {
                // 为空直接返回null
                return null;
            }

            int lastIndex = output.lastIndexOf(File.separator);
            if (lastIndex == -1)
            {
                return null;
            }

            // For example "/x/y/z.raw" gives the parent "/x/y".
            String parentDir = output.substring(0, lastIndex);
            File parentFolder = new File(parentDir);
            if (!parentFolder.exists())
            {
                if (!parentFolder.mkdirs())
                {
                    LogUtil.logInfo("create the parent path failed.");
                }
            }

            File outputFile = new File(output);
            if (!outputFile.exists())
            {
                if(!outputFile.createNewFile())
                {LogUtil.logInfo("create the target file failed.");}
            }

            // 不追加
            outputStream = new BufferedOutputStream(new FileOutputStream(outputFile, false));
        }
        catch (IOException ex)
        {
            LogUtil.logInfo(ex.getMessage());
        }

        return outputStream;
    }

    /**
     * Saves info as JSON to path + "file_db", replacing earlier content; adding the separator
     * makes "dir" and "dir/" name the same file. Errors are logged, not thrown, so callers cannot
     * tell whether the write succeeded.
     */
    public final synchronized void writeCacheInfo(CacheInfo info, String path)
    {
        String content = this.gson.toJson(info);

        if (!path.endsWith(File.separator))
        {
            path = path + File.separator;
        }

        BufferedWriter bufferedWriter = null;
        OutputStreamWriter outputStreamWriter = null;
        try
        {
            // 创建目录
            if (!new File(path).mkdirs())
            {
                // mkdirs also returns false when the folder already exists, so this is logged on
                // every rewrite of an existing entry.
                LogUtil.logInfo("create dir failed!");
            }

            // 创建文件
            File dbFile = new File(path + "file_db");
            // Whichever branch runs, the FileOutputStream below opens with append false and itself
            // creates or truncates the file.
            if (dbFile.exists())
            {
                if (!dbFile.delete())
                {
                    LogUtil.logInfo("delete old file failed");
                }
            }
            else
            {
                if (!dbFile.createNewFile())
                {
                    LogUtil.logInfo("create new file failed");
                }
            }

            outputStreamWriter = new OutputStreamWriter(new FileOutputStream(dbFile, false), Charset.defaultCharset());
            bufferedWriter = new BufferedWriter(outputStreamWriter);
            bufferedWriter.write(content);

        }
        catch (IOException ex)
        {
            LogUtil.logInfo("writeDataToFile Error :" + ex.getMessage());
        }
        finally
        {
            // Closing the outer writer flushes the JSON; the inner writer is closed separately for
            // the case where the BufferedWriter was never built.
            if (bufferedWriter != null)
            {
                try
                {
                    bufferedWriter.close();
                }
                catch (IOException ex)
                {
                    LogUtil.logInfo(ex.getMessage());
                }
            }
            if (outputStreamWriter != null)
            {
                try
                {
                    outputStreamWriter.close();
                }
                catch (IOException ex)
                {
                    LogUtil.logInfo(ex.getMessage());
                }
            }
        }
    }

    /**
     * Returns null when cachePath is null, file_db is missing or unreadable, or its JSON does not
     * parse; ThumbnailCacheManager then treats the entry as stale and converts again.
     */
    public final synchronized CacheInfo readCacheInfo(String cachePath)
    {
        CacheInfo info = null;
        BufferedReader inputStream = null;
        if (cachePath == null)
        {
            LogUtil.logInfo("Can not create cacheFile");
            return info;
        }

        String dbFile = cachePath + File.separator + "file_db";

        try
        {
            // Decoded as UTF-8 and read in 2048-char chunks, so records of any length fit.
            inputStream = new BufferedReader(new InputStreamReader(new FileInputStream(dbFile), "UTF-8"));
            char[] cbuf = new char[2048];
            int len;
            StringBuilder stringBuilder = new StringBuilder();
            while ((len = inputStream.read(cbuf)) != -1)
            {
                stringBuilder.append(new String(cbuf, 0, len));
            }

            String json = stringBuilder.toString();
            Gson gson = new Gson();
            info = gson.fromJson(json, CacheInfo.class);
        }
        catch (JsonSyntaxException ex)
        {
            LogUtil.logWarn("JsonSyntaxException");
        }
        catch (IOException ex)
        {
            LogUtil.logWarn("No DB FILE");
        }
        finally
        {
            if (inputStream != null)
            {
                try
                {
                    inputStream.close();
                }
                catch (IOException ex)
                {
                    AudioUtils.logIoError(ex, AudioUtils.newStringBuilder("ReadThumbnailData Error :"));
                }
            }
        }
        return info;
    }

}
