/*
 * Shows a full-screen confirmation tip with a "don't remind me again" check box. onCreateView
 * inflates the layout, upper-cases both button labels and routes all three views to onClick. A
 * click on the check box row only toggles it. On confirm, the flag is saved in the "reminder_sp"
 * preferences under the listener's key, and the listener fragment's controller navigates to the
 * listener's destination; cancel only dismisses.
 */
package com.huawei.hms.audioeditor.ui.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.editor.menu.AudioEditMenuFragment;

import java.util.Locale;

import app.editor.SoundSeparationTipsListener;

public class SoundSeparationTipsDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Declared as TipsListener, but onClick casts it to SoundSeparationTipsListener, so it must be
     * that type, as the one-argument constructor ensures.
     */
    public TipsListener listener;

    public CheckedTextView notPromptBox;

    public TextView cancelButton;

    public TextView confirmButton;

    public SoundSeparationTipsDialog() {

    }

    public SoundSeparationTipsDialog(SoundSeparationTipsListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // "Don't remind me again" option area
        if (view.getId() == R.id.not_prompt) {
            if (notPromptBox != null) {
                // The row toggles its check mark itself and returns before dismiss, so the dialog
                // stays open.
                notPromptBox.setChecked(!notPromptBox.isChecked());
            }
            return;
        }

        // Distinguish cancel and OK
        boolean isConfirm = false;
        if (view.getId() == R.id.confirm) {
            isConfirm = true;
        }

        // Saves the selection result of "Do not show again"
        if (listener != null) {
            boolean disableRemind = false;
            if (notPromptBox != null) {
                // When the box is missing this stays false, so the saved flag is true.
                disableRemind = notPromptBox.isChecked();
            }
            SoundSeparationTipsListener tipsListener = (SoundSeparationTipsListener) listener;
            AudioEditMenuFragment fragment = tipsListener.fragment;
            if (isConfirm) {
                Context context = fragment.getContext();
                SharedPreferences.Editor editor =
                    context.getSharedPreferences("reminder_sp", Context.MODE_PRIVATE).edit();
                // Stored inverted: a checked box writes false under the key, an unchecked one
                // writes true.
                editor.putBoolean(tipsListener.key, !disableRemind);
                // commit writes synchronously, so the value is saved before navigation starts.
                editor.commit();
                // Only confirm reaches this; cancel skips both the save and the navigation.
                fragment.navController.navigate(tipsListener.destination);
            }
        }
        dismiss();
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // Null when the fragment is not shown as a dialog; the layout is still inflated then.
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View rootView = requireActivity().getLayoutInflater().inflate(R.layout.fragemnt_sound_separation_tips_dialog,
            null);
        TextView tipsMessage = rootView.findViewById(R.id.tips_msg);

        // Don't remind me again
        notPromptBox = rootView.findViewById(R.id.not_prompt);
        notPromptBox.setOnClickListener(this);

        cancelButton = rootView.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);
        // Locale.ROOT keeps the upper-casing free of locale rules such as the Turkish dotted i.
        String regular = cancelButton.getText().toString().toUpperCase(Locale.ROOT);
        cancelButton.setText(regular);

        confirmButton = rootView.findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);
        regular = confirmButton.getText().toString().toUpperCase(Locale.ROOT);
        confirmButton.setText(regular);
        return rootView;
    }

    @Override
    public final void onStart() {
        final Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Both dimensions fill the screen and the background is transparent, so only the
            // layout's own drawing is visible.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
        // Comes after the window setup because the base onStart shows the dialog.
        super.onStart();
    }

    public interface TipsListener {
    }
}
