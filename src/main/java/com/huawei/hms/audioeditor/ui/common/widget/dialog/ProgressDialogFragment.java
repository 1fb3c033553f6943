/*
 * Shows a bottom-anchored, non-cancelable progress sheet whose bar and percentage text are driven
 * from outside through updateProgress. onCreateView inflates the layout and keeps the bar and text
 * views. onStart configures the window and resets the progress to 0 before the sheet is shown. The
 * cancel icon dismisses the sheet and then calls b on the editor held in HuaweiAudioEditor.o when
 * one exists.
 */
package com.huawei.hms.audioeditor.ui.common.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.buffer2.MediaHelper;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity;

import util.log.LogUtil;

import java.util.Objects;

public class ProgressDialogFragment extends DialogFragment implements View.OnClickListener {

    public ProgressListener listener;

    public ProgressBar progressBar;

    public TextView progressText;

    public ProgressDialogFragment() {
    }

    /**
     * Constructor
     *
     * @param listener Progress listener
     */
    public ProgressDialogFragment(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Set progress
     *
     * @param progress Current progress value
     */
    public final void updateProgress(int progress) {
        // The views exist only after onCreateView, so calls made earlier skip them without
        // failing.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
        if (progressText != null) {
            // The doubled percent sign is a literal percent placed after the formatted value.
            progressText.setText(String.format("%s%%", MediaHelper.formatInt(progress)));
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_cancel) {
            // Dismisses first, then calls b only if the static editor reference is set.
            dismiss();
            int exportCode = AudioExportActivity.exportCode;
            int logLevel = LogUtil.logLevel;
            final HuaweiAudioEditor editor = HuaweiAudioEditor.o;
            Objects.toString(editor);
            if (Objects.nonNull(editor)) {
                editor.b();
            }
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final Dialog dialog = getDialog();
        // Requested before the returned view becomes the dialog content, so no title bar appears.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = requireActivity().getLayoutInflater().inflate(R.layout.audio_fragemnt_progress_dialog, null);
        progressBar = rootView.findViewById(R.id.pb_progress);
        progressText = rootView.findViewById(R.id.tv_export_progress);
        ImageView cancel = rootView.findViewById(R.id.iv_cancel);
        if (cancel != null) {
            cancel.setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public final void onStart() {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Set before super.onStart shows the dialog, so the sheet spans the full width at the
        // bottom of the screen.
        window.setAttributes(layoutParams);

        Dialog dialog = getDialog();
        // Cannot be canceled.
        dialog.setCancelable(false);
        // Cannot touch to cancel.
        dialog.setCanceledOnTouchOutside(false);
        // Set the initial progress to 0.
        updateProgress(0);
        super.onStart();
    }

    /**
     * Holds no methods; the constructor only stores it.
     */
    public interface ProgressListener {

    }
}
