/*
 * Shows a two-button allow/cancel prompt at the bottom of the screen, built from
 * dialog_common_utils in onCreate. Its window spans the full width, wraps its height and dims what
 * lies behind it by 0.5. Tapping either button dismisses the dialog and then notifies the optional
 * Listener.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.materials.DebouncedClickListener;

import com.huawei.hms.videoeditor.ui.R;

public final class AllowCancelDialog extends Dialog {
    /**
     * The caller sets this before a tap; when it is null, both buttons still dismiss the dialog
     * but report nothing.
     */
    public AllowCancelDialog.Listener listener;

    public AllowCancelDialog(@NonNull Context context) {
        super(context);
    }

    public interface Listener {
        void onAllow();

        void onCancel();
    }

    /**
     * These stay null until onCreate runs on the first show or create call, so callers must not
     * touch them earlier.
     */
    public TextView titleTv, cancelTv, allowTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_utils);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setDimAmount(0.5f);
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(wmlp);

        // A touch outside the dialog closes it without calling onAllow or onCancel.
        setCanceledOnTouchOutside(true);

        ConstraintLayout clParent = findViewById(R.id.cl_parent);
        titleTv = findViewById(R.id.tv_title_hint);
        cancelTv = findViewById(R.id.tv_cancel);
        allowTv = findViewById(R.id.tv_allow);
        View viewLine = findViewById(R.id.view_line);


        // dismiss runs before the callback, so the listener sees the dialog already closing; the
        // debounce filters out rapid repeat taps.
        allowTv.setOnClickListener(new DebouncedClickListener(v -> {
            dismiss();
            if (listener != null) listener.onAllow();
        }));

        cancelTv.setOnClickListener(new DebouncedClickListener(v -> {
            dismiss();
            if (listener != null) listener.onCancel();
        }));
    }
}
