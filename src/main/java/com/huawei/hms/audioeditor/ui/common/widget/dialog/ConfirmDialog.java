/*
 * Shows a centred yes/no dialog with a message and reports the user's choice. The message and an
 * a_2 callback come in through the constructor. onCreateView inflates the layout and wires both
 * buttons to onClick. onStart then sizes the window, applies the stored cancelable flag and fills
 * in the message. A click on either button reports whether it was the confirm button and then
 * dismisses the dialog.
 */
package com.huawei.hms.audioeditor.ui.common.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.huawei.hms.audioeditor.ui.R;

public class ConfirmDialog extends DialogFragment implements View.OnClickListener {

    public String message;

    /**
     * May be null, in which case a click only dismisses.
     */
    public a_2 listener;

    public TextView titleView;

    public TextView messageView;

    public TextView cancelButton;

    public TextView confirmButton;

    // Whether the dialog can be canceled.
    public boolean isCancelable = false;

    public ConfirmDialog() {
    }

    public ConfirmDialog(String message, a_2 listener) {
        this.message = message;
        this.listener = listener;
    }

    @Override
    public final boolean isCancelable() {
        // Reports the locally stored flag, because setCancelable below only records it.
        return isCancelable;
    }

    @Override
    public final void onClick(View view) {
        // Any other clicked view, in practice the cancel button, counts as a refusal.
        boolean isConfirm = view.getId() == R.id.tv_sure;
        if (listener != null) {
            listener.a(isConfirm);
        }
        dismiss();
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final Dialog dialog = getDialog();
        // Requested before DialogFragment sets the returned view as content, so no title bar
        // appears.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = requireActivity().getLayoutInflater().inflate(R.layout.audio_fragemnt_confirm_dialog, null);
        titleView = rootView.findViewById(R.id.tv_title);
        messageView = rootView.findViewById(R.id.tv_msg);
        cancelButton = rootView.findViewById(R.id.tv_cancel);
        confirmButton = rootView.findViewById(R.id.tv_sure);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }
        if (confirmButton != null) {
            confirmButton.setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public final void onStart() {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Set before super.onStart shows the dialog, so it opens centred at full width over a
        // transparent background.
        window.setAttributes(layoutParams);

        Dialog dialog = getDialog();
        // The stored flag reaches the dialog only here; with the default false, neither back nor
        // an outside touch closes it.
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelable);
        // set title text
        String title = null;
        if (!TextUtils.isEmpty(title)) {
            if (titleView != null) {
                titleView.setText(title);
            }
        }

        // A null or empty message keeps the layout's own text.
        if (!TextUtils.isEmpty(message)) {
            if (messageView != null) {
                messageView.setText(message);
            }
        }

        String cancel = null;
        if (!TextUtils.isEmpty(cancel)) {
            if (cancelButton != null) {
                cancelButton.setText(cancel);
            }
        }

        String confirm = null;
        if (!TextUtils.isEmpty(confirm)) {
            if (confirmButton != null) {
                confirmButton.setText(confirm);
            }
        }
        super.onStart();
    }

    @Override
    public final void setCancelable(boolean flag) {
        isCancelable = flag;
    }

    /**
     * Callback for the constructor; a gets true for the confirm button and false otherwise.
     */
    public interface a_2 {
        void a(boolean isConfirm);
    }
}
