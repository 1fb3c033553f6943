/*
 * Builds the export settings from two radio groups and an H.265 switch, keeping width, height,
 * frameRate and encodeType in fields. Each radio change first stores its value and then re-runs
 * EncodeTypeListener with the switch's current state, so the listener sees every change as well as
 * the initial state. The start button packs the current fields into an HVEVideoProperty and passes
 * it to VideoExportActivity.startExport. The timeline length is read once, when the view is made.
 */
package com.huawei.hms.videoeditor.ui.mediaexport;

import dialog.TipsDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.bean.HVEVideoProperty;
import com.huawei.hms.videoeditor.sdk.bean.HVEVideoProperty.EncodeType;
import com.huawei.hms.videoeditor.ui.R;

import app.export2.EncodeTypeListener;
import app.export2.HideProgressRunnable;

/**
 * The export settings: resolution, frame rate and codec, with the estimated file size.
 */
public class VideoExportSettingFragment extends Fragment {
    /**
     * Entry i belongs to the i-th child of the resolution group. VideoExportFailFragment.of maps
     * the widths 1280, 1920, 2560 and 3840 back to the same indices.
     */
    private static final int[][] RESOLUTIONS = {{1280, 720}, {1920, 1080}, {2560, 1600}, {3840, 2160}};
    /**
     * Entry i belongs to the i-th child of the frame-rate group.
     */
    private static final int[] FRAME_RATES = {24, 25, 30, 50, 60};

    /**
     * Until a group changes, the export is 1920×1080 at 30 fps with H.264.
     */
    public EncodeType encodeType = EncodeType.ENCODE_H_264;
    public int width = 1920;
    public int height = 1080;
    public int frameRate = 30;
    /**
     * This is the timeline's end minus its start, in the timeline's own units.
     */
    public long duration;
    public TextView sizeText;
    public View progressView;
    /** The tips dialog, made on its first showing (ClickDispatcher 5). */
    public TipsDialog tipsDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_export_setting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        VideoExportActivity activity = (VideoExportActivity) requireActivity();
        sizeText = view.findViewById(R.id.export_size);
        progressView = view.findViewById(R.id.export_setting_progress);
        HVETimeLine timeLine = activity.editor.m();
        duration = timeLine.endTime - timeLine.startTime;
        CompoundButton encodeSwitch = view.findViewById(R.id.export_h265);
        EncodeTypeListener encodeTypeListener = new EncodeTypeListener(this);
        encodeSwitch.setOnCheckedChangeListener(encodeTypeListener);
        RadioGroup resolutions = view.findViewById(R.id.export_resolution);
        resolutions.setOnCheckedChangeListener((group, id) -> {
            // The checked button's position in the group picks the row; for example, the third
            // child gives index 2, which is 2560×1600.
            int[] size = RESOLUTIONS[group.indexOfChild(group.findViewById(id))];
            width = size[0];
            height = size[1];
            // The listener is re-run with the unchanged switch state so that it reflects the new
            // size.
            encodeTypeListener.onCheckedChanged(encodeSwitch, encodeSwitch.isChecked());
        });
        RadioGroup frameRates = view.findViewById(R.id.export_frame_rate);
        frameRates.setOnCheckedChangeListener((group, id) -> {
            // For example, the second child gives FRAME_RATES[1], which is 25.
            frameRate = FRAME_RATES[group.indexOfChild(group.findViewById(id))];
            encodeTypeListener.onCheckedChanged(encodeSwitch, encodeSwitch.isChecked());
        });
        view.findViewById(R.id.export_start).setOnClickListener(v -> {
            // The fields are read at click time, so the export uses the settings last chosen.
            HVEVideoProperty property = new HVEVideoProperty(width, height);
            property.frameRate = frameRate;
            property.encodeType = encodeType;
            activity.startExport(property);
        });
        // This runs once before any change, so the first state is shown as soon as the view opens.
        encodeTypeListener.onCheckedChanged(encodeSwitch, encodeSwitch.isChecked());
        // HideProgressRunnable runs from the view's queue, after the current setup work.
        view.post(new HideProgressRunnable(this));
    }
}
