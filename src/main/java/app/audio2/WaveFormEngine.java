/*
 * Decodes the audio track of a file with MediaCodec on one background thread and turns each
 * decoded output buffer into one loudness point, the RMS of its PCM samples, for a listener. The
 * constructor opens the extractor, starts a decoder for the track's MIME type and picks the bit
 * depth and full-scale value from the PCM encoding. startDecode stores a millisecond window and a
 * listener, requests a seek, and submits the decode loop only if none is running; a running loop
 * picks up the new seek instead. Each output buffer goes through calculateWave and then
 * scaleAndDispatch, which keeps points inside the window and calls onChanged, while onReset marks
 * the end of a pass. release stops the loop and frees the codec and extractor on that same thread.
 */
package app.audio2;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaFormat;

import app.geometry2.WavePoint;
import app.log.LogUtils;
import app.overlay.ChangeListener;
import util.StringUtils2;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WaveFormEngine {
    //提取出来的音频源
    public final AudioExtractor extractor;

    public String tag = "WaveFormEngine";

    //mediacodec解码器
    public MediaCodec codec;

    //采样值的最大幅度
    public int maxValue;

    //缓存解码后的音频数据的buffer的数据
    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    /**
     * Set by release and by the end-of-stream branch; the worker loop tests it on each pass and
     * exits once it is true. It is volatile because release writes it on the caller's thread while
     * the worker reads it.
     */
    public volatile boolean stopped;
    /**
     * 8 or 16 selects a branch in calculateWave; 32 (float PCM) and 0 (no codec was created) match
     * no branch there, so such engines produce no points.
     */
    public int bitDepth;
    public ChangeListener listener;
    /**
     * There is only one worker thread, so the decode loop and the release task run in submission
     * order and release's cleanup waits for a running loop to end.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Divisor applied to point times in scaleAndDispatch; at 1 it leaves times unchanged.
     */
    public final float scale = 1;
    /**
     * Handshake with the worker: startDecode sets it, and the loop flushes the codec, seeks to
     * seekTimeUs and clears it before feeding more input.
     */
    public volatile boolean seekPending = false;
    public long seekTimeUs = 0;
    /**
     * True from task submission until the loop returns on the end time, end of stream or an
     * exception; while it is true, startDecode only requests a seek.
     */
    public boolean decoding = false;
    /**
     * The window is in milliseconds, while codec times are in microseconds and are compared
     * against these values times 1000.
     */
    public long startTime = 0;
    public long endTime = 0;

    /**
     * @param filename 提取波形的音频文件路径
     */
    public WaveFormEngine(String filename) {
        tag += hashCode();
        extractor = new AudioExtractor(filename);
        MediaFormat audioFormat = extractor.audioFormat;
        if (audioFormat == null) {
            LogUtils.logInfo("file does not have audioFormat");
        }
        if (null != audioFormat) {
            String mime = audioFormat.getString(MediaFormat.KEY_MIME);
            try {
                // The decoder is chosen by the track's MIME type; if this fails, codec stays null
                // and the constructor returns before bitDepth and maxValue are set.
                codec = MediaCodec.createDecoderByType(mime);
            } catch (IOException ioException) {
                StringUtils2.logError(ioException, StringUtils2.newBuilder("createDecoderByType IOException "));
                return;
            } catch (IllegalArgumentException | NullPointerException e) {
                LogUtils.logInfo("createDecoderByType IllegalArgumentException " + e.getMessage());
                return;
            }
            codec.configure(audioFormat, null, null, 0);
            codec.start();
            // Without a PCM encoding key, the output is taken to be 16-bit.
            int pcmEncoding = AudioFormat.ENCODING_PCM_16BIT;
            if (audioFormat.containsKey(MediaFormat.KEY_PCM_ENCODING)) {
                pcmEncoding = audioFormat.getInteger(MediaFormat.KEY_PCM_ENCODING);
            }
            switch (pcmEncoding) {
                case AudioFormat.ENCODING_PCM_8BIT:
                    bitDepth = 8;
                    // sqrt(128*128-1) = sqrt(16383) ≈ 127.996, which truncates to 127.
                    maxValue = (int) Math.sqrt(128 * 128 - 1);
                    break;
                case AudioFormat.ENCODING_PCM_FLOAT:
                    // maxValue stays 0 for float output.
                    bitDepth = 32;
                    break;
                case AudioFormat.ENCODING_PCM_16BIT:
                default:
                    bitDepth = 16;
                    // 32768*32768-1 = 1073741823 still fits in an int; its root ≈ 32767.99998
                    // truncates to 32767.
                    maxValue = (int) Math.sqrt(32768 * 32768 - 1);
                    break;
            }

            audioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            audioFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        } else {
            LogUtils.logInfo("does not have mediaFormat");
        }
    }

    /**
     * 开启音频解码，传入开始解码的时长和结束解码的时长
     */
    public final void startDecode(long startTime, long endTime, ChangeListener listener) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.listener = listener;

        // Milliseconds to microseconds: for example, 1500 ms becomes 1500000 µs.
        seekTimeUs = startTime * 1000;

        seekPending = true;
        LogUtils.logInfo("seekTo timeMs is " + startTime);
        // A loop that is already running reads the new window and seek on its next pass, so no
        // second task is queued.
        if (!decoding) {
            decoding = true;
            LogUtils.logInfo("executor.execute startRunDecode");
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    stopped = false;
                    boolean inputDone = false;
                    try {
                        while (!stopped) {
                            if (seekPending) {
                                // Flushing drops input and output still held by the codec, so no
                                // buffer from before the seek reaches calculateWave.
                                codec.flush();

                                extractor.extractor.seekTo(1, seekTimeUs);
                                stopped = false;
                                LogUtils.logWarn("performanceTriggeredBySeekTo mNeedSeekTimeUs:" + seekTimeUs);
                                seekPending = false;
                                // Allows input again if end of stream was queued before this seek.
                                inputDone = false;
                            }
                            // After end of stream no more input is requested, but output keeps
                            // being drained. The 10000 µs (10 ms) timeouts keep the loop checking
                            // stopped and seekPending.
                            int inputIndex = inputDone ? -1 : codec.dequeueInputBuffer(10000);
                            //成功取得输入缓冲区
                            if (inputIndex >= 0) {
                                ByteBuffer inputBuffer = codec.getInputBuffer(inputIndex);
                                if (inputBuffer != null) {
                                    int sampleSize = extractor.readSample(inputBuffer);
                                    if (sampleSize >= 0) {
                                        // The extractor's sample time becomes the buffer's
                                        // presentation time and comes back on the output side as
                                        // bufferInfo.presentationTimeUs.
                                        codec.queueInputBuffer(inputIndex, 0, sampleSize, extractor.sampleTimeUs, 0);
                                    } else {
                                        // Input is exhausted: queue end-of-stream so the remaining
                                        // output is still drained.
                                        codec.queueInputBuffer(inputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                        inputDone = true;
                                    }
                                }
                            }
                            // Negative indexes (timeouts and format or buffer change notices) are
                            // skipped; only real output buffers are processed.
                            int outputIndex = codec.dequeueOutputBuffer(bufferInfo, 10000);
                            if (outputIndex >= 0) {
                                long frameTime = bufferInfo.presentationTimeUs;
                                //判断是否到达结束时间
                                if (frameTime > WaveFormEngine.this.endTime * 1000) {
                                    LogUtils.logInfo("frameTime > mEndTime ,end decode" + "frameTime is " + frameTime / 1000 + " mEndTime is " + WaveFormEngine.this.endTime);
                                    decoding = false;
                                    ChangeListener currentListener = WaveFormEngine.this.listener;
                                    if (null != currentListener) {
                                        currentListener.onReset();
                                    }
                                    return;
                                }
                                ByteBuffer outputBuffer = codec.getOutputBuffer(outputIndex);
                                byte[] data;
                                if (null != outputBuffer) {
                                    // Copies the bytes between position and limit, so the codec
                                    // buffer can be released right after.
                                    data = new byte[outputBuffer.remaining()];
                                    outputBuffer.get(data);
                                    if (data.length > 0) {
                                        calculateWave(frameTime, data);
                                    }
                                    codec.releaseOutputBuffer(outputIndex, false);
                                }
                                // Reached when input runs out before any frame passes endTime; the
                                // extractor is rewound to 0 and onReset fires.
                                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                    //解码结束 置为结束状态
                                    stopped = true;
                                    codec.flush();
                                    //解码结束 游标设置到开始位置
                                    extractor.extractor.seekTo(0, 0L);
                                    decoding = false;
                                    ChangeListener currentListener = WaveFormEngine.this.listener;
                                    if (null != currentListener) {
                                        currentListener.onReset();
                                    }
                                }
                            }
                        }
                    } catch (Exception exception) {
                        // Any decoder or extractor error ends the task; if the constructor created
                        // no codec, the first codec call ends up here too.
                        decoding = false;
                        StringUtils2.logError(exception, StringUtils2.newBuilder(""));
                    }
                }
            });
        }
    }

    /**
     * 释放解码资源
     */
    public final void release() {
        // Setting stopped before shutdown lets the loop exit; the codec and extractor are released
        // on the worker thread after the loop. Failures are logged so release can finish on a
        // partly built engine. The executor then takes no new tasks, so the engine is not reusable.
        decoding = false;
        try {
            stopped = true;
            if (null != executor) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (null != codec) {
                                codec.stop();
                                codec.release();
                            }
                            if (null != extractor) {
                                extractor.extractor.release();
                            }
                        } catch (Exception exception) {
                            StringUtils2.logError(exception, StringUtils2.newBuilder("释放线程"));
                        }
                    }
                });
                executor.shutdown();
            }
        } catch (Exception exception) {
            StringUtils2.logError(exception, StringUtils2.newBuilder("释放线程"));
        }
    }

    /**
     * 从解码后的数据计算波形点并分发
     *
     * @param frameTime 此次计算波形的时间点，用于填充波形的timeMs字段进行传递和展示
     */
    public final void calculateWave(long frameTime, byte[] data) {
        WavePoint waveForm;

        // Each branch computes the RMS of the buffer's samples as the point value and uses
        // maxValue as its full scale.
        switch (bitDepth) {
            case 16:{
                int bytesPerSample = 2;
                int maxValue = this.maxValue;
                short[] dataIntArray = new short[data.length / bytesPerSample];

                double sumSquare = 0;
                for (int i = 0; i < (data.length / bytesPerSample); i++) {
                    // Reads a little-endian pair as a signed short: bytes 0x34,0x12 give 0x1234 =
                    // 4660, and 0x00,0x80 give -32768. The integer division drops an odd trailing
                    // byte.
                    dataIntArray[i] = (short) ((data[i * bytesPerSample] & 0xFF) | ((data[i * bytesPerSample + 1] & 0xFF) << 8));
                }
                for (int i = 0; i < dataIntArray.length; i++) {
                    int value = dataIntArray[i];
                    // Each square fits in an int, since it is at most 32768² = 2^30.
                    sumSquare += value * value;
                }
                // RMS, truncated: samples 3 and -4 give sqrt(25/2) ≈ 3.54, so 3. An empty buffer
                // gives 0.
                int peak = dataIntArray.length > 0 ? (int) Math.sqrt(sumSquare / dataIntArray.length) : 0;
                // frameTime is in microseconds; dividing by 1000 gives milliseconds, the unit of
                // the window.
                waveForm = new WavePoint(frameTime / 1000, peak, maxValue);
                break;
            }
            case 8:{
                int maxValue = this.maxValue;
                double sumSquare = 0;
                for (byte datum : data) {
                    // 8-bit PCM is unsigned with 128 as silence: 0xFF gives 127 and 0x00 gives
                    // -128.
                    int sample = (datum & 0xFF) - 128;
                    sumSquare += sample * sample;
                }
                int peak = data.length > 0 ? (int) Math.sqrt(sumSquare / data.length) : 0;
                waveForm = new WavePoint(frameTime / 1000, peak, maxValue);
                break;
            }
            default:
                LogUtils.logInfo("calculateWaveForm error");
                return;
        }
        scaleAndDispatch(waveForm);
    }

    /**
     * 在起止时间范围内时，按比例换算时间点并回调给监听器
     *
     * @param wavePoint 待放大和缩小的点
     */
    public final void scaleAndDispatch(WavePoint wavePoint) {
        // Points outside the inclusive [startTime, endTime] window, or arriving with no listener
        // set, are dropped.
        if (null != listener && wavePoint.timeMs >= startTime && wavePoint.timeMs <= endTime) {
            // Works on a copy, so the point that was passed in is not changed.
            WavePoint tempWavePoint = new WavePoint(wavePoint.timeMs, wavePoint.value, wavePoint.maxValue);
            BigDecimal mNowTime = new BigDecimal(Double.toString(tempWavePoint.timeMs));
            BigDecimal mSpeed = new BigDecimal(Double.toString(scale));
            // Divides timeMs by scale to one decimal place, rounding half up, and then intValue
            // truncates: 1500 / 1 gives 1500.0 and then 1500.
            tempWavePoint.timeMs = mNowTime.divide(mSpeed, 1, BigDecimal.ROUND_HALF_UP).intValue();
            listener.onChanged(tempWavePoint);
        }
    }
}
