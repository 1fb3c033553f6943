package com.huawei.hms.videoeditor.ui.common.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.span.TextSpan;
import app.span.ValueListener;

/**
 * The video editor's row of text tabs: one tab a TextSpan (its text, its normal and selected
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
    public final void d(@NonNull List<TextSpan> list) {
        if (list.isEmpty()) {
            return;
        }
        tabs = list;
        selected = null;
        LinearLayout row = (LinearLayout) getChildAt(0);
        row.removeAllViews();
        for (TextSpan span : list) {
            TextView tab = new TextView(getContext());
            tab.setText(span.text);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, span.fontSize);
            tab.setTextColor((Integer) span.foreground);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            tab.setOnClickListener(v -> g(span));
            row.addView(tab);
        }
    }

    /** Selects a tab: it takes the selected colour, the others the normal one, and the listeners are told. */
    public final void g(@NonNull TextSpan span) {
        LinearLayout row = (LinearLayout) getChildAt(0);
        for (int i = 0; i < tabs.size(); i++) {
            TextSpan tab = tabs.get(i);
            ((TextView) row.getChildAt(i)).setTextColor((Integer) (tab == span ? tab.background : tab.foreground));
        }
        TextSpan old = selected;
        selected = span;
        for (ValueListener listener : listeners) {
            listener.onValueChanged(tabs.indexOf(span), old, span);
        }
    }
}
