package com.welsalia.common;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welsalia.common.databinding.DialogAhzyAppCloseConfirmBindingImpl;

import java.util.Collections;
import java.util.List;

/** Maps the common library's layout (dialog_ahzy_app_close_confirm) to its binding. */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String TAG_CLOSE_CONFIRM = "layout/dialog_ahzy_app_close_confirm_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId != R.layout.dialog_ahzy_app_close_confirm) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (TAG_CLOSE_CONFIRM.equals(tag)) {
            return new DialogAhzyAppCloseConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ahzy_app_close_confirm is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return TAG_CLOSE_CONFIRM.equals(tag) ? R.layout.dialog_ahzy_app_close_confirm : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.singletonList(new com.welsalia.base.DataBinderMapperImpl());
    }
}
