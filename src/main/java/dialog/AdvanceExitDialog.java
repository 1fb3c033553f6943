/*
 * Builds a confirm/cancel exit dialog from advance_exit_dialog entirely in the constructor and
 * anchors it at the bottom of the screen. Confirm goes to ConfirmExitClickListener and cancel goes
 * to DispatchClickListener with code 1, each wrapped in DebouncedClickListener. Window sizing
 * applies only when getWindow() returns a window.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.clips.listener.ActivityHolder;
import app.log.LogUtils;
import app.media2.DimensionUtils;
import app.media2.ScreenUtils;
import app.ui.materials.DebouncedClickListener;

import com.welsalia.kjzl.lib_password_book.common.DispatchClickListener;
import com.huawei.hms.videoeditor.ui.R;

public final class AdvanceExitDialog extends Dialog {
    public static final int defaultValue = 0;

    public AdvanceExitDialog(Context context, ActivityHolder callback) {
        super(context, R.style.DialogTheme);
        View contentView = getLayoutInflater().inflate(R.layout.advance_exit_dialog, null, false);
        setContentView(contentView);
        TextView cancelTv = contentView.findViewById(R.id.cancel_tv);
        TextView confirmTv = contentView.findViewById(R.id.confirm_tv);
        // Confirm cancels this dialog, then sets exitConfirmed on the holder's activity and calls
        // its onBackPressed.
        confirmTv.setOnClickListener(new DebouncedClickListener(new ConfirmExitClickListener(this, callback)));
        cancelTv.setOnClickListener(new DebouncedClickListener(new DispatchClickListener(1, this, callback)));
        Window window = this.getWindow();
        // Without a window the constructor returns here, so both listeners are already attached
        // but gravity, width and padding stay at the theme defaults.
        if (window == null) {
            int i = LogUtils.NONE;
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 81 is Gravity.BOTTOM (80) combined with CENTER_HORIZONTAL (1), so the dialog sits
        // centred on the bottom edge.
        attributes.gravity = 81;
        window.setAttributes(attributes);
        // 宽度为屏幕宽度减去 32dp 边距
        int margin2 = DimensionUtils.dp2Px(context, 32.0F);
        int scrW = ScreenUtils.getScreenWidth(context);
        int width = scrW - margin2;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
        // The 16dp bottom padding on the decor view lifts the content off the screen edge.
        window.getDecorView().setPaddingRelative(0, 0, 0, DimensionUtils.dp2Px(context, 16.0F));
    }

    public interface Callback2 {
    }
}
