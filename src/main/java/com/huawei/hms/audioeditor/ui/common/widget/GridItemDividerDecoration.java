/*
 * Item decoration for grid and staggered-grid lists that splits a horizontal divider width across
 * the columns. Each item's left and right offsets come from its column index. The static
 * isLastRowOrColumn decides from an item's position and the span count whether the item is in the
 * last row or, for horizontal staggered grids, the last column.
 */
package com.huawei.hms.audioeditor.ui.common.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridItemDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * 画方格样式的分割线
     */
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int leftRightDivider = 0;
        int topBottomDivider = 0;

        int currentItemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Stays -1 for any other layout manager; with -1 the arithmetic below gives 0 for every
        // offset, and isLastRowOrColumn returns false.
        int spanCount = -1;

        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }

        // Needs a non-null adapter on the parent, since its item count is read here.
        boolean isLastRowOrColum = isLastRowOrColumn(parent, currentItemPosition, spanCount, parent.getAdapter().getItemCount());

        // Each item's total share of horizontal divider space; with 3 spans and a divider of 30,
        // it is 2 * 30 / 3 = 20.
        int horizontalV = (spanCount - 1) * leftRightDivider / spanCount;

        // Column index, assuming one span per item laid out in position order.
        final int specifyItemPosition = currentItemPosition % spanCount;

        // With 3 spans and a divider of 30, column 0 gets left 0 and right 20, column 1 gets 10
        // and 10, and column 2 gets 20 and 0. Each gap between columns therefore totals 30 and the
        // outer edges stay flush.
        final int colLeft = specifyItemPosition * (leftRightDivider - horizontalV);
        final int colRight = horizontalV - colLeft;

        // Top and bottom offsets are always 0, so rows get no vertical spacing from this
        // decoration.
        outRect.set(colLeft, 0, colRight, 0);
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        final int childCount = parent.getChildCount();
        int spanCount = -1;

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

            if (layoutManager instanceof GridLayoutManager) {
                spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            }

            boolean isLast = isLastRowOrColumn(parent, i, spanCount, childCount);

            final int left = child.getLeft();
            final int right = child.getRight();
            final int bottom = child.getBottom() + params.bottomMargin;
            final int top = child.getTop();

            if (isLast) {
                child.getBottom();
            }
            child.getBottom();
            child.getRight();
        }
    }

    //判断是否为最后一行或最后一列
    public static boolean isLastRowOrColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        // Only grid and staggered-grid managers can return true; both of those branches need
        // spanCount to be non-zero because they divide or take a remainder by it.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            //是否为最后一行
            int lines = childCount % spanCount == 0 ? childCount / spanCount : childCount / spanCount + 1;
            return lines == pos / spanCount + 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // The threshold is childCount minus the leftover items: 7 items over 3 spans give
                // positions 6 and up. When childCount divides evenly by spanCount, the threshold
                // equals childCount.
                if (pos >= childCount - childCount % spanCount)
                    //最后一行
                {
                    return true;
                }
            } else {
                //最后一列
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
