/*
 * Builds waveform peak caches for audio files. convertAudio assembles an ffmpeg command line that
 * downmixes to one channel and starts an AudioConvertTask with it on a new thread, handing it the
 * callback. ConvertThread reads a wave file and splits the finest peak level, "10", across three
 * PeakCacheThreads. It then merges their parts and calls cacheChunks. cacheChunks halves each
 * level into the next (20, 40, … 2560) using readChunk. Cache info goes to the output directory
 * through the shared CacheStore instance.
 */
package app.timeline.command;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.sdk.engine.audio.HmcAudioEncoder;
import com.huawei.hms.audioeditor.sdk.ffmepg.FFmpegCmd;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;

import app.audio3.AudioConvertTask;
import util.log.LogUtil;
import util.StringUtils2;
import app.peldanor.CacheInfo;
import app.peldanor.CacheStore;
import app.peldanor.ThumbnailCacheManager.ConvertStateCallback;

public final class AudioConverter {
    public static void convertAudio(String audioPath, String outputPath, final ConvertStateCallback callback) {
        // Any previous output is removed first. A failed delete is only logged, and the conversion
        // still goes ahead.
        final File output = new File(outputPath);
        if (output.exists()) {
            boolean result = output.delete();
            if (!result) {
                LogUtil.logInfo("delete the output file failed");
            }
        }
        HmcAudioEncoder.getAudioInfo(audioPath);
        String sampleRateS = String.valueOf(0);
        String audioCodec = "pcm_s8";
        // The codec is checked but not passed on to ffmpeg.
        TextUtils.isEmpty(audioCodec);
        int argCount;
        // "1" is non-empty, so argCount is always 6 and the -ac block below always runs.
        if (!TextUtils.isEmpty("1")) {
            argCount = 6;
        } else {
            argCount = 4;
        }
        // sampleRateS "0" is also non-empty, so the array has 8 slots: ffmpeg -i <in> -ac 1 -ar 0
        // <out>. Position ends at 7, which holds the output path.
        String[] commandLine = new String[!TextUtils.isEmpty(sampleRateS) ? argCount + 2 : argCount];
        commandLine[0] = "ffmpeg";
        commandLine[1] = "-i";
        commandLine[2] = audioPath;
        TextUtils.isEmpty(audioCodec);
        int position = 3;
        if (!TextUtils.isEmpty("1")) {
            commandLine[position] = "-ac";
            position++;
            commandLine[position] = "1";
            position++;
        }
        if (!TextUtils.isEmpty(sampleRateS)) {
            commandLine[position] = "-ar";
            commandLine[position + 1] = sampleRateS;
            position += 2;
        }
        commandLine[position] = outputPath;
        int freq = FFmpegCmd.a;
        // The command runs on its own thread, so this method returns before the conversion
        // finishes.
        new Thread(new AudioConvertTask(commandLine, callback)).start();
    }

    /**
     * Builds every peak cache level for sourcePath under outputDir, then counts down the caller's
     * latch, if one was given.
     */
    public static final class ConvertThread extends Thread {

        public final CountDownLatch latch;

        public final String outputDir;

        public final String sourcePath;

        public ConvertThread(String sourcePath, String outputPath, CountDownLatch latch) {
            this.sourcePath = sourcePath;
            this.outputDir = outputPath;
            this.latch = latch;
        }

        @Override
        public final void run() {
            super.run();
            String outputPath = this.outputDir;
            WaveFile waveFile = new WaveFile(this.sourcePath);
            long currentTimeMillis = System.currentTimeMillis();
            // The finest level file is named "10". cacheChunks names each coarser level by
            // doubling this number.
            String newCacheFile = outputPath + File.separator + "10";
            File cacheFile = new File(newCacheFile);
            File outputDir = new File(outputPath);
            if (!outputDir.exists()) {
                boolean makeResult = outputDir.mkdirs();
                if (!makeResult) {
                    LogUtil.logInfo("make the folder failed");
                }
            }
            // Cache info is written before the peak files, whether or not they already exist.
            CacheInfo cacheInfo = waveFile.readInfo();
            if (cacheInfo != null) {
                CacheStore.CacheStoreHolder.instance.writeCacheInfo(cacheInfo, outputPath);
            }
            // An existing non-empty level-10 file is reused, and only the coarser levels are
            // rebuilt from it.
            if (!cacheFile.exists() || cacheFile.length() <= 0) {
                // Bytes per 10 ms of audio. At 44100 Hz with blockAlign 4 this is 176400 / 100 =
                // 1764 bytes per block.
                long secByteNum = (int) ((waveFile.sampleRate * waveFile.blockAlign) / 100L);
                long blockCount = waveFile.dataLength / secByteNum;
                // Ceiling division over three workers: 10 blocks gives 3 remainder 1, so
                // blockNumPerThread becomes 4.
                long blockNumPerThread = blockCount / 3;
                if (blockCount % 3 != 0) {
                    blockNumPerThread++;
                }
                final CountDownLatch latch = new CountDownLatch(3);
                for (int i = 0; i < 3; i++) {
                    // Indices 1 to 3 line up with the part names 10.1 to 10.3 that are merged
                    // below.
                    PeakCacheThread peakCacheThread = new PeakCacheThread(waveFile, i + 1,
                        blockNumPerThread, latch, outputPath);
                    peakCacheThread.start();
                }
                try {
                    latch.await();
                    // The flag is set only after all three workers count down. If await is
                    // interrupted, this is skipped, and cacheChunks runs only if the flag was
                    // already true.
                    waveFile.headerParsed = true;
                    String[] fileNames = new String[3];
                    for (int i = 0; i < 3; i++) {
                        fileNames[i] = outputPath + File.separator + "10" + "." + (i + 1);
                    }
                    WaveFile.mergeFiles(outputPath + File.separator + "10", fileNames);
                } catch (InterruptedException exception) {
                    String message = "waiting latch failed" + exception.getMessage();
                    LogUtil.logInfo(message);
                }
                if (waveFile.headerParsed) {
                    cacheChunks(waveFile, newCacheFile);
                }
                long timeCost = System.currentTimeMillis() - currentTimeMillis;
                String logInfo = "convertToVolumeValue time cost " + timeCost + " ms";
                int logLevel = LogUtil.logLevel;
            } else {
                cacheChunks(waveFile, newCacheFile);
            }
            // Reached on both branches, including when the level-10 file was reused.
            CountDownLatch countDownLatch = this.latch;
            if (countDownLatch != null) {
                countDownLatch.countDown();
            }
        }
    }

    // Builds each coarser level file from the previous one, keeping one of every two frames.
    public static void cacheChunks(WaveFile waveFile, String newCacheFile) {
        final int channels = waveFile.channels;
        String lastFile = newCacheFile;
        OutputStream outputStream = null;
        DataInputStream fileInputStream = null;
        FileInputStream fis = null;
        // Eight passes turn level 10 into levels 20, 40, 80 … 2560. Each pass reads the file the
        // previous pass produced.
        for (int i = 1; i < 9; i++) {
            if (!TextUtils.isEmpty(lastFile)) {
                // Only '/' is searched. A path without it sets lastFile to empty, and every
                // remaining pass does nothing.
                int slashIndex = lastFile.lastIndexOf("/");
                if (slashIndex != -1) {
                    // The file name must be numeric: .../10 gives rank 20. A non-numeric name
                    // makes parseInt throw.
                    int rank = Integer.parseInt(lastFile.substring(slashIndex + 1)) * 2;
                    String parentPath = lastFile.substring(0, slashIndex);
                    String rankFile = parentPath + File.separator + rank;
                    File newCache = new File(rankFile);
                    // A level that already holds data is not rewritten, but it is still the input
                    // for the next pass.
                    if (!newCache.exists() || newCache.length() <= 0) {
                        CacheStore store = CacheStore.CacheStoreHolder.instance;
                        outputStream = CacheStore.openOutputStream(rankFile);
                        fis = null;
                        fileInputStream = null;
                        try {
                            fis = new FileInputStream(lastFile);
                            fileInputStream = new DataInputStream(fis);
                            // Each readChunk call consumes two frames of 16-bit samples
                            // (channels*4 bytes) and writes one, halving the size. A trailing
                            // partial pair is left unread.
                            while (fileInputStream.available() >= channels * 4) {
                                outputStream.write(readChunk(fileInputStream, channels));
                            }
                        } catch (IOException ex) {
                            // The partly written level is deleted, so the existence check above
                            // rebuilds it on a later run.
                            boolean deleteResult = newCache.delete();
                            LogUtil.logInfo("read file failed, delete result " + deleteResult + ex.getMessage());
                        } finally {
                            try {
                                if (outputStream != null) {
                                    outputStream.close();
                                }
                                if (fis != null) {
                                    fis.close();
                                }
                                if (fileInputStream != null) {
                                    fileInputStream.close();
                                }
                            } catch (IOException closeEx) {
                                StringUtils2.logError(closeEx, new StringBuilder("close failed "));
                            }
                        }
                    }
                    lastFile = rankFile;
                    continue;
                }
            }
            lastFile = "";
        }
        String cacheDir = newCacheFile.substring(0, newCacheFile.lastIndexOf("/"));
        final CacheStore cacheStore = CacheStore.CacheStoreHolder.instance;
        // After all levels exist, the directory's cache info is read back and written again.
        CacheInfo cacheInfo = cacheStore.readCacheInfo(cacheDir);
        if (cacheInfo != null) {
            cacheStore.writeCacheInfo(cacheInfo, cacheDir);
        }
    }

    // Reads two frames and returns the one whose first sample is larger.
    public static byte[] readChunk(DataInputStream dataInputStream, int channels) throws IOException {
        // Frame size in bytes: two bytes per sample for each channel.
        int blocks = channels * 2;
        byte[][] data = new byte[2][blocks];
        short[] sArray = new short[2];
        // The loop index selects a frame, not a channel. A short read of either frame throws,
        // which ends cacheChunks' loop through its IOException catch.
        for (int channel = 0; channel < 2; channel++) {
            if (dataInputStream.read(data[channel]) != blocks) {
                throw new IOException("no more data!!!");
            }
            byte[] buff = data[channel];
            // Big-endian decode of the first channel's sample. Bytes 0x01, 0x02 give 258, and the
            // short cast keeps the sign, so 0xFF, 0xFE gives -2.
            short ret = (short) (((buff[0] << 8) & 0xff00) | (buff[1] & 0xff));
            sArray[channel] = ret;
        }
        // On a tie, the first frame is kept.
        int channel = sArray[0] >= sArray[1] ? 0 : 1;
        return data[channel];
    }
}
