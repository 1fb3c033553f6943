/*
 * Holds the state shared between a producer that pushes PCM byte arrays through enqueue and a
 * consumer thread running encodeLoop, which hands buffers to the HmcAudioEncoder and drains its
 * output until it returns an empty array or stopped is set. The loop counts down doneLatch when it
 * exits, so code that awaits the latch, such as ExportTask, continues only after encoding has
 * finished. upmixPcm is a standalone helper that turns mono samples into two channels.
 */
package app.timeline.command;

import com.huawei.hms.audioeditor.sdk.engine.audio.HmcAudioEncoder;

import util.log.LogUtil;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

public final class AudioEncodeQueue {
    public final Object lock = new Object();
    /**
     * Bounded to 100 buffers, so put in enqueue blocks the producer while 100 chunks are waiting.
     */
    public final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>(100);
    /**
     * While false, encodeLoop keeps polling an empty queue and does not move on to end-of-input
     * handling.
     */
    public volatile boolean inputEnded = false;
    /**
     * Holds a buffer whose encoder call returned -2; it is retried before anything new is taken
     * from the queue.
     */
    public byte[] pending;
    public HmcAudioEncoder encoder;
    /**
     * Added to presentationTime each time the encoder yields output, and negative sums are clamped
     * to 0.
     */
    public long timeOffset = 0L;
    /**
     * Checked at the top of every loop pass and in the drain loop; ExportTask also skips its
     * waiting and notification when it is set.
     */
    public volatile boolean stopped = false;
    public long presentationTime;
    public ExportInfo info;
    public long lastTime;
    public final CountDownLatch doneLatch = new CountDownLatch(1);
    /**
     * Set to true by the drain step whenever the encoder yields a non-null array, and read as
     * pcmEnd once the queue is empty after input has ended.
     */
    public boolean endOfStream = false;

    /**
     * Each pass feeds at most one input buffer, or one end or filler call, and then drains output.
     * Every break out of the loops, including the one for an error or an interrupt, reaches the
     * countDown of doneLatch at the end.
     */
    public static void encodeLoop(AudioEncodeQueue queue) {
        boolean pcmEnd = false;
        main:
        while (!queue.stopped) {
            LinkedBlockingQueue<byte[]> queue2 = queue.queue;
            if (queue2.size() == 0 && !queue.inputEnded) {
                continue;
            }
            // When the queue is empty after input has ended, pcmEnd takes endOfStream: before any
            // output has been seen the encoder gets a zero-filled 4096-byte buffer, and after that
            // it gets null.
            if (queue2.size() == 0 && !pcmEnd) {
                pcmEnd = queue.endOfStream;
                LogUtil.logInfo("last length end= " + pcmEnd);
                HmcAudioEncoder audioEncoder = queue.encoder;
                // A null buffer signals end of input to the encoder
                byte[] pcmData = pcmEnd ? null : new byte[4096];
                audioEncoder.a(pcmData);
            } else if (queue2.size() > 0 || !pcmEnd) {
                // This branch is reached only with a non-empty queue: an empty queue with pcmEnd
                // false took the branch above, and with pcmEnd true the test fails, so that pass
                // goes straight to draining.
                if (queue2.size() <= 0) {
                    LogUtil.logError("error :");
                    break;
                }
                // A buffer held back after an earlier -2 result is resent before a new one is
                // taken, which keeps the input in order.
                byte[] bStorePcm = queue.pending;
                if (bStorePcm == null) {
                    try {
                        bStorePcm = queue2.take();
                    } catch (InterruptedException e) {
                        LogUtil.logInfo(e.getMessage());
                        Thread.currentThread().interrupt();
                        break main;
                    }
                }
                int result = queue.encoder.a(bStorePcm);
                // Only a result of 0 clears pending; results other than 0 and -2 leave pending as
                // it was.
                if (result != -2) {
                    if (result == 0) {
                        queue.pending = null;
                    }
                } else {
                    // Encoder was busy: keep the buffer for the next round
                    queue.pending = bStorePcm;
                }
            }
            // Output is drained after every input step. A null array ends the drain, a non-empty
            // array updates presentationTime and marks endOfStream, and an empty array ends
            // encoding.
            while (true) {
                if (!queue.stopped) {
                    HmcAudioEncoder codecHelper = queue.encoder;
                    byte[] aacData = codecHelper.c();
                    if (aacData != null && aacData.length == 0) {
                        // For example, presentationTime 1000 with timeOffset -3000 gives -2000,
                        // which is stored as 0.
                        long global = queue.presentationTime + queue.timeOffset;
                        queue.presentationTime = global >= 0 ? global : 0;
                        queue.endOfStream = true;
                        break main;
                    } else {
                        if (aacData != null) {
                            long global = queue.presentationTime + queue.timeOffset;
                            queue.presentationTime = global >= 0 ? global : 0;
                            queue.endOfStream = true;
                        }
                        if (aacData == null) {
                            break;
                        }
                    }
                } else {
                    break main;
                }
            }
        }
        int progressLevel = LogUtil.logLevel;
        queue.doneLatch.countDown();
    }

    /**
     * Doubles each sample into an interleaved pair, so the output is twice the input length. If
     * channelConfig is not 1, or bitsPerSample is neither 8 nor 16, an unmodified copy is
     * returned. For 16-bit input, the bytes [A,B] give i=0 writing A,B at 0 and 1, and i=1 writing
     * A,B at 2 and 3, which yields [A,B,A,B].
     */
    public static byte[] upmixPcm(int channelConfig, int bitsPerSample, byte[] pcm) {
        // Every write goes into the clone or into newOut, so the caller's array is never altered.
        byte[] out = pcm.clone();
        if (channelConfig == 1) {
            if (bitsPerSample == 16) {
                byte[] newOut = new byte[out.length * 2];
                for (int i = 0; i < out.length; i++) {
                    if (i % 2 == 0) {
                        newOut[i * 2] = out[i];
                        newOut[i * 2 + 1] = out[i + 1];
                    } else {
                        newOut[i * 2] = out[i - 1];
                        newOut[i * 2 + 1] = out[i];
                    }
                }
                out = newOut;
            }
            if (bitsPerSample == 8) {
                byte[] newOut = new byte[out.length * 2];
                for (int i = 0; i < out.length; i++) {
                    newOut[i * 2] = out[i];
                    newOut[i * 2 + 1] = out[i];
                }
                out = newOut;
            }
        }
        return out;
    }

    /**
     * Arrays longer than 20000 bytes are split in order into 20000-byte chunks, with the last one
     * shorter; for example, 45000 bytes become 20000, 20000 and 5000. Shorter arrays are queued as
     * they are, without a copy.
     */
    public final void enqueue(byte[] data) {
        int maxLen = 20000;
        int total = data.length;
        LinkedBlockingQueue<byte[]> q = queue;
        if (total > maxLen) {
            int offset = 0;
            while (offset < total) {
                int len = Math.min(total - offset, maxLen);
                byte[] chunk = new byte[len];
                System.arraycopy(data, offset, chunk, 0, len);
                offset += maxLen;
                try {
                    // put blocks while the queue holds 100 items. If it is interrupted, the error
                    // is logged, that chunk is not queued, and the loop continues with the next
                    // offset.
                    q.put(chunk);
                } catch (InterruptedException e) {
                    LogUtil.logInfo(e.getMessage());
                }
            }
        } else {
            try {
                q.put(data);
            } catch (InterruptedException e) {
                LogUtil.logInfo(e.getMessage());
            }
        }
    }

    public interface Callback2 {
    }

    /**
     * Read by ExportTask after encoding ends: timeUs is logged as the finished time, and a
     * non-null listener triggers the completion steps.
     */
    public static final class ExportInfo {

        public long timeUs;
        public Callback2 listener;
        public String path = "";
    }
}
