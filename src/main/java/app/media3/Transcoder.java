/*
 * Transcodes one media file into an MPEG-4 file on a background thread. Video is decoded onto a GL
 * texture, redrawn into an H.264 encoder's input Surface and muxed. Audio is either re-encoded to
 * AAC or, when it is already AAC, copied sample by sample. startTranscode checks the paths, marks
 * the task running and starts a worker that calls transcodeFile and passes 0 or -1 to
 * progressListener's b. transcodeFile probes both tracks through two separate extractors, builds
 * the codecs and surfaces, picks one of the two loop methods and releases everything afterwards.
 * Both loops read fields set earlier: durationUs, startTimeUs and endTimeUs for trimming and
 * progress, plus audioFormat and audioBuffer for copied audio.
 */
package app.media3;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.view.Surface;

import app.buffer2.MediaHelper;
import app.log.LogUtils;
import app.text.InputSurface;
import util.StringUtils2;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.support.EditorRuntimeException2;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class Transcoder {
    public final String inputPath;
    public final String outputPath;
    /**
     * Trim window in microseconds, converted from milliseconds in the constructor. The loops treat
     * samples after endTimeUs as the end of a track and measure progress over this window.
     */
    public final long startTimeUs;
    public final long endTimeUs;

    /**
     * Encoder frame size before rotation is applied; the constructor always overwrites the -1
     * defaults with the values from FileInfo.
     */
    public int width = -1;
    public int height = -1;
    /**
     * May be null, in which case no progress or result calls are made. The loops pass computed
     * progress values to its a, and the worker passes 0 or -1 to its b.
     */
    public HuaweiVideoEditor.c progressListener;
    /**
     * Format of the selected audio track, read in transcodeFile. The copy loop adds it to the
     * muxer unchanged, so for audio it never waits for an encoder output format.
     */
    public MediaFormat audioFormat;
    /**
     * One reusable buffer for copied AAC samples. It is allocated with maxAudioInputSize bytes
     * only on the AAC path, and each sample overwrites it from offset 0.
     */
    public ByteBuffer audioBuffer;
    /**
     * Starts at 10240 bytes and is raised to the track's max-input-size when that is larger: 20000
     * gives a 20000-byte audioBuffer, while 8000 keeps 10240.
     */
    public int maxAudioInputSize = 10 * 1024;
    /**
     * Longest duration in microseconds over the video and audio tracks. It stays 0 when neither
     * track reports one, and transcodeFile then gives up before the muxer is created.
     */
    public long durationUs = 0;
    public Thread worker;
    /**
     * 0 before start, 1 while the worker runs and 2 once it has finished either way. Nothing
     * resets it, so a second startTranscode on the same instance returns -3.
     */
    public int taskState = 0;

    /**
     * Copies the paths, converts the trim times from milliseconds to microseconds and takes the
     * frame size from fileInfo. Dimensions that are not multiples of 16 are only logged, never
     * changed.
     */
    public Transcoder(FileInfo fileInfo) {
        inputPath = fileInfo.inputPath;
        outputPath = fileInfo.outputPath;
        // The inner min with 0 makes startTimeUs 0 for any fileInfo, so each run reads from the
        // first sample.
        startTimeUs = Math.max(0L, Math.min(0L, 9223372036854775L)) * 1000L;
        // Clamping to 9223372036854775 ms keeps the product with 1000 inside the long range. A
        // negative endTimeMs becomes 0, and 5000 ms becomes 5,000,000 µs.
        endTimeUs = Math.max(0L, Math.min(fileInfo.endTimeMs, 9223372036854775L)) * 1000L;

        int srcWidth = fileInfo.width;
        int srcHeight = fileInfo.height;
        // Example: 1920x1080 warns because 1080 % 16 is 8, while 1280x720 does not, as both divide
        // evenly by 16.
        if (srcWidth % 16 != 0 || srcHeight % 16 != 0) {
            LogUtils.logWarn("WARNING: width or height not multiple of 16");
        }
        width = srcWidth;
        height = srcHeight;
    }

    /**
     * Returns -2 when either path is empty or both path strings are equal, -3 when a task was
     * already started, and 0 once the worker is started. The result comes back before any
     * transcoding happens. synchronized makes the taskState check and the switch to 1 a single
     * step for concurrent callers.
     */
    public final synchronized int startTranscode() {
        if (inputPath.isEmpty() || outputPath.isEmpty() || inputPath.equals(outputPath)) {
            return -2;
        }

        if (taskState != 0) {
            return -3;
        }

        taskState = 1;
        // The worker runs transcodeFile on its own thread. It calls b with 0 after a normal return
        // and with -1 after any Exception, then sets taskState to 2.
        worker = new Thread(new Runnable() {
            @Override
            public final void run() {
                long startTime = System.currentTimeMillis();
                try {
                    // The early exits of transcodeFile (no encoder, codec creation failure, no
                    // duration) throw, so they lead to b(-1).
                    transcodeFile();
                    HuaweiVideoEditor.c c2 = progressListener;
                    if (c2 != null) {
                        c2.b(0);
                    }
                } catch (Exception e) {
                    StringUtils2.logException("extractDecodeEditEncodeMux ", e);
                    HuaweiVideoEditor.c c2 = progressListener;
                    if (c2 != null) {
                        c2.b(-1);
                    }
                }
                // Set on both outcomes, so a caller polling taskState sees 2 whether or not the
                // file was written.
                taskState = 2;
                StringUtils2.newBuilder("downsampling cost time ").append(System.currentTimeMillis() - startTime);
            }
        }, "DownSamplingTask");
        worker.start();
        return 0;
    }

    /**
     * Builds extractors, codecs, GL surfaces and the muxer, runs one of the two loops, then
     * releases everything. Early exits release what was created and throw TranscodeException.
     */
    public final void transcodeFile() throws Exception {
        // Every codec, extractor, surface and the muxer is held in a local that starts as null.
        // The catch block below can then release whatever was created before a failure and skip
        // the rest.
        MediaCodec videoDecoder = null;
        MediaCodec videoEncoder = null;
        MediaCodec audioDecoder = null;
        MediaCodec audioEncoder = null;
        MediaExtractor videoExtractor = null;
        MediaExtractor audioExtractor = null;
        MediaMuxer muxer = null;
        InputSurface inputSurface = null;
        TextureSurface outputSurface = null;
        // Set when the source frame rate exceeds 50. The loops then drop every odd-numbered
        // decoded frame.
        boolean downsize = false;
        // True only once both video codecs exist. audioEnabled is true only when audio will reach
        // the muxer, either by copying or by re-encoding.
        boolean videoEnabled = false;
        boolean audioEnabled = false;
        // true: audio runs through decoder and encoder; false: AAC samples are copied as they are
        boolean transcodeAudio = false;
        // Holds the first failure seen while releasing on the success path. It is thrown only
        // after every release has been tried.
        Exception throwable = null;

        try {
            // Video and audio get separate extractors so each has exactly one selected track.
            // readSampleData on each one then returns only that track's samples.
            MediaExtractor extractor = new MediaExtractor();
            extractor.setDataSource(inputPath);
            videoExtractor = extractor;
            // This call also selects the track on videoExtractor. A result of -1 means there is no
            // video track, so the method skips to the audio probe with video disabled.
            int videoTrackIndex = findVideoTrack(videoExtractor);
            if (videoTrackIndex != -1) {
                MediaFormat videoInputFormat = videoExtractor.getTrackFormat(videoTrackIndex);
                if (videoInputFormat.containsKey("durationUs")) {
                    // The video duration seeds durationUs; the audio probe below can only raise
                    // it.
                    durationUs = videoInputFormat.getLong("durationUs");
                } else {
                    LogUtils.logWarn("extractDecodeEditEncodeMux no duration info");
                }
                // 30 fps is assumed when the format carries neither frame-rate key.
                int frameRate = 30;
                if (videoInputFormat.containsKey("frame-rate")) {
                    frameRate = videoInputFormat.getInteger("frame-rate");
                } else if (videoInputFormat.containsKey("video-framerate")) {
                    frameRate = videoInputFormat.getInteger("video-framerate");
                }
                // Example: 60 fps becomes 30 with downsize set, and the loops then render only the
                // even-numbered frames. Rates of 50 and below keep every frame.
                if (frameRate > 50) {
                    frameRate /= 2;
                    downsize = true;
                }
                int outputWidth = width;
                int outputHeight = height;
                // Example: a 1920x1080 size with rotation 90 or 270 configures a 1080x1920
                // encoder; rotation 0 or 180 keeps 1920x1080.
                if (videoInputFormat.containsKey("rotation-degrees")) {
                    int rotation = videoInputFormat.getInteger("rotation-degrees");
                    if (rotation == 90 || rotation == 270) {
                        outputWidth = height;
                        outputHeight = width;
                    }
                }
                MediaFormat videoOutputFormat = MediaFormat.createVideoFormat("video/avc", outputWidth, outputHeight);
                // COLOR_FormatSurface makes the encoder take its frames from an input Surface
                // instead of byte buffers. bitrate is in bits per second and i-frame-interval in
                // seconds, so 2000000 and 1 mean 2 Mbit/s with a key frame every second.
                videoOutputFormat.setInteger("color-format", MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
                videoOutputFormat.setInteger("bitrate", 2000000);
                videoOutputFormat.setInteger("frame-rate", frameRate);
                videoOutputFormat.setInteger("i-frame-interval", 1);
                // Takes the first encoder that the codec list reports for video/avc.
                MediaCodecInfo videoEncoderInfo = findEncoderForType("video/avc");
                if (videoEncoderInfo == null) {
                    LogUtils.logInfo("Unable to find an appropriate codec for video/avc");
                    try {
                        videoExtractor.release();
                    } catch (Exception e) {
                        LogUtils.logError("error while releasing videoExtractor", e);
                    }
                    throw new TranscodeException("Unable to find an appropriate codec for video/avc");
                }

                // createVideoEncoder returns the codec itself, so the encoder's input Surface
                // comes back through this reference instead.
                AtomicReference<Surface> encoderSurfaceRef = new AtomicReference<>();
                videoEncoder = createVideoEncoder(videoEncoderInfo, videoOutputFormat, encoderSurfaceRef);
                inputSurface = new InputSurface(encoderSurfaceRef.get());
                // The EGL context must be current before the GL calls below, which delete and
                // build shader programs.
                inputSurface.makeCurrent();
                outputSurface = new TextureSurface();
                ExternalTextureRenderer shaderProgram = outputSurface.shaderProgram;
                // The existing program of shaderProgram is deleted and replaced by one that
                // samples the external OES texture and writes its rgba unchanged. A createProgram
                // result of 0 means the build failed.
                GLES20.glDeleteProgram(shaderProgram.program);
                shaderProgram.program = MediaHelper.createProgram(
                        "uniform mat4 uMVPMatrix;\nuniform mat4 uSTMatrix;\nattribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 vTextureCoord;\nvoid main() {\n  gl_Position = uMVPMatrix * aPosition;\n  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n}\n",
                        "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nvarying vec2 vTextureCoord;\nuniform samplerExternalOES sTexture;\nvoid main() {\n  gl_FragColor = texture2D(sTexture, vTextureCoord).rgba;\n}\n");
                if (shaderProgram.program == 0) {
                    throw new EditorRuntimeException2("failed creating program");
                }
                // The decoder renders into outputSurface's Surface. drawFrame later reads those
                // frames through outputSurface.surfaceTexture.
                videoDecoder = createVideoDecoder(videoInputFormat, outputSurface.getSurface());

                // A null codec here comes from an IOException that a create method caught. The
                // video objects are released and the method throws.
                if (videoEncoder != null && videoDecoder != null) {
                    videoEnabled = true;
                } else {
                    LogUtils.logInfo("create video codec error,videoEncoder:" + videoEncoder + ",videoDecoder:" + videoDecoder);
                    try {
                        videoExtractor.release();
                    } catch (Exception e) {
                        LogUtils.logError("error while releasing videoExtractor", e);
                    }
                    if (videoDecoder != null) {
                        try {
                            videoDecoder.stop();
                            videoDecoder.release();
                        } catch (Exception e) {
                            LogUtils.logError("error while releasing videoDecoder", e);
                        }
                    }
                    if (outputSurface != null) {
                        try {
                            outputSurface.release();
                        } catch (Exception e) {
                            LogUtils.logError("error while releasing outputSurface", e);
                        }
                    }
                    if (videoEncoder != null) {
                        try {
                            videoEncoder.stop();
                            videoEncoder.release();
                        } catch (Exception e) {
                            LogUtils.logError("error while releasing videoEncoder", e);
                        }
                    }
                    if (inputSurface != null) {
                        try {
                            inputSurface.release();
                        } catch (Exception e) {
                            LogUtils.logError("error while releasing inputSurface", e);
                        }
                    }
                    throw new TranscodeException("create video codec error");
                }
            }

            // The local is reused for the audio extractor; videoExtractor keeps its own reference
            // to the first one.
            extractor = new MediaExtractor();
            extractor.setDataSource(inputPath);
            audioExtractor = extractor;
            int audioTrackIndex = findAudioTrack(audioExtractor);
            // With no audio track, transcodeAudio is set while audioEnabled stays false, so the
            // re-encode loop runs with video only.
            if (audioTrackIndex == -1) {
                LogUtils.logDebug("no audio track");
                transcodeAudio = true;
            } else {
                audioFormat = audioExtractor.getTrackFormat(audioTrackIndex);
                // AAC audio is not re-encoded. Its samples will be copied as they are, so only a
                // buffer large enough for one sample is prepared.
                if ("audio/mp4a-latm".equals(audioFormat.getString("mime"))) {
                    if (audioFormat.containsKey("max-input-size")) {
                        int inputSize = audioFormat.getInteger("max-input-size");
                        if (maxAudioInputSize < inputSize) {
                            maxAudioInputSize = inputSize;
                        }
                    }
                    audioBuffer = ByteBuffer.allocate(maxAudioInputSize);
                    if (audioFormat.containsKey("durationUs")) {
                        long audioDuration = audioFormat.getLong("durationUs");
                        // The longer track wins: video 9,900,000 µs and audio 10,000,000 µs give
                        // durationUs 10,000,000.
                        if (audioDuration > durationUs) {
                            durationUs = audioDuration;
                        }
                        // Without a duration the AAC track is left out: audioEnabled stays false
                        // and the copy loop runs with video only.
                        audioEnabled = true;
                    } else {
                        LogUtils.logDebug("audio duration 0");
                    }
                } else {
                    // Other audio is decoded and re-encoded to AAC at the same sample rate and
                    // channel count, at 131072 bit/s. max-input-size is sampleRate * 6, so 44100
                    // Hz gives 264600 bytes.
                    int sampleRate = audioFormat.getInteger("sample-rate");
                    MediaFormat audioOutputFormat = MediaFormat.createAudioFormat("audio/mp4a-latm", sampleRate, audioFormat.getInteger("channel-count"));
                    audioOutputFormat.setInteger("bitrate", 131072);
                    audioOutputFormat.setInteger("aac-profile", 5);
                    audioOutputFormat.setInteger("max-input-size", sampleRate * 6);
                    // Without a duration this audio is dropped. transcodeAudio sends the work to
                    // the re-encode loop, but audioEnabled stays false.
                    if (!audioFormat.containsKey("durationUs")) {
                        LogUtils.logDebug("no audio track");
                        transcodeAudio = true;
                    } else {
                        long audioDuration = audioFormat.getLong("durationUs");
                        if (audioDuration > durationUs) {
                            durationUs = audioDuration;
                        }

                        // Uses the same first-match lookup as for video. A miss releases both
                        // extractors and the video objects, then throws.
                        MediaCodecInfo audioEncoderInfo = findEncoderForType("audio/mp4a-latm");
                        if (audioEncoderInfo == null) {
                            LogUtils.logInfo("Unable to find an appropriate codec for audio/mp4a-latm");
                            try {
                                videoExtractor.release();
                            } catch (Exception e) {
                                LogUtils.logError("error while releasing videoExtractor", e);
                            }

                            try {
                                audioExtractor.release();
                            } catch (Exception e) {
                                LogUtils.logError("error while releasing audioExtractor", e);
                            }

                            if (videoDecoder != null) {
                                try {
                                    videoDecoder.stop();
                                    videoDecoder.release();
                                } catch (Exception e) {
                                    LogUtils.logError("error while releasing videoDecoder", e);
                                }
                            }

                            if (outputSurface != null) {
                                try {
                                    outputSurface.release();
                                } catch (Exception e) {
                                    LogUtils.logError("error while releasing outputSurface", e);
                                }
                            }

                            if (videoEncoder != null) {
                                try {
                                    videoEncoder.stop();
                                    videoEncoder.release();
                                } catch (Exception e) {
                                    LogUtils.logError("error while releasing videoEncoder", e);
                                }
                            }

                            if (inputSurface != null) {
                                try {
                                    inputSurface.release();
                                } catch (Exception e) {
                                    LogUtils.logError("error while releasing inputSurface", e);
                                }
                            }

                            throw new TranscodeException("Unable to find an appropriate codec for audio/mp4a-latm");
                        }

                        // The encoder is created by name from the lookup, while the decoder is
                        // chosen from the track format's mime.
                        audioEncoder = createAudioEncoder(audioEncoderInfo, audioOutputFormat);
                        audioDecoder = createAudioDecoder(audioFormat);
                        if (audioEncoder != null && audioDecoder != null) {
                            transcodeAudio = true;
                            audioEnabled = true;
                        } else {
                            LogUtils.logInfo("create audio codec error,videoEncoder:" + audioEncoder + ",videoDecoder:" + audioDecoder);
                            try {
                                videoExtractor.release();
                            } catch (Exception e) {
                                LogUtils.logError("error while releasing videoExtractor", e);
                            }

                            try {
                                audioExtractor.release();
                            } catch (Exception e) {
                                LogUtils.logError("error while releasing audioExtractor", e);
                            }

                            if (videoDecoder != null) {
                                try {
                                    videoDecoder.stop();
                                    videoDecoder.release();
                                } catch (Exception e) {
                                    LogUtils.logError("error while releasing videoDecoder", e);
                                }
                            }

                            if (outputSurface != null) {
                                try {
                                    outputSurface.release();
                                } catch (Exception e) {
                                    LogUtils.logError("error while releasing outputSurface", e);
                                }
                            }

                            if (videoEncoder != null) {
                                try {
                                    videoEncoder.stop();
                                    videoEncoder.release();
                                } catch (Exception e) {
                                    LogUtils.logError("error while releasing videoEncoder", e);
                                }
                            }

                            if (audioDecoder != null) {
                                try {
                                    audioDecoder.stop();
                                    audioDecoder.release();
                                } catch (Exception e) {
                                    LogUtils.logError("error while releasing audioDecoder", e);
                                }
                            }

                            if (audioEncoder != null) {
                                try {
                                    audioEncoder.stop();
                                    audioEncoder.release();
                                } catch (Exception e) {
                                    LogUtils.logError("error while releasing audioEncoder", e);
                                }
                            }

                            if (inputSurface != null) {
                                try {
                                    inputSurface.release();
                                } catch (Exception e) {
                                    LogUtils.logError("error while releasing inputSurface", e);
                                }
                            }

                            throw new TranscodeException("create audio codec error");
                        }
                    }
                }
            }

            // Neither track gave a positive duration. Everything is released and the method
            // throws before any output file is created.
            if (durationUs <= 0) {
                LogUtils.logInfo("doExtractDecodeEditEncodeMux duration error");
                try {
                    videoExtractor.release();
                } catch (Exception e) {
                    LogUtils.logError("error while releasing videoExtractor", e);
                }

                try {
                    audioExtractor.release();
                } catch (Exception e) {
                    LogUtils.logError("error while releasing audioExtractor", e);
                }

                if (videoDecoder != null) {
                    try {
                        videoDecoder.stop();
                        videoDecoder.release();
                    } catch (Exception e) {
                        LogUtils.logError("error while releasing videoDecoder", e);
                    }
                }

                if (outputSurface != null) {
                    try {
                        outputSurface.release();
                    } catch (Exception e) {
                        LogUtils.logError("error while releasing outputSurface", e);
                    }
                }

                if (videoEncoder != null) {
                    try {
                        videoEncoder.stop();
                        videoEncoder.release();
                    } catch (Exception e) {
                        LogUtils.logError("error while releasing videoEncoder", e);
                    }
                }

                if (audioDecoder != null) {
                    try {
                        audioDecoder.stop();
                        audioDecoder.release();
                    } catch (Exception e) {
                        LogUtils.logError("error while releasing audioDecoder", e);
                    }
                }

                if (audioEncoder != null) {
                    try {
                        audioEncoder.stop();
                        audioEncoder.release();
                    } catch (Exception e) {
                        LogUtils.logError("error while releasing audioEncoder", e);
                    }
                }

                if (inputSurface != null) {
                    try {
                        inputSurface.release();
                    } catch (Exception e) {
                        LogUtils.logError("error while releasing inputSurface", e);
                    }
                }

                throw new TranscodeException("doExtractDecodeEditEncodeMux duration error");
            }

            // The output file is opened only now, after both tracks have passed their checks.
            muxer = createMuxer();
            // transcodeAudio chooses between the re-encode loop, which also covers the case of no
            // usable audio, and the AAC copy loop. A negative loop result becomes a
            // TranscodeException.
            if (transcodeAudio) {
                if (decodeEditEncodeMux(videoEnabled, audioEnabled,
                        videoExtractor, audioExtractor,
                        videoDecoder, videoEncoder, audioDecoder, audioEncoder,
                        muxer, inputSurface, outputSurface, downsize) < 0) {
                    throw new TranscodeException("doExtractDecodeEditEncodeMux error");
                }
            } else if (decodeEditEncodeMuxCloneAudio(videoEnabled, audioEnabled,
                    videoExtractor, audioExtractor,
                    videoDecoder, videoEncoder, muxer, inputSurface, outputSurface, downsize) < 0) {
                throw new TranscodeException("doExtractDecodeEditEncodeMuxCloneAudio error");
            }
        } catch (Throwable t) {
            if (videoExtractor != null) {
                try {
                    videoExtractor.release();
                } catch (Exception e) {
                    LogUtils.logError("error while releasing videoExtractor", e);
                }
            }

            if (audioExtractor != null) {
                try {
                    audioExtractor.release();
                } catch (Exception e) {
                    LogUtils.logError("error while releasing audioExtractor", e);
                }
            }

            if (videoDecoder != null) {
                try {
                    videoDecoder.stop();
                    videoDecoder.release();
                } catch (Exception e) {
                    LogUtils.logError("error while releasing videoDecoder", e);
                }
            }

            if (outputSurface != null) {
                try {
                    outputSurface.release();
                } catch (Exception e) {
                    LogUtils.logError("error while releasing outputSurface", e);
                }
            }

            if (videoEncoder != null) {
                try {
                    videoEncoder.stop();
                    videoEncoder.release();
                } catch (Exception e) {
                    LogUtils.logError("error while releasing videoEncoder", e);
                }
            }

            if (audioDecoder != null) {
                try {
                    audioDecoder.stop();
                    audioDecoder.release();
                } catch (Exception e) {
                    LogUtils.logError("error while releasing audioDecoder", e);
                }
            }

            if (audioEncoder != null) {
                try {
                    audioEncoder.stop();
                    audioEncoder.release();
                } catch (Exception e) {
                    LogUtils.logError("error while releasing audioEncoder", e);
                }
            }

            // muxer.stop is tried here as well. If it throws, for instance on a muxer that was
            // never started, the error is caught and logged like the others.
            if (muxer != null) {
                try {
                    muxer.stop();
                    muxer.release();
                } catch (Exception e) {
                    LogUtils.logError("error while releasing muxer", e);
                }
            }

            if (inputSurface != null) {
                try {
                    inputSurface.release();
                } catch (Exception e) {
                    LogUtils.logError("error while releasing inputSurface", e);
                }
            }
            throw t;
        }

        // Success path: objects are released in the same order as in the catch block. The first
        // release failure is kept and thrown at the end, so later objects are still released.
        try {
            // Both extractors are non-null here, since each is assigned right after creation and
            // every earlier exit throws.
            videoExtractor.release();
        } catch (Exception e) {
            LogUtils.logError("error while releasing videoExtractor", e);
            throwable = e;
        }

        try {
            audioExtractor.release();
        } catch (Exception e) {
            LogUtils.logError("error while releasing audioExtractor", e);
            if (throwable == null) throwable = e;
        }

        if (videoDecoder != null) {
            try {
                videoDecoder.stop();
                videoDecoder.release();
            } catch (Exception e) {
                LogUtils.logError("error while releasing videoDecoder", e);
                if (throwable == null) throwable = e;
            }
        }

        if (outputSurface != null) {
            try {
                outputSurface.release();
            } catch (Exception e) {
                LogUtils.logError("error while releasing outputSurface", e);
                if (throwable == null) throwable = e;
            }
        }

        if (videoEncoder != null) {
            try {
                videoEncoder.stop();
                videoEncoder.release();
            } catch (Exception e) {
                LogUtils.logError("error while releasing videoEncoder", e);
                if (throwable == null) throwable = e;
            }
        }

        if (audioDecoder != null) {
            try {
                audioDecoder.stop();
                audioDecoder.release();
            } catch (Exception e) {
                LogUtils.logError("error while releasing audioDecoder", e);
                if (throwable == null) throwable = e;
            }
        }

        if (audioEncoder != null) {
            try {
                audioEncoder.stop();
                audioEncoder.release();
            } catch (Exception e) {
                LogUtils.logError("error while releasing audioEncoder", e);
                if (throwable == null) throwable = e;
            }
        }

        // MediaMuxer.stop finishes the MPEG-4 file. A failure here is still thrown only after the
        // input surface is released.
        try {
            muxer.stop();
            muxer.release();
        } catch (Exception e) {
            LogUtils.logError("error while releasing muxer", e);
            if (throwable == null) throwable = e;
        }

        if (inputSurface != null) {
            try {
                inputSurface.release();
            } catch (Exception e) {
                LogUtils.logError("error while releasing inputSurface", e);
                if (throwable == null) throwable = e;
            }
        }

        if (throwable != null) {
            throw throwable;
        }
    }

    /**
     * Runs the full decode and encode pipeline for each enabled track until every enabled encoder
     * has emitted end of stream, writing encoder output to the muxer. Returns -1 before touching
     * any codec when an enabled track lacks a codec or a buffer array; otherwise it returns 0.
     * Exceptions thrown by codec or muxer calls inside the loop are not caught here.
     */
    public final int decodeEditEncodeMux(
            boolean videoEnabled, boolean audioEnabled,
            MediaExtractor videoExtractor, MediaExtractor audioExtractor,
            MediaCodec videoDecoder, MediaCodec videoEncoder,
            MediaCodec audioDecoder, MediaCodec audioEncoder,
            MediaMuxer muxer, InputSurface inputSurface, TextureSurface outputSurface,
            boolean downsize) {
        ByteBuffer[] videoDecoderInputBuffers;
        ByteBuffer[] videoEncoderOutputBuffers;
        ByteBuffer[] videoDecoderOutputBuffers;
        if (videoEnabled) {
            if (videoDecoder == null || videoEncoder == null) {
                LogUtils.logInfo("doExtractDecodeEditEncodeMux invalid parameter,videoDecoder:" + videoDecoder + ",videoEncoder:" + videoEncoder);
                return -1;
            }
            // Uses the buffer-array API, so each INFO_OUTPUT_BUFFERS_CHANGED below fetches the
            // matching array again. No encoder input array is taken for video because its input is
            // the Surface.
            videoDecoderInputBuffers = videoDecoder.getInputBuffers();
            videoEncoderOutputBuffers = videoEncoder.getOutputBuffers();
            videoDecoderOutputBuffers = videoDecoder.getOutputBuffers();
            if (videoDecoderInputBuffers == null || videoDecoderOutputBuffers == null || videoEncoderOutputBuffers == null) {
                LogUtils.logInfo("doExtractDecodeEditEncodeMux video buffer error");
                return -1;
            }
        } else {
            videoEncoderOutputBuffers = null;
            videoDecoderOutputBuffers = null;
            videoDecoderInputBuffers = null;
        }
        MediaCodec.BufferInfo encoderOutputBufferInfo = new MediaCodec.BufferInfo();
        MediaCodec.BufferInfo decoderOutputBufferInfo = new MediaCodec.BufferInfo();

        ByteBuffer[] audioDecoderInputBuffers;
        ByteBuffer[] audioDecoderOutputBuffers;
        ByteBuffer[] audioEncoderInputBuffers;
        ByteBuffer[] audioEncoderOutputBuffers;
        if (audioEnabled) {
            if (audioDecoder == null || audioEncoder == null) {
                LogUtils.logInfo("doExtractDecodeEditEncodeMux invalid parameter,audioDecoder:" + audioDecoder + ",audioEncoder:" + audioEncoder);
                return -1;
            }
            audioDecoderInputBuffers = audioDecoder.getInputBuffers();
            audioDecoderOutputBuffers = audioDecoder.getOutputBuffers();
            audioEncoderInputBuffers = audioEncoder.getInputBuffers();
            audioEncoderOutputBuffers = audioEncoder.getOutputBuffers();
            if (audioDecoderInputBuffers == null || audioDecoderOutputBuffers == null || audioEncoderInputBuffers == null || audioEncoderOutputBuffers == null) {
                LogUtils.logInfo("doExtractDecodeEditEncodeMux audio buffer error");
                return -1;
            }
        } else {
            audioDecoderInputBuffers = null;
            audioDecoderOutputBuffers = null;
            audioEncoderInputBuffers = null;
            audioEncoderOutputBuffers = null;
        }

        MediaCodec.BufferInfo audioDecoderOutputInfo = new MediaCodec.BufferInfo();
        MediaCodec.BufferInfo audioEncoderOutputInfo = new MediaCodec.BufferInfo();

        // Progress window: start and end fall back to 0 and durationUs when they lie outside [0,
        // durationUs]. With durationUs 10,000,000, an endTimeUs of 4,000,000 gives progressEnd
        // 4,000,000, and 12,000,000 gives 10,000,000.
        long startTime = this.startTimeUs;
        long progressStart;
        if (0L <= startTime && startTime <= this.durationUs) {
            progressStart = startTime;
        } else {
            progressStart = 0L;
        }
        // The raw endTimeUs, not progressEnd, decides where each track is cut.
        long endTime = this.endTimeUs;
        long progressEnd;
        if (0L <= endTime && endTime <= this.durationUs) {
            progressEnd = endTime;
        } else {
            progressEnd = this.durationUs;
        }

        if (startTime > 0) {
            if (videoEnabled) {
                videoExtractor.seekTo(startTime, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            }
            if (audioEnabled) {
                audioExtractor.seekTo(startTime, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            }
        }

        HuaweiVideoEditor.c listener = this.progressListener;
        if (listener != null) {
            listener.a(0);
        }

        int lastProgress = 0;
        boolean videoEncoderDone = false;
        boolean audioEncoderDone = false;
        boolean videoExtractorDone = false;
        boolean muxerStarted = false;
        boolean audioExtractorDone = false;
        boolean videoDecoderDone = false;
        int frameCount = 0;
        boolean audioDecoderDone = false;
        // Both timestamps start at progressStart, so progress reads 0 until the first sample
        // reaches the muxer.
        long audioTimeUs = progressStart;
        long videoTimeUs = audioTimeUs;
        MediaFormat videoEncoderFormat = null;
        int videoTrackIndex = -1;
        // decoded audio buffer still waiting for a free encoder input buffer
        int pendingAudioDecoderOutputIndex = -1;
        int audioTrackIndex = -1;
        MediaFormat audioEncoderFormat = null;

        // Each pass runs every stage once: feed both decoders, drain the video decoder onto the
        // encoder surface, move decoded audio into the encoder, drain both encoders into the
        // muxer, start the muxer and report progress. Each dequeue waits at most 50 µs. A result
        // of -1, INFO_TRY_AGAIN_LATER, just skips that stage for the pass.
        while ((videoEnabled && !videoEncoderDone) || (audioEnabled && !audioEncoderDone)) {
            // Video extractor to decoder
            if (videoEnabled && !videoExtractorDone && (videoEncoderFormat == null || muxerStarted) && videoDecoderInputBuffers != null) {
                // Stages that feed an encoder pause from the moment its output format is known
                // until the muxer starts. This way no encoded sample is produced before addTrack
                // has given it a track index.
                int inputIndex = videoDecoder.dequeueInputBuffer(50L);
                if (inputIndex != -1) {
                    int sampleSize = videoExtractor.readSampleData(videoDecoderInputBuffers[inputIndex], 0);
                    long sampleTime = videoExtractor.getSampleTime();
                    int sampleFlags = videoExtractor.getSampleFlags();
                    // The sample that ends the track, either as the last one or by passing
                    // endTime, is still queued but carries END_OF_STREAM. With endTime 4,000,000,
                    // a sample at 4,033,000 is queued flagged, and no later sample is read.
                    if (!videoExtractor.advance() || sampleTime > endTime) {
                        videoExtractorDone = true;
                    }
                    if (videoExtractorDone) {
                        sampleFlags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                    }
                    // A negative size means the extractor had no sample left. An empty
                    // end-of-stream buffer is queued in its place so the decoder still drains.
                    if (sampleSize < 0) {
                        sampleSize = 0;
                        sampleTime = 0L;
                        sampleFlags = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                    }
                    videoDecoder.queueInputBuffer(inputIndex, 0, sampleSize, sampleTime, sampleFlags);
                }
            }

            // Audio extractor to decoder
            if (audioEnabled && !audioExtractorDone && (audioEncoderFormat == null || muxerStarted) && audioDecoderInputBuffers != null) {
                int inputIndex = audioDecoder.dequeueInputBuffer(50L);
                if (inputIndex != -1) {
                    int sampleSize = audioExtractor.readSampleData(audioDecoderInputBuffers[inputIndex], 0);
                    long sampleTime = audioExtractor.getSampleTime();
                    int sampleFlags = audioExtractor.getSampleFlags();
                    if (sampleSize >= 0) {
                        if (!audioExtractor.advance()) {
                            sampleFlags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                            audioExtractorDone = true;
                        }
                        // Passing endTime ends the audio track the same way as video: the sample
                        // is flagged END_OF_STREAM and is queued only if it is not before
                        // startTime.
                        if (sampleTime > endTime) {
                            sampleFlags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                            audioExtractorDone = true;
                        }
                        if (sampleTime >= startTime) {
                            audioDecoder.queueInputBuffer(inputIndex, 0, sampleSize, sampleTime, sampleFlags);
                        }
                    } else {
                        // With no sample left, an empty end-of-stream buffer stamped with the last
                        // muxed audio time is queued.
                        audioDecoder.queueInputBuffer(inputIndex, 0, 0, audioTimeUs, sampleFlags | MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        audioExtractorDone = true;
                    }
                }
            }

            // Video decoder output rendered to the encoder input surface
            if (videoEnabled && !videoDecoderDone && (videoEncoderFormat == null || muxerStarted)) {
                int outputIndex = videoDecoder.dequeueOutputBuffer(decoderOutputBufferInfo, 50L);
                if (outputIndex != -1) {
                    if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        videoDecoderOutputBuffers = videoDecoder.getOutputBuffers();
                    } else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        Objects.toString(videoDecoder.getOutputFormat());
                    } else if (videoDecoderOutputBuffers != null) {
                        ByteBuffer outputBuffer = videoDecoderOutputBuffers[outputIndex];
                        if ((decoderOutputBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                            videoDecoder.releaseOutputBuffer(outputIndex, false);
                        } else {
                            // A frame is drawn only when it has data and is not earlier than
                            // startTime. With downsize set, frameCount 0, 2 and 4 are drawn and 1,
                            // 3 and 5 are not.
                            boolean render = decoderOutputBufferInfo.size != 0 && decoderOutputBufferInfo.presentationTimeUs >= startTime;
                            // every second frame is dropped when the frame rate is halved
                            if (downsize && (frameCount & 1) != 0) {
                                render = false;
                            }
                            videoDecoder.releaseOutputBuffer(outputIndex, render);
                            // Order matters. After the release with render true, awaitNewImage and
                            // drawFrame run on outputSurface. The presentation time is then set on
                            // inputSurface, which is built on the encoder's Surface, before the
                            // swap. eglPresentationTimeANDROID takes nanoseconds, hence the factor
                            // of 1000.
                            if (render) {
                                outputSurface.awaitNewImage();
                                outputSurface.shaderProgram.drawFrame(outputSurface.surfaceTexture);
                                long presentationTimeNs = decoderOutputBufferInfo.presentationTimeUs * 1000L;
                                EGLExt.eglPresentationTimeANDROID((EGLDisplay) inputSurface.eglDisplay, (EGLSurface) inputSurface.eglSurface, presentationTimeNs);
                                EGL14.eglSwapBuffers((EGLDisplay) inputSurface.eglDisplay, (EGLSurface) inputSurface.eglSurface);
                            }
                            // The decoder's end of stream, or a frame past endTime, ends the
                            // encoder input through signalEndOfInputStream, because an encoder fed
                            // by a Surface receives no end-of-stream buffer.
                            if ((decoderOutputBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0 || decoderOutputBufferInfo.presentationTimeUs > endTime) {
                                videoEncoder.signalEndOfInputStream();
                                videoDecoderDone = true;
                            }
                            // Counted for every non-config output buffer, drawn or not, so the
                            // downsize parity alternates over decoded frames.
                            frameCount++;
                        }
                    }
                }
            }

            // Audio decoder output
            int audioDecoderOutputIndex = pendingAudioDecoderOutputIndex;
            // A decoded buffer left over from the last pass blocks new dequeues. This keeps
            // audioDecoderOutputInfo describing that pending buffer until it is copied.
            if (audioEnabled && !audioDecoderDone && pendingAudioDecoderOutputIndex == -1 && (audioEncoderFormat == null || muxerStarted)) {
                int outputIndex = audioDecoder.dequeueOutputBuffer(audioDecoderOutputInfo, 50L);
                if (outputIndex != -1) {
                    if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        audioDecoderOutputBuffers = audioDecoder.getOutputBuffers();
                    } else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        Objects.toString(audioDecoder.getOutputFormat());
                    } else if (audioDecoderOutputBuffers != null) {
                        ByteBuffer outputBuffer = audioDecoderOutputBuffers[outputIndex];
                        if ((audioDecoderOutputInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                            audioDecoder.releaseOutputBuffer(outputIndex, false);
                        } else {
                            // Held instead of released so the next stage can copy it into an
                            // encoder input buffer.
                            audioDecoderOutputIndex = outputIndex;
                        }
                    }
                }
            }

            // Decoded audio to encoder input
            int encoderInputIndex;
            // Runs only when an audio encoder input buffer is free; otherwise the index is carried
            // into the next pass and retried.
            if (audioEnabled && audioDecoderOutputIndex != -1 && audioEncoderInputBuffers != null && audioDecoderOutputBuffers != null
                    && (encoderInputIndex = audioEncoder.dequeueInputBuffer(50L)) != -1) {
                ByteBuffer encoderInputBuffer = audioEncoderInputBuffers[encoderInputIndex];
                int size = audioDecoderOutputInfo.size;
                long presentationTimeUs = audioDecoderOutputInfo.presentationTimeUs;
                if (size >= 0) {
                    // A duplicate is narrowed to offset..offset+size, so the decoder buffer's own
                    // position and limit stay untouched. The bytes are copied into the encoder
                    // input at position 0, and the decoder flags, END_OF_STREAM included, are
                    // passed on to the encoder.
                    ByteBuffer decodedData = audioDecoderOutputBuffers[audioDecoderOutputIndex].duplicate();
                    ((Buffer) decodedData).position(audioDecoderOutputInfo.offset);
                    ((Buffer) decodedData).limit(audioDecoderOutputInfo.offset + size);
                    ((Buffer) encoderInputBuffer).position(0);
                    encoderInputBuffer.put(decodedData);
                    audioEncoder.queueInputBuffer(encoderInputIndex, 0, size, presentationTimeUs, audioDecoderOutputInfo.flags);
                }
                // The decoder buffer is returned only after its bytes were copied. END_OF_STREAM
                // in its flags marks the audio decoder as finished.
                audioDecoder.releaseOutputBuffer(audioDecoderOutputIndex, false);
                if ((audioDecoderOutputInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    audioDecoderDone = true;
                }
                pendingAudioDecoderOutputIndex = -1;
            } else {
                pendingAudioDecoderOutputIndex = audioDecoderOutputIndex;
            }

            // Video encoder output to muxer
            if (videoEnabled && !videoEncoderDone && (videoEncoderFormat == null || muxerStarted)) {
                // INFO_OUTPUT_FORMAT_CHANGED stores the format that addTrack needs. CODEC_CONFIG
                // buffers are released without being written.
                int outputIndex = videoEncoder.dequeueOutputBuffer(encoderOutputBufferInfo, 50L);
                if (outputIndex != -1) {
                    if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        videoEncoderOutputBuffers = videoEncoder.getOutputBuffers();
                    } else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        if (videoTrackIndex >= 0) {
                            LogUtils.logDebug("video encoder changed its output format again?");
                        }
                        videoEncoderFormat = videoEncoder.getOutputFormat();
                    } else if (videoEncoderOutputBuffers != null) {
                        ByteBuffer outputBuffer = videoEncoderOutputBuffers[outputIndex];
                        if ((encoderOutputBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                            videoEncoder.releaseOutputBuffer(outputIndex, false);
                        } else {
                            // Only non-empty buffers are written, and videoTimeUs follows their
                            // presentation time for progress. The end-of-stream buffer finishes
                            // the video side of the loop.
                            if (encoderOutputBufferInfo.size != 0) {
                                muxer.writeSampleData(videoTrackIndex, outputBuffer, encoderOutputBufferInfo);
                                videoTimeUs = encoderOutputBufferInfo.presentationTimeUs;
                            }
                            if ((encoderOutputBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                videoEncoderDone = true;
                            }
                            videoEncoder.releaseOutputBuffer(outputIndex, false);
                        }
                    }
                }
            }

            // Audio encoder output to muxer
            if (audioEnabled && !audioEncoderDone && (audioEncoderFormat == null || muxerStarted)) {
                // Works like the video encoder stage, except that config buffers fall through to
                // the shared releaseOutputBuffer below instead of a separate release.
                int outputIndex = audioEncoder.dequeueOutputBuffer(audioEncoderOutputInfo, 50L);
                if (outputIndex != -1) {
                    if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        audioEncoderOutputBuffers = audioEncoder.getOutputBuffers();
                    } else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        if (audioTrackIndex >= 0) {
                            LogUtils.logWarn("audio encoder changed its output format again?");
                        }
                        audioEncoderFormat = audioEncoder.getOutputFormat();
                    } else if (audioEncoderOutputBuffers != null) {
                        ByteBuffer outputBuffer = audioEncoderOutputBuffers[outputIndex];
                        if ((audioEncoderOutputInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                            if (audioEncoderOutputInfo.size != 0) {
                                muxer.writeSampleData(audioTrackIndex, outputBuffer, audioEncoderOutputInfo);
                                audioTimeUs = audioEncoderOutputInfo.presentationTimeUs;
                            }
                            if ((audioEncoderOutputInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                audioEncoderDone = true;
                            }
                        }
                        audioEncoder.releaseOutputBuffer(outputIndex, false);
                    }
                }
            }

            // Start muxer once all encoder output formats are known
            if (!muxerStarted && (!audioEnabled || audioEncoderFormat != null) && (!videoEnabled || videoEncoderFormat != null)) {
                // Reached in the first pass where every enabled encoder has reported its output
                // format. addTrack must come before start, and the returned indexes are the ones
                // the write calls above use. Once the muxer has started, the paused feeding stages
                // resume.
                if (videoEnabled) {
                    videoTrackIndex = muxer.addTrack(videoEncoderFormat);
                }
                if (audioEnabled) {
                    audioTrackIndex = muxer.addTrack(audioEncoderFormat);
                }
                muxer.start();
                muxerStarted = true;
            }

            // Progress reporting
            if (this.progressListener != null) {
                // Progress follows the slower track when both run. With a window of 0..10,000,000,
                // video at 3,000,000 and audio at 2,500,000 give min 2,500,000 and 2,500,000 * 100
                // / 10,000,000 = 25. An empty window, where start is not below end, reports 100.
                long progressTime = videoEnabled && audioEnabled ? Math.min(videoTimeUs, audioTimeUs) : videoEnabled ? videoTimeUs : audioTimeUs;
                int progress;
                if (progressStart >= progressEnd) {
                    progress = 100;
                } else {
                    progress = (int) ((progressTime - progressStart) * 100L / (progressEnd - progressStart));
                }
                // a is called only when the value changes, so passes that muxed nothing new make
                // no call.
                if (lastProgress != progress) {
                    this.progressListener.a(progress);
                }
                lastProgress = progress;
            }
        }

        // Ensures a final a(100), unless the last value reported already was 100.
        if (lastProgress != 100) {
            HuaweiVideoEditor.c finalListener = this.progressListener;
            if (finalListener != null) {
                finalListener.a(100);
            }
        }

        return 0;
    }

    /**
     * Variant used when AAC audio is copied untouched. Video runs through decoder, GL and encoder
     * as in decodeEditEncodeMux, while each audio sample is read into audioBuffer and written
     * straight to the muxer. The loop ends once the video encoder has emitted end of stream and
     * the audio copy has reached its end. Returns -1 only when video is enabled without both
     * codecs or all buffer arrays; otherwise it returns 0.
     */
    public final int decodeEditEncodeMuxCloneAudio(
            boolean videoEnabled,
            boolean cloneAudio,
            MediaExtractor videoExtractor,
            MediaExtractor audioExtractor,
            MediaCodec videoDecoder,
            MediaCodec videoEncoder,
            MediaMuxer muxer,
            InputSurface inputSurface,
            TextureSurface outputSurface,
            boolean downsize) {
        ByteBuffer[] videoDecoderInputBuffers = null;
        ByteBuffer[] videoDecoderOutputBuffers = null;
        ByteBuffer[] videoEncoderOutputBuffers = null;

        if (videoEnabled) {
            if (videoDecoder == null || videoEncoder == null) {
                LogUtils.logInfo("doExtractDecodeEditEncodeMux invalid parameter,videoDecoder:" + videoDecoder + ",videoEncoder:" + videoEncoder);
                return -1;
            }
            videoDecoderInputBuffers = videoDecoder.getInputBuffers();
            videoDecoderOutputBuffers = videoDecoder.getOutputBuffers();
            videoEncoderOutputBuffers = videoEncoder.getOutputBuffers();
            if (videoDecoderInputBuffers == null || videoDecoderOutputBuffers == null || videoEncoderOutputBuffers == null) {
                LogUtils.logInfo("doExtractDecodeEditEncodeMux video buffer error");
                return -1;
            }
        }

        MediaCodec.BufferInfo encoderOutputBufferInfo = new MediaCodec.BufferInfo();
        MediaCodec.BufferInfo decoderOutputBufferInfo = new MediaCodec.BufferInfo();
        MediaCodec.BufferInfo audioBufferInfo = new MediaCodec.BufferInfo();

        // Uses the same progress window rule as decodeEditEncodeMux: values outside [0,
        // durationUs] fall back to 0 and durationUs.
        long startTime = this.startTimeUs;
        long progressStart = 0;
        long progressEnd = this.durationUs;

        if (startTime >= 0 && startTime <= this.durationUs) {
            progressStart = startTime;
        }

        long endTime = this.endTimeUs;
        if (endTime >= 0 && endTime <= this.durationUs) {
            progressEnd = endTime;
        }

        if (this.startTimeUs > 0) {
            if (videoEnabled) {
                videoExtractor.seekTo(this.startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            }
            if (cloneAudio) {
                audioExtractor.seekTo(this.startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            }
        }

        if (this.progressListener != null) {
            this.progressListener.a(0);
        }

        // videoTrack and audioTrack stay -1 until the muxer starts. No write happens before then,
        // because audio copying waits for muxerStarted and video encoding pauses once its format
        // is known.
        int videoTrack = -1;
        int audioTrack = -1;
        int lastProgress = 0;
        int decodedFrames = 0;
        // videoDone ends extractor input, videoDecoded ends decoder output, and videoEncoded ends
        // the encoder and with it the video side of the loop.
        boolean videoDone = false;
        boolean audioDone = false;
        boolean videoDecoded = false;
        boolean videoEncoded = false;
        boolean muxerStarted = false;
        long videoTime = progressStart;
        long audioTime = progressStart;

        MediaFormat videoFormat = null;

        while ((videoEnabled && !videoEncoded) || (cloneAudio && !audioDone)) {
            // Video decoding input
            if (videoEnabled && !videoDone && (videoFormat == null || muxerStarted) && videoDecoderInputBuffers != null) {
                // Feeding pauses from the moment the encoder's format is known until the muxer
                // starts, exactly as in the re-encode loop.
                int inputIndex = videoDecoder.dequeueInputBuffer(50L);
                if (inputIndex != -1) {
                    int sampleSize = videoExtractor.readSampleData(videoDecoderInputBuffers[inputIndex], 0);
                    long sampleTime = videoExtractor.getSampleTime();
                    int sampleFlags = videoExtractor.getSampleFlags();

                    // The last sample, or the first one past endTime, is queued with
                    // END_OF_STREAM. A negative size instead queues an empty end-of-stream buffer
                    // at time 0.
                    if (!videoExtractor.advance() || sampleTime > endTime) {
                        videoDone = true;
                    }
                    if (videoDone) {
                        sampleFlags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                    }
                    if (sampleSize < 0) {
                        sampleSize = 0;
                        sampleTime = 0L;
                        sampleFlags = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                    }
                    videoDecoder.queueInputBuffer(inputIndex, 0, sampleSize, sampleTime, sampleFlags);
                }
            }

            // Audio samples copied straight into the muxer
            if (cloneAudio && !audioDone && muxerStarted) {
                // Audio is copied one sample per pass, and only after the muxer has started.
                // readSampleData fills audioBuffer from offset 0, and the BufferInfo points at
                // bytes 0..sampleSize.
                int sampleSize = audioExtractor.readSampleData(audioBuffer, 0);
                long sampleTime = audioExtractor.getSampleTime();
                int sampleFlags = audioExtractor.getSampleFlags();

                // With no sample left, a zero-length END_OF_STREAM sample stamped with the last
                // copied time is written and copying stops.
                if (sampleSize < 0) {
                    audioBufferInfo.set(0, 0, audioTime, sampleFlags | MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    muxer.writeSampleData(audioTrack, audioBuffer, audioBufferInfo);
                    audioDone = true;
                } else {
                    if (!audioExtractor.advance()) {
                        sampleFlags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                        audioDone = true;
                    }

                    // A sample past endTime is still written, unless it is before startTime, but
                    // it is the last one copied.
                    if (sampleTime > endTime) {
                        sampleFlags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                        audioDone = true;
                    }

                    if (sampleTime >= startTime) {
                        audioBufferInfo.set(0, sampleSize, sampleTime, sampleFlags);
                        muxer.writeSampleData(audioTrack, audioBuffer, audioBufferInfo);
                        // audioTime tracks the last written sample. It feeds progress and stamps a
                        // final empty sample.
                        audioTime = sampleTime;
                    }
                }
            }

            // Video decoding output and encoding input
            if (videoEnabled && !videoDecoded && (videoFormat == null || muxerStarted)) {
                // Uses the same rendering path as the re-encode loop. Decoded frames go to
                // outputSurface and are drawn to the encoder's input surface with the source
                // timestamp in nanoseconds. decodedFrames parity drops every other frame when
                // downsize is set.
                int outputIndex = videoDecoder.dequeueOutputBuffer(decoderOutputBufferInfo, 50L);
                if (outputIndex != -1) {
                    if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        videoDecoderOutputBuffers = videoDecoder.getOutputBuffers();
                    } else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        Objects.toString(videoDecoder.getOutputFormat());
                    } else if (videoDecoderOutputBuffers != null) {
                        ByteBuffer outputBuffer = videoDecoderOutputBuffers[outputIndex];

                        if ((decoderOutputBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                            videoDecoder.releaseOutputBuffer(outputIndex, false);
                        } else {
                            boolean writeFrame = decoderOutputBufferInfo.size != 0 && decoderOutputBufferInfo.presentationTimeUs >= startTime;
                            // every second frame is dropped when the frame rate is halved
                            if (downsize && (decodedFrames & 1) != 0) {
                                writeFrame = false;
                            }

                            videoDecoder.releaseOutputBuffer(outputIndex, writeFrame);
                            if (writeFrame) {
                                outputSurface.awaitNewImage();
                                outputSurface.shaderProgram.drawFrame(outputSurface.surfaceTexture);
                                long presentationTimeNs = decoderOutputBufferInfo.presentationTimeUs * 1000L;
                                EGLExt.eglPresentationTimeANDROID((EGLDisplay) inputSurface.eglDisplay, (EGLSurface) inputSurface.eglSurface, presentationTimeNs);
                                EGL14.eglSwapBuffers((EGLDisplay) inputSurface.eglDisplay, (EGLSurface) inputSurface.eglSurface);
                            }

                            // A frame past endTime is still drawn if it passed the checks above,
                            // and then the encoder input ends. With endTime 4,000,000, a frame at
                            // 4,033,000 is the last one encoded.
                            if ((decoderOutputBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0 || decoderOutputBufferInfo.presentationTimeUs > endTime) {
                                videoEncoder.signalEndOfInputStream();
                                videoDecoded = true;
                            }

                            decodedFrames++;
                        }
                    }
                }
            }

            // Video encoding output
            if (videoEnabled && !videoEncoded && (videoFormat == null || muxerStarted)) {
                // Only the video encoder's output format is awaited here. The audio format is
                // audioFormat from the extractor, which is already set whenever cloneAudio is
                // true.
                int outputIndex = videoEncoder.dequeueOutputBuffer(encoderOutputBufferInfo, 50L);
                if (outputIndex != -1) {
                    if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        videoEncoderOutputBuffers = videoEncoder.getOutputBuffers();
                    } else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        if (videoTrack >= 0) {
                            LogUtils.logDebug("video encoder changed its output format again?");
                        }
                        videoFormat = videoEncoder.getOutputFormat();
                    } else if (videoEncoderOutputBuffers != null) {
                        ByteBuffer outputBuffer = videoEncoderOutputBuffers[outputIndex];

                        if ((encoderOutputBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                            videoEncoder.releaseOutputBuffer(outputIndex, false);
                        } else {
                            if (encoderOutputBufferInfo.size != 0) {
                                muxer.writeSampleData(videoTrack, outputBuffer, encoderOutputBufferInfo);
                                videoTime = encoderOutputBufferInfo.presentationTimeUs;
                            }

                            if ((encoderOutputBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                videoEncoded = true;
                            }

                            videoEncoder.releaseOutputBuffer(outputIndex, false);
                        }
                    }
                }
            }

            // Start muxer
            if (!muxerStarted && (!cloneAudio || audioFormat != null) && (!videoEnabled || videoFormat != null)) {
                // Starts the muxer as soon as the video format is known, or in the first pass when
                // video is disabled. The audio track is added from the source format, so copied
                // samples keep their encoding.
                if (videoEnabled) {
                    videoTrack = muxer.addTrack(videoFormat);
                }
                if (cloneAudio) {
                    audioTrack = muxer.addTrack(audioFormat);
                }
                muxer.start();
                muxerStarted = true;
            }

            // Progress reporting
            if (this.progressListener != null) {
                // Same rule as the re-encode loop: the smaller time is used when both tracks run.
                // A window of 0..8,000,000 with video at 6,000,000 and audio at 2,000,000 gives
                // 25.
                long progressTime;
                if (videoEnabled && cloneAudio) {
                    progressTime = Math.min(videoTime, audioTime);
                } else if (videoEnabled) {
                    progressTime = videoTime;
                } else {
                    progressTime = audioTime;
                }

                int progress = progressStart >= progressEnd ? 100 : (int) ((progressTime - progressStart) * 100 / (progressEnd - progressStart));
                if (lastProgress != progress) {
                    this.progressListener.a(progress);
                    lastProgress = progress;
                }
            }
        }

        // Sends a final 100 unless the last value reported already was 100.
        if (lastProgress != 100 && this.progressListener != null) {
            this.progressListener.a(100);
        }

        return 0;
    }

    /**
     * Selects and returns the index of the first track whose mime starts with audio/, or -1 when
     * there is none. Selecting it is what makes later readSampleData calls on this extractor
     * return that track's samples.
     */
    public static int findAudioTrack(MediaExtractor extractor) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mimeType = format.getString(MediaFormat.KEY_MIME);
            if (mimeType.startsWith("audio/")) {
                extractor.selectTrack(i);
                return i;
            }
        }
        return -1;
    }

    /**
     * Same scan for the first video/ track, so in a file with several video tracks only the first
     * one is transcoded.
     */
    public static int findVideoTrack(MediaExtractor extractor) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mimeType = format.getString(MediaFormat.KEY_MIME);
            if (mimeType.startsWith("video/")) {
                extractor.selectTrack(i);
                return i;
            }
        }
        return -1;
    }

    /**
     * Opens outputPath for MPEG-4 output. transcodeFile calls this only after every track check
     * has passed.
     */
    public final MediaMuxer createMuxer() throws IOException {
        return new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    /**
     * Walks the platform codec list in its own order and returns the first encoder whose supported
     * types include mime, compared without case. Returns null when none does.
     */
    public static MediaCodecInfo findEncoderForType(String mime) {
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (codecInfo.isEncoder()) {
                String[] types = codecInfo.getSupportedTypes();
                for (int j = 0; j < types.length; j++) {
                    if (types[j].equalsIgnoreCase(mime)) {
                        return codecInfo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Creates the named codec, configures it as an encoder and starts it. An IOException from
     * creation is logged and yields null. A RuntimeException from configure or start releases the
     * codec and is rethrown, so the caller never receives a codec that failed to start.
     */
    public static MediaCodec createAudioEncoder(MediaCodecInfo codecInfo, MediaFormat format) {
        MediaCodec encoder = null;
        try {
            encoder = MediaCodec.createByCodecName(codecInfo.getName());
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();
        } catch (IOException e) {
            LogUtils.logInfo(e.getMessage());
        } catch (RuntimeException e) {
            if (encoder != null) {
                encoder.release();
            }
            throw e;
        }
        return encoder;
    }

    /**
     * Works like createAudioEncoder, but the input Surface is created between configure and start,
     * the only point where MediaCodec allows createInputSurface. The Surface is passed out through
     * surfaceRef.
     */
    public static MediaCodec createVideoEncoder(MediaCodecInfo codecInfo, MediaFormat format, AtomicReference<Surface> surfaceRef) {
        MediaCodec encoder = null;
        try {
            encoder = MediaCodec.createByCodecName(codecInfo.getName());
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            surfaceRef.set(encoder.createInputSurface());
            encoder.start();
        } catch (IOException e) {
            // the caller reports a missing encoder
        } catch (RuntimeException e) {
            if (encoder != null) {
                encoder.release();
            }
            throw e;
        }
        return encoder;
    }

    /**
     * Picks a decoder by the track's mime and configures it without a surface, so decoded audio
     * comes back in byte buffers. Errors are handled as in createAudioEncoder.
     */
    public static MediaCodec createAudioDecoder(MediaFormat format) {
        MediaCodec decoder = null;
        try {
            String mime = format.getString(MediaFormat.KEY_MIME);
            decoder = MediaCodec.createDecoderByType(mime);
            decoder.configure(format, null, null, 0);
            decoder.start();
        } catch (IOException e) {
            LogUtils.logInfo(e.getMessage());
        } catch (RuntimeException e) {
            if (decoder != null) {
                decoder.release();
            }
            throw e;
        }
        return decoder;
    }

    /**
     * Same as createAudioDecoder, except the decoder is bound to surface, so frames released with
     * render true are sent to that Surface.
     */
    public static MediaCodec createVideoDecoder(MediaFormat format, Surface surface) {
        MediaCodec decoder = null;
        try {
            String mime = format.getString(MediaFormat.KEY_MIME);
            decoder = MediaCodec.createDecoderByType(mime);
            decoder.configure(format, surface, null, 0);
            decoder.start();
        } catch (IOException e) {
            // the caller reports a missing decoder
        } catch (RuntimeException e) {
            if (decoder != null) {
                decoder.release();
            }
            throw e;
        }
        return decoder;
    }

    /**
     * Thrown by transcodeFile when a loop returns a negative result or it exits early.
     */
    public static final class TranscodeException extends Exception {
        public TranscodeException(String message) {
            super(message);
        }
    }
}
