package com.huawei.hms.videoeditor.ui.mediaexport;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huawei.hms.videoeditor.sdk.bean.HVEVideoProperty;
import com.huawei.hms.videoeditor.ui.R;

import java.io.File;

import app.preview.ExportListener;

import com.welsalia.common.module.base.ViewClickHandler;

/**
 * The export's failure page: it tells the export failed and offers to export again at the
 * resolution chosen (0 720p, 1 1080p, 2 2K, 3 4K), following that export itself and handing
 * its progress and result to the export screen.
 */
public class VideoExportFailFragment extends Fragment implements ExportListener {
    /** The export screen. */
    public FragmentActivity exportActivity;

    /** The failure message and the retry button. */
    public View failText;

    public View retryButton;

    public int resolution = -1;

    /** When the export was tried again, and its exporter. */
    public long retryTime;

    public com.huawei.hms.videoeditor.sdk.b exporter;

    /** The failure page of an export at this size. */
    public static VideoExportFailFragment of(HVEVideoProperty property) {
        VideoExportFailFragment fragment = new VideoExportFailFragment();
        Bundle args = new Bundle();
        int[] widths = {1280, 1920, 2560, 3840};
        for (int i = 0; i < widths.length; i++) {
            if (property != null && property.width == widths[i]) {
                args.putInt("resolution", i);
            }
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_export_fail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        exportActivity = requireActivity();
        failText = view.findViewById(R.id.export_fail_text);
        retryButton = view.findViewById(R.id.export_retry);
        resolution = requireArguments().getInt("resolution", -1);
        retryButton.setOnClickListener(new ViewClickHandler(this, 4));
    }

    @Override
    public void onProgress(long current, long total) {
        ((VideoExportActivity) exportActivity).onProgress(current, total);
    }

    @Override
    public void onResult(Uri uri) {
        ((VideoExportActivity) exportActivity).onResult(uri);
    }

    @Override
    public void onError(int code, String message) {
        ((VideoExportActivity) exportActivity).onError(code, message);
    }
}
