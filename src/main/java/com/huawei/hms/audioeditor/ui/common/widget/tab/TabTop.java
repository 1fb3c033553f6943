/*
 * Shows one tab, a title with an underline indicator, inflated from a layout and styled from the
 * TabStyle held in tabInfo. updateTab with init set applies padding, title and base text size. Its
 * selected flag switches text size, colour, weight and the indicator. onTabEvent receives the
 * previous and new selection and restyles this tab only when it is one of them. tabInfo must be
 * assigned before either method runs.
 */
package com.huawei.hms.audioeditor.ui.common.widget.tab;

import com.huawei.hms.audioeditor.ui.R;
import app.common.AppUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tab.TabCallback;
import tab.TabStyle;

public class TabTop extends RelativeLayout implements TabCallback {

    /**
     * Style and content for this tab; updateTab and onTabEvent read it without a null check.
     */
    public TabStyle<?> tabInfo;

    public final RelativeLayout rootLayout;

    public final TextView nameView;

    public final View indicatorView;

    public TabTop(Context context) {
        super(context, null, 0);
        LayoutInflater.from(getContext()).inflate(R.layout.audio_tab_top_layout, this);
        this.rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        this.nameView = (TextView) findViewById(R.id.tv_name);
        // The title is mirrored horizontally when AppUtils.isRtl() reports a right-to-left layout.
        this.nameView.setScaleX(AppUtils.isRtl() ? -1.0f : 1.0f);
        this.indicatorView = findViewById(R.id.tab_top_indicator);
        ImageView imageView = (ImageView) findViewById(R.id.iv_tab_icon);
    }

    /**
     * Example: with showIndicator true and textSize 0 the title gets 14 sp, and a textSize of 18
     * overrides that. selectedTextSize then applies only while the tab is selected.
     */
    public final void updateTab(boolean selected, boolean init) {
        Typeface create = Typeface.create("Helvetica", 0);
        TextView nameView = this.nameView;
        nameView.setTypeface(create);
        if (init) {
            TabStyle<?> tabStyle = this.tabInfo;
            int paddingStart = tabStyle.paddingStart;
            int paddingEnd = tabStyle.paddingEnd;
            this.rootLayout.setPaddingRelative(paddingStart, 0, paddingEnd, 0);
            nameView.setVisibility(0);
            // Unit 1 is TypedValue.COMPLEX_UNIT_SP.
            nameView.setTextSize(1, this.tabInfo.showIndicator ? 14.0f : 16.0f);
            int textSize = this.tabInfo.textSize;
            if (textSize != 0) {
                nameView.setTextSize(1, textSize);
            }
            if (!TextUtils.isEmpty(this.tabInfo.title)) {
                nameView.setText(this.tabInfo.title);
            }
        }
        View indicatorView = this.indicatorView;
        if (selected) {
            int selectedTextSize = this.tabInfo.selectedTextSize;
            if (selectedTextSize != 0) {
                nameView.setTextSize(1, selectedTextSize);
            }
            // Measuring with unspecified specs gives nameView a measured width before layout,
            // which the indicator width needs.
            measure(0, 0);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(nameView.getMeasuredWidth(), AppUtils.dpToPx(2.0f));
            layoutParams.setMarginStart(nameView.getLeft());
            // Rules 12 and 11 pin the indicator to the parent's bottom and right. It is as wide as
            // the title, 2 dp high and 4 dp above the bottom.
            layoutParams.addRule(12);
            layoutParams.addRule(11);
            layoutParams.bottomMargin = AppUtils.dpToPx(4.0f);
            indicatorView.setLayoutParams(layoutParams);
            // Visibility 0 is VISIBLE and 8 is GONE.
            indicatorView.setVisibility(this.tabInfo.showIndicator ? 0 : 8);
            Object obj = this.tabInfo.selectedColor;
            // The colour may be a String for Color.parseColor or an Integer; any other type fails
            // the cast.
            nameView.setTextColor(obj instanceof String ? Color.parseColor((String) obj) : ((Integer) obj).intValue());
            nameView.setAlpha(1.0f);
            nameView.setTypeface(Typeface.SANS_SERIF, 1);
        } else {
            int textSize = this.tabInfo.textSize;
            // The unselected size falls back to the same 14 or 16 sp rule as initialisation.
            nameView.setTextSize(1, textSize != 0 ? textSize : (this.tabInfo.showIndicator ? 14.0f : 16.0f));
            indicatorView.setVisibility(8);
            Object obj2 = this.tabInfo.defaultColor;
            nameView.setTextColor(obj2 instanceof String ? Color.parseColor((String) obj2) : ((Integer) obj2).intValue());
            nameView.setAlpha(1.0f);
            nameView.setTypeface(Typeface.SANS_SERIF, 0);
        }
    }

    @Override // tab.TabCallback
    public final void onTabEvent(int i, @Nullable TabStyle tabStyle, @NonNull Object obj) {
        TabStyle tabStyle2 = (TabStyle) obj;
        TabStyle<?> tabStyle3 = this.tabInfo;
        if ((tabStyle == tabStyle3 || tabStyle2 == tabStyle3) && tabStyle != tabStyle2) {
            if (tabStyle == tabStyle3) {
                updateTab(false, false);
            } else {
                updateTab(true, false);
            }
        }
    }
}
