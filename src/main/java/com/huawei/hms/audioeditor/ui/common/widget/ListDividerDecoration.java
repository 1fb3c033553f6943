/*
 * Decoration that reserves dividerSize pixels below every item and paints dividers between
 * consecutive visible children. It draws the theme's listDivider drawable when the theme provides
 * one. It then fills the same bounds with dividerPaint in the colour passed to the constructor.
 */
package com.huawei.hms.audioeditor.ui.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public class ListDividerDecoration extends RecyclerView.ItemDecoration{
    /**
     * Looked up through obtainStyledAttributes, so index 0 of the resulting TypedArray holds the
     * listDivider value.
     */
    public static final int[] DIVIDER_ATTRS = {
            android.R.attr.listDivider
    };
    public final Drawable divider;
    public final int orientation;
    public final Paint dividerPaint;
    /**
     * The constructor always replaces this default with its size argument; the value is in pixels
     * and serves as both the reserved gap and the divider thickness.
     */
    public int dividerSize = 2;

    public ListDividerDecoration(Context context,int size,int color) {
        orientation = LinearLayout.VERTICAL;
        TypedArray a = context.obtainStyledAttributes(DIVIDER_ATTRS);
        // Null when the theme defines no listDivider, which is why onDraw checks it before
        // drawing.
        divider = a.getDrawable(0);
        a.recycle();
        dividerSize = size;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(color);
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The bottom inset is added to every item, including the last, while dividers are drawn
        // only between children.
        outRect.set(0, 0, 0, dividerSize);
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        //画线
        if(orientation == LinearLayout.VERTICAL){//RecyclerView是上下结构的
            // Dividers span the list's content width, inside its start and end padding.
            int left = parent.getPaddingStart();
            int right = parent.getMeasuredWidth() - parent.getPaddingEnd();
            int childSize = parent.getChildCount();
            // Stops before the last visible child, so n visible children get n - 1 dividers.
            for(int i = 0;i < childSize - 1;i ++){
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Starting after the bottom margin puts the divider exactly in the inset that
                // getItemOffsets reserved, which sits outside the child's margins.
                int top = child.getBottom() + layoutParams.bottomMargin;
                int bottom = top + dividerSize;
                if (divider != null) {
                    divider.setBounds(left, top, right, bottom);
                   divider.draw(c);
                }
                if(dividerPaint != null){
                    // Drawn after the drawable with the same bounds, so the coloured rectangle is
                    // painted on top of it.
                    c.drawRect(left,top,right,bottom,dividerPaint);
                }
            }
        }else{//RecyclerView是左右结构的
            int top = parent.getPaddingTop();
            int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
            int childSize = parent.getChildCount();
            for(int i = 0; i < childSize - 1;i ++){
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The horizontal case measures from the end margin, and the divider fills the
                // list's height inside its top and bottom padding.
                int left = child.getRight() + layoutParams.getMarginEnd();
                int right = left + dividerSize;
                if (divider != null) {
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
                if(dividerPaint != null){
                    c.drawRect(left,top,right,bottom,dividerPaint);
                }
            }
        }
    }
}
