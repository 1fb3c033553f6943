package ai.dubbing;

import util.StringUtils2;
import app.common.AppUtils;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioTextToSpeechPanelFragment$d;

import app.config3.ConfigManager;
import app.config3.TaskDispatcher;
import env.CacheEnv;
import app.report.ReportSwitch;
import app.report.event.EventAiDubbingInfo;
import app.report.event.ReportEvent;
import app.tts.TtsReporter;
import app.tts2.TtsSettings;

import tts.AsyncExecutor;
import tts.AudioPlayer;
import tts.ErrorReporter;
import tts.PlaybackListener;
import tts.TtsEngineController;
import tts.TtsEvent;
import tts.TtsHandler;

import util.log.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Wraps one TtsEngineController. The constructor wires the engine's callbacks, speaker and error
 * maps, audio player and worker threads. speak() and stop() then only post messages to the
 * engine's handler.
 */
public final class TtsController {
    /**
     * The callbacks cast this to AudioTextToSpeechPanelFragment$d, so any other implementation
     * fails with ClassCastException. While it is null, engine callbacks are dropped.
     */
    public DubbingCallback listener;
    public final TtsEngineController engine;

    public TtsController(TaskCallback context) {
        TtsEngineController.SynthesisListener synthesisListener = new TtsEngineController.SynthesisListener() {
            // Chunks for one task are appended to that task's .pcm file in arrival order. An
            // IOException is only logged, so that chunk is missing from the file.
            public void onAudioAvailable(String taskId, AudioChunk audioData, int streamId, Pair range) {
                if (listener != null) {
                    if (null != taskId) {
                        LogUtil.logWarn("CALLBACK:[" + taskId + "] onAudioAvailable, data[" + audioData.data.length + "], offset[" + streamId + "], textStart[" + range.first + "], textEnd[" + range.second + "]");
                        String path = AppUtils.getAudioFilePath(((AudioTextToSpeechPanelFragment$d) listener).this$0.getContext(), taskId, ".pcm");
                        byte[] bytes = audioData.data.clone();
                        // Append the PCM chunk to the end of the task's audio file
                        File file = new File(path);
                        RandomAccessFile randomAccessFile = null;
                        try {
                            randomAccessFile = new RandomAccessFile(file, "rw");
                            // Seeking to the current length makes this an append. Mode "rw"
                            // creates the file on the first chunk, and without the seek each chunk
                            // would overwrite the start.
                            randomAccessFile.seek(file.length());
                            randomAccessFile.write(bytes);
                        } catch (IOException e) {
                            LogUtil.logInfo(e.getMessage());
                        } finally {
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

            // Shows the error on the panel's UI thread and reports task event 6 with errCode.
            public void onDispatchError(String taskId, DubbingError error) {
                if (listener != null) {
                    if (null != taskId) {
                        LogUtil.logWarn("CALLBACK:[" + taskId + "] onDispatchError[" + error.errorId + "] ;");
                        // Report the error to the panel on the UI thread
                        AudioTextToSpeechPanelFragment$d callback = (AudioTextToSpeechPanelFragment$d) listener;
                        callback.this$0.requireActivity().runOnUiThread(new androidx.lifecycle.b(2, callback, error));
                        Bundle bundle = new Bundle();
                        bundle.putInt("errCode", error.errorId);
                        TtsReporter.Holder.INSTANCE.onTaskEvent(6, taskId, bundle);
                    }
                }
            }

            // Notifies the panel with code 7 and reports event 5 with result = !interrupted. The
            // summary event is posted only if the reporter tracks this task.
            public void onDispatchSynthesisComplete(String taskId, boolean interrupted) {
                if (listener != null) {
                    if (null != taskId) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("interrupted", interrupted);
                        LogUtil.logWarn("CALLBACK:[" + taskId + "] onDispatchSynthesisComplete; interrupted[" + interrupted + "]");
                        ((AudioTextToSpeechPanelFragment$d) listener).a(7, taskId, bundle);
                        Bundle result = new Bundle();
                        result.putBoolean("result", !interrupted);
                        ConfigManager.getInstance();
                        Context appContext = CacheEnv.getInstance().context;
                        // The preference defaults to true, so a device that never set it reports
                        // "base".
                        boolean baseMode = appContext.getSharedPreferences("ai_dubbing", 0).getBoolean("ai_dubbing", true);
                        TtsReporter reporter = TtsReporter.Holder.INSTANCE;
                        reporter.onTaskEvent(5, taskId, result);
                        if (!TextUtils.isEmpty(taskId) && reporter.started && reporter.tasks.containsKey(taskId) && reporter.tasks.get(taskId) != null) {
                            LogUtil.logWarn("Post Event [" + taskId + "]");
                            ((EventAiDubbingInfo) reporter.tasks.get(taskId)).interfaceType = baseMode ? "base" : "stream";
                            EventAiDubbingInfo task = (EventAiDubbingInfo) reporter.tasks.get(taskId);
                            if (!ReportSwitch.disabled) {
                                ReportEvent event = new ReportEvent();
                                if (task != null) {
                                    event.textLength = task.textLength;
                                    event.language = task.language;
                                    event.speaker = task.speaker;
                                    event.speed = task.speed;
                                    event.volume = task.volume;
                                    event.audioLength = task.audioLength;
                                    event.pitch = task.pitch;
                                    event.startTime = task.startTime;
                                    event.endTime = task.endTime;
                                    event.interfaceType = task.interfaceType;
                                    event.moduleName = "AiDubbing";
                                    // 1 XOR 1 = 0 for an interrupted task, and 1 XOR 0 = 1 for a
                                    // completed one.
                                    event.status = 1 ^ (task.interrupted ? 1 : 0);
                                    // A null or empty result code is reported as "0".
                                    event.setResult(TextUtils.isEmpty(task.getResultCode()) ? "0" : task.getResultCode());
                                    event.apiName = "AiDubbing";
                                    event.interfaceType = task.interfaceType;
                                    TaskDispatcher.INSTANCE.report(event);
                                }
                            }
                            ConfigManager.getInstance();
                            // The flag is cleared only on the tracked-task path, whether or not
                            // reporting is disabled.
                            ConfigManager.setFlag(CacheEnv.getInstance().context, Boolean.FALSE);
                        }
                    }
                }
            }
        };

        LogUtil.logWarn("API:create instance [" + this + "] Version:[1.5.0.301]");

        String mode = context.mode;
        this.engine = TextUtils.equals(mode, "offline")
                ? new TtsEngineController(synthesisListener, context, TextUtils.equals(mode, "offline"))
                : new TtsEngineController(synthesisListener, context);

        TtsReporter reporter = TtsReporter.Holder.INSTANCE;
        CacheEnv.getInstance();
        // The reporter is a process-wide singleton, so only the first controller flips started.
        if (!reporter.started) {
            LogUtil.logWarn("Start ha module");
            reporter.started = true;
        }

        // These synthesis settings and the speaker table apply only in online mode. Offline
        // engines keep their own defaults.
        if (!this.engine.offlineMode) {
            TtsSettings arguments = new TtsSettings();
            arguments.speaker = this.engine.params.getType();
            arguments.emphasis = 100;
            arguments.setSpeed(this.engine.params.speed);
            arguments.setPitch(this.engine.params.pitch);
            com.welsalia.base.arch.list.d.l(arguments.speaker);
            arguments.tone = 16000;
            com.welsalia.base.arch.list.d.d(arguments.speaker);
            arguments.loudness = 0;
            this.engine.synthesisRequester.spxChallengeListener = this.engine.requestCallback;
            this.engine.synthesisRequester.applyParams(arguments);
            // Keys are speaker ids and values are engine ids. Several keys share a value, and the
            // last two keys map to themselves.
            this.engine.speakerMap.put(7001, 11306);
            this.engine.speakerMap.put(7010, 11307);
            this.engine.speakerMap.put(7002, 11301);
            this.engine.speakerMap.put(7003, 11304);
            this.engine.speakerMap.put(7008, 11304);
            this.engine.speakerMap.put(7009, 11304);
            this.engine.speakerMap.put(7006, 11304);
            this.engine.speakerMap.put(7011, 11306);
            this.engine.speakerMap.put(7005, 11303);
            this.engine.speakerMap.put(100, 11304);
            this.engine.speakerMap.put(101, 11304);
            this.engine.speakerMap.put(102, 11304);
            this.engine.speakerMap.put(103, 11398);
            this.engine.speakerMap.put(104, 11302);
            this.engine.speakerMap.put(105, 11302);
            this.engine.speakerMap.put(198, 11398);
            this.engine.speakerMap.put(199, 11399);
            this.engine.speakerMap.put(80005, 80005);
            this.engine.speakerMap.put(2002, 2002);
        }

        AudioPlayer audioPlayer = this.engine.audioPlayer;
        ErrorReporter playbackCallback = this.engine.playbackCallback;
        // The callback is attached before the trackError check so that a broken AudioTrack is
        // still reported as 11399.
        audioPlayer.callback = playbackCallback;
        if (audioPlayer.trackError) {
            playbackCallback.onError("", 11399, "System AudioTrack error!");
        }
        AudioPlayer player = this.engine.audioPlayer;
        // Playback starts only when the AudioTrack is usable. The position listener is attached
        // after prepare().
        if (!player.trackError) {
            player.running = true;
            player.paused = false;
            AudioPlayer.PlayTask playTask = player.playTask = player.new PlayTask();
            AsyncExecutor.Holder.INSTANCE.execute(playTask);
            player.prepare();
            player.audioTrack.setPlaybackPositionUpdateListener(new PlaybackListener(player));
        }

        // Codes 200–202 map to 11305, and 299 maps to 11399.
        this.engine.errorCodeMap.put(299, 11399);
        this.engine.errorCodeMap.put(202, 11305);
        this.engine.errorCodeMap.put(200, 11305);
        this.engine.errorCodeMap.put(201, 11305);

        TtsEngineController.ControllerThread engineThread = this.engine.new ControllerThread();
        this.engine.controllerThread = engineThread;
        AsyncExecutor.Holder.INSTANCE.execute(engineThread);
        this.engine.wakeProcessing();

        // start() must come before getLooper(), because getLooper() returns null for a thread that
        // is not alive.
        this.engine.handlerThread = new HandlerThread("ControllerThread");
        this.engine.handlerThread.start();
        this.engine.synthesizer = new TtsHandler(this.engine, this.engine.handlerThread.getLooper());
    }

    /**
     * mode is a bit set: 1 = cache, 2 = head, 4 = playback. Head without playback is rejected, so
     * 2 fails while 0, 4 and 6 pass. Empty text returns "" and reports 11301. Otherwise the id is
     * returned even when dispatch is refused or fails.
     */
    public final String speak(int mode, String text) {
        if (TextUtils.isEmpty(text)) {
            DubbingError error = new DubbingError(11301, "please input correct text", null);
            AudioTextToSpeechPanelFragment$d callback = (AudioTextToSpeechPanelFragment$d) listener;
            callback.this$0.requireActivity().runOnUiThread(new androidx.lifecycle.b(2, callback, error));
            return "";
        }
        LogUtil.logWarn("[" + TtsController.this + "] API:speak text[" + text.length() + "] | Mode[" + mode + "]");
        TtsEngineController engine = this.engine;
        StringBuilder sb = new StringBuilder();
        sb.append(System.currentTimeMillis());
        StringBuilder sb2 = new StringBuilder(3);
        try {
            // If neither generator is available, the suffix stays empty and the id is the bare
            // millisecond time. Two calls in the same millisecond then collide.
            SecureRandom secureRandom = Build.VERSION.SDK_INT >= 26 ? SecureRandom.getInstanceStrong() : SecureRandom.getInstance("SHA1PRNG");
            for (int i = 0; i < 3; i++) {
                sb2.append("0123456789".charAt(secureRandom.nextInt(10)));
            }
        } catch (NoSuchAlgorithmException e) {
            LogUtil.logWarn(StringUtils2.newStringBuilder("generateRandomString exception e: ").append(e.getMessage()).toString());
        }
        // The id is milliseconds plus three digits, for example 1700000000000 and "042" give
        // "1700000000000042".
        String taskId = sb.append(sb2.toString()).toString();
        dispatch:
        if (engine.rejectIfShutdown(taskId)) {
            Bundle bundle;
            String reason;
            // Only "chinese" and "english" are accepted. Any other language gets 11306.
            if (TextUtils.equals(engine.params.language, "chinese") || TextUtils.equals(engine.params.language, "english")) {
                boolean isLegalText = !TextUtils.isEmpty(text);
                if (isLegalText) {
                    // Encoding turns an unpaired surrogate into '?', so the round trip differs and
                    // the text is rejected.
                    isLegalText = text.equals(new String(text.getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8));
                    if (!isLegalText)
                        LogUtil.logError("Text not UTF-8");
                }
                if (isLegalText) {
                    // Cache mode first sends message 7, the same message stop() sends. The
                    // synthesis message is then delayed 100 ms so it is handled after message 7.
                    boolean cache = (mode & 1) == 1;
                    if (cache) {
                        Message message = Message.obtain();
                        message.what = 7;
                        engine.synthesizer.sendMessage(message);
                    }
                    boolean head = (mode & 2) == 2;
                    boolean playback = (mode & 4) == 4;
                    if (!head || playback) {
                        Message message = Message.obtain();
                        message.what = 4;
                        TtsEvent event = new TtsEvent(text, engine.params.language, engine.params.getType(), taskId, head, playback, cache);
                        message.obj = event;
                        if (cache) {
                            engine.synthesizer.sendMessageDelayed(message, 100L);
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
            // Every rejection travels as message 8 with obj "0106" and a bundle of taskId, errId
            // and errMsg.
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

    /**
     * Posts message 7 with no task id. A placeholder string is passed to the shutdown check.
     */
    public final void stop() {
        LogUtil.logWarn("[" + this + "] API:stop");
        TtsEngineController engine = this.engine;
        if (engine.rejectIfShutdown("null")) {
            Message message = Message.obtain();
            message.what = 7;
            engine.synthesizer.sendMessage(message);
        }
    }
}
