/*
 * Decodes one audio file with MediaCodec and hands it out as PCM packets of 40 ms of source audio,
 * scaled by a speed factor. startDecoder must run first: it opens the codec and derives the packet
 * size and whether the output needs converting. Each getPcm call seeks when the requested time
 * jumps, feeds extractor samples in through queueInputBuffers, slices decoder output into queued
 * packets in dequeueOutputPackage, and returns one packet at a time through convertTo441003, which
 * resamples to 16-bit stereo 44100 Hz when the source differs. release frees the codec, the
 * extractor and the converter.
 */
package audio.decode;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.huawei.hms.audioeditor.sdk.bean.AudioInfos;
import com.huawei.hms.audioeditor.sdk.engine.audio.HmcAudioEncoder;
import com.huawei.hms.audioeditor.sdk.engine.audio.HmcAudioFrameConverter;
import com.huawei.hms.audioeditor.sdk.engine.audio.s;

import app.audio4.AudioUtils;
import util.log.LogUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

// AudioDecoder，用于解码音频文件，按40ms切分PCM数据，可按需变速，并在需要时转换为44100Hz双声道16位PCM。
public final class AudioDecoder {
    /**
     * Replaced by a fresh extractor when seeking it throws IllegalStateException in getPcm.
     */
    public AudioExtractor audioSource;
    /**
     * The 40 ms byte size before frame alignment and speed scaling. Keeping it lets setSpeed
     * always scale from the speed-1 size, so earlier speed changes do not compound.
     */
    public BigDecimal basePacketSize;
    public int bitDepth;
    /**
     * The packet currently being filled; only its first pendingByteCount bytes are valid. Once
     * full, it is queued and replaced by a new array of bufferRemnantSize bytes.
     */
    public byte[] bufferRemnant;
    /**
     * Target packet length in bytes: the 40 ms size times speed, rounded up to a whole number of
     * sample frames so that a packet never splits a frame.
     */
    public int bufferRemnantSize;
    public final MediaCodec.BufferInfo bufferOut = new MediaCodec.BufferInfo();
    /**
     * Bytes per sample frame across all channels, bitDepth / 8 * channelCount; for 16-bit stereo
     * this is 4.
     */
    public int sampleFrameSize;
    public int channelCount;
    public MediaCodec codec;
    public final MediaFormat audioFormat;
    public final String filePath;
    public HmcAudioFrameConverter frameConverter;
    /**
     * Completed packets waiting to be returned. Cleared on seek, so audio from before the jump is
     * dropped.
     */
    public final LinkedBlockingQueue<AudioFrame> packetQueue = new LinkedBlockingQueue<>();
    /**
     * Volatile so that a seek request set from another thread is seen by getPcm, which performs
     * the seek and clears the flag.
     */
    public volatile boolean needSeek = false;
    public long seekTimeUs = 0;
    public int pendingByteCount = 0;
    /**
     * Time of the previous getPcm request, compared with the next request to detect jumps that
     * need a seek.
     */
    public long lastInputTimeMs = 0;
    public boolean needsConversion = false;
    public float speed = 1.0f;
    public int pcmEncoding;
    public int sampleRate;
    public long durationUs;
    /**
     * Taken from hashCode and stamped on every returned frame as its sourceIndex.
     */
    public int decoderId = 0;


    /**
     * Only opens the extractor; the codec is created later by startDecoder. With no audio format,
     * the null format makes startDecoder return false.
     */
    public AudioDecoder(String filePath) {
        new StringBuilder("AudioDecode").append(hashCode());
        decoderId = hashCode();

        int level = LogUtil.logLevel;
        this.filePath = filePath;
        this.audioSource = new AudioExtractor(filePath);

        this.audioFormat = this.audioSource.format;
        if (this.audioFormat == null) {
            LogUtil.logInfo("file does not have audioFormat");
        }
    }


    /**
     * Wraps the bytes as one frame labelled 16-bit, 2-channel, 44100 Hz, the format
     * convertTo441003 delivers, and tags it with decoderId. A null buffer yields null.
     */
    public final FrameBatch createAudioPackage(final byte[] buffer, long timestamp) {
        if (buffer == null) {
            LogUtil.logInfo("create AudioPackage ,pcmByte is null");
            return null;
        }
        AudioFrame packet = new AudioFrame(buffer,
                16,
                2,
                44100,
                timestamp);
        packet.sourceIndex = decoderId;

        List<AudioFrame> list = new ArrayList<>();
        list.add(packet);
        FrameBatch pkg = new FrameBatch();
        pkg.frames = list;
        return pkg;
    }



    // 从解码器取出PCM数据，按bufferRemnantSize切分后放入队列，再从队列取出一个包
    public final FrameBatch dequeueOutputPackage(final long timeMs) {

        // The first dequeue does not wait; once a buffer has been consumed without completing a
        // packet, later attempts wait up to 10 ms. Any negative index, including try-again and
        // format or buffer change signals, ends the call with null and keeps the partial bytes in
        // bufferRemnant for the next call.
        long timeoutUs = 0;
        FrameBatch poll;
        while (true) {
            int dequeueOutputBuffer = codec.dequeueOutputBuffer(bufferOut, timeoutUs);
            if (dequeueOutputBuffer < 0) {
                return null;
            }

            // The data is copied out before the buffer is released, so the codec can reuse its
            // buffer at once.
            final ByteBuffer outputBuffer = codec.getOutputBuffer(dequeueOutputBuffer);
            if (outputBuffer != null) {
                final byte[] byteDst = new byte[outputBuffer.remaining()];
                outputBuffer.get(byteDst);
                codec.releaseOutputBuffer(dequeueOutputBuffer, false);

                final int byteLength = byteDst.length;
                // Output larger than one packet: first top off the partial packet, then cut whole
                // packets, then keep the tail. With 7056-byte packets, 3000 bytes pending and
                // 16000 new bytes, 4056 bytes complete the first packet, one more full packet
                // takes 7056, and 4888 bytes stay pending.
                if (byteLength > bufferRemnantSize) {
                    int sizeOfRemnantBytes = pendingByteCount;
                    int increaseSizeByte = 0;
                    StringBuilder sb = AudioUtils.newStringBuilder("byteTemp.length > mSizeOfFortyMs, byteTemp.length is ");
                    sb.append(byteLength);
                    sb.append(" mIncreaseSizeOfmFortyMsBytes is ");
                    sb.append(sizeOfRemnantBytes);
                    int level = LogUtil.logLevel;
                    if (sizeOfRemnantBytes > 0) {
                        increaseSizeByte = bufferRemnant.length - sizeOfRemnantBytes;

                        /* Java中的arraycopy()函数可以实现数组的复制。该函数定义在System类中
                            public static native void arraycopy(Object src, int srcPos, Object dest, int destPos, int length);
                            参数详情：
                            src:源数组 ;  srcPos:源数组要复制的起始位置; dest目的数组 ; destPos目的数组放置的起始位置; length： 复制的长度
                            该函数是一个native方法，一般效率都很高 */
                        System.arraycopy(byteDst, 0, bufferRemnant, sizeOfRemnantBytes, increaseSizeByte);
                        // Every packet from one call gets the same timestamp argument, which
                        // getPcm passes in microseconds.
                        packetQueue.add(new AudioFrame(bufferRemnant,
                                16,
                                2,
                                sampleRate,
                                timeMs));
                        // A new array after each enqueue keeps later fills from writing into an
                        // array already handed to the queue.
                        bufferRemnant = new byte[bufferRemnantSize];
                        pendingByteCount = 0;
                    }
                    // Counts only the whole packets left after the top-off; what remains is less
                    // than one packet.
                    int pollCount = (byteLength - increaseSizeByte) / bufferRemnantSize;

                    for (int index = 0; index < pollCount; index++) {
                        if (increaseSizeByte == byteLength) {
                            LogUtil.logInfo("increaseSizeOfByteTemp == byteTemp.length");
                            break;
                        } else {
                            System.arraycopy(byteDst, increaseSizeByte, bufferRemnant, 0, bufferRemnantSize);
                            packetQueue.add(new AudioFrame(bufferRemnant,
                                    16,
                                    2,
                                    sampleRate,
                                    timeMs));
                            bufferRemnant = new byte[bufferRemnantSize];
                            increaseSizeByte += bufferRemnantSize;
                        }
                    }

                    // The remainder starts the next packet, and pendingByteCount records how much
                    // of it is filled.
                    int remainderSize = byteLength - increaseSizeByte;
                    pendingByteCount = remainderSize;
                    if (remainderSize > 0) {
                        System.arraycopy(byteDst, increaseSizeByte, bufferRemnant, 0, remainderSize);
                    }
                    StringBuilder sb2 = AudioUtils.newStringBuilder("AudioSpeed poll 40 Ms bytes ,mIncreaseSizeOfmFortyMsBytes:");
                    sb2.append(pendingByteCount);
                    int endLevel = LogUtil.logLevel;
                } else {
                    // Output no larger than one packet: append it, emit when it exactly fills the
                    // packet, or on overflow emit the filled packet and carry the excess into a
                    // new one.
                    int increaseSizeOfByte = this.pendingByteCount;
                    int byteLength2 = byteDst.length;
                    StringBuilder sb3 = AudioUtils.newStringBuilder("mIncreaseSizeOfmFortyMsBytes is ");
                    sb3.append(increaseSizeOfByte);
                    sb3.append(",byteTemp.length is ");
                    sb3.append(byteLength2);
                    int level = LogUtil.logLevel;

                    // Strictly more room than data: append and wait for more output before
                    // emitting.
                    if (bufferRemnant.length - increaseSizeOfByte > byteLength2) {
                        System.arraycopy(byteDst, 0, bufferRemnant, increaseSizeOfByte, byteLength2);
                        pendingByteCount += byteLength2;
                        AudioUtils.newStringBuilder(" assembling 40 Ms bytes ,mIncreaseSizeOfmFortyMsBytes:").append(pendingByteCount);
                    } else if (bufferRemnant.length - increaseSizeOfByte == byteLength2) {
                        System.arraycopy(byteDst, 0, bufferRemnant, increaseSizeOfByte, byteLength2);
                        pendingByteCount += byteLength2;
                        packetQueue.add(new AudioFrame(bufferRemnant,
                                16,
                                2,
                                sampleRate,
                                timeMs));
                        bufferRemnant = new byte[bufferRemnantSize];
                        pendingByteCount = 0;
                        AudioUtils.newStringBuilder("one assembled 40 Ms bytes ,mIncreaseSizeOfmFortyMsBytes:").append(pendingByteCount);
                    } else {
                        // Overflow case: with 7056-byte packets, 5000 bytes pending and 4000 new
                        // bytes, 2056 bytes finish the packet and the other 1944 start the next
                        // one.
                        int remainingSize = bufferRemnant.length - increaseSizeOfByte;
                        System.arraycopy(byteDst, 0, bufferRemnant, increaseSizeOfByte, remainingSize);
                        packetQueue.add(new AudioFrame(bufferRemnant,
                                16,
                                2,
                                sampleRate,
                                timeMs));
                        bufferRemnant = new byte[bufferRemnantSize];
                        int arraycopyLength = byteLength2 - remainingSize;
                        System.arraycopy(byteDst, remainingSize, bufferRemnant, 0, arraycopyLength);
                        int remainingByteCount = arraycopyLength;
                        pendingByteCount = remainingByteCount;
                        AudioUtils.newStringBuilder("two assembled 40 Ms bytes ,mIncreaseSizeOfmFortyMsBytes:").append(remainingByteCount);
                    }
                }
                // Takes the oldest queued packet. If this output completed none, the loop dequeues
                // again.
                poll = pollQueuedPackage();
                if (poll != null) {
                    break;
                }
            }
            // After the first buffer, later dequeues wait up to 10 ms.
            timeoutUs = 10000L;
        }
        return poll;
    }

    //开启解码器
    public final boolean startDecoder() {
        // Must run before getPcm or setSpeed: it creates and starts the codec and sets the format
        // fields, the packet size and needsConversion. Returns false, with no codec, when there is
        // no format or no decoder can be created for the mime type.
        int level = LogUtil.logLevel;
        MediaFormat mediaFormat = audioFormat;
        if (mediaFormat == null) {
            // Even on failure, fills what it can of sample rate, depth, channels and duration from
            // the file info.
            initAudioInfo();
            LogUtil.logInfo("does not have mediaFormat");
            return false;
        }
        String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
        try {
            this.codec = MediaCodec.createDecoderByType(mime);
        } catch (IOException e) {
            AudioUtils.logIoError(e, AudioUtils.newStringBuilder("createDecoderByType IOException"));
            return false;
        } catch (IllegalArgumentException | NullPointerException e) {
            LogUtil.logInfo(AudioUtils.newStringBuilder("createDecoderByType IllegalArgumentException ").append(e.getMessage()).toString());
            return false;
        }
        codec.configure(mediaFormat, null, null, 0);
        codec.start();

        //pcm-encoding：3代表ENCODING_PCM_8BIT，4代表ENCODING_PCM_FLOAT，未设置时按ENCODING_PCM_16BIT处理
        pcmEncoding = mediaFormat.containsKey("pcm-encoding") ? mediaFormat.getInteger("pcm-encoding") : AudioFormat.ENCODING_PCM_16BIT;
        AudioUtils.newStringBuilder("mPcmEncode is ").append(pcmEncoding);

        // Float PCM counts as 32 bits; any unrecognised encoding falls back to 16.
        switch (pcmEncoding) {
            case AudioFormat.ENCODING_PCM_8BIT:
                bitDepth = 8;
                break;
            case AudioFormat.ENCODING_PCM_16BIT:
                bitDepth = 16;
                break;
            case AudioFormat.ENCODING_PCM_FLOAT:
                bitDepth = 32;
                break;
            default:
                bitDepth = 16;
                break;
        }

        sampleRate = mediaFormat.getInteger("sample-rate");
        AudioUtils.newStringBuilder("mSampleRate is ").append(sampleRate);

        channelCount = mediaFormat.getInteger("channel-count");
        this.durationUs = this.audioSource.durationUs;

        // Runs after the decoder values are set, so it only fills fields that are still zero, such
        // as a duration the extractor reported as 0.
        initAudioInfo();

        // 40ms的PCM字节数 = 采样率 * 声道数 * 位深 * 40 / 8 / 1000
        BigDecimal sampleRateBD = new BigDecimal(Double.toString(this.sampleRate));
        BigDecimal channelCountBD = new BigDecimal(Double.toString(this.channelCount));
        BigDecimal frameMsBD = new BigDecimal(Double.toString(40L));
        BigDecimal bitDepthBD = new BigDecimal(Double.toString(this.bitDepth));
        BigDecimal bitSizeBD = new BigDecimal(Double.toString(8.0));
        BigDecimal milliSecBD = new BigDecimal(Double.toString(1000.0));

        // Built from string-made BigDecimals to avoid binary rounding. The last division keeps two
        // decimals, rounded half up, and intValue then drops them. For 44100 Hz stereo 16-bit,
        // 44100 * 2 * 16 * 40 / 8 / 1000 = 7056 bytes.
        this.bufferRemnantSize = sampleRateBD.multiply(channelCountBD).multiply(bitDepthBD).multiply(frameMsBD).divide(bitSizeBD).divide(milliSecBD, 2, BigDecimal.ROUND_HALF_UP).intValue();
        this.basePacketSize = new BigDecimal(Double.toString(this.bufferRemnantSize));
        this.sampleFrameSize = this.bitDepth / 8 * this.channelCount;
        // A packet must hold whole sample frames, so a remainder r rounds the size up to the next
        // multiple: size + frameSize - r.
        int remainderSize = this.bufferRemnantSize % this.sampleFrameSize;
        if (remainderSize != 0) {
            AudioUtils.logWithCode("mSizeOfFortyMs % mOneSampleSize is not zero ,is ", remainderSize);
            this.bufferRemnantSize = (this.bufferRemnantSize + this.sampleFrameSize) - remainderSize;
        }
        StringBuilder sb3 = AudioUtils.newStringBuilder("mSizeOfFortyMs is ");
        sb3.append(this.bufferRemnantSize);
        sb3.append(" mOneSampleSize is ");
        sb3.append(this.sampleFrameSize);
        sb3.append("mChannelCount is ");
        sb3.append(this.channelCount);
        sb3.append("mBitDepth is ");
        sb3.append(this.bitDepth);
        sb3.append(" remainders ");
        sb3.append(remainderSize);

        this.bufferRemnant = new byte[this.bufferRemnantSize];
        StringBuilder sb4 = AudioUtils.newStringBuilder("channelCount is ");
        sb4.append(this.channelCount);
        // Any source other than 44100 Hz, 2 channels and 16 bits is resampled packet by packet in
        // convertTo441003.
        if (this.sampleRate != 44100 || this.channelCount != 2 || this.bitDepth != 16) {
            this.needsConversion = true;
        }
        return true;
    }

    //把读取到的样本送入解码器的输入缓冲区，直到没有空闲缓冲区或数据读完
    public final void queueInputBuffers() {
        // Never blocks: it dequeues with zero timeout and returns as soon as no input buffer is
        // free, leaving endOfStream unchanged. When the extractor has no more samples, it queues
        // an empty end-of-stream buffer and sets endOfStream, which stops getPcm's feeding loop.
        // Codec errors are logged and swallowed.
        try {
            while (true) {
                int dequeueInputBuffer = codec.dequeueInputBuffer(0);
                if (dequeueInputBuffer >= 0) {
                    ByteBuffer inputBuffer = codec.getInputBuffer(dequeueInputBuffer);
                    if (inputBuffer != null) {
                        int readSample = audioSource.readSample(inputBuffer);
                        if (readSample < 0) {
                            this.codec.queueInputBuffer(dequeueInputBuffer, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            break;
                        }
                        // Sample time and flags come from the extractor's state after readSample.
                        this.codec.queueInputBuffer(dequeueInputBuffer, 0, readSample, this.audioSource.sampleTime, this.audioSource.sampleFlags);
                    }
                } else {
                    return;
                }
            }
            this.endOfStream = true;
            LogUtil.logError("end of decode stream");
        } catch (IllegalStateException e) {
            LogUtil.logInfo(AudioUtils.newStringBuilder("IllegalStateException getPcm error : ").append(e.getMessage()).toString());
        } catch (MediaCodec.CryptoException e) {
            LogUtil.logInfo(AudioUtils.newStringBuilder("MediaCodec.CryptoException getPcm error : ").append(e.getMessage()).toString());
        }
    }

    /**
     * Fills only the fields still zero from HmcAudioEncoder.getAudioInfo, so values read from the
     * decoder format take precedence.
     */
    public final void initAudioInfo() {
        AudioInfos audioInfos = HmcAudioEncoder.getAudioInfo(this.filePath);
        if (this.sampleRate == 0) {
            this.sampleRate = audioInfos.getSampleRate();
        }
        if (this.bitDepth == 0) {
            this.bitDepth = audioInfos.getBitDepth();
        }
        if (this.channelCount == 0) {
            this.channelCount = audioInfos.getChannelCount();
        }
        if (this.durationUs == 0) {
            this.durationUs = audioInfos.getDuration();
        }
    }

    /**
     * endOfStream is set first, so a getPcm loop ends instead of feeding a stopped codec. Errors
     * are logged, not thrown.
     */
    public final void release() {
        int level = LogUtil.logLevel;
        try {
            this.endOfStream = true;
            if (this.codec != null) {
                this.codec.stop();
                this.codec.release();
            }
            if (this.audioSource != null) {
                this.audioSource.extractor.release();
            }
            if (this.frameConverter != null) {
                this.frameConverter.b();
            }
        } catch (Exception e) {
            LogUtil.logInfo(e.getMessage());
        }
    }

    /**
     * Needs startDecoder to have run, since it uses basePacketSize and sampleFrameSize. The packet
     * size becomes basePacketSize * speed, truncated and then rounded up to whole frames: with a
     * base of 7056, 4-byte frames and speed 1.1, 7761.6 becomes 7761 and then 7764.
     */
    public final void setSpeed(float speed) {
        this.speed = speed;
        BigDecimal speedBD = new BigDecimal(Double.toString(this.speed));
        this.bufferRemnantSize = this.basePacketSize.multiply(speedBD).intValue();
        int remainders = this.bufferRemnantSize % this.sampleFrameSize;
        if (remainders != 0) {
            AudioUtils.logWithCode("mSizeOfFortyMs % mOneSampleSize is not zero ,is ", remainders);
            this.bufferRemnantSize = (this.bufferRemnantSize + this.sampleFrameSize) - remainders;
        }
        // Bytes already gathered move to the new array; if the packet shrank below them, the
        // excess is dropped.
        byte[] oldRemnant = this.bufferRemnant;
        this.bufferRemnant = new byte[this.bufferRemnantSize];
        this.pendingByteCount = Math.min(this.pendingByteCount, this.bufferRemnantSize);
        System.arraycopy(oldRemnant, 0, this.bufferRemnant, 0, this.pendingByteCount);
        StringBuilder sb2 = AudioUtils.newStringBuilder("setSpeed, mSizeOfFortyMs is ");
        sb2.append(this.bufferRemnantSize);
        sb2.append(" speed is ");
        sb2.append(speed);
        int level = LogUtil.logLevel;
    }

    /**
     * Takes one packet off the head of the queue and wraps it as a one-frame batch; returns null
     * when the queue is empty.
     */
    public final FrameBatch pollQueuedPackage() {
        if (packetQueue.size() == 0) {
            return null;
        }
        List<AudioFrame> pktList = new ArrayList<>();
        AudioFrame pkt = packetQueue.poll();
        pktList.add(pkt);
        FrameBatch pkg = new FrameBatch();
        pkg.frames = pktList;
        return pkg;
    }

    /**
     * Set when input is exhausted or on release, and cleared by a seek. Once set, getPcm stops
     * feeding input and only drains output.
     */
    public volatile boolean endOfStream;

    /**
     * Synchronized so that seeking, feeding and draining of the shared codec and buffers happen
     * for one caller at a time. Requests beyond the duration return null. Queued packets are
     * served first; otherwise it feeds input and drains output until a packet is ready or input
     * ends, then makes one last drain attempt.
     */
    public final synchronized FrameBatch getPcm(final long timeMs) {
        int level = LogUtil.logLevel;
        final long timeUs = timeMs * 1000;

        if (timeUs > durationUs) {
            LogUtil.logInfo("timeMs * 1000 > mExtractor.getDurationTime()");
            return null;
        }
        // A jump of more than 40 ms times speed from the previous request is treated as a seek. At
        // speed 1, requests at 1000 then 1040 continue in sequence, while 1000 then 1100 seeks.
        // Because lastInputTimeMs starts at 0, a first request beyond 40 also seeks.
        if (Math.abs(timeMs - lastInputTimeMs) > 40 * speed) {
            StringBuilder sb = AudioUtils.newStringBuilder("Math.abs(timeMs - mLastInputTimeMs is ");
            sb.append(Math.abs(timeMs - lastInputTimeMs));
            sb.append(" durationTime * mSpeed is ");
            sb.append(40 * speed);
            LogUtil.logInfo(sb.toString());

            StringBuilder sb2 = new StringBuilder();
            sb2.append("Math.abs(timeMs  - mLastInputTimeMs) > durationTime,need seek, timeMs is ");
            sb2.append(timeMs);
            sb2.append(" ,mLastInputTimeMs is ");
            sb2.append(lastInputTimeMs);
            LogUtil.logInfo(sb2.toString());
            needSeek = true;
            seekTimeUs = timeUs;
        }
        this.lastInputTimeMs = timeMs;
        if (needSeek) {
            try {
                if (codec != null) {
                    // Flushing drops the input and output still held by the codec, so no pre-seek
                    // audio gets decoded.
                    codec.flush();
                }
            } catch (IllegalStateException e) {
                LogUtil.logInfo(AudioUtils.newStringBuilder("performanceTriggeredBySeekTo():mMediaCodec.flush exception :").append(e.getMessage()).toString());
            }

            if (audioSource != null) {
                try {
                    // SEEK_TO_NEXT_SYNC lands on the first sync sample at or after the target.
                    audioSource.extractor.seekTo(this.seekTimeUs, MediaExtractor.SEEK_TO_NEXT_SYNC);
                    audioSource.extractor.getSampleTime();
                } catch (IllegalStateException e) {
                    LogUtil.logInfo(AudioUtils.newStringBuilder("IllegalStateException ").append(e.getMessage()).toString());
                    audioSource.extractor.release();
                    // If the extractor throws on seek, it is rebuilt from the file and the seek is
                    // retried.
                    audioSource = new AudioExtractor(filePath);
                    audioSource.extractor.seekTo(this.seekTimeUs, MediaExtractor.SEEK_TO_NEXT_SYNC);
                    audioSource.extractor.getSampleTime();
                }
            }
            // The partial packet, the queue and the end-of-stream state are reset, so only
            // post-seek data is produced.
            endOfStream = false;
            bufferRemnant = new byte[bufferRemnantSize];
            pendingByteCount = 0;
            packetQueue.clear();
            LogUtil.logError(AudioUtils.newStringBuilder("performanceTriggeredBySeekTo mNeedSeekTimeUs:").append(seekTimeUs).toString());
            this.needSeek = false;
        }
        FrameBatch audioPackage = pollQueuedPackage();
        if (audioPackage != null) {
            return convertTo441003(audioPackage);
        }

        try {
            // Only an IllegalStateException from draining returns null directly; other exceptions
            // are logged by the outer catch and fall through to the end-of-stream path.
            while (!endOfStream) {
                queueInputBuffers();
                try {
                    audioPackage = dequeueOutputPackage(timeUs);
                } catch (IllegalStateException e) {
                    LogUtil.logInfo("dequeueOutputBuffer error: " + e.getMessage());
                    return null;
                }
                if (audioPackage != null) {
                    int loopLevel = LogUtil.logLevel;
                    return convertTo441003(audioPackage);
                }
            }
        } catch (Exception e) {
            AudioUtils.logError(e, AudioUtils.newStringBuilder("getPcm error : "));
        }
        // After input ends, the codec may still hold decoded audio, so one more drain is tried;
        // convertTo441003 turns a null result into null.
        if (endOfStream) {
            try {
                FrameBatch dequeueAudioPackage = dequeueOutputPackage(timeUs);
                LogUtil.logError("reset dequeueOutputBuffer, dequeueAudioPackage is null:" + Boolean.toString(dequeueAudioPackage == null));
                return convertTo441003(dequeueAudioPackage);
            } catch (IllegalStateException e) {
                LogUtil.logInfo(AudioUtils.newStringBuilder("two, dequeueOutputBuffer error: ").append(e.getMessage()).toString());
                return null;
            }
        }
        LogUtil.logError("getPcmDataUseCache return: null");
        return null;
    }

    /**
     * Uses only the first frame and returns it as a new batch in 16-bit stereo 44100 Hz. Null
     * input, missing bytes or a failed conversion log a reason and yield null. Without conversion,
     * the bytes pass through unchanged.
     */
    public final FrameBatch convertTo441003(final FrameBatch originalPkg) {
        String str;
        if (originalPkg == null || originalPkg.frames == null || originalPkg.frames.get(0) == null) {
            str = "convertTo44100(), original pcm is null";
        } else if (!this.needsConversion) {
            int level = LogUtil.logLevel;
            return createAudioPackage(originalPkg.frames.get(0).bytes, originalPkg.frames.get(0).timestampUs);
        } else {
            byte[] byteDst = (originalPkg.frames == null || originalPkg.frames.size() <= 0) ? null : originalPkg.frames.get(0).bytes;
            if (byteDst == null) {
                str = "convertTo44100 pcmData == null";
            } else {
                s enumR;
                // The source sample format follows bitDepth: 8 is unsigned 8-bit, 32 is float, and
                // anything else is signed 16-bit.
                switch (this.bitDepth) {
                    case 8:
                        enumR = s.HMC_SAMPLE_FMT_U8;
                        break;
                    case 32:
                        enumR = s.HMC_SAMPLE_FMT_FLT;
                        break;
                    default:
                        enumR = s.HMC_SAMPLE_FMT_S16;
                        break;
                }
                // The converter is built once, on first need, with the source format, rate and
                // channels and the S16, 44100 Hz, 2-channel target, then reused for every packet.
                if (this.frameConverter == null) {
                    this.frameConverter = HmcAudioFrameConverter.a(enumR, this.sampleRate, this.channelCount, s.HMC_SAMPLE_FMT_S16, 44100, 2);
                }
                if (this.frameConverter != null) {
                    byte[] byteOfConvert = this.frameConverter.c(byteDst);
                    if (byteOfConvert != null) {
                        return createAudioPackage(byteOfConvert, originalPkg.frames.get(0).timestampUs);
                    }
                    str = "after convert, byteOfConvert is null";
                } else {
                    str = "mHmcAudioFrameConverter creat fail, it is null";
                }
            }
        }
        LogUtil.logInfo(str);
        return null;
    }
}
