package com.huawei.hms.videoeditor.ui.common.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.span.TextSpan;
import app.span.ValueListener;

/**
 * The video editor's row of tabs: one TabTop a TextSpan (its text, its normal and selected
 * colours, its text size); a tap selects it and tells the listeners its index, the old tab and the new.
 */
public class TabTopLayout extends HorizontalScrollView {
    public final ArrayList<ValueListener> listeners = new ArrayList<>();

    public List<TextSpan> tabs = new ArrayList<>();

    public TextSpan selected;

    public TabTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        addView(new LinearLayout(context));
    }

    /** Shows the tabs, none selected; an empty list keeps the tabs shown. */
    public final void setTabs(@NonNull List<TextSpan> list) {
        if (list.isEmpty()) {
            return;
        }
        tabs = list;
        selected = null;
        LinearLayout row = (LinearLayout) getChildAt(0);
        row.removeAllViews();
        for (TextSpan span : list) {
            TabTop tab = new TabTop(getContext(), span);
            tab.setOnClickListener(v -> selectTab(span));
            row.addView(tab);
        }
    }

    /** The tab of a span, null when it isn't shown. */
    public final TabTop tabOf(@NonNull TextSpan span) {
        int index = tabs.indexOf(span);
        return index < 0 ? null : (TabTop) ((LinearLayout) getChildAt(0)).getChildAt(index);
    }

    /** Selects a tab: it takes the selected colour, the others the normal one, and the listeners are told. */
    public final void selectTab(@NonNull TextSpan span) {
        LinearLayout row = (LinearLayout) getChildAt(0);
        for (int i = 0; i < tabs.size(); i++) {
            ((TabTop) row.getChildAt(i)).setSelectedTab(tabs.get(i) == span);
        }
        TextSpan old = selected;
        selected = span;
        for (ValueListener listener : listeners) {
            listener.onValueChanged(tabs.indexOf(span), old, span);
        }
    }
}
