/*
 * Runs one FFmpeg command line and reports the result to the ThumbnailCacheManager reached through
 * the callback. On exit code 0 it resolves a cache path from the manager's currentPath and starts
 * an AudioConverter.ConvertThread that receives the manager's doneLatch. On every other outcome,
 * including a failed cache lookup, the latch is counted down here. Each path that reaches the
 * manager then calls processNext so its queue moves on.
 */
package app.audio3;

import com.huawei.hms.audioeditor.sdk.ffmepg.FFmpegCmd;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import app.peldanor.CacheStore;
import app.peldanor.ThumbnailCacheManager;

import app.timeline.command.AudioConverter;
import app.audio4.AudioUtils;
import util.log.LogUtil;

public final class AudioConvertTask implements Runnable {

    public final String[] arguments;
    public final ThumbnailCacheManager.ConvertStateCallback callback;

    /**
     * The callback names the ThumbnailCacheManager that run reports to.
     */
    public AudioConvertTask(String[] arguments, ThumbnailCacheManager.ConvertStateCallback callback) {
        this.arguments = arguments;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The whole array and its length go to FFmpegCmd, and the array's last element is reused
        // below as the wave file path.
        int code = FFmpegCmd.run(arguments.length, arguments);
        ThumbnailCacheManager.ConvertStateCallback callback = this.callback;
        // With a null callback there is no manager to reach, so nothing follows the run: no latch
        // countdown and no processNext.
        if (callback != null) {
            if (code == 0) {
                String waveFile = arguments[arguments.length - 1];
                ThumbnailCacheManager manager = ((ThumbnailCacheManager.ConvertStateCallback) callback).manager;
                String cacheFile;
                try {
                    cacheFile = CacheStore.getFilesCachePath(manager.currentPath);
                } catch (IOException e) {
                    LogUtil.logInfo("get the file cache file failed");
                    // On this path the latch is counted down here and the queue advances.
                    CountDownLatch cacheLatch = manager.doneLatch;
                    if (cacheLatch != null) {
                        cacheLatch.countDown();
                    }
                    manager.processNext();
                    return;
                }
                // the timing message is built but never logged
                AudioUtils.newStringBuilder("convertToWave time cost ").append(System.currentTimeMillis() - manager.lastGenerateTime).append(" ms");
                // On success the latch is not counted down here; it is handed to ConvertThread
                // along with the wave and cache paths.
                new AudioConverter.ConvertThread(waveFile, cacheFile, manager.doneLatch).start();
                manager.processNext();
            } else {
                ThumbnailCacheManager manager = ((ThumbnailCacheManager.ConvertStateCallback) callback).manager;
                // Exit code 3 is logged as a cancel and any other nonzero code as a failure. Both
                // branches release the latch and advance the queue the same way.
                if (code == 3) {
                    LogUtil.logWarn(AudioUtils.newStringBuilder("convert cancelled ").append(manager.currentPath).toString());
                    CountDownLatch doneLatch = manager.doneLatch;
                    if (doneLatch != null) {
                        doneLatch.countDown();
                    }
                    manager.processNext();
                } else {
                    LogUtil.logInfo(AudioUtils.newStringBuilder("convert failed ").append(manager.currentPath).toString());
                    CountDownLatch doneLatch2 = manager.doneLatch;
                    if (doneLatch2 != null) {
                        doneLatch2.countDown();
                    }
                    manager.processNext();
                }
            }
        }
    }
}
