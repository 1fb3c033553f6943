/*
 * Worker thread that builds a waveform peak cache for one slice of a PCM WAV file. It splits the
 * sample data into 10 ms windows and reads this thread's range of windows through a buffered
 * stream. For each window it writes every channel's absolute peak as two big-endian bytes to a
 * file in cacheDir named after threadIndex. Instances with consecutive 1-based indices cover
 * consecutive ranges, and each writes a separate file. Each instance counts the shared latch down
 * when it ends, even after a failure, and only 8-bit and 16-bit samples are read.
 */
package app.timeline.command;

import app.audio4.AudioUtils;
import app.peldanor.CacheStore;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import util.log.LogUtil;

public final class PeakCacheThread extends Thread {

    public final CountDownLatch latch;

    public final WaveFile waveFile;

    public final int threadIndex;

    public final long framesPerThread;

    public final String cacheDir;

    public final int blockAlign;

    public final int dataOffset;

    public final int channels;

    public final int bitsPerSample;

    public final long sampleRate;

    public final long dataLength;

    /**
     * Copies the WaveFile's format fields, so that header must already be parsed; otherwise every
     * copied value is zero.
     */
    public PeakCacheThread(WaveFile waveFile, int threadIndex, long framesPerThread, CountDownLatch latch, String cacheDir) {
        this.waveFile = waveFile;
        this.threadIndex = threadIndex;
        this.framesPerThread = framesPerThread;
        this.latch = latch;
        this.cacheDir = cacheDir;
        this.blockAlign = waveFile.blockAlign;
        // 44-byte canonical WAV header plus any extra header chunks
        this.dataOffset = waveFile.headerSize + 44;
        this.channels = waveFile.channels;
        this.bitsPerSample = waveFile.bitsPerSample;
        this.sampleRate = waveFile.sampleRate;
        this.dataLength = waveFile.dataLength;
    }

    @Override
    public void run() {
        long framesPerThread = this.framesPerThread;
        int threadIndex = this.threadIndex;
        CountDownLatch latch = this.latch;
        int channels = this.channels;
        String path = waveFile.path;
        String cacheDir = this.cacheDir;
        BufferedInputStream inputStream = null;
        FileInputStream fileInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;

        try {
            fileInputStream = new FileInputStream(path);
            inputStream = new BufferedInputStream(fileInputStream);

            // Thread indices are 1-based and framesPerThread counts 10 ms windows, so this is the
            // index of the first window this thread handles.
            long startBytePosition = (long) (threadIndex - 1) * framesPerThread;

            AudioUtils.newStringBuilder("thread ").append(threadIndex).append(" start position:").append(startBytePosition);
            int logLevel = LogUtil.logLevel;
            byte[][] peakByte;
            // samples per 10 ms window
            int windowSize = (int) (sampleRate / 100L);

            // Converts the window index to a byte offset. Example: 44100 Hz stereo 16-bit gives
            // windowSize 441 and blockAlign 4, so thread 2 with framesPerThread 1000 starts at
            // 1000 * 1764 + dataOffset = 1764000 + dataOffset.
            long startPosition = startBytePosition * (this.blockAlign * windowSize) + this.dataOffset;
            long skip = inputStream.skip(startPosition);
            // A short skip is only logged, and reading then starts wherever the stream stopped.
            if (skip != startPosition) {
                LogUtil.logInfo("result is different");
            }
            // Each thread writes its own file, suffixed by its index, so threads never share an
            // output stream.
            String tempFileName = cacheDir + File.separator + "10." + threadIndex;
            CacheStore store = CacheStore.CacheStoreHolder.instance;
            bufferedOutputStream = CacheStore.openOutputStream(tempFileName);
            long endPosition = getEndPosition();
            long currentPosition = framesPerThread * (threadIndex - 1);
            AudioUtils.newStringBuilder("thread ").append(threadIndex).append(" start position:").append(currentPosition);

            // Total frames to read, covering every window from currentPosition to endPosition
            // inclusive. In the example above, windows 1000 to 1999 give 1000 * 441 = 441000
            // frames, so the loop runs cur from 0 to 440999.
            long sampleCount = (endPosition - currentPosition + 1) * (long) windowSize - 1;
            short[][] peakShort = new short[channels][windowSize];
            peakByte = new byte[channels][windowSize];

            int filledCount = 0;
            int cur = 0;
            long dataLength = sampleCount;
           int bitsPerSample = this.bitsPerSample;
            while (cur <= dataLength) {
                // Samples are interleaved, so each frame reads one sample per channel. Bit depths
                // other than 8 and 16 consume no bytes and store nothing.
                for (int c = 0; c < channels; c++) {
                    if (bitsPerSample == 8) {
                        {
                            // 8-bit samples are unsigned
                            byte sample = (byte) (inputStream.read() - 128);
                            peakByte[c][filledCount] = sample;
                        }
                    } else if (bitsPerSample == 16) {
                        peakShort[c][filledCount] = readShort(inputStream);
                    }
                }
                filledCount += 1;
                // A full window yields one peak per channel. The buffers are then zeroed so that
                // stale samples cannot raise the next window's peak.
                if (filledCount >= windowSize) {
                    if (bitsPerSample == 8) {
                        writeBytePeaks(bufferedOutputStream, peakByte, windowSize);
                    } else if (bitsPerSample == 16) {
                        writeShortPeaks(bufferedOutputStream, peakShort);
                    }
                    for (int c = 0; c < channels; ++c) {
                        if (bitsPerSample == 8) {
                            Arrays.fill(peakByte[c], (byte) 0);
                        } else if (bitsPerSample == 16) {
                            Arrays.fill(peakShort[c], (short) 0);
                        }
                    }
                    filledCount = 0;

                }
                ++cur;
            }

            // Flushes a trailing partial window. The 16-bit writer scans the whole array, but the
            // unused slots are zero and leave the peak unchanged.
            if (filledCount > 0) {
                if (bitsPerSample == 8) {
                    writeBytePeaks(bufferedOutputStream, peakByte, filledCount);
                } else if (bitsPerSample == 16) {
                    writeShortPeaks(bufferedOutputStream, peakShort);
                }
            }
            logLevel = LogUtil.logLevel;

            bufferedOutputStream.close();
        } catch (IOException e) {
            boolean deleteResult = new File(cacheDir + File.separator
                    + "10").delete();
            LogUtil.logInfo("generate wave cache file failed, delete result "
                    + deleteResult + e.getMessage());
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
            } catch (IOException e) {
                LogUtil.logInfo(e.getMessage());
            }
            // Counted down in every outcome, so a thread waiting on the latch is released even
            // when this slice failed.
            latch.countDown();
        }
    }

    /**
     * Reads one little-endian signed 16-bit sample: bytes 0x34 then 0x12 give 0x1234. At end of
     * stream the failure is logged and 0 is returned, so a truncated file yields silent samples
     * rather than an exception.
     */
    public static short readShort(BufferedInputStream in) {
        byte[] buf = new byte[2];
        short ret = 0;

        try {
            if (in.read(buf) != 2) {
                throw new IOException("no more data!!!");
            }

            ret = (short) (((buf[1] << 8) | (buf[0] & 0xff)));
        } catch (IOException e) {
            LogUtil.logInfo(e.getMessage());
        }

        return ret;
    }

    /**
     * Returns this thread's last window index, inclusive; thread 2 with framesPerThread 1000 ends
     * at 1999. The value is capped at dataLength.
     */
    public long getEndPosition() {
        int threadIndex = this.threadIndex;
        long endBytePosition = framesPerThread * threadIndex - 1;
        long currentLimit = dataLength;
        if (endBytePosition > currentLimit) {
            endBytePosition = currentLimit;
        }

        AudioUtils.newStringBuilder("thread ").append(threadIndex).append(" end position:").append(endBytePosition);
        int logLevel = LogUtil.logLevel;
        return endBytePosition;
    }

    /**
     * For each channel, writes the largest absolute value among the first length samples as two
     * big-endian bytes. Byte samples widen to int before Math.abs, so -128 gives a peak of 128,
     * stored as 0x00 0x80.
     */
    public void writeBytePeaks(BufferedOutputStream bufferedOutputStream, byte[][] peakByte, int length) {
        byte[] duplicate;
        short peakValue;
        for (int c = 0; c < this.channels; ++c) {
            duplicate = Arrays.copyOf(peakByte[c], length);
            int peak = 0;
            for (int i = 0; i < duplicate.length; ++i) {
                if (Math.abs(peakByte[c][i]) > peak) {
                    peak = Math.abs(peakByte[c][i]);
                }
            }
            peakValue = (short) peak;

            // big-endian peak value
            byte[] b = new byte[2];
            b[0] = (byte) (peakValue >> 8);
            b[1] = (byte) peakValue;
            try {
                // A failed write is logged, and the next channel is still attempted.
                bufferedOutputStream.write(b);
            } catch (IOException e) {
                AudioUtils.logIoError(e, AudioUtils.newStringBuilder("save to file failed"));
            }
        }
    }

    /**
     * Same output format as writeBytePeaks, but it always scans the full window array.
     */
    public void writeShortPeaks(BufferedOutputStream bufferedOutputStream, short[][] peakShort) {
        for (int c = 0; c < this.channels; ++c) {
            int peak = 0;
            for (int i = 0; i < peakShort[c].length; ++i) {
                if (Math.abs(peakShort[c][i]) > peak) {
                    peak = Math.abs(peakShort[c][i]);
                }
            }
            short peakValue = (short) peak;
            // big-endian peak value
            byte[] b = new byte[2];
            b[0] = (byte) (peakValue >> 8);
            b[1] = (byte) peakValue;
            try {
                bufferedOutputStream.write(b);
            } catch (IOException e) {
                AudioUtils.logIoError(e, AudioUtils.newStringBuilder("save to file failed"));
            }
        }
    }
}
