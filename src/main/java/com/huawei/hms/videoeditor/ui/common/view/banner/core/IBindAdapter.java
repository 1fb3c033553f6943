package com.huawei.hms.videoeditor.ui.common.view.banner.core;

import android.view.View;

/** Fills a page of a HiBanner: its view, made from the banner's layout, and its model. */
public interface IBindAdapter {
    void onBind(View page, Object model, int position);
}
