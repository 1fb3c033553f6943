/*
 * Builds a one-clip editor for the media passed in, hands it the preview view, and wires the ratio
 * list and the back, confirm, reset, rotate, play and seek controls to listeners that receive this
 * activity. rotateTo sets the clip's rotation and size and turns the crop frame to match. The
 * editor's callbacks update the play button and time on the main thread, and onDestroy releases
 * the editor.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.crop;

import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.TimelineAsset;
import com.huawei.hms.videoeditor.sdk.lane.Lane;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseActivity;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.common.view.crop.CropView;
import com.huawei.secure.android.common.intent.SafeIntent;

import app.export.UiUpdateRunnable;
import app.geometry2.Fraction;
import app.log.BitmapUtils;
import app.preview.CanvasController;
import crop.ui.AspectRatioHelper;
import crop.ui.AssetReadyCallback;
import crop.ui.BackClickListener;
import crop.ui.CropConfirmListener;
import crop.ui.PlayToggleClickListener;
import crop.ui.ProgressSeekListener;
import crop.ui.ResetRatioClickListener;
import crop.ui.RotateClickListener;

/**
 * Crops a clip of the "media_data" extra: a ratio, a rotation and a free frame, shown over its
 * preview, which can be played; confirm returns the crop as "hvecut".
 */
public class CropNewActivity extends BaseActivity implements CropView.CropListener, HuaweiVideoEditor.g_2,
        HuaweiVideoEditor.h_2 {
    /** The ratio list. */
    public CropNewAdapter ratioAdapter;

    public HuaweiVideoEditor editor;

    /** The media and the crop it had. */
    public MediaData mediaData;

    /** Source size, and the source fitted to the canvas, used when it lies on its side. */
    public float m;
    public float n;
    public float o;
    public float p;

    public CropView cropView;

    /** The whole source, bounds of the crop. */
    public RectF sourceBounds;

    /** The crop restored from mediaData. */
    public RectF restoredCrop;

    /** Rotation in degrees. */
    public int rotation;

    /** Play button, progress and time. */
    public ImageView playButton;
    public SeekBar progressBar;
    public TextView timeText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_new);
        mediaData = new SafeIntent(getIntent()).getParcelableExtra("media_data");
        cropView = findViewById(R.id.crop_new_view);
        playButton = findViewById(R.id.iv_crop_play);
        progressBar = findViewById(R.id.sb_crop_progress);
        timeText = findViewById(R.id.tv_crop_time);
        ratioAdapter = new CropNewAdapter(getResources().getStringArray(R.array.crop_ratio_names));
        ratioAdapter.ratioHelper = new AspectRatioHelper(this);
        RecyclerView ratios = findViewById(R.id.rv_crop_ratio);
        ratios.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        ratios.setAdapter(ratioAdapter);
        findViewById(R.id.iv_crop_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.iv_crop_sure).setOnClickListener(new CropConfirmListener(this));
        findViewById(R.id.tv_crop_reset).setOnClickListener(new ResetRatioClickListener(this));
        findViewById(R.id.tv_crop_rotate).setOnClickListener(new RotateClickListener(this));
        playButton.setOnClickListener(new PlayToggleClickListener(this));
        progressBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));

        // The editor gets its preview view and this activity as listener before any clip is added.
        // It is created even if an early return below skips the clip, so onDestroy still releases
        // it.
        editor = HuaweiVideoEditor.f(this);
        editor.o();
        editor.y(findViewById(R.id.crop_new_preview), this);
        editor.A(this);
        if (mediaData == null) {
            return;
        }
        Lane lane = editor.m().g();
        // Only the part before the slash is tested: "video/mp4" gives "video" and a video clip.
        // Any other type, or a null one, is appended as an image at the lane's end time.
        if (mediaData.mimeType != null && TextUtils.equals(mediaData.mimeType.split("/")[0], "video")) {
            lane.appendVideoAsset(mediaData.e);
        } else {
            lane.appendImageAsset(lane.endTime, mediaData.e);
        }
        // If appending added nothing, the bar's maximum and the callback below are left unset.
        if (lane.assets.isEmpty()) {
            return;
        }
        progressBar.setMax((int) editor.m().endTime);
        editor.x(0, new AssetReadyCallback(this));
    }

    /** Turns the clip to a rotation, the crop frame with it. */
    public final void rotateTo(int rotation) {
        this.rotation = rotation;
        HVETimeLine timeLine = editor.m();
        Lane lane = timeLine.v(0);
        if (lane == null || lane.assets.isEmpty()) {
            return;
        }
        HVEAsset asset = lane.i(0);
        if (!(asset instanceof TimelineAsset)) {
            return;
        }
        // The fitted size is worked out from the surface size and the source size m by n. It is
        // kept while both values are nonzero.
        if (o == 0 || p == 0) {
            CanvasController canvasController = editor.e;
            float[] size = BitmapUtils.correctAspectSize(canvasController.surfaceWidth, canvasController.surfaceHeight, m, n);
            o = size[0];
            p = size[1];
        }
        // At 90 or 270 degrees the clip takes the fitted size o by p, otherwise its source size m
        // by n. For example, turning to 90 sets o by p, and a later turn to 180 sets m by n again.
        boolean sideways = rotation == 90 || rotation == 270;
        ((TimelineAsset) asset).q(rotation);
        ((TimelineAsset) asset).z0(sideways ? o : m, sideways ? p : n);
        // The crop frame keeps its current rectangle within sourceBounds and is turned by
        // -rotation, the opposite sign of the clip's turn.
        cropView.setCrop(cropView.getCrop(), sourceBounds, -rotation);
        editor.t(timeLine.c_3);
    }

    /**
     * Nothing reacts to each crop change; rotateTo reads the frame back through
     * cropView.getCrop().
     */
    @Override
    public void onCropChanged() {
    }

    @Override
    public void r() {
    }

    /**
     * The reported width and height go to the editor as a Fraction, e.g. 1080 and 1920 give
     * 1080/1920.
     */
    @Override
    public void w(int width, int height) {
        editor.B(new Fraction(width, height));
    }

    @Override
    public void a() {
    }

    @Override
    public void f() {
    }

    @Override
    public void g() {
    }

    /** At the end the play button shows play again. */
    @Override
    public void c() {
        // runOnUiThread keeps this view change on the main thread, whichever thread makes the
        // call.
        runOnUiThread(() -> playButton.setSelected(false));
    }

    @Override
    public void d(long time) {
        // The time is passed to a UiUpdateRunnable with code 2, which runs on the main thread.
        runOnUiThread(new UiUpdateRunnable(2, time, this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // editor is null only if onCreate stopped before creating it.
        if (editor != null) {
            editor.D();
        }
    }
}
