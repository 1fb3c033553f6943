package com.huawei.hms.videoeditor.ui.mediaeditor.graffiti.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.ui.mediaeditor.graffiti.GraffitiStroke;

import java.util.ArrayList;
import java.util.List;

/**
 * The graffiti drawn over the preview: each finger stroke is kept with the paint a (its colour and
 * width g); c() clears them all, and the strokes are handed on as a picture of the view's size.
 */
public class GraffitiView extends View {
    /** The paint of the next stroke. */
    public final Paint a = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The pen's width in pixels. */
    public float g = 12.0F;

    /** What the finger draws. */
    public GraffitiStroke.DrawMode s = GraffitiStroke.DrawMode.PEN;

    public final List<GraffitiStroke> strokes = new ArrayList<>();

    public HuaweiVideoEditor editor;

    public GraffitiView(Context context) {
        super(context);
        a.setStyle(Paint.Style.STROKE);
        a.setStrokeCap(Paint.Cap.ROUND);
        a.setStrokeJoin(Paint.Join.ROUND);
        a.setColor(Color.WHITE);
        a.setStrokeWidth(g);
    }

    public void setEditor(HuaweiVideoEditor editor) {
        this.editor = editor;
    }

    public void setColor(int color) {
        a.setXfermode(null);
        a.setColor(color);
        s = GraffitiStroke.DrawMode.PEN;
    }

    public void setPenWidth(float width) {
        g = width;
        a.setStrokeWidth(width);
    }

    /** Clears the graffiti. */
    public void c() {
        strokes.clear();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                GraffitiStroke stroke = new GraffitiStroke(a);
                stroke.path.moveTo(event.getX(), event.getY());
                strokes.add(stroke);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (!strokes.isEmpty()) {
                    strokes.get(strokes.size() - 1).path.lineTo(event.getX(), event.getY());
                }
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (GraffitiStroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
    }

    /** The strokes on a transparent picture of the view's size; null with nothing drawn. */
    public Bitmap getBitmap() {
        if (strokes.isEmpty() || getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
