package com.huawei.hms.videoeditor.ui.mediaeditor.preview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.TimelineAsset;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.ui.viewmodel.MaskViewModel;

import app.geometry2.SizeF;
import app.media2.ScreenUtils;

/**
 * The mask's place over the preview while the mask panel is open: a ring at the mask's centre,
 * which a finger drags. The centre is kept as its offset from the picture's middle, a fraction of
 * the preview's width and height (0, 0 in the middle).
 */
public class MaskEffectContainerView extends View {
    public final MaskViewModel d;

    /** The mask's shape drawn, whose changes ShapeMaskListener writes (none: this view drags the centre only). */
    public MaskShape c;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public float lastX;

    public float lastY;

    public MaskEffectContainerView(Context context, MaskViewModel viewModel) {
        super(context);
        this.d = viewModel;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ScreenUtils.dpToPx(2));
    }

    /** An asset's scale for a mask's sizes: the shorter side of its picture (1 for an asset without one). */
    public static float a(HVEAsset asset) {
        SizeF size = asset instanceof TimelineAsset ? ((TimelineAsset) asset).getSize() : null;
        return size == null ? 1F : Math.min(size.width, size.height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        HVEEffect effect = d.currentMaskEffect;
        if (effect != null) {
            canvas.drawCircle((0.5F + effect.D("CENTERX")) * getWidth(), (0.5F + effect.D("CENTERY")) * getHeight(),
                    ScreenUtils.dpToPx(16), paint);
        }
    }

    /** A drag moves the mask's centre by as much, within the preview. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        HVEEffect effect = d.currentMaskEffect;
        if (effect == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float x = Math.max(-0.5F, Math.min(0.5F, effect.D("CENTERX") + (event.getX() - lastX) / getWidth()));
            float y = Math.max(-0.5F, Math.min(0.5F, effect.D("CENTERY") + (event.getY() - lastY) / getHeight()));
            effect.N(x, "CENTERX");
            effect.N(y, "CENTERY");
            d.notifyEditorState();
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
