/*
 * Speeds up or slows down PCM audio through a native library and repacks the resulting bytes into
 * fixed 7056-byte frames. The constructor obtains a native handle from the speed parameters, each
 * process call changes one input frame with it, and release closes the handle. Bytes that do not
 * yet fill a frame are kept in fortyMsBuffer, with pendingBytes counting them, and carried into
 * the next call. Finished frames go to outputQueue, and pollPackage hands them out one at a time.
 */
package com.huawei.hms.audioeditor.sdk.engine.audio;

import app.common.AudioNetHelper;

import audio.decode.AudioFrame;
import audio.decode.FrameBatch;

import util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Changes audio speed through a native library and regroups the output into 7056-byte frames.
 */
public class AudioAdjustment {

    public final AudioSpeedParameters speedParameters;

    public long handle;

    public AudioNetHelper codec;

    /**
     * Number of bytes already waiting at the start of fortyMsBuffer; it stays between 0 and 7055
     * between calls.
     */
    public int pendingBytes = 0;

    public byte[] fortyMsBuffer = new byte[7056];

    public final LinkedBlockingQueue<AudioFrame> outputQueue = new LinkedBlockingQueue<>();

    static {
        // Loaded once, when the class is initialised, before any native method here can run.
        System.loadLibrary("AudioAdjustmentJniDiffVideo");
    }

    /**
     * Instantiates a new Audio adjustment.
     *
     * @param speedParameters the speed parameters
     */
    public AudioAdjustment(AudioSpeedParameters speedParameters) {
        this.speedParameters = speedParameters;
        // The handle stays in use until release; process must not be called after release, because
        // release sets codec to null.
        this.handle = generateHandle(speedParameters);
        codec = new AudioNetHelper();
    }

    public FrameBatch process(FrameBatch audioPackage) {
        if (audioPackage == null) {
            LogUtil.logInfo("swsApply audioPackage == null");
            return null;
        }
        // Only the first frame of the batch is handled; any others are ignored.
        AudioFrame audioFrame = audioPackage.frames.get(0);
        if (audioFrame == null) {
            return null;
        }
        byte[] bytes = audioFrame.bytes;

        if (bytes == null) {
            LogUtil.logInfo("pcmData == null");
            return null;
        }

        new StringBuilder("pcmData length is ").append(bytes.length);
        int logLevel = LogUtil.logLevel;

        short[] samples = codec.bytesToShorts(bytes);
        // The output room is twice the input count divided by the speed, so 4000 samples get 4000
        // slots at speed 2.0 and 16000 at speed 0.5.
        short[] buffer = new short[(int) (samples.length * 2 / speedParameters.speedParameter)];

        int rec = ajustAudio(handle, samples, samples.length, buffer);
        if (rec > buffer.length) {
            LogUtil.logInfo("bytesReceived > sizeOutBuffer");
        }
        // The buffer is cut to the number of samples the native call reports.
        short[] abc = Arrays.copyOf(buffer, rec);

        byte[] byteTemp = codec.shortsToBytes(abc);

        long audioPackagePts = audioFrame.timestampUs;
        int sampleRate = audioFrame.sampleRate;

        // Three cases follow: more than one frame's worth of bytes, exactly enough to fill the
        // buffer, or less.
        if (byteTemp.length > 7056) {
            new StringBuilder("byteTemp.length > mSizeOfFortyMs, byteTemp.length is ")
                    .append(byteTemp.length)
                    .append(" mIncreaseSizeOfmFortyMsBytes is ")
                    .append(pendingBytes);
            int increaseSizeOfByteTemp = byteTemp.length;
            int bytesLeftToAssemble = 0;
            // mFortyMsBuffer is not empty
            if (pendingBytes > 0) {
                // build one 40 ms bytes with mFortyMsByte and byteTemp
                System.arraycopy(byteTemp, 0, fortyMsBuffer, pendingBytes,
                    fortyMsBuffer.length - pendingBytes);
                // byteTemp.length must > mSizeOfFortyMs
                AudioFrame assembledFrame = new AudioFrame(fortyMsBuffer, 16, 2,
                    sampleRate, audioPackagePts);
                outputQueue.add(assembledFrame);
                // bytes of byteTemp not yet consumed
                increaseSizeOfByteTemp = byteTemp.length - (fortyMsBuffer.length - pendingBytes);
                bytesLeftToAssemble = (fortyMsBuffer.length - pendingBytes);
                // A new array is allocated after each frame is queued, so later writes never touch
                // the array handed to that frame.
                fortyMsBuffer = new byte[7056];
                pendingBytes = 0;
            }
            // get bytes of multiple 40ms
            int audio40msNumber = increaseSizeOfByteTemp / 7056;
            for (int i = 0; i < audio40msNumber; i++) {
                // Stops the loop once every byte of byteTemp has been consumed.
                if (bytesLeftToAssemble == byteTemp.length) {
                    LogUtil.logInfo("increaseSizeOfByteTemp == byteTemp.length");
                    break;
                }
                System.arraycopy(byteTemp, bytesLeftToAssemble, fortyMsBuffer, 0,
                    7056);
                // Every frame built in one call carries the input frame's sample rate and
                // timestamp, not a timestamp of its own.
                AudioFrame assembledFrame = new AudioFrame(fortyMsBuffer, 16, 2,
                    sampleRate, audioPackagePts);
                outputQueue.add(assembledFrame);
                fortyMsBuffer = new byte[7056];
                bytesLeftToAssemble += 7056;
            }
            int leftInBuffer = byteTemp.length - bytesLeftToAssemble;
            pendingBytes = leftInBuffer;
            if (leftInBuffer > 0) {
                System.arraycopy(byteTemp, bytesLeftToAssemble, fortyMsBuffer, 0, leftInBuffer);
            }
        } else {
            new StringBuilder("mIncreaseSizeOfmFortyMsBytes is ")
                    .append(pendingBytes)
                    .append(",byteTemp.length is ")
                    .append(byteTemp.length);
            // mFortyMsBuffer is enough to accommodate byteTemp
            if (fortyMsBuffer.length - pendingBytes > byteTemp.length) {
                System.arraycopy(byteTemp, 0, fortyMsBuffer, pendingBytes, byteTemp.length);
                // increment mIncreaseSizeOfmFortyMsBytes
                pendingBytes += byteTemp.length;
            } else {
                if (fortyMsBuffer.length - pendingBytes == byteTemp.length) {
                    // mFortyMsBuffer is very suit for byteTemp
                    System.arraycopy(byteTemp, 0, fortyMsBuffer, pendingBytes, byteTemp.length);
                    pendingBytes += byteTemp.length;
                    // build one 40 ms bytes
                    AudioFrame assembledFrame = new AudioFrame(fortyMsBuffer, 16, 2,
                        sampleRate, audioPackagePts);
                    outputQueue.add(assembledFrame);
                    fortyMsBuffer = new byte[7056];
                    pendingBytes = 0;
                    new StringBuilder("one assembled 40 Ms bytes ,mIncreaseSizeOfmFortyMsBytes:")
                            .append(pendingBytes);
                } else {
                    // Example: with 5000 bytes pending and 3000 new ones, 2056 complete the frame
                    // and the other 944 start the next buffer.
                    int remainder2 = (fortyMsBuffer.length - pendingBytes);
                    int bytesLeftToAssemble = remainder2;
                    System.arraycopy(byteTemp, 0, fortyMsBuffer, pendingBytes, bytesLeftToAssemble);
                    // build one 40ms bytes
                    AudioFrame assembledFrame = new AudioFrame(fortyMsBuffer, 16, 2,
                        sampleRate, audioPackagePts);
                    outputQueue.add(assembledFrame);
                    fortyMsBuffer = new byte[7056];
                    System.arraycopy(byteTemp, bytesLeftToAssemble, fortyMsBuffer, 0,
                        byteTemp.length - bytesLeftToAssemble);
                    pendingBytes = byteTemp.length - bytesLeftToAssemble;
                }
            }
        }
        // Returns at most one frame even when this call queued several; the rest wait in the queue
        // for later calls, and null means no frame is ready yet.
        return pollPackage();
    }

    public FrameBatch pollPackage() {
        if (outputQueue.size() != 0) {
            List<AudioFrame> list = new ArrayList<>();
            // Each batch holds exactly one frame, taken from the head of the queue in the order
            // frames were added.
            list.add(outputQueue.poll());
            FrameBatch audioFramePackage = new FrameBatch();
            audioFramePackage.frames = list;
            return audioFramePackage;
        }
        return null;
    }

    private native int ajustAudio(long handle, short[] pcmBytes, int numSamples, short[] buffer);

    private native int closeHandle(long handle);

    private native long generateHandle(AudioSpeedParameters audioSpeedParameters);

    public void release() {
        // The handle field keeps its value after closing, so it must not be passed to the native
        // methods again.
        closeHandle(handle);
        codec = null;
    }

}
