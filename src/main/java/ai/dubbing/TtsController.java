/*
 * Wraps a TtsEngineController as the text-to-speech API the panel calls. The constructor builds
 * the engine from SynthesisParams and wires its listener, settings, lookup maps and audio player.
 * It then starts the engine thread and a HandlerThread whose looper drives the TtsHandler. speak
 * builds a task id, checks language, text and mode bits, and posts either a task message or an
 * error message to that handler, while stop posts the stop message. Engine callbacks return
 * through the anonymous TtsListener, which appends PCM audio to a per-task file and forwards
 * errors and task ends to the panel and TtsReporter, but only while listener is set.
 */
package ai.dubbing;

import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioTextToSpeechPanelFragment;
import util.StringUtils2;
import app.common.AppUtils;

import android.os.Build;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;


import env.CacheEnv;
import app.tts.TtsReporter;
import app.tts2.TtsSettings;

import tts.AsyncExecutor;
import tts.AudioPlayer;
import tts.PlaybackCallbackHolder;
import tts.PlaybackListener;
import tts.TtsEngineController;
import tts.TtsEvent;
import tts.TtsHandler;

import util.log.LogUtil;

import dubbing.SynthesisListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public final class TtsController {
    /**
     * The panel's callback. While it is null, engine callbacks are dropped.
     */
    public SynthesisListener listener;
    /**
     * Holds all the state this class works on; the constructor fills its maps, player and threads
     * in place.
     */
    public final TtsEngineController controller;

    public TtsController(SynthesisParams context) {
        // Every callback first checks both listener and the task id, so a callback arriving with
        // either one null does nothing.
        TtsListener synthesisListener = new TtsListener() {
            public void onAudioAvailable(String taskId, AudioChunk audioData, int streamId, Pair range) {
                if (listener != null) {
                    if (null != taskId) {
                        LogUtil.logWarn("CALLBACK:[" + taskId + "] onAudioAvailable, data[" + audioData.data.length + "], offset[" + streamId + "], textStart[" + range.first + "], textEnd[" + range.second + "]");
                        // The path is keyed by task id with a .pcm suffix, so all chunks of one
                        // task land in the same file across calls.
                        String path = AppUtils.getAudioFilePath(CacheEnv.getInstance().context, taskId, ".pcm");
                        byte[] bytes = audioData.data.clone();
                        // Append the PCM chunk to the end of the task's audio file
                        File file = new File(path);
                        RandomAccessFile randomAccessFile = null;
                        try {
                            randomAccessFile = new RandomAccessFile(file, "rw");
                            // Seeking to the current length turns the write into an append. Mode
                            // "rw" creates the file on the first chunk, when its length is 0. For
                            // example, after two 3200-byte chunks the third starts at offset 6400.
                            randomAccessFile.seek(file.length());
                            randomAccessFile.write(bytes);
                        } catch (IOException e) {
                            LogUtil.logInfo(e.getMessage());
                        } finally {
                            // The file is closed even after a failed write; a null handle means
                            // the open itself failed.
                            if (randomAccessFile != null) {
                                try {
                                    randomAccessFile.close();
                                } catch (IOException e) {
                                    LogUtil.logInfo(e.getMessage());
                                }
                            }
                        }
                    }
                }
            }

            public void onError(String taskId, DubbingError error) {
                if (listener != null) {
                    if (null != taskId) {
                        LogUtil.logWarn("CALLBACK:[" + taskId + "] onDispatchError[" + error.errorId + "] ;");
                        // Report the error to the panel on the UI thread
                        AudioTextToSpeechPanelFragment.SynthesisCallback callback = (AudioTextToSpeechPanelFragment.SynthesisCallback) listener;
                        // requireActivity needs the panel fragment to be attached, and the failure
                        // is posted to the UI thread rather than handled on the callback thread.
                        callback.this$0.requireActivity().runOnUiThread(new androidx.lifecycle.PanelFailureRunnable(2, callback, error));
                        Bundle bundle = new Bundle();
                        bundle.putInt("errCode", error.errorId);
                        // Reported as event 6, with the error id stored under errCode.
                        TtsReporter.InstanceHolder.instance.onTaskEvent(6, taskId, bundle);
                    }
                }
            }

            // Notifies the panel with code 7 and reports event 5 with result = !interrupted.
            public void onTaskEnd(String taskId, boolean interrupted) {
                if (listener != null) {
                    if (null != taskId) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("interrupted", interrupted);
                        LogUtil.logWarn("CALLBACK:[" + taskId + "] onDispatchSynthesisComplete; interrupted[" + interrupted + "]");
                        listener.onTaskEvent(7, taskId, bundle);
                        Bundle result = new Bundle();
                        result.putBoolean("result", !interrupted);
                        TtsReporter reporter = TtsReporter.InstanceHolder.instance;
                        reporter.onTaskEvent(5, taskId, result);
                    }
                }
            }
        };

        // Logs this instance's identity so the later API logs, which also print this, can be
        // matched to it.
        LogUtil.logWarn("API:create instance [" + this + "] Version:[1.5.0.301]");

        String mode = context.mode;
        // Only the exact mode string "offline" selects the three-argument constructor, and then
        // its flag is always true. Any other value, null included, uses the two-argument form.
        this.controller = TextUtils.equals(mode, "offline")
                ? new TtsEngineController(synthesisListener, context, TextUtils.equals(mode, "offline"))
                : new TtsEngineController(synthesisListener, context);

        TtsReporter reporter = TtsReporter.InstanceHolder.instance;
        CacheEnv.getInstance();
        // The shared reporter is switched on once; later instances find it already enabled and
        // skip this.
        if (!reporter.enabled) {
            LogUtil.logWarn("Start ha module");
            reporter.enabled = true;
        }

        // The online setup below depends on the engine's offlineMode field, not on the mode string
        // read above.
        if (!this.controller.offlineMode) {
            // Speaker type, speed and pitch come from the engine's params; the remaining settings
            // are fixed values.
            TtsSettings arguments = new TtsSettings();
            arguments.speaker = this.controller.params.getType();
            arguments.emphasis = 100;
            arguments.setSpeed(this.controller.params.speed);
            arguments.setPitch(this.controller.params.pitch);
            arguments.tone = 16000;
            arguments.loudness = 0;
            this.controller.synthesisRequester.listener = this.controller.requestCallback;
            this.controller.synthesisRequester.applyParams(arguments);
            // Several keys share the same target, and the last two map to themselves. put
            // overwrites, so a repeated key keeps only its last value.
            this.controller.speakerMap.put(7001, 11306);
            this.controller.speakerMap.put(7010, 11307);
            this.controller.speakerMap.put(7002, 11301);
            this.controller.speakerMap.put(7003, 11304);
            this.controller.speakerMap.put(7008, 11304);
            this.controller.speakerMap.put(7009, 11304);
            this.controller.speakerMap.put(7006, 11304);
            this.controller.speakerMap.put(7011, 11306);
            this.controller.speakerMap.put(7005, 11303);
            this.controller.speakerMap.put(100, 11304);
            this.controller.speakerMap.put(101, 11304);
            this.controller.speakerMap.put(102, 11304);
            this.controller.speakerMap.put(103, 11398);
            this.controller.speakerMap.put(104, 11302);
            this.controller.speakerMap.put(105, 11302);
            this.controller.speakerMap.put(198, 11398);
            this.controller.speakerMap.put(199, 11399);
            this.controller.speakerMap.put(80005, 80005);
            this.controller.speakerMap.put(2002, 2002);
        }

        AudioPlayer audioPlayer = this.controller.segmentSink;
        PlaybackCallbackHolder playbackCallback = this.controller.playbackCallback;
        // The callback is set before the track check so the AudioTrack failure below can be
        // reported through it. It uses an empty task id because no task exists yet.
        audioPlayer.callback = playbackCallback;
        if (audioPlayer.trackMissing) {
            playbackCallback.onError("", 11399, "System AudioTrack error!");
        }
        AudioPlayer player = this.controller.segmentSink;
        // Playback starts only when a track exists. The flags are set before the player thread is
        // queued, then the loop is kicked, and the position listener is attached last.
        if (!player.trackMissing) {
            player.isNeedPlaying = true;
            player.paused = false;
            AudioPlayer.PlayerThread playTask = player.playerThread = player.new PlayerThread();
            AsyncExecutor.SingletonHolder.instance.execute(playTask);
            player.kickPlaybackLoop();
            player.audioTrack.setPlaybackPositionUpdateListener(new PlaybackListener(player));
        }

        // 200, 201 and 202 all map to the same value, so after lookup they can no longer be told
        // apart.
        this.controller.errorCodeMap.put(299, 11399);
        this.controller.errorCodeMap.put(202, 11305);
        this.controller.errorCodeMap.put(200, 11305);
        this.controller.errorCodeMap.put(201, 11305);

        // The engine thread is stored on the controller before it is queued on the shared
        // executor, then woken with wakeProcessing.
        TtsEngineController.ControllerThread engineThread = this.controller.new ControllerThread();
        this.controller.controllerThread = engineThread;
        AsyncExecutor.SingletonHolder.instance.execute(engineThread);
        this.controller.wakeProcessing();

        // The HandlerThread must be started before getLooper, which waits for the looper to exist.
        // The TtsHandler built on that looper receives every message that speak and stop send.
        this.controller.handlerThread = new HandlerThread("ControllerThread");
        this.controller.handlerThread.start();
        this.controller.synthesizer = new TtsHandler(this.controller, this.controller.handlerThread.getLooper());
    }

    /**
     * Returns the new task id, or an empty string when the text is null or empty. In that case no
     * id is made and the failure goes straight to the panel, if a listener is set.
     */
    public final String speak(int mode, String text) {
        if (TextUtils.isEmpty(text)) {
            DubbingError error = new DubbingError(11301, "please input correct text", null);
            if (listener != null) {
                AudioTextToSpeechPanelFragment.SynthesisCallback callback = (AudioTextToSpeechPanelFragment.SynthesisCallback) listener;
                callback.this$0.requireActivity().runOnUiThread(new androidx.lifecycle.PanelFailureRunnable(2, callback, error));
            }
            return "";
        }
        LogUtil.logWarn("[" + TtsController.this + "] API:speak text[" + text.length() + "] | Mode[" + mode + "]");
        TtsEngineController engine = this.controller;
        StringBuilder sb = new StringBuilder();
        // The task id is the current time in milliseconds followed by three random digits; for
        // example, time 12345 with digits 0, 4 and 2 gives "12345042".
        sb.append(System.currentTimeMillis());
        StringBuilder sb2 = new StringBuilder(3);
        try {
            // From API 26 on, the platform's strong generator is used; otherwise SHA1PRNG is used.
            SecureRandom secureRandom = Build.VERSION.SDK_INT >= 26 ? SecureRandom.getInstanceStrong() : SecureRandom.getInstance("SHA1PRNG");
            for (int i = 0; i < 3; i++) {
                sb2.append("0123456789".charAt(secureRandom.nextInt(10)));
            }
        } catch (NoSuchAlgorithmException e) {
            LogUtil.logWarn(StringUtils2.newStringBuilder("generateRandomString exception e: ").append(e.getMessage()).toString());
        }
        String taskId = sb.append(sb2.toString()).toString();
        dispatch:
        if (engine.checkEngineAvailable(taskId)) {
            Bundle bundle;
            String reason;
            // Only the exact language values "chinese" and "english" go on to the text checks; any
            // other value takes the error 11306 branch.
            if (TextUtils.equals(engine.params.language, "chinese") || TextUtils.equals(engine.params.language, "english")) {
                boolean isLegalText = !TextUtils.isEmpty(text);
                if (isLegalText) {
                    // If a UTF-8 round trip changes the text, for example because an unpaired
                    // surrogate gets replaced, the text is marked illegal.
                    isLegalText = text.equals(new String(text.getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8));
                    if (!isLegalText)
                        LogUtil.logError("Text not UTF-8");
                }
                if (isLegalText) {
                    boolean cache = (mode & 1) == 1;
                    // With bit 1 set, message 7 (the same message stop sends) is queued ahead of
                    // the task itself.
                    if (cache) {
                        Message message = Message.obtain();
                        message.what = 7;
                        engine.synthesizer.sendMessage(message);
                    }
                    boolean head = (mode & 2) == 2;
                    boolean playback = (mode & 4) == 4;
                    // Only head without playback is rejected: mode 2 fails, while modes 0, 4 and 6
                    // dispatch.
                    if (!head || playback) {
                        Message message = Message.obtain();
                        message.what = 4;
                        TtsEvent event = new TtsEvent(text, engine.params.language, engine.params.getType(), taskId, head, playback, cache);
                        message.obj = event;
                        // In cache mode the task message is delayed 100 ms behind message 7.
                        if (cache) {
                            engine.synthesizer.sendMessageDelayed(message, 100L);
                            // The labelled break skips the shared error dispatch below; only
                            // successful dispatches leave the block this way.
                            break dispatch;
                        }
                        engine.synthesizer.sendMessage(message);
                        break dispatch;
                    }
                    bundle = new Bundle();
                    bundle.putString("taskId", taskId);
                    bundle.putInt("errId", 11301);
                    reason = "Incorrect input mode.";
                } else {
                    bundle = new Bundle();
                    bundle.putString("taskId", taskId);
                    bundle.putInt("errId", 11301);
                    reason = "Input text error.";
                }
            } else {
                bundle = new Bundle();
                bundle.putString("taskId", taskId);
                bundle.putInt("errId", 11306);
                reason = "Not supported on non-Huawei phones.";
            }
            // All three failures share this path. Message 8 carries the task id, error id and
            // reason in its data bundle plus the fixed obj string, and the id is still returned to
            // the caller.
            bundle.putString("errMsg", reason);
            Message message = Message.obtain();
            message.what = 8;
            message.obj = "0106";
            message.setData(bundle);
            engine.synthesizer.sendMessage(message);
        }

        LogUtil.logWarn("[" + this + "] API:speak return ID [" + taskId + "]");

        return taskId;
    }

    public final void stop() {
        LogUtil.logWarn("[" + this + "] API:stop");
        TtsEngineController engine = this.controller;
        // stop passes the literal string "null" as the task id for the availability check, then
        // queues message 7 with no task attached.
        if (engine.checkEngineAvailable("null")) {
            Message message = Message.obtain();
            message.what = 7;
            engine.synthesizer.sendMessage(message);
        }
    }

    /** The engine's listener; it reports to this controller's panel callback. */
    public abstract class TtsListener implements TtsEngineController.SynthesisListener {
        public final TtsController controller = TtsController.this;
    }
}
