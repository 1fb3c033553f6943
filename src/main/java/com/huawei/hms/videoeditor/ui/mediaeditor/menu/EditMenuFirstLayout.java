package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.span.ValueListener;
import com.welsalia.kjzl.lib_password_book.common.ChoiceClickListener;
import tab.TabItem;

/**
 * The edit menu's first row: one tab a TabItem; a tap on an enabled tab chooses it, telling the
 * listeners its index, the tab chosen before and the tab, then marks it.
 */
public class EditMenuFirstLayout extends HorizontalScrollView {
    public static int d;

    public final ArrayList<ValueListener> listeners = new ArrayList<>();

    public final List<TabItem> tabs = new ArrayList<>();

    public EditMenuFirstLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        addView(new LinearLayout(context));
    }

    public final void setTabs(List<TabItem> list) {
        tabs.clear();
        tabs.addAll(list);
        LinearLayout row = (LinearLayout) getChildAt(0);
        row.removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (TabItem item : list) {
            TextView tab = new TextView(getContext());
            tab.setText(item.title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.LTGRAY);
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            tab.setOnClickListener(new ChoiceClickListener(2, this, item));
            row.addView(tab);
        }
    }

    /** Chooses a tab: the listeners are told first, then it alone is marked, in yellow. */
    public final void a(TabItem item) {
        TabItem old = null;
        for (TabItem tab : tabs) {
            if (tab.selected) {
                old = tab;
            }
        }
        for (ValueListener listener : listeners) {
            listener.onValueChanged(tabs.indexOf(item), old, item);
        }
        LinearLayout row = (LinearLayout) getChildAt(0);
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).selected = tabs.get(i) == item;
            ((TextView) row.getChildAt(i)).setTextColor(tabs.get(i) == item ? Color.YELLOW : Color.LTGRAY);
        }
    }
}
