package com.huawei.hms.videoeditor.ui.common.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.huawei.hms.videoeditor.ui.common.view.banner.core.HiBannerAdapter;
import com.huawei.hms.videoeditor.ui.common.view.banner.core.IBindAdapter;

import view.ViewSupplier;

/** A row of pages swiped sideways (a ViewPager2), with an indicator under them. */
public class HiBanner extends FrameLayout {
    public final HiBannerAdapter adapter = new HiBannerAdapter();

    public final ViewPager2 pager;

    public View indicator;

    public HiBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        pager.setAdapter(adapter);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the indicator at the bottom of the pages, in place of the one shown. */
    public void setHiIndicator(ViewSupplier<?> supplier) {
        removeView(indicator);
        indicator = supplier.get();
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setBindAdapter(IBindAdapter bindAdapter) {
        adapter.bindAdapter = bindAdapter;
        adapter.notifyDataSetChanged();
    }
}
