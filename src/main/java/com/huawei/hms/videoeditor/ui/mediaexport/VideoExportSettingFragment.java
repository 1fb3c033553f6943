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
    private static final int[][] RESOLUTIONS = {{1280, 720}, {1920, 1080}, {2560, 1600}, {3840, 2160}};
    private static final int[] FRAME_RATES = {24, 25, 30, 50, 60};

    public EncodeType P = EncodeType.ENCODE_H_264;
    public int R_2 = 1920;
    public int S = 1080;
    public int N = 30;
    public long M;
    public TextView E;
    public View C;
    /** The tips dialog, made on its first showing (ClickDispatcher 5). */
    public TipsDialog I;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_export_setting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        VideoExportActivity activity = (VideoExportActivity) requireActivity();
        E = view.findViewById(R.id.export_size);
        C = view.findViewById(R.id.export_setting_progress);
        HVETimeLine timeLine = activity.editor.m();
        M = timeLine.endTime - timeLine.startTime;
        CompoundButton encodeSwitch = view.findViewById(R.id.export_h265);
        EncodeTypeListener encodeTypeListener = new EncodeTypeListener(this);
        encodeSwitch.setOnCheckedChangeListener(encodeTypeListener);
        RadioGroup resolutions = view.findViewById(R.id.export_resolution);
        resolutions.setOnCheckedChangeListener((group, id) -> {
            int[] size = RESOLUTIONS[group.indexOfChild(group.findViewById(id))];
            R_2 = size[0];
            S = size[1];
            encodeTypeListener.onCheckedChanged(encodeSwitch, encodeSwitch.isChecked());
        });
        RadioGroup frameRates = view.findViewById(R.id.export_frame_rate);
        frameRates.setOnCheckedChangeListener((group, id) -> {
            N = FRAME_RATES[group.indexOfChild(group.findViewById(id))];
            encodeTypeListener.onCheckedChanged(encodeSwitch, encodeSwitch.isChecked());
        });
        view.findViewById(R.id.export_start).setOnClickListener(v -> {
            HVEVideoProperty property = new HVEVideoProperty(R_2, S);
            property.frameRate = N;
            property.encodeType = P;
            activity.startExport(property);
        });
        encodeTypeListener.onCheckedChanged(encodeSwitch, encodeSwitch.isChecked());
        view.post(new HideProgressRunnable(this));
    }
}
