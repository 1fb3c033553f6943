/*
 * Decodes an audio file's track with MediaCodec and hands out PCM packages of about 40 ms each.
 * When the source is not 44100 Hz, 2 channels, 16-bit, each package is passed through a converter
 * configured for 16-bit output at 44100 Hz. The constructor opens the extractor, and startDecoder
 * must then create the codec and derive the chunk sizes. getPcmData serves each request: it seeks
 * when the requested time does not follow on from the previous one, and returns an already queued
 * chunk if there is one. Otherwise it alternates getData, which feeds compressed samples, with
 * dequeueAudioPackage, which cuts decoded output into chunks in mQueue. The partial chunk and the
 * queue are shared between these methods; seeks and setSpeed reset them, and release ends
 * decoding.
 */
package app.audio2;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.huawei.hms.videoeditor.sdk.engine.audio.HmcAudioFrameConverter;
import com.huawei.hms.videoeditor.sdk.engine.audio.p_2;

import app.log.LogUtils;
import util.StringUtils2;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public final class AudioDecodeEngine {
    /**
     * Source of compressed samples; its audioFormat, durationUs, sampleTimeUs and sampleFlags
     * drive codec setup, the range check in getPcmData and input queueing.
     */
    public AudioExtractor mExtractor;
    /**
     * Reused for every output dequeue; the presentationTimeUs of the latest buffer is read when
     * trimming after a seek.
     */
    public final MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
    public MediaFormat mMediaFormat;
    /**
     * Finished chunks waiting to be handed out one per call through pollPackage; cleared on each
     * seek.
     */
    public final LinkedBlockingQueue<AudioFrame> mQueue = new LinkedBlockingQueue<>();
    /**
     * Set by getData when the extractor runs out, or by release; ends the feeding loop in
     * getPcmData and is cleared again by a seek.
     */
    public volatile boolean mSawInputEOS;
    public volatile boolean mIsSeeking = false;
    /**
     * Seek target in microseconds, passed to the extractor by performanceTriggeredBySeekTo.
     */
    public long mSeekTo = 0L;
    /**
     * Tells dequeueAudioPackage to trim the first decoded buffer after a seek so it starts at the
     * requested time.
     */
    public boolean mIfPerformSeek;
    /**
     * Bytes per output chunk: 40 ms at the source format, scaled by mSpeed and rounded up to whole
     * sample frames.
     */
    public int mSizeOfFortyMs;
    /**
     * 40 ms size captured before the sample-frame rounding; setSpeed scales from this value, so
     * repeated speed changes do not compound.
     */
    public BigDecimal mFortyMsSize;
    /**
     * Chunk being assembled, of which only the first mIncreaseSizeOfmFortyMsBytes bytes are valid;
     * queued frames get clones, so this array can be refilled.
     */
    public byte[] mFortyMsBytes;
    public int mIncreaseSizeOfmFortyMsBytes = 0;
    /**
     * Time of the previous request in ms; because it starts at 0, a first request beyond 40 ms (at
     * speed 1) triggers a seek.
     */
    public long mLastInputTimeMs = 0L;
    /**
     * Bytes in one sample frame across all channels, e.g. 4 for 16-bit stereo; chunk sizes and
     * trims are kept multiples of it.
     */
    public int mOneSampleSize;
    public String mMimeType;
    public int mSampleRate;
    public int mChannelCount;
    public MediaCodec mMediaCodec;
    public int mBitDepth;
    public int mPcmEncode;
    /**
     * Playback speed; widens both the chunk size and the gap that getPcmData tolerates before
     * seeking.
     */
    public float mSpeed = 1.0f;
    public boolean mIfConvertTo44100 = false;
    /**
     * Created on the first conversion using the format known at that moment, then reused; freed in
     * release.
     */
    public HmcAudioFrameConverter mAudioFrameConvert;

    /**
     * Only opens the extractor and reads its audio format; a file without one leaves mMediaFormat
     * null, so startDecoder later returns false.
     */
    public AudioDecodeEngine(String filePath) {
        Object tag = "AudioDecodeEngine" + hashCode();
        hashCode();
        int i = LogUtils.NONE;
        synchronized (this) {
            mExtractor = new AudioExtractor(filePath);
            mMediaFormat = mExtractor.audioFormat;
            if (mMediaFormat == null) {
                LogUtils.logInfo("file does not have audioFormat");
            }
        }
    }

    /**
     * Returns the chunk for timeMs, or null past the end, on codec errors, or when nothing could
     * be decoded. Each call is compared with the previous one to decide whether decoding can
     * continue in place or must seek.
     */
    public final AudioPackage getPcmData(long timeMs) {
        synchronized (this) {
            StringBuilder sb = new StringBuilder("getPcmDataUseCache timeMs is ");
            sb.append(timeMs);
            sb.append(" durationTime is ");
            long durationTime = 40;
            sb.append(40L);
            String tag = sb.toString();
            int i = LogUtils.NONE;
            long j = timeMs * 1000;
            long durationTime2 = 0;
            synchronized (this) {
                durationTime2 = mExtractor.durationUs;
            }
            // Requests past the extractor's duration yield null; a request exactly at the duration
            // is still served.
            if (j > durationTime2) {
                LogUtils.logInfo("timeMs * 1000 > mExtractor.getDurationTime()");
                return null;
            }
            // A gap wider than one chunk (40 ms times speed) means the caller jumped: at speed 1,
            // going from 1000 to 1040 continues, from 1000 to 1100 seeks; at speed 2 the limit is
            // 80.
            if (Math.abs(timeMs - mLastInputTimeMs) > durationTime * mSpeed) {
                StringBuilder sb2 = new StringBuilder("Math.abs(timeMs - mLastInputTimeMs is ");
                sb2.append(Math.abs(timeMs - mLastInputTimeMs));
                sb2.append(" durationTime * mSpeed is ");
                sb2.append(durationTime * mSpeed);
                LogUtils.logInfo(sb2.toString());
                LogUtils.logInfo("Math.abs(timeMs  - mLastInputTimeMs) > durationTime,need seek, timeMs is " + timeMs + " ,mLastInputTimeMs is " + mLastInputTimeMs);
                mIsSeeking = true;
                mSeekTo = j;
            }
            // Updated before decoding, so the next call is compared with this request even if this
            // one returns null.
            mLastInputTimeMs = timeMs;
            long pts = j;
            if (mIsSeeking) {
                mSeekTo = j;
                // Flushes the codec, repositions the extractor and empties queued and partial
                // chunks; mIfPerformSeek then makes the next decoded buffer start at the requested
                // time.
                performanceTriggeredBySeekTo();
                mIfPerformSeek = true;
            }
            AudioPackage ret = null;
            AudioPackage decoder = pollPackage();
            if (decoder != null) {
                // A queued chunk carries the timestamp of the call that decoded it, so a duplicate
                // stamped with this request's time replaces it in the package.
                AudioFrame frame = decoder.frameList.get(0);
                AudioFrame newFrame = frame.duplicate();
                newFrame.timeUs = pts;
                decoder.frameList.set(0, newFrame);
                return convertTo44100(decoder);
            }
            try {
                // Feed the decoder until a full package is available or the input ends
                while (!mSawInputEOS) {
                    getData();
                    AudioPackage takeFrame;
                    try {
                        // Returns as soon as one chunk is ready; extra chunks stay in mQueue for
                        // the following calls.
                        takeFrame = dequeueAudioPackage(j);
                    } catch (IllegalStateException exception) {
                        LogUtils.logInfo("dequeueOutputBuffer error: " + exception.getMessage());
                        return null;
                    }
                    if (takeFrame != null) {
                        int i2 = LogUtils.NONE;
                        return convertTo44100(takeFrame);
                    }
                }
            } catch (Exception e) {
                // Other failures are logged and fall through to the end-of-input check below.
                StringUtils2.logException(e, new StringBuilder("getPcm error : "));
            }
            // After input has ended the codec may still hold decoded output, so one more drain is
            // tried; if input has not ended the call gives up with null.
            if (mSawInputEOS) {
                try {
                    boolean isSuccess = true;
                    AudioPackage dequeueAudioPackage2 = dequeueAudioPackage(j);
                    StringBuilder sb3 = new StringBuilder("reset dequeueOutputBuffer, dequeueAudioPackage is null:");
                    if (dequeueAudioPackage2 != null) {
                        isSuccess = false;
                    }
                    sb3.append(isSuccess);
                    LogUtils.logWarn(sb3.toString());
                    ret = convertTo44100(dequeueAudioPackage2);
                } catch (IllegalStateException exception2) {
                    LogUtils.logInfo("two, dequeueOutputBuffer error: " + exception2.getMessage());
                    ret = null;
                }
            } else {
                LogUtils.logWarn("getPcmDataUseCache return: null");
                return null;
            }
            return ret;
        }
    }

    /**
     * Wraps the first frame of a package as a new single-frame package, converting it when
     * mIfConvertTo44100 is set; null input or a failed conversion yields null.
     */
    public final AudioPackage convertTo44100(AudioPackage originPcm) {
        byte[] pcmData = null;
        if (originPcm == null || originPcm.frameList == null || originPcm.frameList.get(0) == null) {
            String str = "convertTo44100(), original pcm is null";
            LogUtils.logInfo(str);
            return null;
        }
        // No conversion needed: the bytes pass through with their timestamp.
        if (!mIfConvertTo44100) {
            long pts = originPcm.frameList.get(0).timeUs;
            return originPcmToAudioPackage(originPcm.frameList.get(0).getData(), pts);
        }
        List<AudioFrame> frameList = originPcm.frameList;
        if (frameList != null && frameList.size() > 0) {
            pcmData = originPcm.frameList.get(0).getData();
        }
        if (pcmData == null) {
            String str2 = "convertTo44100 pcmData == null";
            LogUtils.logInfo(str2);
            return null;
        }
        p_2 sampleFormat = p_2.HMC_SAMPLE_FMT_S16;
        // Maps the decoder's bit depth to the converter's input format: 8 to unsigned 8-bit, 32 to
        // float, anything else to signed 16-bit, in line with how startDecoder sets mBitDepth.
        switch (mBitDepth) {
            case 8:
                sampleFormat = p_2.HMC_SAMPLE_FMT_U8;
                break;
            default:
            case 16:
                sampleFormat = p_2.HMC_SAMPLE_FMT_S16;
                break;
            case 32:
                sampleFormat = p_2.HMC_SAMPLE_FMT_FLT;
                break;
        }
        // Built once with the current rate and channel count; it is not rebuilt if these change
        // later.
        if (mAudioFrameConvert == null) {
            mAudioFrameConvert = HmcAudioFrameConverter.a(sampleFormat, mSampleRate, mChannelCount, p_2.HMC_SAMPLE_FMT_S16, 44100);
        }
        byte[] byteOfConvert = mAudioFrameConvert.c(pcmData);
        if (byteOfConvert == null) {
            String str3 = "after convert, byteOfConvert is null";
            LogUtils.logInfo(str3);
            return null;
        }
        byte[] convertedPcmData = byteOfConvert;
        long pts2 = originPcm.frameList.get(0).timeUs;
        return originPcmToAudioPackage(convertedPcmData, pts2);
    }

    /**
     * Clones the bytes and labels them 16-bit, 2 channels, 44100 Hz regardless of their source,
     * returning a package that holds only that frame.
     */
    public final AudioPackage originPcmToAudioPackage(byte[] convertedPcm, long pts) {
        int bitDepth16 = 16;
        int channelCount2 = 2;
        int sampleRate2 = 44100;
        AudioFrame audioFrame = new AudioFrame(convertedPcm.clone(), bitDepth16, channelCount2, sampleRate2, pts);
        AudioPackage audioPackage = new AudioPackage();
        ArrayList<AudioFrame> list = new ArrayList<>();
        list.add(audioFrame);
        audioPackage.frameList = list;
        return audioPackage;
    }

    /**
     * Marks input as ended so getPcmData stops feeding, then stops and releases the codec, frees
     * the extractor and the converter; any exception is only logged.
     */
    public final synchronized void release() {
        int i = LogUtils.NONE;
        try {
            mSawInputEOS = true;
            if (mMediaCodec != null) {
                mMediaCodec.stop();
                mMediaCodec.release();
            }
            if (mExtractor != null) {
                mExtractor.extractor.release();
            }
            if (mAudioFrameConvert != null) {
                mAudioFrameConvert.b();
            }
        } catch (Exception e) {
            String exceptionMessage = e.getMessage();
            LogUtils.logInfo(exceptionMessage);
        }
    }

    /**
     * Drains decoded output, trims the first buffer after a seek, and packs the bytes into
     * mSizeOfFortyMs chunks in mQueue, returning one chunk as soon as any exists. inputStartTimeUs
     * is the requested time in microseconds, used for trimming and stamped on new frames. The
     * first dequeue does not wait; later ones wait up to 10 ms. Any negative index, including
     * format-change notices, ends the loop with null.
     */
    public final synchronized AudioPackage dequeueAudioPackage(long inputStartTimeUs) {
        int index = mMediaCodec.dequeueOutputBuffer(mBufferInfo, 0L);
        if (index < 0) {
            int i = LogUtils.NONE;
        }
        while (index >= 0) {
            StringBuilder sb = new StringBuilder("FrameTimeUs time is ");
            sb.append(mBufferInfo.presentationTimeUs);
            sb.append("inputStartTimeUs time is ");
            sb.append(inputStartTimeUs);
            String tag = sb.toString();
            int i2 = LogUtils.NONE;
            ByteBuffer byteBuffer = mMediaCodec.getOutputBuffer(index);
            if (byteBuffer != null) {
                byte[] byteTemp = new byte[byteBuffer.remaining()];
                byteBuffer.get(byteTemp);
                // The bytes were copied out first because the codec may reuse the buffer once it
                // is released.
                mMediaCodec.releaseOutputBuffer(index, false);
                if (mIfPerformSeek) {
                    // Drop the part of the first frame after a seek that lies before the requested time
                    mIfPerformSeek = false;
                    // The flag is already cleared, so only one buffer after a seek is examined; a
                    // buffer starting after the target (negative difference) is kept whole.
                    long diffValue = inputStartTimeUs - mBufferInfo.presentationTimeUs;
                    if (diffValue < 0) {
                        LogUtils.logInfo("seek error");
                        diffValue = 0;
                    } else {
                        // Example for 44100 Hz stereo 16-bit: a target of 1,000,000 us and a
                        // buffer at 976,780 us give 23,220 us, truncated to 23 ms;
                        // 44100*2*16*23/8/1000 = 4057.2, which is cut to 4057 and then rounded
                        // down to 4056 so the trim ends on a sample frame.
                        long diffTimeMs = diffValue / 1000;
                        BigDecimal b1 = new BigDecimal(Double.toString(mSampleRate));
                        BigDecimal b2 = new BigDecimal(Double.toString(mChannelCount));
                        BigDecimal b3 = new BigDecimal(Double.toString(mBitDepth));
                        BigDecimal b4 = new BigDecimal(Double.toString(diffTimeMs));
                        BigDecimal b5 = new BigDecimal(Double.toString(8.0));
                        int sizeOfDiffTime = b1.multiply(b2).multiply(b3).multiply(b4).divide(b5).divide(new BigDecimal(Double.toString(1000.0)), 2, 4).intValue();
                        int remainders = sizeOfDiffTime % mOneSampleSize;
                        if (remainders != 0) {
                            LogUtils.logInfo("sizeOfIntervalTime % mOneSampleSize is not zero ,is " + remainders);
                            sizeOfDiffTime = sizeOfDiffTime - remainders;
                        }
                        // When the whole buffer lies before the target, it is dropped and the next
                        // buffer is fetched with a 10 ms wait.
                        if (byteTemp.length > sizeOfDiffTime) {
                            byteTemp = Arrays.copyOfRange(byteTemp, sizeOfDiffTime, byteTemp.length);
                            StringBuilder restLength = new StringBuilder("rest Frame length is ");
                            restLength.append(byteTemp.length);
                            restLength.toString();
                        } else {
                            LogUtils.logDebug("byteTemp.length < sizeOfDiffTime");
                            index = mMediaCodec.dequeueOutputBuffer(mBufferInfo, 10000L);
                            continue;
                        }
                    }
                    LogUtils.logDebug("seek occurs,FrameTimeUs time is" + mBufferInfo.presentationTimeUs + ",inputStartTimeUs time is " + inputStartTimeUs + "\uff0cdiff value is \uff1a" + diffValue + " us, frame length is " + byteTemp.length);
                }
                // Split the decoded bytes into 40 ms chunks and queue each full chunk
                if (byteTemp.length > mSizeOfFortyMs) {
                    StringBuilder sb2 = new StringBuilder("byteTemp.length > mSizeOfFortyMs, byteTemp.length is ");
                    sb2.append(byteTemp.length);
                    sb2.append(" mIncreaseSizeOfmFortyMsBytes is ");
                    sb2.append(mIncreaseSizeOfmFortyMsBytes);
                    sb2.toString();
                    int copiedBytes = 0;
                    int sizeOfByteTemp = byteTemp.length;
                    // The partial chunk left from earlier buffers is completed first, then whole
                    // chunks are cut from the rest. With 7056-byte chunks, 3000 pending bytes and
                    // a 16384-byte buffer: 4056 bytes finish that chunk, one more 7056-byte chunk
                    // is cut, and 5272 bytes stay pending.
                    if (mIncreaseSizeOfmFortyMsBytes > 0) {
                        int increaseSizeOfByteTemp2 = mFortyMsBytes.length - mIncreaseSizeOfmFortyMsBytes;
                        System.arraycopy(byteTemp, 0, mFortyMsBytes, mIncreaseSizeOfmFortyMsBytes, increaseSizeOfByteTemp2);
                        AudioFrame audioFrame = new AudioFrame(mFortyMsBytes.clone(), 16, 2, mSampleRate, inputStartTimeUs);
                        mQueue.add(audioFrame);
                        copiedBytes = 0 + increaseSizeOfByteTemp2;
                        sizeOfByteTemp = byteTemp.length - increaseSizeOfByteTemp2;
                        mFortyMsBytes = new byte[mSizeOfFortyMs];
                        mIncreaseSizeOfmFortyMsBytes = 0;
                    }
                    int sum = sizeOfByteTemp / mSizeOfFortyMs;
                    int i3 = 0;
                    while (i3 < sum) {
                        if (copiedBytes == byteTemp.length) {
                            LogUtils.logInfo("increaseSizeOfByteTemp == byteTemp.length");
                            break;
                        }
                        System.arraycopy(byteTemp, copiedBytes, mFortyMsBytes, 0, mSizeOfFortyMs);
                        AudioFrame audioFrame2 = new AudioFrame(mFortyMsBytes.clone(), 16, 2, mSampleRate, inputStartTimeUs);
                        mQueue.add(audioFrame2);
                        copiedBytes += mSizeOfFortyMs;
                        i3++;
                    }
                    // Leftover bytes start the next chunk at offset 0.
                    mIncreaseSizeOfmFortyMsBytes = byteTemp.length - copiedBytes;
                    if (mIncreaseSizeOfmFortyMsBytes > 0) {
                        System.arraycopy(byteTemp, copiedBytes, mFortyMsBytes, 0, mIncreaseSizeOfmFortyMsBytes);
                    }
                    StringBuilder sb5 = new StringBuilder("AudioSpeed poll 40 Ms bytes ,mIncreaseSizeOfmFortyMsBytes:");
                    sb5.append(mIncreaseSizeOfmFortyMsBytes);
                    sb5.toString();
                    int i5 = LogUtils.NONE;
                } else {
                    StringBuilder sb6 = new StringBuilder("mIncreaseSizeOfmFortyMsBytes is ");
                    sb6.append(mIncreaseSizeOfmFortyMsBytes);
                    sb6.append(",byteTemp.length is ");
                    sb6.append(byteTemp.length);
                    sb6.toString();
                    // A buffer no larger than a chunk either fits in the remaining space, fills
                    // the chunk exactly, or overflows it; on overflow the chunk is queued and the
                    // excess starts a fresh one. With 7056-byte chunks, 5000 pending and 4096
                    // arriving: 2056 bytes complete the chunk and 2040 carry over.
                    if (mFortyMsBytes.length - mIncreaseSizeOfmFortyMsBytes > byteTemp.length) {
                        System.arraycopy(byteTemp, 0, mFortyMsBytes, mIncreaseSizeOfmFortyMsBytes, byteTemp.length);
                        mIncreaseSizeOfmFortyMsBytes = mIncreaseSizeOfmFortyMsBytes + byteTemp.length;
                        StringBuilder sb7 = new StringBuilder(" assembling 40 Ms bytes ,mIncreaseSizeOfmFortyMsBytes:");
                        sb7.append(mIncreaseSizeOfmFortyMsBytes);
                        sb7.toString();
                    } else if (mFortyMsBytes.length - mIncreaseSizeOfmFortyMsBytes == byteTemp.length) {
                        System.arraycopy(byteTemp, 0, mFortyMsBytes, mIncreaseSizeOfmFortyMsBytes, byteTemp.length);
                        mIncreaseSizeOfmFortyMsBytes = mIncreaseSizeOfmFortyMsBytes + byteTemp.length;
                        AudioFrame audioFrame3 = new AudioFrame(mFortyMsBytes.clone(), 16, 2, mSampleRate, inputStartTimeUs);
                        mQueue.add(audioFrame3);
                        mFortyMsBytes = new byte[mSizeOfFortyMs];
                        mIncreaseSizeOfmFortyMsBytes = 0;
                        StringBuilder sb9 = new StringBuilder("one assembled 40 Ms bytes ,mIncreaseSizeOfmFortyMsBytes:");
                        sb9.append(mIncreaseSizeOfmFortyMsBytes);
                        sb9.toString();
                    } else {
                        int forepartCopiedLength = mFortyMsBytes.length - mIncreaseSizeOfmFortyMsBytes;
                        System.arraycopy(byteTemp, 0, mFortyMsBytes, mIncreaseSizeOfmFortyMsBytes, forepartCopiedLength);
                        AudioFrame audioFrameFull = new AudioFrame(mFortyMsBytes.clone(), 16, 2, mSampleRate, inputStartTimeUs);
                        mQueue.add(audioFrameFull);
                        byte[] restForepartCopiedLength = new byte[mSizeOfFortyMs];
                        System.arraycopy(byteTemp, forepartCopiedLength, restForepartCopiedLength, 0, byteTemp.length - forepartCopiedLength);
                        mFortyMsBytes = restForepartCopiedLength;
                        mIncreaseSizeOfmFortyMsBytes = byteTemp.length - forepartCopiedLength;
                        StringBuilder sb10 = new StringBuilder("two assembled 40 Ms bytes ,mIncreaseSizeOfmFortyMsBytes:");
                        sb10.append(mIncreaseSizeOfmFortyMsBytes);
                        sb10.toString();
                    }
                }
                // Returns after the first buffer that completed a chunk; otherwise draining
                // continues.
                AudioPackage packet = pollPackage();
                if (packet != null) {
                    return packet;
                }
            }
            index = mMediaCodec.dequeueOutputBuffer(mBufferInfo, 10000L);
        }
        return null;
    }

    /**
     * Fills every input buffer the codec has free at this moment (no waiting) with the next
     * compressed sample and its time and flags. A negative size from the extractor queues an empty
     * end-of-stream buffer and sets mSawInputEOS. Codec state and crypto exceptions are logged and
     * swallowed, so callers only see that no new output appears.
     */
    public final synchronized void getData() {
        try {
            int index = mMediaCodec.dequeueInputBuffer(0L);
            while (index >= 0) {
                ByteBuffer inputBuffer = mMediaCodec.getInputBuffer(index);
                if (inputBuffer != null) {
                    int sampleSize = mExtractor.readSample(inputBuffer);
                    if (sampleSize < 0) {
                        mMediaCodec.queueInputBuffer(index, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        mSawInputEOS = true;
                        LogUtils.logWarn("end of decode stream");
                        return;
                    }
                    mMediaCodec.queueInputBuffer(index, 0, sampleSize, mExtractor.sampleTimeUs, mExtractor.sampleFlags);
                }
                index = mMediaCodec.dequeueInputBuffer(0L);
            }
        } catch (IllegalStateException exception) {
            LogUtils.logInfo("IllegalStateException getPcm error : " + exception.getMessage());
        } catch (MediaCodec.CryptoException exception2) {
            LogUtils.logInfo("MediaCodec.CryptoException getPcm error : " + exception2.getMessage());
        }
    }

    /**
     * Creates and starts a decoder for the track's MIME type and derives bit depth, chunk size and
     * the conversion flag from the format. Returns false without a format or when the codec cannot
     * be created. It must succeed before getPcmData or setSpeed, which rely on the codec and the
     * sizes it sets.
     */
    public final boolean startDecoder() {
        int i = LogUtils.NONE;
        String mime;
        int pcmEncoding;
        int sampleRate;
        int channelCount;
        synchronized (this) {
            if (mMediaFormat == null) {
                LogUtils.logInfo("does not have mediaFormat");
                return false;
            }
            mime = mMediaFormat.getString("mime");
            try {
                mMediaCodec = MediaCodec.createDecoderByType(mime);
            } catch (IOException e) {
                StringBuilder sb = new StringBuilder("createDecoderByType IOException");
                sb.append(e.getMessage());
                LogUtils.logInfo(sb.toString());
                return false;
            } catch (IllegalArgumentException e2) {
                StringBuilder sb2 = new StringBuilder("createDecoderByType IllegalArgumentException ");
                sb2.append(e2.getMessage());
                LogUtils.logInfo(sb2.toString());
                return false;
            } catch (NullPointerException e3) {
                StringBuilder sb22 = new StringBuilder("createDecoderByType IllegalArgumentException ");
                sb22.append(e3.getMessage());
                LogUtils.logInfo(sb22.toString());
                return false;
            }
            mMediaCodec.configure(mMediaFormat, null, null, 0);
            mMediaCodec.start();
            // A missing pcm-encoding is treated as 2, which is 16-bit PCM among Android's
            // AudioFormat encoding constants.
            if (mMediaFormat.containsKey("pcm-encoding")) {
                pcmEncoding = mMediaFormat.getInteger("pcm-encoding");
            } else {
                pcmEncoding = 2;
            }
            sampleRate = mMediaFormat.getInteger("sample-rate");
            channelCount = mMediaFormat.getInteger("channel-count");
        }
        mMimeType = mime;
        mPcmEncode = pcmEncoding;
        // Encoding 3 (8-bit) gives 8 bits, 4 (float) gives 32, and any other value gives 16.
        switch (mPcmEncode) {
            case 3:
                mBitDepth = 8;
                break;
            default:
                mBitDepth = 16;
                break;
            case 4:
                mBitDepth = 32;
                break;
        }
        StringBuilder sb3 = new StringBuilder("mPcmEncode is ");
        sb3.append(mPcmEncode);
        sb3.toString();
        mSampleRate = sampleRate;
        mChannelCount = channelCount;
        BigDecimal b1 = new BigDecimal(Double.toString(mSampleRate));
        BigDecimal b2 = new BigDecimal(Double.toString(mChannelCount));
        BigDecimal b3 = new BigDecimal(Double.toString(mBitDepth));
        BigDecimal b4 = new BigDecimal(Double.toString(40));
        BigDecimal b5 = new BigDecimal(Double.toString(8.0));
        // Bytes in 40 ms: rate * channels * bits * 40 / 8 / 1000, rounded half up to two decimals
        // and then truncated; 44100 Hz stereo 16-bit gives 7056.
        mSizeOfFortyMs = b1.multiply(b2).multiply(b3).multiply(b4).divide(b5).divide(new BigDecimal(Double.toString(1000.0)), 2, 4).intValue();
        mFortyMsSize = new BigDecimal(Double.toString(mSizeOfFortyMs));
        mOneSampleSize = (mBitDepth / 8) * mChannelCount;
        // Rounded up to whole sample frames so chunks never split a frame; e.g. 3555 bytes with
        // 4-byte frames become 3556. mFortyMsSize keeps the value from before this step.
        int remainders = mSizeOfFortyMs % mOneSampleSize;
        if (remainders != 0) {
            String tag = "mSizeOfFortyMs % mOneSampleSize is not zero ,is " + remainders;
            mSizeOfFortyMs += mOneSampleSize - remainders;
        }
        StringBuilder sb4 = new StringBuilder("mSizeOfFortyMs is ");
        sb4.append(mSizeOfFortyMs);
        sb4.append(" mOneSampleSize is ");
        sb4.append(mOneSampleSize);
        sb4.append("mChannelCount is ");
        sb4.append(mChannelCount);
        sb4.append("mBitDepth is ");
        sb4.append(mBitDepth);
        sb4.append(" remainders ");
        sb4.append(remainders);
        sb4.toString();
        mFortyMsBytes = new byte[mSizeOfFortyMs];
        // Any other rate, channel count or depth routes output through the converter in
        // convertTo44100.
        if (mSampleRate != 44100 || mChannelCount != 2 || mBitDepth != 16) {
            mIfConvertTo44100 = true;
        }
        return true;
    }

    /**
     * Removes the oldest queued chunk and wraps it in a one-frame package, or returns null when
     * the queue is empty.
     */
    public final AudioPackage pollPackage() {
        if (mQueue.size() != 0) {
            List<AudioFrame> pack = new ArrayList<>();
            pack.add(mQueue.poll());
            AudioPackage audioPackage = new AudioPackage();
            audioPackage.frameList = pack;
            return audioPackage;
        }
        return null;
    }

    /**
     * Repositions decoding at mSeekTo, which the caller sets beforehand. The flush drops buffers
     * the codec still holds from the old position. End of input is then cleared so feeding
     * resumes, and the partial and queued chunks are discarded because they belong to the old
     * position.
     */
    public final void performanceTriggeredBySeekTo() {
        synchronized (this) {
            try {
                if (mMediaCodec != null) {
                    mMediaCodec.flush();
                }
            } catch (IllegalStateException e) {
                LogUtils.logInfo("performanceTriggeredBySeekTo():mMediaCodec.flush exception :" + e.getMessage());
            }
            if (mExtractor != null) {
                mExtractor.extractor.seekTo(0, mSeekTo);
            }
        }
        mSawInputEOS = false;
        mFortyMsBytes = new byte[mSizeOfFortyMs];
        mIncreaseSizeOfmFortyMsBytes = 0;
        mQueue.clear();
        StringBuilder sb = new StringBuilder("performanceTriggeredBySeekTo mNeedSeekTimeUs:");
        sb.append(mSeekTo);
        sb.toString();
        int i = LogUtils.NONE;
        mIsSeeking = false;
    }

    /**
     * Rescales the chunk size from the unscaled base; at 44100 Hz stereo 16-bit and speed 1.5,
     * 7056 becomes 10584 bytes before rounding up to whole frames. Any partially assembled chunk
     * is dropped. startDecoder must run first, because mFortyMsSize and mOneSampleSize come from
     * it.
     */
    public final synchronized void setSpeed(float speed) {
        mSpeed = speed;
        BigDecimal b6 = new BigDecimal(Double.toString(mSpeed));
        mSizeOfFortyMs = mFortyMsSize.multiply(b6).intValue();
        int remainders = mSizeOfFortyMs % mOneSampleSize;
        if (remainders != 0) {
            String tag = "mSizeOfFortyMs % mOneSampleSize is not zero ,is " + remainders;
            mSizeOfFortyMs += mOneSampleSize - remainders;
        }
        mFortyMsBytes = new byte[mSizeOfFortyMs];
        mIncreaseSizeOfmFortyMsBytes = 0;
        StringBuilder sb = new StringBuilder("setSpeed, mSizeOfFortyMs is ");
        sb.append(mSizeOfFortyMs);
        sb.append(" speed is ");
        sb.append(speed);
        sb.toString();
        int i = LogUtils.NONE;
    }
}
