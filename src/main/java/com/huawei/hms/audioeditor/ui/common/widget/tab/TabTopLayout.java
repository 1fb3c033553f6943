/*
 * Keeps a horizontal row of TabTop views, one per TabStyle, inside a scroller with its vertical
 * scrollbar off. d rebuilds the row and the TabTop entries in list a from a new style list. f
 * marks a style as selected: it first sends the previous and new selection to every TabCallback in
 * a, then stores selectedTab and scrolls the strip. The scroll reveals the hidden parts of up to
 * two neighbouring tabs on the side of the screen where the chosen tab lies. Scroll sizes assume
 * every tab is as wide as tabWidth, which f caches from the first tab it measures.
 */
package com.huawei.hms.audioeditor.ui.common.widget.tab;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.materials.DebouncedClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import display.DensityUtils;

import tab.TabCallback;
import tab.TabClickListener;
import tab.TabStyle;

public class TabTopLayout extends HorizontalScrollView {

    public static final int e;

    public TabStyle<?> selectedTab;

    /**
     * Current styles in display order; indexes into this list match positions in the row.
     */
    public List<TabStyle<?>> tabs;

    /**
     * Width cached from the first selected tab and used for every tab in the scroll maths.
     */
    public int tabWidth;

    /**
     * Receivers notified by f. d replaces only its TabTop entries, so other callbacks stay
     * registered.
     */
    public final ArrayList a = new ArrayList<>();

    static {
        e = 0;
    }

    public TabTopLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        setVerticalScrollBarEnabled(false);
    }

    /**
     * An empty list is ignored and the old tabs stay. Otherwise the row is cleared and selectedTab
     * reset, so the next f call reports no previous selection.
     */
    public final void d(@NonNull ArrayList arrayList) {
        if (arrayList.isEmpty()) {
            return;
        }
        this.tabs = arrayList;
        ViewGroup tabContainer = getTabContainer(true);
        this.selectedTab = null;
        ArrayList tabTops = this.a;
        Iterator it = tabTops.iterator();
        while (it.hasNext()) {
            if (it.next() instanceof TabTop) {
                it.remove();
            }
        }
        for (int i = 0; i < arrayList.size(); i++) {
            TabStyle tabStyle = (TabStyle) arrayList.get(i);
            TabTop tabTop = new TabTop(getContext());
            tabTops.add(tabTop);
            tabTop.tabInfo = tabStyle;
            tabTop.updateTab(false, true);
            tabContainer.addView(tabTop);
            // Clicks reach a TabClickListener for this style through DebouncedClickListener.
            tabTop.setOnClickListener(new DebouncedClickListener(new TabClickListener(this, tabStyle)));
        }
    }

    @Nullable
    public final TabTop findTab(@NonNull TabStyle tabStyle) {
        ViewGroup tabContainer = getTabContainer(false);
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View childAt = tabContainer.getChildAt(i);
            if (childAt instanceof TabTop) {
                TabTop tabTop = (TabTop) childAt;
                if (tabTop.tabInfo == tabStyle) {
                    return tabTop;
                }
            }
        }
        return null;
    }

    // Sums the hidden parts of the tabs from index towards index + range
    public final int scrollOffset(int index, int range) {
        // Example: index 5 and range 2 visit 7, 6 and 5 and add their right-hidden widths. Range
        // -2 visits 3, 4 and 5 and subtracts their left-hidden widths. Indexes outside tabs are
        // skipped.
        int offset = 0;
        for (int i3 = 0; i3 <= Math.abs(range); i3++) {
            int i4 = (range < 0 ? range + i3 : range - i3) + index;
            if (i4 >= 0 && i4 < this.tabs.size()) {
                if (range < 0) {
                    offset -= getTabScrollOffset(i4, false);
                } else {
                    offset += getTabScrollOffset(i4, true);
                }
            }
        }
        return offset;
    }

    /**
     * With z, the result is the width cut off on the right: a tab with tabWidth 100 showing up to
     * x = 70 gives 30. Without z, a visible left edge of 40 means 40 px are hidden on the left.
     * Both results are capped at tabWidth.
     */
    public final int getTabScrollOffset(int i, boolean z) {
        View tabView = findTab(this.tabs.get(i));
        if (tabView == null) {
            return 0;
        }
        Rect rect = new Rect();
        tabView.getLocalVisibleRect(rect);
        if (z) {
            int right = rect.right;
            int width = this.tabWidth;
            if (right > width) {
                return width;
            }
            return width - right;
        }
        int left = rect.left;
        int width = this.tabWidth;
        if (left <= (-width)) {
            return width;
        }
        if (left > 0) {
            return left;
        }
        return 0;
    }

    /**
     * Creates the row on first use at match_parent by wrap_content. With z it removes every child
     * of an existing row.
     */
    public final LinearLayout getTabContainer(boolean z) {
        LinearLayout linearLayout = (LinearLayout) getChildAt(0);
        if (linearLayout == null) {
            linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(0);
            addView(linearLayout, new FrameLayout.LayoutParams(-1, -2));
        } else if (z) {
            linearLayout.removeAllViews();
        }
        // Direction 0 is LAYOUT_DIRECTION_LTR, so tabs are laid out left to right in every locale.
        linearLayout.setLayoutDirection(0);
        return linearLayout;
    }

    public final void f(@NonNull TabStyle tabStyle) {
        // Callbacks run before selectedTab changes, so each one gets the old selection as its
        // second argument.
        for (TabCallback callback : (ArrayList<TabCallback>) this.a) {
            callback.onTabEvent(this.tabs.indexOf(tabStyle), this.selectedTab, tabStyle);
        }
        this.selectedTab = tabStyle;
        View tabView = findTab(tabStyle);
        if (tabView != null) {
            int indexOf = this.tabs.indexOf(tabStyle);
            int[] location = new int[2];
            tabView.getLocationInWindow(location);
            if (this.tabWidth == 0) {
                this.tabWidth = tabView.getWidth();
            }
            int x = location[0];
            // Scroll towards the side of the screen the tab lies on
            int offset = scrollOffset(indexOf, this.tabWidth / 2 + x <= DensityUtils.getScreenWidth(getContext()) / 2 ? -2 : 2);
            // A negative offset scrolls left and a positive one scrolls right, relative to the
            // current scrollX.
            scrollTo(getScrollX() + offset, 0);
        }
    }
}
