/*
 * Edits the fades of the selected audio. initData reads the selected asset from the activity's
 * EditorViewModel. When that asset is an AudioAsset, its fade times in milliseconds become seconds
 * in w and v, and the bars are set in tenths. Moving the fade-out bar updates v and its label;
 * lifting the finger calls Q, which writes both values back as milliseconds. With no audio
 * selected, the bars stay at zero, onAfterInit shows a toast, and Q does nothing.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment;

import app.editor.observer.MultiCallback;
import com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.MySeekBar;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.asset.AudioAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import app.media3.AssetValueCommand;
import jc.EditorHolder;
import messaging.ToastUtils;

/**
 * The fade panel of the selected audio: two bars set its fade-in and fade-out in tenths of a
 * second, applied through AssetValueCommand so undo takes them back.
 */
public class FadeInAndOutFragment extends BaseFragment {
    /**
     * Scoped to the activity with its factory, so the selection read here is the editor's own.
     */
    public EditorViewModel g;
    public MySeekBar q;
    public SeekBar r;
    /** The fade-in's value; the fade-out's value. */
    public TextView s;
    public TextView u;
    /** Fade-out and fade-in in seconds. */
    public float v;
    public float w;
    public AudioAsset asset;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fade_in_out;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        q = view.findViewById(R.id.fade_in_seek);
        r = view.findViewById(R.id.fade_out_seek);
        s = view.findViewById(R.id.fade_in_value);
        u = view.findViewById(R.id.fade_out_value);
    }

    @Override
    public void initData() {
        // The host must be a VideoClipsActivity, or this cast throws.
        g = new ViewModelProvider(i, ((VideoClipsActivity) i).viewModelFactory).get(EditorViewModel.class);
        HVEAsset selected = g.h();
        if (selected instanceof AudioAsset) {
            asset = (AudioAsset) selected;
            // Milliseconds to seconds: 1500 gives 1.5.
            w = asset.fadeInTime / 1000.0F;
            v = asset.fadeOutTime / 1000.0F;
        }
        // Seconds to tenths for the bar: 1.5 gives 15.
        q.setProgress(Math.round(w * 10));
        r.setProgress(Math.round(v * 10));
        // The float's own text, so 1.5 shows as "1.5s".
        s.setText(w + "s");
        u.setText(v + "s");
    }

    @Override
    public void initListener() {
        q.setOnProgressChangedListener(new MultiCallback(this, 2));
        r.setOnSeekBarChangeListener(new Listener());
    }

    @Override
    public void initObserver() {
    }

    @Override
    public void onAfterInit() {
        if (asset == null) {
            ToastUtils.makeText(i, getString(R.string.fade_no_audio));
            ToastUtils.show();
        }
    }

    /** Puts the two fades on the selected audio. */
    public final void Q() {
        HVETimeLine timeLine = EditorHolder.Holder.INSTANCE.getTimeline();
        // Returns with nothing selected or no timeline, so the bars can move without effect.
        if (asset == null || timeLine == null) {
            return;
        }
        // Seconds back to milliseconds, rounded so a float such as 0.3 gives 300 and not a
        // truncated 299. Both fades go in one command, even when only one bar moved.
        new AssetValueCommand(timeLine.q(asset.f_3), asset.e_3, Math.round(w * 1000), Math.round(v * 1000)).execute();
    }

    /** The fade-out bar's change in tenths of a second, applied when the finger lifts (the fade-in's: MultiCallback 2). */
    private final class Listener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Tenths to seconds: 15 gives 1.5.
            v = (float) (progress / 10.0d);
            u.setText(v + "s");
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The fade is applied only on lift, so a drag gives one command and one undo step
            // rather than one per step.
            Q();
        }
    }
}
