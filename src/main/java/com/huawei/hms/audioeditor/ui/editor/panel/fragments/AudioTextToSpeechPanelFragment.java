/*
 * Provides the text-to-speech panel. The user types up to 500 characters, sets a speed from 0.5x
 * to 2.0x and can pick a language and speaker from a style popup. They can audition the result or
 * have the synthesized audio added to the edit track. setupEngine creates or reconfigures a
 * TtsController from the panel's pitch, speed and voice name and attaches SynthesisCallback as its
 * listener. When a task ends, SynthesisCallback converts the engine's 16 kHz PCM file into a WAV
 * file and adds it to the track through EditTrackViewModel. shutdownEngine tears down the engine's
 * player, threads and executor, then resetPlayback restores the audition controls. The engine is
 * shut down on onStop, and also when the panel is hidden while neither t nor addToTrack is set.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.welsalia.kjzl.lib_password_book.moudle.page.ClickActionListener;
import android.annotation.SuppressLint;
import android.media.AudioRecord;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.camera.core.UiRefreshRunnable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppUtils;
import app.dispatch.KeyboardHideFocusListener;
import app.buffer2.MediaHelper;
import app.audio4.AudioUtils;
import app.sound.VoiceConfig;
import app.tts.TtsReporter;
import app.tts2.TtsSettings;
import app.dispatch.PanelSetupCallback;
import app.ui.popup.InflatedPopupWindow;
import com.welsalia.common.module.main.PanelClickHandler;
import dubbing.SynthesisListener;
import ai.dubbing.DubbingError;
import ai.dubbing.DubbingSpeaker;
import ai.dubbing.SynthesisParams;
import ai.dubbing.TtsController;
import tts.AsyncExecutor;
import tts.AudioPlayer;
import tts.PlayerSetting;
import tts.TtsEngineController;
import com.welsalia.base.arch.DismissClickListener;
import com.welsalia.common.module.mine.shortcut.ShortcutClickListener;
import com.welsalia.kjzl.lib_password_book.common.ChoiceClickListener;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.widget.AudioColumnView;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.AiTypeNameRecycleViewAdapter;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.LanguageAdapter;
import com.huawei.hms.audioeditor.ui.viewmodel.EditTrackViewModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.StringUtils2;
import util.log.LogUtil;

import utils.FileHelper;
import com.welsalia.common.module.base.ActionClickListener;
import com.welsalia.common.module.base.PanelClickListener;
import com.welsalia.common.module.base.ClickHandler;

public class AudioTextToSpeechPanelFragment extends BaseFragment {
    /**
     * 退出按钮
     */
    public ImageView cancelButton;

    /**
     * 确定按钮
     */
    public ImageView sureButton;

    /**
     * 面板标题
     */
    public TextView titleView;

    /**
     * 输入框
     */
    public EditText inputText;

    /**
     * Shows the character count against the 500 limit. The two numbers are reversed in
     * right-to-left layouts.
     */
    public TextView numView;

    /**
     * 删除按钮
     */
    public ImageView deleteButton;

    /**
     * 面板整体布局
     */
    public ConstraintLayout rootLayout;

    /**
     * 试听按钮
     */
    public TextView auditionButton;

    public LinearLayout bottomLayout;

    public InflatedPopupWindow stylePopup;

    /**
     * 选择风格布局
     */
    public RelativeLayout typeLayout;

    public SeekBar speedSeekBar;

    public TextView speedValueView;

    public LoadingIndicatorView loadingView;

    public static final int DEFAULT_FLAG = 0;

    /**
     * TTS语音播放
     */
    public TtsController ttsController;

    /**
     * 引擎标志位
     */
    public int engineFlag = DEFAULT_FLAG;

    public TextView styleNameView;

    /**
     * This is final and true, so buildParams always sets bit 1 of engineFlag.
     */
    public final boolean useDefaultFlag = true;

    public boolean t = false;

    /**
     * When true, a finished synthesis is converted to WAV and added to the track, and the engine
     * survives the panel being hidden. When false, event 7 leaves the PCM file untouched.
     */
    public boolean addToTrack = true;

    public EditTrackViewModel viewModel;

    /**
     * Cleared in onStop together with the engine shutdown.
     */
    public final HashMap<String, Object> spokenTexts = new HashMap<>();

    public RelativeLayout textLayout;

    /** The style popup's speaker rows. */
    public final ArrayList<VoiceConfig> speakerRows = new ArrayList<>();

    public LinearLayout addHeightLayout;

    /**
     * 音量大小显示及播放效果图
     */
    public AudioColumnView columnView;

    /** The chosen speaker's code (-1: none) and its copy kept when the style popup last closed with a choice. */
    public int speakerCode = -1;

    public int savedSpeakerCode = -1;

    public LanguageAdapter languageAdapter;

    /** The style popup's style row and its loading indicator, shown while the speakers load (speakersPending). */
    public LinearLayout styleRow;

    public LoadingIndicatorView styleLoadingView;

    public AiTypeNameRecycleViewAdapter typeNameAdapter;

    /**
     * 语调
     */
    public int pitch = -1;

    /**
     * 语速
     */
    public int speed = 100;

    /**
     * 音色
     */
    public String voiceName = "";

    public String textCache = "";

    /** The chosen language, its name, and their copies kept when the style popup last closed with a choice. */
    public String language = "";

    public String savedLanguage = "";

    public String languageName = "";

    public String savedLanguageName = "";

    public String typeName = "";

    public ImageView closeButton;

    /** The languages' names and the languages. */
    public List<String> languageNames;

    public List<String> languages;

    /** True until the service's speakers have come: the style popup asks for them and shows its indicator. */
    public boolean speakersPending = true;

    /**
     * A single instance is reattached to every TtsController that setupEngine creates or updates.
     */
    public final SynthesisCallback synthesisCallback = new SynthesisCallback();

    /**
     * 文本转语音回调
     */
    public final class SynthesisCallback implements SynthesisListener {
        public final AudioTextToSpeechPanelFragment this$0 = AudioTextToSpeechPanelFragment.this;

        @Override
        public void onTaskEvent(int event, String audioId, Bundle bundle) {
            // 7: 合成结束，将 pcm 转为 wav 并加入轨道
            if (event == 7) {
                // An interrupted task only deletes its PCM file and adds nothing. When addToTrack is
                // false and the task was not interrupted, the PCM file is left in place.
                boolean taskEnd = bundle.getBoolean("interrupted", false);
                String pcmFilePath = AppUtils.getAudioFilePath(getContext(), audioId, ".pcm");
                if (taskEnd) {
                    if (!TextUtils.isEmpty(pcmFilePath)) {
                        FileHelper.deleteFile(new File(pcmFilePath));
                    }
                }
                if (!addToTrack || taskEnd) {
                    return;
                }
                // The controller is stopped before its PCM output is read, so the file is
                // converted only after playback has stopped.
                ttsController.stop();
                String wavFilePath = AppUtils.getAudioFilePath(getActivity(), audioId, ".wav");
                // These are Android AudioRecord constants: 16 is mono input and 2 is 16-bit PCM.
                // The minimum buffer is doubled, and the result only sizes the copy chunk, not the
                // file.
                int bufferSizeInBytes = AudioRecord.getMinBufferSize(16000, 16, 2) * 2;
                if (!TextUtils.isEmpty(wavFilePath)) {
                    // Any WAV file left from an earlier run with the same audioId is deleted
                    // first, so FileOutputStream starts from an empty file.
                    FileHelper.deleteFile(new File(wavFilePath));
                }
                FileInputStream in = null;
                FileOutputStream out = null;
                boolean failed = false;
                try {
                    byte[] data = new byte[bufferSizeInBytes];
                    in = new FileInputStream(pcmFilePath);
                    out = new FileOutputStream(wavFilePath);
                    long totalAudioLen = in.getChannel().size();
                    // The RIFF chunk size is the PCM length plus the 36 header bytes that come
                    // before the data chunk. For example, 64000 PCM bytes (2 s at 32000 bytes/s,
                    // which is 16000 Hz × 2 bytes mono) give 64036.
                    long totalDataLen = totalAudioLen + 36;
                    AudioUtils.writeWavHeader(out, totalAudioLen, totalDataLen, 16000, 32000);
                    int read;
                    while ((read = in.read(data)) != -1) {
                        out.write(data, 0, read);
                    }
                } catch (FileNotFoundException e) {
                    LogUtil.logInfo(e.getMessage());
                    failed = true;
                } catch (IOException e) {
                    LogUtil.logInfo(e.getMessage());
                    failed = true;
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                        LogUtil.logInfo(e.getMessage());
                    }
                }
                // The PCM file is deleted whether or not the conversion failed, so a failed task
                // leaves no PCM behind.
                if (!TextUtils.isEmpty(pcmFilePath)) {
                    FileHelper.deleteFile(new File(pcmFilePath));
                }

                if (!failed && !TextUtils.isEmpty(wavFilePath)) {
                    // The asset name is the last '/'-separated segment of the WAV path. An asset
                    // is added only when no exception was caught.
                    String[] names = wavFilePath.split("\\/");
                    String name = wavFilePath.split("\\/")[names.length - 1];
                    viewModel.addAudioAsset(name, wavFilePath, false);
                }
                // resetPlayback touches views, so it is posted to the UI thread from this engine
                // callback.
                requireActivity().runOnUiThread(AudioTextToSpeechPanelFragment.this::resetPlayback);
            } else if (event == 1) {
                requireActivity().runOnUiThread(new androidx.core.widget.d(this, 1));
            } else if (event == 4) {
                requireActivity().runOnUiThread(new UiRefreshRunnable(this, 3));
            }
        }

        @Override
        public void onError(String taskId, DubbingError error) {
            requireActivity().runOnUiThread(new androidx.lifecycle.PanelFailureRunnable(2, this, error));
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_audio_text_to_speech_panel;
    }

    @Override
    public final void initData() {
        // The wrapper and its empty listener are local, and nothing else in this method refers to
        // them.
        EditText p = this.inputText;
        getContext();
        EditTextWrapper wrapper = new EditTextWrapper(p);
        EditTextWrapper.Listener listener = new EditTextWrapper.Listener() {};
        wrapper.listeners.add(listener);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void bindViews(View view) {
        sureButton = view.findViewById(R.id.iv_panel_sure);
        titleView = view.findViewById(R.id.tv_panel_nav_title);
        cancelButton = view.findViewById(R.id.iv_panel_cancel);
        inputText = view.findViewById(R.id.et_content);
        numView = view.findViewById(R.id.tv_num);
        // The counter starts at 0/500, or 500/0 in RTL layouts, matching the format
        // afterTextChanged uses.
        if (AppUtils.isRtl()) {
            numView.setText(MediaHelper.formatInt(500) + "/" + MediaHelper.formatInt(0));
        } else {
            numView.setText(MediaHelper.formatInt(0) + "/" + MediaHelper.formatInt(500));
        }

        deleteButton = view.findViewById(R.id.iv_del);
        auditionButton = view.findViewById(R.id.tv_audition);
        columnView = view.findViewById(R.id.audio_column_view);
        rootLayout = view.findViewById(R.id.cl_parent);
        typeLayout = view.findViewById(R.id.rl_type);
        speedSeekBar = view.findViewById(R.id.sb_speech);
        // A maximum of 150 lets onProgressChanged map progress 0..150 onto speed 50..200.
        speedSeekBar.setMax(150);

        speedValueView = view.findViewById(R.id.tv_value);
        if (AppUtils.isRtl()) {
            speedValueView.setText(StringUtils2.newStringBuilder("x").append(MediaHelper.formatDecimal(1.0)).toString());
        } else {
            // The label starts at 1.0x, which matches the initial speed of 100.
            speedValueView.setText(MediaHelper.formatDecimal(1.0) + "x");
        }
        styleNameView = view.findViewById(R.id.tv_style_name);
        closeButton = view.findViewById(R.id.iv_close);

        textLayout = view.findViewById(R.id.rl_text);

        addHeightLayout = view.findViewById(R.id.add_height);
    }

    @Override
    public final void initViews() {
        // Uses requireActivity(), so it throws if the fragment is detached. The view model is
        // shared with the other editor panels.
        viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EditTrackViewModel.class);
    }

    private TextWatcher changeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().length() == 0) {
                return;
            }

            String str = s.toString();
            Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5.\uff0c\u3002\uff1b\uff1a\uff01\uff1f\u3001\u201c\u201d \"?!,:;(\u2026{2})(.{6})]+");
            Matcher matcher = pattern.matcher(str);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void afterTextChanged(Editable s) {
            if (AppUtils.isRtl()) {
                // Example: the text "hello" shows 5/500, or 500/5 in RTL layouts. The limit itself
                // is not enforced here.
                numView.setText(MediaHelper.formatInt(500) + "/" + MediaHelper.formatInt(s.toString().length()));
            } else {
                numView.setText(MediaHelper.formatInt(s.toString().length()) + "/" + MediaHelper.formatInt(500));
            }
        }
    };

    @Override
    public final void initListener() {
        titleView.setText(R.string.text_to_speech);
        cancelButton.setOnClickListener(new DismissClickListener(this, 4));
        sureButton.setOnClickListener(new ClickActionListener(this, 4));
        inputText.addTextChangedListener(changeTextWatcher);
        inputText.setOnFocusChangeListener(new KeyboardHideFocusListener(this));
        deleteButton.setOnClickListener(new ShortcutClickListener(this, 5));
        auditionButton.setOnClickListener(new PanelClickListener(this, 5));
        typeLayout.setOnClickListener(new ClickHandler(this, 5));
        speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // 进度 0~150 对应语速 0.5x~2.0x
                float value = (float) (50 + i) / 100.0F;
                speed = 50 + i;
                if (AppUtils.isRtl()) {
                    speedValueView.setText(StringUtils2.newStringBuilder("x").append(MediaHelper.formatFloat(value)).toString());
                } else {
                    speedValueView.setText(MediaHelper.formatFloat(value) + "x");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        closeButton.setOnClickListener(new ActionClickListener(this, 1));
    }

    /** The audition's close: stops the audition. */
    public final void stopAudition() {
        if (ttsController != null) {
            ttsController.stop();
        }
        resetPlayback();
    }

    /**
     * 选择风格弹框
     *
     * @param configList 风格列表
     */
    public final void showStylePopup(List<VoiceConfig> configList) {
        // An open popup is reused. A closed or absent one is rebuilt from configList through
        // PanelSetupCallback.
        if (stylePopup == null || !stylePopup.isShowing()) {
            stylePopup = new InflatedPopupWindow(activity, R.layout.audio_ai_audio_type_select, new PanelSetupCallback(this, configList));
        }
        // Shown at the bottom of rootLayout with a 20-pixel x offset.
        stylePopup.showAtLocation(rootLayout, Gravity.BOTTOM, 20, 0);
    }

    /** The speakers of a language as style rows, the one of speakerCode selected (the first when none is). */
    public final List<VoiceConfig> speakerItems(String language) {
        // Needs a non-null ttsController, so setupEngine must have run first.
        // AudioUtils.buildItems receives speakerCode to mark the chosen speaker.
        return firstSelected(AudioUtils.buildItems(speakerCode, ttsController.controller.getVoiceList(language)));
    }

    public List<VoiceConfig> firstSelected(List<VoiceConfig> items) {
        // When no speaker is chosen, the first row is marked enabled. An empty list is returned
        // unchanged.
        if (speakerCode == -1 && !items.isEmpty()) {
            items.get(0).enabled = true;
        }
        return items;
    }

    /** The synthesis parameters: the panel's pitch, speed and voice name; sets engineFlag. */
    public final SynthesisParams buildParams() {
        // Flag bits: 1 for the default flag, 2 while editing, 4 when addToTrack is on.
        engineFlag = useDefaultFlag ? 1 : 0;
        if (t) {
            // Example: t false with addToTrack true gives 1 | 4 = 5. With both set the result is
            // 7.
            engineFlag |= 2;
        }
        if (addToTrack) {
            engineFlag |= 4;
        }
        SynthesisParams config = new SynthesisParams();
        config.pitch = pitch;
        config.speed = speed;
        config.voiceName = voiceName;
        return config;
    }

    public final void setupEngine(SynthesisParams config) {
        if (config == null) {
            // A null config is rebuilt from the panel's fields, which also refreshes engineFlag as
            // a side effect.
            config = buildParams();
        }

        TtsController v = this.ttsController;
        if (v == null) {
            // The first call creates the controller. Later calls update the existing engine in
            // place instead of replacing it.
            this.ttsController = new TtsController(config);
        } else {
            LogUtil.logInfo("[" + v + "] API:updateConfig " + config);
            TtsEngineController engine = v.controller;
            // Only an online engine whose type changes sends message 7 to the synthesizer, when
            // the engine is available, and then reapplies a 16 kHz player setting.
            if (!engine.offlineMode && config.getType() != engine.params.getType()) {
                if (engine.checkEngineAvailable("null")) {
                    Message message = Message.obtain();
                    message.what = 7;
                    engine.synthesizer.sendMessage(message);
                }
                AudioPlayer player = engine.segmentSink;
                PlayerSetting setting = new PlayerSetting();
                setting.audioFormat = 2;
                setting.sampleRateInHz = 16000;
                setting.channelConfig = 4;
                setting.playMode = 1;
                setting.streamType = 3;
                player.applyConfig(setting);
            }
            // The new values are copied into the engine's own params first, so the TtsSettings
            // built next read speed, volume and type from the updated params.
            engine.params.copyFrom(config);
            TtsSettings settings = new TtsSettings();
            settings.quality = 100;
            settings.setSpeed(engine.params.speed);
            settings.setVolume(engine.params.volume);
            settings.type = engine.params.getType();
            settings.sampleRate = 16000;
            settings.offset = 0;
            engine.synthesisRequester.applyParams(settings);
        }
        // The listener is set on every path, so callbacks always go to synthesisCallback after
        // this method runs.
        this.ttsController.listener = synthesisCallback;
    }

    public final void shutdownEngine() {
        TtsController v = this.ttsController;
        if (v != null) {
            LogUtil.logInfo("[" + v + "] API:shutdown");
            TtsEngineController engine = v.controller;
            if (engine.checkEngineAvailable("null")) {
                // The engine is marked shut down before tasks stop and data is cleared.
                engine.shutdown = true;
                TtsReporter reporter = TtsReporter.InstanceHolder.instance;
                if (reporter.enabled) {
                    LogUtil.logInfo("Stop ha module");
                    reporter.tasks.clear();
                    reporter.enabled = false;
                }
                if (!engine.offlineMode) {
                    engine.synthesisRequester.stopAllTasks();
                }
                engine.clearData();
                AudioPlayer player = engine.segmentSink;
                if (!player.trackMissing) {
                    LogUtil.logInfo(StringUtils2.newStringBuilder("Destroy play; current state:")
                            .append(player.audioTrack.getPlayState()).toString());
                    player.terminated = true;
                    player.stopAndFlush();
                    // The player stops and its playing flag is cleared before dataAvailable is
                    // signalled, so a thread waiting for data wakes and finds no playing to do. A
                    // Condition may only be signalled while its lock is held, hence the lock and
                    // unlock.
                    player.isNeedPlaying = false;
                    player.lock.lock();
                    try {
                        player.dataAvailable.signal();
                    } finally {
                        player.lock.unlock();
                    }
                    // The track is released and its listener detached before the player's handler
                    // thread quits.
                    player.audioTrack.release();
                    player.audioTrack.setPlaybackPositionUpdateListener(null);
                    player.handlerThread.quit();
                }
                engine.handlerThread.quit();
                // shutdownNow stops the AsyncExecutor singleton's service, which is shared through
                // SingletonHolder rather than owned by this controller.
                AsyncExecutor.SingletonHolder.instance.service.shutdownNow();
                // running is set false before wakeCondition is signalled, so a thread woken from
                // the wait sees the engine as stopped.
                engine.running = false;
                engine.lock.lock();
                try {
                    engine.wakeCondition.signal();
                } finally {
                    engine.lock.unlock();
                }
                engine.synthesisListener = null;
            }
            // Nulling the controller lets the next setupEngine create a fresh one. It also makes
            // resetPlayback skip the mode-state update.
            this.ttsController = null;
        }
        resetPlayback();
    }

    public final void resetPlayback() {
        if (ttsController != null) {
            // shutdownEngine nulls ttsController before calling this, so the mode state is reset
            // only on other paths.
            viewModel.setModeState(0, !t);
        }
        AudioColumnView view = columnView;
        // Animation is stopped only when it is running. invalidate() redraws the view without it
        // before the view is hidden.
        if (view.animating) {
            view.animating = false;
            view.invalidate();
        }
        columnView.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        // The audition button is restored as visible, labelled and enabled, so another audition
        // can start.
        auditionButton.setVisibility(View.VISIBLE);
        auditionButton.setText(getResources().getString(R.string.lag_audition));
        auditionButton.setEnabled(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The engine stays alive while hidden if editing or addToTrack is on. onStop always shuts it
        // down.
        if (hidden && !t && !addToTrack) {
            shutdownEngine();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Runs on every stop whatever t and addToTrack are set to. The spoken-text map is cleared
        // afterwards.
        shutdownEngine();
        spokenTexts.clear();
    }
}
