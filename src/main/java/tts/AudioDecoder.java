/*
 * Decodes one audio chunk into raw PCM on whatever thread runs DecodeTask, handing each decoded
 * buffer to the listener as a new ChunkHeader. Chunks that fail the decodability test are passed
 * to onFrame unchanged instead of being decoded. Otherwise MediaExtractor reads the chunk's bytes
 * through ByteArrayMediaDataSource and selects its first audio track. A MediaCodec decoder is then
 * driven in a feed-and-drain loop until end of stream. The volatile cancelled flag is the only
 * field the loop rechecks while running; it is tested once per decoded buffer.
 */
package tts;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import util.log.LogUtil;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class AudioDecoder {

    /**
     * Source chunk; its name and metadata are copied onto every decoded frame, and its name labels
     * every reported error.
     */
    public ChunkHeader audio;
    public AudioDecoderListener listener;
    /**
     * Volatile so that a write from another thread is seen by the decode loop. It is read only
     * just before a decoded frame would be delivered.
     */
    public volatile boolean cancelled = false;

    /**
     * Holds the whole decode. Each way out of run, including a failure rethrown from the decode
     * loop, calls listener.onCompleted exactly once.
     */
    public final class DecodeTask implements Runnable {

        @Override
        public final void run() {
            boolean isEmpty;
            ChunkHeader audioHeader = AudioDecoder.this.audio;
            if (!audioHeader.compressed) {
                int version = audioHeader.version;
                // Decoding is attempted only for a chunk that is not compressed, not encrypted,
                // has a version other than 1 or -1, and has non-empty data. Any other chunk is
                // treated as empty here.
                if (version != 1 && version != -1 && !audioHeader.encrypted && audioHeader.getData().length != 0) {
                    isEmpty = false;
                } else {
                    isEmpty = true;
                }
            } else {
                isEmpty = true;
            }
            if (isEmpty) {
                LogUtil.logWarn("Empty audio, return;");
                // The chunk itself is forwarded unchanged, and onCompleted follows at the end of
                // run.
                AudioDecoder.this.listener.onFrame(AudioDecoder.this.audio);
            } else {
                // Chunks of 324 bytes or fewer get only a log line and the final onCompleted;
                // neither a frame nor an error is reported.
                boolean isInvalid = AudioDecoder.this.audio.getData().length <= 324;
                if (isInvalid) {
                    LogUtil.logWarn("invalidAudio, return;");
                } else {
                    MediaExtractor mediaExtractor = new MediaExtractor();
                    try {
                        mediaExtractor.setDataSource(new ByteArrayMediaDataSource(AudioDecoder.this.audio));
                    } catch (IOException e) {
                        // A failed setDataSource releases the extractor and nulls it, which routes
                        // control to the setDataSource error branch below.
                        mediaExtractor.release();
                        mediaExtractor = null;
                    }
                    if (mediaExtractor != null) {
                        int trackCount = mediaExtractor.getTrackCount();
                        MediaFormat format = null;
                        // Only the first track whose MIME type starts with audio/ is selected. If
                        // none matches, format stays null and the branch below releases the
                        // extractor and reports an error.
                        for (int index = 0; index < trackCount; index++) {
                            MediaFormat trackFormat = mediaExtractor.getTrackFormat(index);
                            if (trackFormat.getString("mime").startsWith("audio/")) {
                                mediaExtractor.selectTrack(index);
                                format = trackFormat;
                                break;
                            }
                        }
                        if (format == null) {
                            mediaExtractor.release();
                            AudioDecoder.this.listener.onError(AudioDecoder.this.audio.name, "Audio decode error: MediaFormat err.");
                        } else {
                            String mime = format.getString("mime");
                            MediaCodec mediaCodec = null;
                            try {
                                // Configuring with no surface, no crypto and flags 0 sets the
                                // codec up for buffer-to-buffer decoding. Only an IOException from
                                // this block leaves mediaCodec null.
                                MediaCodec decoder = MediaCodec.createDecoderByType(mime);
                                decoder.configure(format, null, null, 0);
                                decoder.start();
                                mediaCodec = decoder;
                            } catch (IOException e) {
                            }
                            // On this path onError comes before onCompleted; the decode-loop
                            // failure path below reports them in the opposite order.
                            if (mediaCodec == null) {
                                mediaExtractor.release();
                                AudioDecoder.this.listener.onError(AudioDecoder.this.audio.name, "Audio decode error: createDecoder err.");
                                AudioDecoder.this.listener.onCompleted();
                                return;
                            }
                            LogUtil.logWarn("A segment of audio starts to be decoded.");
                            // The indices returned by the dequeue calls address these arrays, so
                            // the output array must be refreshed whenever the codec reports a
                            // buffer change.
                            ByteBuffer[] inputBuffers = mediaCodec.getInputBuffers();
                            ByteBuffer[] outputBuffers = mediaCodec.getOutputBuffers();
                            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                            boolean inputDone = false;
                            boolean outputDone = false;
                            boolean failed = false;
                            try {
                                // Each pass feeds at most one sample and then drains at most one
                                // output buffer, with each call waiting up to 5000 microseconds.
                                // The loop ends on an output buffer carrying the end-of-stream
                                // flag, on cancellation, or on an exception.
                                while (!outputDone) {
                                    if (!inputDone) {
                                        int dequeueInputBuffer = mediaCodec.dequeueInputBuffer(5000L);
                                        if (dequeueInputBuffer >= 0) {
                                            int readSampleData = mediaExtractor.readSampleData(inputBuffers[dequeueInputBuffer], 0);
                                            // A negative read means the extractor has no samples
                                            // left. An empty buffer flagged
                                            // BUFFER_FLAG_END_OF_STREAM (4) tells the codec to
                                            // flush, and no further input is fed.
                                            if (readSampleData < 0) {
                                                int logLevel = LogUtil.logLevel;
                                                mediaCodec.queueInputBuffer(dequeueInputBuffer, 0, 0, 0L, 4);
                                                inputDone = true;
                                            } else {
                                                // The sample time is passed as the presentation
                                                // timestamp before advance moves the extractor to
                                                // the next sample.
                                                mediaCodec.queueInputBuffer(dequeueInputBuffer, 0, readSampleData, mediaExtractor.getSampleTime(), 0);
                                                mediaExtractor.advance();
                                            }
                                        }
                                    }
                                    int dequeueOutputBuffer = mediaCodec.dequeueOutputBuffer(bufferInfo, 5000L);
                                    if (dequeueOutputBuffer >= 0) {
                                        int flags = bufferInfo.flags;
                                        // Flag 2 is BUFFER_FLAG_CODEC_CONFIG. That buffer holds
                                        // codec setup data rather than audio, so it is released
                                        // without being delivered.
                                        if ((flags & 2) != 0) {
                                            int logLevel = LogUtil.logLevel;
                                            mediaCodec.releaseOutputBuffer(dequeueOutputBuffer, false);
                                        } else {
                                            int size = bufferInfo.size;
                                            if (size != 0) {
                                                // Setting position and limit bounds the copy to the
                                                // valid region reported in bufferInfo, so get fills
                                                // pcm with exactly size bytes.
                                                ByteBuffer byteBuffer = outputBuffers[dequeueOutputBuffer];
                                                ((Buffer) byteBuffer).position(bufferInfo.offset);
                                                ((Buffer) byteBuffer).limit(bufferInfo.offset + size);
                                                byte[] pcm = new byte[bufferInfo.size];
                                                byteBuffer.get(pcm);
                                                // Cancellation is checked after the copy. The break
                                                // leaves the loop without delivering this frame, and
                                                // the normal cleanup after the try still runs.
                                                if (AudioDecoder.this.cancelled) {
                                                    break;
                                                } else {
                                                    // Each frame is a new ChunkHeader carrying the
                                                    // source's name and metadata together with a copy of
                                                    // the PCM bytes.
                                                    AudioDecoder.this.listener.onFrame(new ChunkHeader(AudioDecoder.this.audio.name, pcm.clone(), 2, AudioDecoder.this.audio.compressed, AudioDecoder.this.audio.version, AudioDecoder.this.audio.encrypted, AudioDecoder.this.audio.flags, AudioDecoder.this.audio.priority, AudioDecoder.this.audio.checksum, AudioDecoder.this.audio.hidden, AudioDecoder.this.audio.readonly));
                                                }
                                            }
                                            mediaCodec.releaseOutputBuffer(dequeueOutputBuffer, false);
                                            // End of stream can arrive on a buffer that also holds
                                            // data, so the flag is tested only after that data has
                                            // been delivered.
                                            if ((bufferInfo.flags & 4) != 0) {
                                                int logLevel = LogUtil.logLevel;
                                                outputDone = true;
                                            }
                                        }
                                    } else if (dequeueOutputBuffer == -3) {
                                        // INFO_OUTPUT_BUFFERS_CHANGED (-3): later output indices
                                        // refer to the new array. Other negative results, such as
                                        // the try-again timeout, simply loop again.
                                        outputBuffers = mediaCodec.getOutputBuffers();
                                        int logLevel = LogUtil.logLevel;
                                    } else if (dequeueOutputBuffer == -2) {
                                        Objects.toString(mediaCodec.getOutputFormat());
                                        int logLevel = LogUtil.logLevel;
                                    }
                                }
                            } catch (IllegalStateException e) {
                                // An IllegalStateException from the codec or extractor ends
                                // decoding. Resources are released below, and the error is
                                // reported after onCompleted.
                                LogUtil.logInfo("startDecode gets an exception: " + e.getMessage());
                                failed = true;
                            } catch (Throwable th) {
                                // Release everything before letting an unexpected failure propagate
                                mediaCodec.stop();
                                mediaCodec.release();
                                mediaExtractor.release();
                                AudioDecoder.this.listener.onCompleted();
                                throw th;
                            }
                            mediaCodec.stop();
                            mediaCodec.release();
                            mediaExtractor.release();
                            AudioDecoder.this.listener.onCompleted();
                            if (failed) {
                                AudioDecoder.this.listener.onError(AudioDecoder.this.audio.name, "Audio decode error: createDecoder err.");
                            }
                            return;
                        }
                    } else {
                        AudioDecoder.this.listener.onError(AudioDecoder.this.audio.name, "Audio decode error: setDataSource err.");
                    }
                }
            }
            // Reached by the empty, too-short, setDataSource-failure and no-audio-track paths, so
            // each of them also completes.
            AudioDecoder.this.listener.onCompleted();
        }
    }
}
