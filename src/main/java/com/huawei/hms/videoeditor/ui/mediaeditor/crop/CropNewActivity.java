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
    public CropNewAdapter g;

    public HuaweiVideoEditor h;

    /** The media and the crop it had. */
    public MediaData j;

    /** Source size, and the source fitted to the canvas, used when it lies on its side. */
    public float m;
    public float n;
    public float o;
    public float p;

    public CropView d_3;

    /** The whole source, bounds of the crop. */
    public RectF e_3;

    /** The crop restored from j. */
    public RectF u;

    /** Rotation in degrees. */
    public int w;

    /** Play button, progress and time. */
    public ImageView q;
    public SeekBar r;
    public TextView s;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_new);
        j = new SafeIntent(getIntent()).getParcelableExtra("media_data");
        d_3 = findViewById(R.id.crop_new_view);
        q = findViewById(R.id.iv_crop_play);
        r = findViewById(R.id.sb_crop_progress);
        s = findViewById(R.id.tv_crop_time);
        g = new CropNewAdapter(getResources().getStringArray(R.array.crop_ratio_names));
        g.ratioHelper = new AspectRatioHelper(this);
        RecyclerView ratios = findViewById(R.id.rv_crop_ratio);
        ratios.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        ratios.setAdapter(g);
        findViewById(R.id.iv_crop_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.iv_crop_sure).setOnClickListener(new CropConfirmListener(this));
        findViewById(R.id.tv_crop_reset).setOnClickListener(new ResetRatioClickListener(this));
        findViewById(R.id.tv_crop_rotate).setOnClickListener(new RotateClickListener(this));
        q.setOnClickListener(new PlayToggleClickListener(this));
        r.setOnSeekBarChangeListener(new ProgressSeekListener(this));

        h = HuaweiVideoEditor.f(this);
        h.o();
        h.y(findViewById(R.id.crop_new_preview), this);
        h.A(this);
        if (j == null) {
            return;
        }
        Lane lane = h.m().g();
        if (j.mimeType != null && TextUtils.equals(j.mimeType.split("/")[0], "video")) {
            lane.appendVideoAsset(j.e);
        } else {
            lane.appendImageAsset(lane.endTime, j.e);
        }
        if (lane.assets.isEmpty()) {
            return;
        }
        r.setMax((int) h.m().endTime);
        h.x(0, new AssetReadyCallback(this));
    }

    /** Turns the clip to a rotation, the crop frame with it. */
    public final void K(int rotation) {
        w = rotation;
        HVETimeLine timeLine = h.m();
        Lane lane = timeLine.v(0);
        if (lane == null || lane.assets.isEmpty()) {
            return;
        }
        HVEAsset asset = lane.i(0);
        if (!(asset instanceof TimelineAsset)) {
            return;
        }
        if (o == 0 || p == 0) {
            CanvasController canvasController = h.e;
            float[] size = BitmapUtils.correctAspectSize(canvasController.surfaceWidth, canvasController.surfaceHeight, m, n);
            o = size[0];
            p = size[1];
        }
        boolean sideways = rotation == 90 || rotation == 270;
        ((TimelineAsset) asset).q(rotation);
        ((TimelineAsset) asset).z0(sideways ? o : m, sideways ? p : n);
        d_3.setCrop(d_3.getCrop(), e_3, -rotation);
        h.t(timeLine.c_3);
    }

    @Override
    public void onCropChanged() {
    }

    @Override
    public void r() {
    }

    @Override
    public void w(int width, int height) {
        h.B(new Fraction(width, height));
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
        runOnUiThread(() -> q.setSelected(false));
    }

    @Override
    public void d(long time) {
        runOnUiThread(new UiUpdateRunnable(2, time, this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (h != null) {
            h.D();
        }
    }
}
