package com.welsalia.base;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welsalia.base.databinding.BaseFragmentListBindingImpl;
import com.welsalia.common.R;

import java.util.Collections;
import java.util.List;

/** Maps the base library's layout (base_fragment_list) to its binding. */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String TAG_BASE_FRAGMENT_LIST = "layout/base_fragment_list_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId != R.layout.base_fragment_list) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (TAG_BASE_FRAGMENT_LIST.equals(tag)) {
            return new BaseFragmentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for base_fragment_list is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return TAG_BASE_FRAGMENT_LIST.equals(tag) ? R.layout.base_fragment_list : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.singletonList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
