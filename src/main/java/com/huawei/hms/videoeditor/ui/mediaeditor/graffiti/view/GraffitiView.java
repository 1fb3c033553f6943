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
 * The graffiti drawn over the preview: each finger stroke is kept with the paint (its colour and
 * width); clear() clears them all, and the strokes are handed on as a picture of the view's size.
 */
public class GraffitiView extends View {
    /** The paint of the next stroke. */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The pen's width in pixels. */
    public float penWidth = 12.0F;

    /** What the finger draws. */
    public GraffitiStroke.DrawMode drawMode = GraffitiStroke.DrawMode.PEN;

    public final List<GraffitiStroke> strokes = new ArrayList<>();

    public HuaweiVideoEditor editor;

    public GraffitiView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(penWidth);
    }

    public void setEditor(HuaweiVideoEditor editor) {
        this.editor = editor;
    }

    public void setColor(int color) {
        paint.setXfermode(null);
        paint.setColor(color);
        drawMode = GraffitiStroke.DrawMode.PEN;
    }

    public void setPenWidth(float width) {
        penWidth = width;
        paint.setStrokeWidth(width);
    }

    /** Clears the graffiti. */
    public void clear() {
        strokes.clear();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                GraffitiStroke stroke = new GraffitiStroke(paint);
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
