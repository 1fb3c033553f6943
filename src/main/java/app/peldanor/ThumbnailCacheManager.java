/*
 * Drives a queue of audio files through waveform-thumbnail preparation, one path per processNext
 * call. enqueue counts missing files down on the caller's latch, queues the rest and starts
 * processNext unless a conversion is running. processNext derives the path's cache folders from
 * CacheStore. A hash-verified existing WAV, either a supported PCM source or an earlier
 * conversion, goes to a ConvertThread and the queue moves on. Otherwise AudioConverter starts and
 * busy is set. releaseAll cancels tracked extraction tasks and forgets which cache folders were
 * handled.
 */
package app.peldanor;

import hash.HashUtil;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import app.audio4.AudioUtils;
import app.timeline.command.AudioConverter;
import app.timeline.command.WaveFile;
import util.log.LogUtil;

public final class ThumbnailCacheManager
{

    // <<内部类
    // -----------------------

    public static final class ExtractTask
    {

        public final HashMap params;

        public ThumbnailExtractor extractor;

        public TaskState state;

        public ExtractTask()
        {
            this.params = new HashMap();
        }

        /**
         * The int argument is discarded; this behaves like the no-argument constructor.
         */
        public ExtractTask(int ignored)
        {
            this();
        }

    }

    /**
     * Shared between a ThumbnailExtractor and its owner: interrupt sets cancelled, and readSamples
     * checks it before each frame.
     */
    public static final class TaskState
    {
        public String path;

        public boolean cancelled;

    }

    /**
     * Hands a finished conversion back to the manager that started it.
     */
    public static final class ConvertStateCallback
    {
        public final ThumbnailCacheManager manager;

        public ConvertStateCallback(ThumbnailCacheManager manager)
        {
            this.manager = manager;
        }
    }

    public static final class ThumbnailManagerHolder
    {
        public static final ThumbnailCacheManager instance = new ThumbnailCacheManager();
    }
    // ========================
    // >>成员变量
    // ========================

    public final CopyOnWriteArrayList<ExtractTask> tasks;
    public long lastGenerateTime;
    public long timeStamp = 0;

    public final ConcurrentLinkedQueue pathQueue;

    // Audio Path对应的缓存文件的Path
    public final HashSet<String> processedPaths;
    /**
     * Latch of the latest enqueue call, replaced even while older paths are queued; skipped and
     * failed paths count it down here, reused ones pass it to ConvertThread.
     */
    public CountDownLatch doneLatch;

    public String currentPath;
    public final ConvertStateCallback listener;

    /**
     * Set while AudioConverter runs; enqueue only calls processNext when it is false.
     */
    public boolean busy;

    public ThumbnailCacheManager()
    {
        this.tasks = new CopyOnWriteArrayList();
        this.timeStamp = 0L;
        this.pathQueue = new ConcurrentLinkedQueue();
        this.busy = false;
        this.processedPaths = new HashSet();
        this.doneLatch = null;
        this.listener = new ConvertStateCallback(this);
    }

    /**
     * Skipped, reused and failed paths recurse into the next one, so consecutive such paths nest
     * on the stack; the chain stops when the queue empties (busy cleared) or a conversion starts
     * (busy set).
     */
    public final void processNext()
    {
        String inPath;
        if (pathQueue.peek() != null)
        {
            inPath = (String) pathQueue.poll();
            currentPath = inPath;
        }
        else
        {
            busy = false;
            return;
        }

        boolean processed;

        try
        {
            String fileName;
            // For example "/music/song.mp3" gives fileName "/song", keeping the slash, and format
            // ".mp3"; a path with no slash, or whose last dot comes before its last slash, is
            // skipped and counted down.
            int startIndex = inPath.lastIndexOf("/");
            int lastIndex = inPath.lastIndexOf(".");
            if (startIndex != -1 && lastIndex > startIndex)
            {
                fileName = inPath.substring(startIndex, lastIndex);
            }
            else
            {
                if(this.doneLatch!=null)
                {this.doneLatch.countDown();}
                processNext();
                return;
            }

            String format = inPath.substring(lastIndex);
            CacheStore store = CacheStore.CacheStoreHolder.instance;
            String outputExt = CacheStore.getExternalCachePath(inPath);
            String filesCachePath = CacheStore.getFilesCachePath(inPath);
            processed = false;

            if (".wav".equalsIgnoreCase(format))
            {
                WaveFile wav = new WaveFile(inPath);
                CacheInfo fileInfo = wav.readInfo();
                int bitRes = wav.bitsPerSample;
                long sampleRate = wav.sampleRate;
                // Only uncompressed PCM (format code 1) at 8 or 16 bits and at most 48000 Hz is
                // used as-is; its record is stored and the source itself serves as the converted
                // WAV.
                boolean formatSupported = wav.audioFormat == 1 && (bitRes == 8 || bitRes == 16);

                if (fileInfo != null && formatSupported && sampleRate <= 48000)
                {
                    processed = true;
                    store.writeCacheInfo(fileInfo, filesCachePath);
                }
            }

            // Folders are named from the content digest, so a path queued twice, or two files with
            // identical bytes, is handled once until releaseAll clears the set.
            if (this.processedPaths.contains(filesCachePath))
            {
                if(this.doneLatch!=null)
                {this.doneLatch.countDown();}
                processNext();
                return;
            }

            processedPaths.add(filesCachePath);

            String outputDstFile = outputExt + fileName + ".wav";
            // String concatenation appends the chars '1' and '0', so this names the file "10" in
            // the internal digest folder; a non-empty one counts as an existing thumbnail.
            String thumbnailCacheFile = filesCachePath + File.separator + '1' + '0';
            File outputFile = new File(outputDstFile);
            File thumbnailFile = new File(thumbnailCacheFile);
            boolean convertDone = outputFile.exists() && thumbnailFile.exists()
                    && thumbnailFile.length() > 0;

            if (processed)
            {
                convertDone = true;
                outputFile = new File(inPath);
                outputDstFile = inPath;
            }

            // Reuse holds only if the stored record's hash equals a fresh hash of the candidate
            // WAV; otherwise the target is reset to the external converted WAV, e.g. outputExt +
            // "/song.wav", and converted again.
            if (convertDone)
            {
                CacheInfo dbInfo = store.readCacheInfo(filesCachePath);
                String hashCode = HashUtil.sha256OfFile(outputFile);

                if (dbInfo == null || !TextUtils.equals(hashCode, dbInfo.hash))
                {
                    convertDone = false;
                    outputDstFile = outputExt + fileName + ".wav";
                }
            }
            else
            {
                convertDone = false;
            }

            this.lastGenerateTime = System.currentTimeMillis();
            // processNext runs first, so the following paths, up to the next conversion, are
            // handled before this thread starts.
            if (convertDone)
            {
                // 已有转换好的wav文件，无需再转换
                this.processNext();
                new AudioConverter.ConvertThread(outputDstFile, filesCachePath, doneLatch).start();
            }
            else
            {
                // busy stays set after this returns, so enqueue will not start processNext again;
                // listener carries this manager to AudioConverter.
                this.busy = true;
                AudioConverter.convertAudio(inPath, outputDstFile, this.listener);
            }
        }
        catch (IOException e)
        {
            AudioUtils.logIoError(e, AudioUtils.newStringBuilder("generateWaveThumbnailCache failed, "));
            if(this.doneLatch!=null)
            {this.doneLatch.countDown();}
            this.busy = false;
            processNext();
        }

    }
    // ========================
    // <<外部控制接口
    // ========================

    public final synchronized void enqueue(List<String> paths, CountDownLatch tag)
    {
        if (paths.size() == 0)
        {
            return;
        }

        this.doneLatch = tag;
        Iterator iterator = paths.iterator();
        while (iterator.hasNext())
        {
            String path = (String) iterator.next();
            if (!(new File(path)).exists())
            {
                tag.countDown();
            }
            else
            {
                if (!pathQueue.offer(path))
                {
                    LogUtil.logInfo("put to the list failed.");
                }
            }
        }

        if (!this.busy)
        {
            this.processNext();
        }
    }

    /**
     * Clears the processed set so later enqueues redo every file, flags and interrupts each
     * non-null task's extractor, then empties tasks; the path queue is left as is.
     */
    public final synchronized void releaseAll()
    {
        LogUtil.logWarn("releaseAll");
        this.processedPaths.clear();
        if (!this.tasks.isEmpty())
        {
            Iterator iterator = this.tasks.iterator();
            do
            {
                if (!iterator.hasNext())
                {
                    this.tasks.clear();
                    return;
                }
                ExtractTask task = (ExtractTask) iterator.next();
                if (task == null)
                {
                    continue;
                }

                task.params.put("interrupt", true);
                ThumbnailExtractor extractor = task.extractor;
                if (extractor != null)
                {
                    extractor.interrupt();
                }
            }
            while (true);
        }
    }

}
