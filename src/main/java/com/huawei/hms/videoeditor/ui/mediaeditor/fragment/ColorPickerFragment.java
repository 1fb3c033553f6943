/*
 * A dialog for choosing a fully saturated, full-brightness colour. The hue bar's progress is
 * turned into a colour, which the preview swatch shows at once. Confirm passes the current colour
 * to callback if one was set, then dismisses. Nothing reaches the opener until confirm is pressed.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.huawei.hms.videoeditor.ui.R;
import com.welsalia.common.module.mine.httplog.ActionClickListener;

/**
 * The colour picker: the hue bar chooses a full colour, shown in the swatch; confirm hands it to
 * the panel that opened the picker, close dismisses it.
 */
public class ColorPickerFragment extends DialogFragment {
    /** Told the colour confirmed. */
    public interface ColorCallback {
        void onColorPicked(int color);
    }

    /**
     * The opener sets this before showing the dialog. If it is null, confirm only dismisses.
     */
    public ColorCallback callback;

    /**
     * Red is hue 0, so the starting preview matches a hue bar at zero.
     */
    public int color = Color.RED;

    public SeekBar hueBar;

    public View preview;

    public View confirmView;

    public View closeView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_color_picker, container, false);
        hueBar = view.findViewById(R.id.color_picker_hue);
        preview = view.findViewById(R.id.color_picker_preview);
        confirmView = view.findViewById(R.id.color_picker_confirm);
        closeView = view.findViewById(R.id.color_picker_close);
        preview.setBackgroundColor(color);
        hueBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress is used directly as the hue in degrees, with saturation and value
                // at 1. For example, progress 120 gives pure green (0xFF00FF00), and progress 240
                // gives pure blue.
                color = Color.HSVToColor(new float[] {progress, 1.0F, 1.0F});
                preview.setBackgroundColor(color);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The callback runs before dismiss, so the opener gets the colour while the dialog is
        // still showing.
        confirmView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onColorPicked(color);
            }
            dismiss();
        });
        closeView.setOnClickListener(new ActionClickListener(this, 10));
        return view;
    }
}
