package com.huawei.hms.videoeditor.ui.common.view.tab;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hms.videoeditor.ui.R;

import app.span.TextSpan;

/** One tab of the video editor's tab row: its name, an optional icon before it, and a bar under it while selected. */
public class TabTop extends RelativeLayout {
    public final TextSpan tabInfo;

    public final ImageView ivTabIcon;

    public final TextView tabNameView;

    public final View indicatorView;

    public TabTop(Context context, TextSpan tabInfo) {
        super(context);
        this.tabInfo = tabInfo;
        LayoutInflater.from(context).inflate(R.layout.tab_top_layout, this);
        ivTabIcon = findViewById(R.id.iv_tab_icon);
        tabNameView = findViewById(R.id.tv_name);
        indicatorView = findViewById(R.id.tab_top_indicator);
        tabNameView.setText(tabInfo.text);
        tabNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabInfo.fontSize);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tabNameView.setPadding(padding, padding / 2, padding, padding / 2);
        setSelectedTab(false);
    }

    /** Shows the tab selected (the selected colour and its bar) or not. */
    public final void setSelectedTab(boolean selected) {
        tabNameView.setTextColor((Integer) (selected ? tabInfo.background : tabInfo.foreground));
        indicatorView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    public ImageView getIvTabIcon() {
        return ivTabIcon;
    }

    public TextView getTabNameView() {
        return tabNameView;
    }

    public View getIndicatorView() {
        return indicatorView;
    }
}
