/*
 * Changes the playback speed of PCM audio held as 16-bit samples through a native library, then
 * cuts the result into fixed 7056-byte chunks. processAudio reads the first frame of a package,
 * turns its bytes into little-endian shorts, passes them to the native handle made at
 * construction, and turns the output back into bytes. Those bytes are appended to fortyMsBuffer,
 * whose fill level is pendingBytes, and every full buffer is queued as an AudioFrame on
 * outputQueue. Partial data carries over between calls, so packages must arrive in order on one
 * instance, and release must come after the last call.
 */
package com.huawei.hms.videoeditor.sdk.engine.audio;

import app.audio2.AudioFrame;
import app.audio2.AudioPackage;
import app.log.LogUtils;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class AudioAdjustment {
    public AudioSpeedParameters speedParameters;
    public long handle;
    //cache 40ms of AudioFrameObject
    public int pendingBytes = 0;
    /**
     * Holds the chunk being filled, with valid bytes in [0, pendingBytes); it is overwritten or
     * replaced after being queued, so the queue always receives a clone.
     */
    public byte[] fortyMsBuffer;
    /**
     * FIFO of finished chunks; processAudio may add several in one call but returns at most one,
     * so the rest wait for later calls or pollOutput.
     */
    public final LinkedBlockingQueue<AudioFrame> outputQueue;
    static {
        // Runs once when the class loads, before the constructor can call generateHandle.
        System.loadLibrary("AudioAdjustmentJni");
    }

    private native long generateHandle(AudioSpeedParameters parameters);
    private native int ajustAudio(long handle, short[] shortsPcmData, int size, short[] shortsOut);
    private native int closeHandle(long handle);

    /**
     * Closes the native handle, but the handle field keeps its old value, so processAudio must not
     * be called afterwards.
     */
    public final void release() {
        this.closeHandle(this.handle);
    }

    public final void initHandle(AudioSpeedParameters parameters) {
        this.handle = this.generateHandle(parameters);
    }

    /**
     * Returns null for a null package or a null first frame, and also when no complete chunk is
     * queued yet; otherwise it returns a package holding exactly one frame.
     */
    public final AudioPackage processAudio(AudioPackage audioPackage) {
        final StringBuilder log;
        if(audioPackage == null) {
            log = new StringBuilder();
            log.append("swsApply audioPackage == null");
            LogUtils.logInfo(log.toString());
            return null;
        } else {

            // Only the first frame is read and the others are ignored; an empty list makes get(0)
            // throw.
            AudioFrame audioFrameObject = (AudioFrame) audioPackage.frameList.get(0);
            if(audioFrameObject == null) {
                log = new StringBuilder();
                log.append("swsApply audioFrameObject == null");
                LogUtils.logInfo(log.toString());
                return null;
            } else {

                byte[] sourcePcmData = audioFrameObject.getData();
                int pcmSize = sourcePcmData.length;
                StringUtils2.newBuilder("pcmData length is ").append(sourcePcmData.length);
                int logLevel = LogUtils.level;
                // convert byte[] to short[]
                int shortCount = pcmSize / 2;
                // An odd byte count leaves the last byte unread, because the loop stops at pcmSize
                // - 1.
                short[] sourceShortsPcmData = new short[shortCount];
                int byteIndex = 0;
                int shortIndex = 0;
                while (byteIndex < pcmSize - 1) {
                    // Little-endian: the low byte is masked so it stays unsigned, and the high
                    // byte, shifted up by 8, supplies the sign.
                    sourceShortsPcmData[shortIndex] = (short) (sourcePcmData[byteIndex] & 0xff | sourcePcmData[byteIndex + 1] << 8);
                    byteIndex += 2;
                    shortIndex++;
                }

                // Output capacity is three times the input sample count divided by speed,
                // truncated; for example, 2048 samples at speed 2.0 give 3072 slots.
                int pcmSizeAfterAdjust = (int) (shortCount * 3 / this.speedParameters.speed);
                short[] targetShortsPcmData = new short[pcmSizeAfterAdjust];
                // do adjust speed
                int remainingElements = this.ajustAudio(this.handle, sourceShortsPcmData, shortCount, targetShortsPcmData);
                // The native call returns how many samples it wrote; going over the capacity is
                // only logged.
                if(remainingElements > pcmSizeAfterAdjust) {
                    LogUtils.logInfo("bytesReceived > sizeOutBuffer");
                }

                // Trims the array to the sample count the native call reported.
                targetShortsPcmData = Arrays.copyOf(targetShortsPcmData, remainingElements);
                int targetShortPcmDataNumber = targetShortsPcmData.length;
                int logLevelAfterAdjust = LogUtils.level;

                // convert short[] to byte[]
                byte[] targetPcmData = new byte[targetShortPcmDataNumber * 2];
                // Writes each sample back low byte first, in the same order as the input.
                int targetByteIndex = 0;
                for (int targetShortIndex = 0; targetShortIndex < targetShortPcmDataNumber; targetShortIndex++) {
                    short sample = targetShortsPcmData[targetShortIndex];
                    targetPcmData[targetByteIndex++] = (byte) (sample & 0xff);
                    targetPcmData[targetByteIndex++] = (byte) (sample >> 8 & 0xff);
                }

                // Every chunk queued in this call gets the input frame's timestamp and sample
                // rate, even when part of its data came from earlier calls.
                long audioFrameTimestamp = audioFrameObject.timeUs;
                int frameRate = audioFrameObject.sampleRate;

                // Handle target byte array
                if(targetPcmData.length > 7056) {
                    // More than one chunk of output: first top up any pending chunk, then cut
                    // whole 7056-byte chunks, then keep the tail. With pendingBytes 1000 and 20000
                    // output bytes, 6056 bytes finish the pending chunk, remainingLength is 13944,
                    // one full chunk is cut at offset 6056, and the last 6888 bytes become the new
                    // pending data.
                    StringUtils2.newBuilder("byteTemp.length > mSizeOfFortyMs, byteTemp.length is ")
                            .append(targetPcmData.length).append(" mIncreaseSizeOfmFortyMsBytes is ")
                            .append(this.pendingBytes);
                    int logLevelSplit = LogUtils.level;
                    int remainingLength;
                    int byteCutBySizeOfDecrease;
                    if(this.pendingBytes > 0) {
                        byteCutBySizeOfDecrease = this.fortyMsBuffer.length - this.pendingBytes;
                        System.arraycopy(targetPcmData, 0, this.fortyMsBuffer, this.pendingBytes, byteCutBySizeOfDecrease);
                        this.outputQueue.add(new AudioFrame((byte[])this.fortyMsBuffer.clone(), 16, 2, frameRate, audioFrameTimestamp));
                        remainingLength = targetPcmData.length - byteCutBySizeOfDecrease;
                        this.fortyMsBuffer = new byte[7056];
                        this.pendingBytes = 0;
                    } else {
                        remainingLength = targetPcmData.length;
                        byteCutBySizeOfDecrease = 0;
                    }

                    // Counts only whole chunks; the remainder is kept after the loop.
                    int loopTimes = remainingLength / 7056;

                    for(int loopIndex = 0; loopIndex < loopTimes; ++loopIndex) {
                        if(byteCutBySizeOfDecrease == targetPcmData.length) {
                            LogUtils.logInfo("increaseSizeOfByteTemp == byteTemp.length");
                            break;
                        }
                        System.arraycopy(targetPcmData, byteCutBySizeOfDecrease, this.fortyMsBuffer, 0, 7056);
                        // A clone is queued because the same buffer is overwritten on the next
                        // pass.
                        this.outputQueue.add(new AudioFrame((byte[])this.fortyMsBuffer.clone(), 16, 2, frameRate, audioFrameTimestamp));
                        byteCutBySizeOfDecrease += 7056;
                    }

                    // Whatever is left after the whole chunks is shorter than 7056 bytes and
                    // starts the next chunk at offset 0.
                    this.pendingBytes = targetPcmData.length - byteCutBySizeOfDecrease;
                    if(this.pendingBytes > 0) {
                        System.arraycopy(targetPcmData, byteCutBySizeOfDecrease, this.fortyMsBuffer, 0, this.pendingBytes);
                    }
                } else {
                    StringUtils2.newBuilder("mIncreaseSizeOfmFortyMsBytes is ").append(this.pendingBytes)
                            .append(",byteTemp.length is ").append(targetPcmData.length);
                    int logLevelMerge = LogUtils.level;
                    // Output of at most 7056 bytes has three cases: it fits with room to spare, it
                    // fills the chunk exactly, or it spills over and the surplus starts a new
                    // chunk.
                    if(this.fortyMsBuffer.length - this.pendingBytes > targetPcmData.length) {
                        System.arraycopy(targetPcmData, 0, this.fortyMsBuffer, this.pendingBytes, targetPcmData.length);
                        this.pendingBytes += targetPcmData.length;
                    } else if(this.fortyMsBuffer.length - this.pendingBytes == targetPcmData.length) {
                        System.arraycopy(targetPcmData, 0, this.fortyMsBuffer, this.pendingBytes, targetPcmData.length);
                        this.pendingBytes += targetPcmData.length;
                        this.outputQueue.add(new AudioFrame((byte[])this.fortyMsBuffer.clone(), 16, 2, frameRate, audioFrameTimestamp));
                        this.fortyMsBuffer = new byte[7056];
                        this.pendingBytes = 0;
                        StringUtils2.newBuilder("one assembled 40 Ms bytes ,mIncreaseSizeOfmFortyMsBytes:").append(this.pendingBytes);
                    } else {
                        // Example: with pendingBytes 5000 and 3000 new bytes, 2056 bytes finish
                        // the chunk, it is queued, and the other 944 become pendingBytes.
                        int copiedLength = this.fortyMsBuffer.length - this.pendingBytes;
                        System.arraycopy(targetPcmData, 0, this.fortyMsBuffer, this.pendingBytes, copiedLength);
                        this.outputQueue.add(new AudioFrame((byte[])this.fortyMsBuffer.clone(), 16, 2, frameRate, audioFrameTimestamp));
                        this.fortyMsBuffer = new byte[7056];
                        System.arraycopy(targetPcmData, copiedLength, this.fortyMsBuffer, 0, targetPcmData.length - copiedLength);
                        this.pendingBytes = targetPcmData.length - copiedLength;
                    }
                }

                // Returns only the oldest queued chunk, which may come from an earlier call, or
                // null when no chunk is complete yet.
                AudioPackage resultAudioPackage = this.pollOutput();
                return resultAudioPackage;
            }
        }
    }

    /**
     * Wraps at most one frame in a new package, so callers can keep calling it to drain chunks
     * left by processAudio.
     */
    public final AudioPackage pollOutput() {
        if(this.outputQueue.size()!=0) {
            List<AudioFrame> audiFrameList = new ArrayList<>();
            audiFrameList.add(this.outputQueue.poll());
            AudioPackage audioPackage = new AudioPackage();
            audioPackage.frameList = audiFrameList;
            return audioPackage;
        } else {
            return null;
        }
    }
    /**
     * The native handle is built from the same parameters whose speed later sizes the output array
     * in processAudio.
     */
    public AudioAdjustment(AudioSpeedParameters speedParameters) {
        this.fortyMsBuffer = new byte[7056];
        this.outputQueue = new LinkedBlockingQueue();
        this.speedParameters = speedParameters;
        this.initHandle(speedParameters);

    }
}
