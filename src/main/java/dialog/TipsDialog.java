/*
 * Shows a bottom tips dialog built from dialog_tips in onCreate, with a light 0.2 dim behind it.
 * Outside touches are ignored, so it is closed with its debounced close button or the back key.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ui.materials.DebouncedClickListener;

import com.huawei.hms.videoeditor.ui.R;

public final class TipsDialog extends Dialog {
    public static final int defaultValue = 0;
    public final String content;
    /**
     * This stays null until onCreate runs; afterwards callers can set its text directly.
     */
    public TextView contentTv;

    public TipsDialog(@NonNull Context context) {
        super(context, R.style.LaunchDialog);
        this.content = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏

        getWindow().setGravity(Gravity.BOTTOM);

        getWindow().setDimAmount(0.2f);

        setCanceledOnTouchOutside(false);

        contentTv = findViewById(R.id.tv_content);
        TextView titleTv = findViewById(R.id.tv_title);
        TextView closeTv = findViewById(R.id.tv_close);

        if (!TextUtils.isEmpty(content)) contentTv.setText(content);

        // Close only dismisses the dialog; no result is reported to anyone.
        closeTv.setOnClickListener(new DebouncedClickListener(v -> dismiss()));

    }
}
