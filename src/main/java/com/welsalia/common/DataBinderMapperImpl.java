package com.welsalia.common;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welsalia.common.databinding.AhzyDialogAuditAdViewBindingImpl;
import com.welsalia.common.databinding.AhzyDialogGoodCommentBindingImpl;
import com.welsalia.common.databinding.DialogAhzyAppCloseConfirmBindingImpl;

import java.util.Collections;
import java.util.List;

/** Maps the common library's layouts (exit confirm, audit ad, rating prompt) to their bindings. */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String TAG_CLOSE_CONFIRM = "layout/dialog_ahzy_app_close_confirm_0";
    private static final String TAG_AUDIT_AD = "layout/ahzy_dialog_audit_ad_view_0";
    private static final String TAG_GOOD_COMMENT = "layout/ahzy_dialog_good_comment_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId != R.layout.dialog_ahzy_app_close_confirm && layoutId != R.layout.ahzy_dialog_audit_ad_view
                && layoutId != R.layout.ahzy_dialog_good_comment) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (layoutId == R.layout.dialog_ahzy_app_close_confirm && TAG_CLOSE_CONFIRM.equals(tag)) {
            return new DialogAhzyAppCloseConfirmBindingImpl(component, view);
        }
        if (layoutId == R.layout.ahzy_dialog_audit_ad_view && TAG_AUDIT_AD.equals(tag)) {
            return new AhzyDialogAuditAdViewBindingImpl(component, view);
        }
        if (layoutId == R.layout.ahzy_dialog_good_comment && TAG_GOOD_COMMENT.equals(tag)) {
            return new AhzyDialogGoodCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for the layout is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (TAG_CLOSE_CONFIRM.equals(tag)) {
            return R.layout.dialog_ahzy_app_close_confirm;
        }
        if (TAG_AUDIT_AD.equals(tag)) {
            return R.layout.ahzy_dialog_audit_ad_view;
        }
        return TAG_GOOD_COMMENT.equals(tag) ? R.layout.ahzy_dialog_good_comment : 0;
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
