/*
 * Drives a voice-recording panel: the FileRecorder writes PCM segments into a "recorder" cache
 * folder, and each finished segment is merged with every segment collected so far into one 16-bit
 * stereo 44100 Hz WAV file. The segment list pcmPaths, the output path wavOutputPath, the duration
 * startTimeText and the flags isRecording and isWrong are shared by the click, lifecycle and
 * recorder handlers. Recorder reports come in through onRecordDone and mergeToWav, which move UI
 * work onto the main thread with runOnUiThread or postDelayed. They report the outcome through
 * editTrackViewModel.i. Hiding the panel resets it and frees the player and noise-reduction
 * resources, and onDestroy frees them again.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import app.dispatch.ClickDispatcher;
import com.huawei.hms.audioeditor.ui.R;
import app.common.AppUtils;

import app.download.MarketUtils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.sdk.engine.audio.VqeVoice;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.widget.wave.RecorderWaveView;
import com.huawei.hms.audioeditor.ui.viewmodel.RecordingViewModel;
import com.huawei.hms.audioeditor.ui.p.TimelineViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.EditTrackViewModel;
import com.welsalia.common.module.base.ClickHandler;
import com.welsalia.common.module.main.PanelClickHandler;

import audio.decode.VqeSingleton;
import engine.AudioEngine;
import app.dispatch.RecorderRefreshTask;
import app.editor.ClickAction;
import app.dispatch.RecorderTimeUpdater;
import app.dispatch.RunnableDispatcher;
import app.ui.materials.DebouncedClickListener;
import util.log.LogUtil;
import utils.StoragePaths;
import util.TimeFormatter;
import wav.WavHeader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import recorder.AudioPlayer;
import recorder.FileRecorder;
import recorder.RecorderCallback;

/**
 * 录音面板fragment
 */
public class AudioRecorderPanelFragment extends BaseFragment implements RecorderCallback {
    public static final int initialFlag = 0;

    public ImageView sureButton;

    public ImageView playButton;

    public ImageView resetButton;

    public ImageView startButton;

    public TextView recorderHint;

    public TextView timeText;

    public RecorderWaveView waveView;

    public Switch reduceNoiseSwitch;

    public ImageView cancelButton;

    public RecordingViewModel recordingViewModel;

    public TimelineViewModel editTrackViewModel;

    public FileRecorder fileRecorder;

    public AudioPlayer audioPlayer;

    // 录音结果是否需要降噪处理
    public boolean isReduceNoise = false;

    /**
     * True while the recording plays back. resetRecording clears it and returns the wave view to
     * half width.
     */
    public boolean isRecording = false;

    /**
     * Set in onRecordDone and cleared in mergeToWav, so true while recording. While it is set,
     * pausing or hiding the panel restores the idle controls.
     */
    public boolean isWrong = false;

    /**
     * Ordered paths of the PCM segments to merge into the WAV. releaseResources sets it to null,
     * and it stays null until initData creates a new list, so mergeToWav merges nothing in
     * between.
     */
    public ArrayList<String> pcmPaths;

    /**
     * Recorded duration that mergeToWav compares with 1000 to reject short takes; resetRecording
     * sets it back to 0.
     */
    public long startTimeText = 0L;

    // 输出wav地址
    public String wavOutputPath;

    /**
     * The start and confirm buttons share this one listener, so a click on either within 700 ms of
     * the last accepted click is ignored.
     */
    public final DebouncedClickListener debounceClickListener =
        new DebouncedClickListener(new ClickHandler(this, 4), 700L);

    @Override
    public final void initData() {
        // 重置
        pcmPaths = new ArrayList<>();
    }

    @Override
    public final void initViews() {
        // 获取viewmodel
        recordingViewModel =
            new ViewModelProvider(requireActivity(), viewModelFactory).get(RecordingViewModel.class);
        editTrackViewModel =
            new ViewModelProvider(requireActivity(), viewModelFactory).get(EditTrackViewModel.class);
        // 文件保存录音目录
        final String cacheDir =
            StoragePaths.getCacheRoot(requireContext()) + "/recorder";
        // If the folder is missing and mkdirs fails, the recorder gets an empty directory string
        // instead of the cache path.
        final File file = new File(cacheDir);
        boolean validCacheDir = file.exists();
        if (!file.exists()) {
            validCacheDir = file.mkdirs();
        }
        if (!validCacheDir) {
            fileRecorder = new FileRecorder(this, "");
        } else {
            fileRecorder = new FileRecorder(this, cacheDir);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void initListener() {
        registerBackCallback();
        // 开始录音或结束录音
        startButton.setOnClickListener(debounceClickListener);
        // 确定录音
        sureButton.setOnClickListener(debounceClickListener);
        // 关闭录音面板
        cancelButton.setOnClickListener(new ClickDispatcher(this, 0));
        // 播放录音
        playButton.setOnClickListener(new ClickAction(this, 1));
        // 重置
        resetButton.setOnClickListener(new PanelClickHandler(this, 2));
        // Mirrors the switch into isReduceNoise and into the player when one exists, so a running
        // player picks up the change without being rebuilt.
        reduceNoiseSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton comp, boolean isChecked) {
                if (isChecked) {
                    reduceNoiseSwitch.setSwitchTextAppearance(getContext(), R.style.s_true);
                } else {
                    reduceNoiseSwitch.setSwitchTextAppearance(getContext(), R.style.s_false);
                }
                isReduceNoise = isChecked;
                if (audioPlayer != null) {
                    audioPlayer.reduceNoise = isChecked;
                }
            }
        });
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_audio_recorder_panel;
    }

    @Override
    public final void bindViews(View view) {
        sureButton = view.findViewById(R.id.iv_recorder_sure);
        playButton = view.findViewById(R.id.iv_voice_play);
        resetButton = view.findViewById(R.id.iv_recorder_reset);
        startButton = view.findViewById(R.id.iv_start_recorder);
        recorderHint = view.findViewById(R.id.tv_recorder);
        timeText = view.findViewById(R.id.tv_show_recorder_time);
        // Starts the time display at a formatted zero, as resetRecording does later.
        timeText.setText(TimeFormatter.format(0L, true));
        waveView = view.findViewById(R.id.recorderWaveView);
        reduceNoiseSwitch = view.findViewById(R.id.sw_reduce_noise);
        reduceNoiseSwitch.setSwitchTextAppearance(getContext(), R.style.s_false);
        cancelButton = view.findViewById(R.id.iv_panel_cancel);
        setWaveFullWidth(false);
        waveView.clearSamples();
    }

    public final void setWaveFullWidth(boolean fullWidth) {
        // The cast needs the wave view's parent to be a LinearLayout, or it throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) waveView.getLayoutParams();
        if (fullWidth) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // Half the screen width, for example 540 px on a 1080 px wide screen.
            params.width = AppUtils.getScreenWidth(getActivity()) / 2;
        }
        waveView.setLayoutParams(params);
    }

    public final void updatePlayIcon(boolean isPlay) {
        // Returns without change once the fragment is detached, because the drawables need a
        // Context.
        if (getContext() == null) {
            return;
        }
        if (isPlay) {
            playButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_recorder_stop));
        } else {
            playButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_recorder_play));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // A fresh segment list is made each time the panel shows, since hiding it sets
            // pcmPaths to null through releaseResources.
            initData();
            // 不显示播放和重录制按钮
            playButton.setVisibility(View.GONE);
            resetButton.setVisibility(View.GONE);
        } else {
            // resetRecording runs first, so isRecording is already false by the check below.
            resetRecording();
            playButton.postDelayed(new RecorderRefreshTask(this), 100L);
            if (isRecording) {
                playButton.postDelayed(new RecorderRefreshTask(this), 100L);
            }
            // 停掉播放
            if (audioPlayer != null) {
                audioPlayer.pause();
            }
            // 重置界面
            if (isWrong) {
                showRecordIdleState();
            }
            // releaseResources also posts false to editTrackViewModel.i and nulls pcmPaths.
            releaseResources();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (isRecording) {
            playButton.postDelayed(new RecorderRefreshTask(this), 100L);
        }
        // 停掉播放
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
        // 重置界面
        if (isWrong) {
            // Restores the idle controls if a recording was in progress when the fragment paused.
            showRecordIdleState();
        }
    }

    public final void resetRecording() {
        // 停止播放
        if (isRecording) {
            isRecording = false;
            setWaveFullWidth(false);
            updatePlayIcon(isRecording);
            if (audioPlayer != null) {
                audioPlayer.pause();
            }
            playButton.postDelayed(new RecorderRefreshTask(this), 100L);
        }
        // 重置下次录音路径
        fileRecorder.pcmFileName = System.currentTimeMillis() + ".pcm";
        fileRecorder.pcmFile = FileUtil.d(fileRecorder.pcmDir + fileRecorder.pcmFileName);
        // 录音文件片段
        if (pcmPaths != null) {
            pcmPaths.clear();
        }
        // Clears the total duration so the next merge's short-take check starts over.
        startTimeText = 0L;
        // 波形
        waveView.clearSamples();
        // 输出wav地址
        wavOutputPath = null;
        // 时间
        if (timeText != null) {
            timeText.setText(TimeFormatter.format(0L, true));
        }
    }

    public final void releaseResources() {
        if (audioPlayer != null) {
            audioPlayer.pause();
            audioPlayer.release();
        }
        // 清除之前保存的pcm文件片段
        if (pcmPaths != null) {
            pcmPaths.clear();
            pcmPaths = null;
        }
        editTrackViewModel.i.postValue(false);
        // Creates the AudioEngine singleton with double-checked locking if it does not exist yet;
        // the null check inside the lock stops two threads from both creating one.
        if (AudioEngine.instance == null) {
            synchronized (AudioEngine.class) {
                if (AudioEngine.instance == null) {
                    AudioEngine.instance = new AudioEngine();
                }
            }
        }
        // 释放降噪资源
        if (VqeSingleton.instance == null) {
            synchronized (VqeSingleton.class) {
                if (VqeSingleton.instance == null) {
                    VqeSingleton.instance = new VqeSingleton();
                }
            }
        }
        // The noise-reduction voice is handled by calling b() on it and clearing the field, so the
        // next use starts with no voice object.
        VqeSingleton vqeSingleton = VqeSingleton.instance;
        VqeVoice vqeVoice = vqeSingleton.vqeVoice;
        if (vqeVoice != null) {
            vqeVoice.b();
            vqeSingleton.vqeVoice = null;
        }
    }

    public final void onRecordDone(int stateCode, long duration) {
        // Marks a recording as in progress until mergeToWav clears it, so onPause and hiding
        // restore the idle controls.
        isWrong = true;
        // The FileUtil.i(Context) result picks the branch: when true, only RunnableDispatcher runs
        // on the UI thread. Otherwise the duration and state code go to RecorderTimeUpdater and
        // true is posted to editTrackViewModel.i.
        if (FileUtil.i(getContext())) {
            getActivity().runOnUiThread(new RunnableDispatcher(this, 0));
        } else {
            getActivity().runOnUiThread(new RecorderTimeUpdater(this, duration, stateCode));
            editTrackViewModel.i.postValue(true);
        }
    }

    public final void mergeToWav(int state, String pcmPath) {
        isWrong = false;
        // State 100 runs its own UI task and returns before any duration check or merge, as long
        // as the activity is still attached.
        if (state == 100 && getActivity() != null) {
            getActivity().runOnUiThread(new androidx.core.widget.b(this, 1));
            return;
        }
        boolean isRecordTimeTooShort = false;
        // 录制时长太短
        if (startTimeText < 1000) {
            if (getActivity() != null) {
                timeText.postDelayed(new androidx.lifecycle.PanelFailureRunnable(1, this, pcmPath), 100L);
            }
            isRecordTimeTooShort = true;
        }
        if (isRecordTimeTooShort) {
            editTrackViewModel.i.postValue(false);
            return;
        }
        boolean mergeResult = false;
        // 录音时长大于1S，自动将pcm文件转码为wav文件
        if (pcmPaths != null) {
            pcmPaths.add(pcmPath);
            // The output name is chosen only once per session, as recordPath + millis + ".wav".
            // Later segments rewrite the same file with all segments so far.
            if (TextUtils.isEmpty(wavOutputPath) && fileRecorder != null && fileRecorder.recordPath != null) {
                wavOutputPath = fileRecorder.recordPath + System.currentTimeMillis() + ".wav";
            }
            // 需要合并的pcm文件列表
            List<String> pcmFiles = pcmPaths;
            // 要输出的wav文件
            String outputWAVFilePath = wavOutputPath;
            // 将pcm文件合并输出为wav文件
            File[] pcmfiles = new File[pcmFiles.size()];
            // 数据总大小
            int dataSize = 0;
            // 读文件
            for (int i = 0, length = pcmfiles.length; i < length; i++) {
                pcmfiles[i] = new File(pcmFiles.get(i));
                // Sums the segment sizes in bytes. The sum is cast to int, so it holds only for
                // totals up to Integer.MAX_VALUE.
                dataSize = (int) (pcmfiles[i].length() + dataSize);
            }
            final WavHeader wavHeader = new WavHeader();
            // RIFF size is the data size plus the 36 header bytes after the RIFF id and size
            // fields (44 - 8). For example, segments of 88200 and 176400 bytes give dataSize
            // 264600 and a RIFF size of 264636.
            wavHeader.riffChunkSize = dataSize + 36;
            wavHeader.fmtChunkSize = 16;
            wavHeader.bitsPerSample = (short) 16;
            wavHeader.numChannels = (short) 2;
            wavHeader.audioFormat = (short) 1;
            wavHeader.sampleRate = 44100;
            // Block align is 2 channels × 2 bytes per 16-bit sample = 4. Byte rate is 4 × 44100 =
            // 176400 bytes a second, so 264600 data bytes play for 1.5 s.
            wavHeader.blockAlign = (short) 4;
            wavHeader.byteRate = wavHeader.blockAlign * 44100;
            wavHeader.dataSize = dataSize;
            byte[] headerBytes = new byte[0];
            try {
                headerBytes = wavHeader.getHeaderBytes();
            } catch (IOException e) {
                LogUtil.logInfo(e.getMessage());
            }
            // 写wav文件头
            if (headerBytes.length == 44) {
                File outputFile = new File(outputWAVFilePath);
                // 如果该文件存在，则删除它
                if (outputFile.exists()) {
                    outputFile.delete();
                }
                BufferedOutputStream bufferedOutputStream = null;
                try {
                    // One 4096-byte buffer is reused across all segments; only readLength bytes of
                    // each read are copied.
                    byte[] fileBuffer = new byte[4096];
                    bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(outputWAVFilePath));
                    // 向文件中写入wav文件头
                    bufferedOutputStream.write(headerBytes, 0, headerBytes.length);
                    // 数据部分
                    for (File file : pcmfiles) {
                        BufferedInputStream bufferedInputStream = null;
                        try {
                            bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
                            int readLength;
                            while ((readLength = bufferedInputStream.read(fileBuffer)) != -1) {
                                bufferedOutputStream.write(fileBuffer, 0, readLength);
                            }
                        } catch (FileNotFoundException e) {
                            // 缺失的片段跳过，继续合并其余片段
                            LogUtil.logInfo(e.getMessage());
                        } finally {
                            if (bufferedInputStream != null) {
                                try {
                                    bufferedInputStream.close();
                                } catch (IOException e) {
                                    // 关闭失败不影响合并
                                }
                            }
                        }
                    }
                    // Set once all segments are processed, even if some were skipped because they
                    // could not be opened.
                    mergeResult = true;
                    StringBuilder builder = MarketUtils.newBuilder("mergePCMFilesToWAVFile  success!");
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    builder.append(format.format(new Date()));
                    LogUtil.logWarn(builder.toString());
                } catch (FileNotFoundException e) {
                    LogUtil.logInfo(e.getMessage());
                } catch (IOException e) {
                    LogUtil.logInfo(e.getMessage());
                } finally {
                    if (bufferedOutputStream != null) {
                        try {
                            bufferedOutputStream.close();
                        } catch (IOException e) {
                            // 关闭失败不影响结果
                        }
                    }
                }
            }
            if (!mergeResult) {
                LogUtil.logInfo("pcm to wav failed");
            }
        }
        // Reached whenever the take was long enough, even if the merge failed or pcmPaths was
        // null.
        editTrackViewModel.i.postValue(true);
    }

    /**
     * Shows play and reset, clears recordingViewModel.recording, resets the recorder and restores the idle
     * start button and hint. It uses setValue, so it must run on the main thread.
     */
    public final void showRecordIdleState() {
        playButton.setVisibility(View.VISIBLE);
        resetButton.setVisibility(View.VISIBLE);
        recordingViewModel.recording.setValue(false);
        fileRecorder.reset();
        startButton.setBackgroundResource(R.drawable.icon_recorder_touch);
        recorderHint.setText(R.string.click_recoder);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the player and noise-reduction resources here too, in case the panel was never
        // hidden before being destroyed.
        releaseResources();
    }
}
