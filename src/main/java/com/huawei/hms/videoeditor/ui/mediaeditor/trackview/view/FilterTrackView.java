/*
 * Draws an effect lane from its own effect list, not the base asset list, which it leaves empty.
 * Width, hit-testing and drawing all use each effect's start and end times. The base touch
 * handling passes the tapped point to the overridden uuidAt, so a tap selects an effect's id.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view;

import android.content.Context;
import android.graphics.Canvas;

import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.ui.R;

import java.util.ArrayList;
import java.util.List;

import app.media2.ScreenUtils;

/** An effect lane on the timeline (filters, special effects): a block an effect, with its name; a tap selects the effect. */
public class FilterTrackView extends BaseTrackView {
    public final List<HVEEffect> effects = new ArrayList<>();

    public FilterTrackView(Context context, String viewUUID, List<HVEEffect> effects) {
        super(context, viewUUID, new ArrayList<>());
        this.effects.addAll(effects);
        paint.setColor(context.getColor(R.color.vviews_effect_lane));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width runs to the latest end among all effects, with 0 if there are none. Effects ending
        // at 2000 and 5000 ms at zoom 1 give 5000 × 60 dp / 1000 = 300 dp.
        long end = 0L;
        for (HVEEffect effect : effects) {
            end = Math.max(end, effect.getEndTime());
        }
        setMeasuredDimension((int) toPixels(end), ScreenUtils.dpToPx(48));
    }

    @Override
    public String uuidAt(float x) {
        // Between effects the id stays "". Where effects overlap, the last one in the list wins.
        String uuid = "";
        for (HVEEffect effect : effects) {
            if (x >= toPixels(effect.getStartTime()) && x < toPixels(effect.getEndTime())) {
                uuid = effect.m;
            }
        }
        return uuid;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The base asset list starts empty, so the base class draws no blocks of its own here.
        super.onDraw(canvas);
        for (HVEEffect effect : effects) {
            float left = toPixels(effect.getStartTime());
            float right = toPixels(effect.getEndTime());
            canvas.drawRect(left + 1, 0, right - 1, getHeight(), paint);
            drawLabel(canvas, left, right, effect.l);
        }
    }
}
