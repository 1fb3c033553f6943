/*
 * Concrete binding for the dialog layout, with a CardView root. One mapBindings walk fills a
 * 19-slot array: the root at slot 0 and 18 ID-marked views at slots 1 to 18. It then casts each
 * entry and passes it to the parent constructor. A single dirty bit tracks pending work, and a
 * rebind only clears it, because the binding has no variables or observable fields.
 */
package com.welsalia.kjzl.lib_password_book.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welsalia.kjzl.lib_password_book.R;

public class PwDialogRadomLayoutBindingImpl extends PwDialogRadomLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here follow the order the IDs were registered, not the parent's
        // parameter order. The constructor below reconciles the two.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pw_cancel_dialog, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.pw_show_password, 3);
        sViewsWithIds.put(R.id.pw_tv_password, 4);
        sViewsWithIds.put(R.id.tv_password_num, 5);
        sViewsWithIds.put(R.id.pw_above, 6);
        sViewsWithIds.put(R.id.pw_num_layout, 7);
        sViewsWithIds.put(R.id.pw_image_minus, 8);
        sViewsWithIds.put(R.id.pw_tv_num, 9);
        sViewsWithIds.put(R.id.pw_image_add, 10);
        sViewsWithIds.put(R.id.pw_rule_layout, 11);
        sViewsWithIds.put(R.id.pw_rb_az, 12);
        sViewsWithIds.put(R.id.pw_rb_az_short, 13);
        sViewsWithIds.put(R.id.pw_rb_num, 14);
        sViewsWithIds.put(R.id.pw_rb_special, 15);
        sViewsWithIds.put(R.id.pw_tv_again, 16);
        sViewsWithIds.put(R.id.pw_content_view, 17);
        // The highest slot is 18, so the array passed to mapBindings needs 19 entries, one of them
        // for the root.
        sViewsWithIds.put(R.id.pw_tv_generate, 18);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public PwDialogRadomLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 must stay one more than the highest slot above. A smaller size would leave the
        // array too short for the views registered in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private PwDialogRadomLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from the slot the table gave its ID. For example, pw_above was put
        // at slot 6, so bindings[6] goes first as a TextView, and pw_cancel_dialog at slot 1 comes
        // second.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[17]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 always holds the root, which is cast to CardView here.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the layout tag that mapBindings read; setRootTag then stores this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the new binding pending and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings write
            // them under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
