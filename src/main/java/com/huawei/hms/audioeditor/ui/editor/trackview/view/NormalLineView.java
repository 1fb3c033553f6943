package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hms.audioeditor.ui.viewmodel.AssetListHolder;
import com.huawei.hms.audioeditor.ui.viewmodel.EditTrackViewModel;

import app.common.AppUtils;

/**
 * A divider row between the lanes of the track list.
 */
public class NormalLineView extends View {
    public AssetListHolder.AssetStore store;

    public int d_3;

    /** read (and unused) by ObserverSwitch 3 and ChangeDispatcher 3, and the value it hands the line before it draws again */
    public static int g;

    public Double e;

    public final EditTrackViewModel viewModel;

    public final Paint linePaint = new Paint();

    public NormalLineView(Activity activity, EditTrackViewModel viewModel) {
        super(activity);
        this.viewModel = viewModel;
        linePaint.setColor(Color.parseColor("#33FFFFFF"));
        linePaint.setStrokeWidth(AppUtils.dpToPx(1));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(8)));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        canvas.drawLine(0, y, getWidth(), y, linePaint);
    }
}
