/*
 * Shows a bottom progress dialog with a file name and a stop icon. The window is styled in the
 * constructor, and the views are looked up and filled in onCreate. Dismissing the dialog also
 * marks the video decoder and muxer writer of the current video asset's VideoReverser as finished
 * and its audio decoder as at end of stream. dismiss needs listener to be a DownloadStopListener
 * whose activity is a VideoClipsActivity.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.DownloadStopListener;
import app.ui.materials.DebouncedClickListener;

import com.welsalia.common.module.web.WebLeftAction;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.VideoAsset;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import thumbnail.VideoReverser;

public final class DownloadingDialog extends Dialog {
    public static final int defaultValue = 0;

    @Override
    public void dismiss() {
        // super.dismiss runs first, so the dialog is already closed before the asset lookup and
        // the casts below.
        super.dismiss();
        HVEAsset asset = ((VideoClipsActivity) ((DownloadStopListener) listener).activity).p.h();
        // When h() returns null, EditorViewModel.getAssetAtTime() is used instead.
        if (asset == null) {
            asset = EditorViewModel.getAssetAtTime();
        }
        // Only video assets are handled, and only when EditorViewModel.getTimeLine() is non-null. EditorViewModel.getTimeLine() is called
        // again below and must return the same non-null value.
        if (asset instanceof VideoAsset && EditorViewModel.getTimeLine() != null) {
            // Looks up the reverser through the timeline's v() with the asset's f_3; when no async
            // work is attached, asyncCallbacks is null and nothing is flagged.
            VideoReverser callbacks = EditorViewModel.getTimeLine().v(asset.f_3).asyncCallbacks;
            if (callbacks != null) {
                // Each part is checked on its own, so a reverser with only some of its decoders or
                // its muxer created still has those parts flagged.
                if (callbacks.videoDecoder != null) {
                    callbacks.videoDecoder.finished = true;
                }
                if (callbacks.audioDecoder != null) {
                    callbacks.audioDecoder.eos = true;
                }
                if (callbacks.muxerWriter != null) {
                    callbacks.muxerWriter.finished = true;
                }
            }
        }
    }

    public interface StopListener {
    }

    /**
     * This must hold a DownloadStopListener before dismiss is called; if it is null, dismiss
     * throws after the dialog has already closed.
     */
    public StopListener listener;
    public final String fileName;
    public TextView nameTv;
    public View progressLayout;
    public TextView progressText;
    public ProgressBar progressBar;
    public ImageView stopIcon;

    /**
     * Window styling happens here rather than in onCreate: the window matches the parent's width,
     * wraps its height, sits at the bottom and dims the background by 0.5.
     */
    public DownloadingDialog(@NonNull Context context, String fileName) {
        super(context, R.style.DialogProgress);
        this.fileName = fileName;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setDimAmount(0.5f);
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(wmlp);

        // Outside touches do not close it; the back key still can, because cancelable is left at
        // its default.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only from this point on, which is why fileName is shown here rather than
        // in the constructor.
        setContentView(R.layout.dialog_downloading_progress);

        nameTv = findViewById(R.id.tv_name);
        progressLayout = findViewById(R.id.ll_progress);
        progressText = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.progress);
        stopIcon = findViewById(R.id.iv_stop);

        nameTv.setText(fileName);


        // The stop icon passes this dialog and code 4 to WebLeftAction, debounced against repeat
        // taps.
        stopIcon.setOnClickListener(new DebouncedClickListener(new WebLeftAction(this, 4)));
    }
}
