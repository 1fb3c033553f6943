// Stand-in for the HMS Video Editor SDK's text layout engine: lays text out in lines with the platform
// Paint at the style's font size; the glyph atlas it would draw is not made here.
package com.huawei.hms.videoeditor.sdk.engine.word;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.huawei.hms.videoeditor.sdk.bean.HVERect;

import com.huawei.hms.videoeditor.sdk.bean.HVEWordStyle;

public class WordEngine {
    /** The style in use. */
    public final HVEWordStyle b = new HVEWordStyle();
    private String text = "";
    private String[] lines = new String[0];
    /** 0: text wrapped into the box below, 2: the box follows the text. */
    private int mode = 2;
    private int boxWidth;
    private int boxHeight;
    private int[] lineWidths = new int[0];
    private int width;
    private int height;

    /** The font file of a text without a font of its own. */
    public static String defaultFont;

    /** Sets the default font file. */
    public static void g(String fontPath) {
        defaultFont = fontPath;
    }

    /** Brings a style's values into range: a font size of at least 1. */
    public static void a(HVEWordStyle style) {
        if (style.m < 1) {
            style.m = 1;
        }
    }

    /** The start of the text that fits into a box of the given size. */
    public static String b(String text, HVEWordStyle style, int width, int height, int mode) {
        Paint paint = paint(style);
        int lineHeight = (int) Math.ceil(paint.getFontSpacing());
        int lines = lineHeight == 0 ? 0 : Math.max(1, height / lineHeight);
        StringBuilder fitted = new StringBuilder();
        int line = 0;
        float lineWidth = 0;
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            String ch = new String(Character.toChars(text.codePointAt(i)));
            float w = paint.measureText(ch);
            if (ch.equals("\n") || lineWidth + w > width) {
                line++;
                lineWidth = 0;
                if (line >= lines) {
                    break;
                }
                if (ch.equals("\n")) {
                    fitted.append(ch);
                    continue;
                }
            }
            lineWidth += w;
            fitted.append(ch);
        }
        return fitted.toString();
    }

    private static Paint paint(HVEWordStyle style) {
        Paint paint = new Paint();
        paint.setTextSize(style.m);
        paint.setFakeBoldText(style.l);
        return paint;
    }

    /** Sets up the engine. */
    public void q() {
        layout();
    }

    /** Frees the engine. */
    public void r() {
        text = "";
        lineWidths = new int[0];
    }

    public synchronized void c(int mode) {
        this.mode = mode;
        layout();
    }

    public synchronized void d(int width, int height) {
        this.boxWidth = width;
        this.boxHeight = height;
        layout();
    }

    public synchronized void e(String text) {
        this.text = text == null ? "" : text;
        layout();
    }

    public synchronized void i(HVEWordStyle style) {
        b.a(style);
        layout();
    }

    /** Width of each line. */
    public synchronized int[] k() {
        return lineWidths;
    }

    /** Height of the laid-out text. */
    public synchronized int l() {
        return height;
    }

    /** Width of the laid-out text. */
    public synchronized int p() {
        return width;
    }

    private void layout() {
        String laid = mode == 0 ? b(text, b, boxWidth, boxHeight, mode) : text;
        Paint paint = paint(b);
        lines = laid.isEmpty() ? new String[0] : laid.split("\n", -1);
        lineWidths = new int[lines.length];
        int max = 0;
        for (int i = 0; i < lines.length; i++) {
            lineWidths[i] = (int) Math.ceil(paint.measureText(lines[i]));
            max = Math.max(max, lineWidths[i]);
        }
        width = mode == 0 ? boxWidth : max;
        height = mode == 0 ? boxHeight : (int) Math.ceil(lines.length * paint.getFontSpacing());
    }

    /** Bounds of each line (left, bottom, right, top), top line first. */
    public synchronized HVERect[] f() {
        Paint paint = paint(b);
        int lineHeight = (int) Math.ceil(paint.getFontSpacing());
        HVERect[] bounds = new HVERect[lines.length];
        for (int i = 0; i < lines.length; i++) {
            bounds[i] = rect(0, lineHeight * i, lineWidths[i], lineHeight * (i + 1));
        }
        return bounds;
    }

    /** Bounds of each character, line by line. */
    public synchronized HVERect[] o() {
        Paint paint = paint(b);
        int lineHeight = (int) Math.ceil(paint.getFontSpacing());
        java.util.ArrayList<HVERect> bounds = new java.util.ArrayList<>();
        for (int i = 0; i < lines.length; i++) {
            float x = 0;
            for (int j = 0; j < lines[i].length(); j = lines[i].offsetByCodePoints(j, 1)) {
                float w = paint.measureText(new String(Character.toChars(lines[i].codePointAt(j))));
                bounds.add(rect((int) x, lineHeight * i, (int) Math.ceil(x + w), lineHeight * (i + 1)));
                x += w;
            }
        }
        return bounds.toArray(new HVERect[0]);
    }

    private static HVERect rect(int left, int top, int right, int bottom) {
        HVERect rect = new HVERect();
        rect.a = left;
        rect.b = bottom;
        rect.c = right;
        rect.d = top;
        return rect;
    }

    /** The laid-out text in white, as drawn for an empty-hiding layer. */
    public synchronized Bitmap h() {
        return atlas(Paint.Style.FILL);
    }

    /** The filled text in white. */
    public synchronized Bitmap m() {
        return atlas(Paint.Style.FILL);
    }

    /** The outline of the text in white, as wide as the style's outline. */
    public synchronized Bitmap n() {
        return atlas(Paint.Style.STROKE);
    }

    private Bitmap atlas(Paint.Style style) {
        Paint paint = paint(b);
        paint.setColor(Color.WHITE);
        paint.setStyle(style);
        paint.setStrokeWidth(b.d);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float y = -paint.ascent();
        for (String line : lines) {
            canvas.drawText(line, 0, y, paint);
            y += paint.getFontSpacing();
        }
        return bitmap;
    }
}
