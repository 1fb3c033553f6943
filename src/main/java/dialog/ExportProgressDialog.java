/*
 * Builds a bottom export-progress dialog from simple_export_dialog in its constructor and exposes
 * the tips text, percentage text and progress bar for callers to update. The close icon and the
 * back key both reach the given listener. The icon goes through MainDialogClickListener with code
 * 2, and the back key calls the listener's c() before the default back handling.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.log.LogUtils;
import app.media2.DimensionUtils;
import app.media2.ScreenUtils;
import app.ui.materials.DebouncedClickListener;

import com.welsalia.common.module.main.MainDialogClickListener;
import com.huawei.hms.videoeditor.ui.R;

public final class ExportProgressDialog extends Dialog {
    public static final int defaultValue = 0;
    public final Listener listener;
    public final TextView tipsTv;
    public final TextView progressTv;
    public final ProgressBar progressBar;

    public ExportProgressDialog(Context context, androidx.camera.core.impl.f listener) {
        super(context, R.style.DialogTheme);
        View contentView = getLayoutInflater().inflate(R.layout.simple_export_dialog, null, false);
        setContentView(contentView);
        // The same object is stored as a Listener and cast back to its own type in onBackPressed.
        this.listener = listener;
        ImageView closeIv = contentView.findViewById(R.id.iv_close);
        closeIv.setOnClickListener(new DebouncedClickListener(new MainDialogClickListener(2, this, listener)));
        // These final views are set in the constructor, so callers can update them as soon as the
        // dialog exists, even before it is shown.
        tipsTv = contentView.findViewById(R.id.tv_export_tips);
        progressTv = contentView.findViewById(R.id.tv_export_progress);
        progressBar = contentView.findViewById(R.id.progress_bar);

        Window window = this.getWindow();
        // Without a window the constructor stops here; the fields are already set, so only gravity
        // and sizing are skipped.
        if (window == null) {
            int i = LogUtils.NONE;
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 80 is Gravity.BOTTOM, so the dialog sits at the bottom edge.
        attributes.gravity = 80;
        window.setAttributes(attributes);
        // 宽度为屏幕宽度减去 32dp 边距
        int scrW = ScreenUtils.getScreenWidth(context);
        int marginW = DimensionUtils.dp2Px(context, 32.0F);
        int width = scrW - marginW;
        // 高度固定为 88dp
        int height = DimensionUtils.dp2Px(context, 88.0F);
        window.setLayout(width, height);
        window.getDecorView().setPaddingRelative(0, 0, 0, DimensionUtils.dp2Px(context, 16.0F));
    }

    public interface Listener {
        void onCancel();
    }


    /**
     * 点击返回键时通知监听器
     */
    @Override
    public void onBackPressed() {
        // The listener hears the back key only while the dialog is showing; super.onBackPressed
        // then cancels it as usual.
        if (isShowing()) {
            Listener listener = this.listener;
            if (listener != null) {
                ((androidx.camera.core.impl.f) listener).c();
            }
        }
        super.onBackPressed();
    }
}
