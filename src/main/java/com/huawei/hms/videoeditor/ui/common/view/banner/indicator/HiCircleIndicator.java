/*
 * A FrameLayout that hands itself out through ViewSupplier.get, carrying drawable ids for normal
 * and selected points plus a 2dp point size and zero spacing in pixels. These fields are
 * initialised after the super constructor returns, so getContext is already set.
 */
package com.huawei.hms.videoeditor.ui.common.view.banner.indicator;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.huawei.hms.videoeditor.ui.R;

import app.media2.DimensionUtils;

import view.ViewSupplier;

/**
 * 指示器类
 *
 */
public class HiCircleIndicator extends FrameLayout implements ViewSupplier {

    public final int pointNormalRes = R.drawable.shape_point_normal;

    public final int pointSelectRes = R.drawable.shape_point_select;

    public final int pointSize = DimensionUtils.dp2Px(getContext(), 2.0F);

    public final int pointSpacing = DimensionUtils.dp2Px(getContext(), 0.0F);

    public HiCircleIndicator(FragmentActivity context) {
        super(context, null, 0);

    }

    @Override
    public FrameLayout get() {
        return this;
    }
}
