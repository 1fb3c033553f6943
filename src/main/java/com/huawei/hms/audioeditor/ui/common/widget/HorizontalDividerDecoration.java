/*
 * Decoration that adds no spacing around items and, in onDraw, draws a rectangle after every
 * visible child except the last, using a default Paint. Each rectangle starts at the child's right
 * edge plus its right margin and is lineWidth wide. It runs from half the child's height minus
 * lineWidth to half the height plus lineWidth.
 */
package com.huawei.hms.audioeditor.ui.common.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Zero insets mean items sit edge to edge; whatever is drawn falls over the following
        // item's area, not into reserved space.
        outRect.set(0, 0, 0, 0);
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int lineWidth = 0;
        int childCount = parent.getChildCount();
        // Stopping one short of childCount keeps a line from trailing the last visible child.
        for (int i = 0; i < childCount-1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + params.rightMargin;
            int right = left + lineWidth;
            int top = child.getHeight() / 2 - lineWidth;
            int bottom = child.getHeight() / 2 + lineWidth;
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
