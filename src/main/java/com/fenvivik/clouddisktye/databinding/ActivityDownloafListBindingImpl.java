/*
 * Binds one layout to a MyDownloadActivity. mapBindings fills seven slots: the constructor keeps
 * the three views found by index and passes the four found by id to the parent. setPage stores the
 * page, sets flag 0x1 and requests a rebind. executeBindings then reads and clears the flags and,
 * when either low bit is set, points the image at index 1 at the page's onBack. The listener
 * object is cached and reused across passes.
 */
package com.fenvivik.clouddisktye.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.fenvivik.clouddisktye.module.download.MyDownloadActivity;

import bindingadapter.ViewClickBinder;

public class ActivityDownloafListBindingImpl extends ActivityDownloafListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 3 to 6 of the bindings array. The constructor hands slot 3 to
        // llNoneData, 4 to imgBack, 5 to tvTitle and 6 to recyclerView. Slots 0 to 2 are the views
        // found by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363445, 3);
        sViewsWithIds.put(2131362510, 4);
        sViewsWithIds.put(2131366074, 5);
        sViewsWithIds.put(2131363818, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    // variables
    private OnClickListenerImpl mPageOnBackAndroidViewViewOnClickListener;

    public ActivityDownloafListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the slot count: three views by index plus four by id. The private constructor
        // unpacks the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityDownloafListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Each view taken by index has its tag cleared once it is captured. setRootTag then ties
        // this binding to the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings pass, so ViewClickBinder runs once even before
        // setPage is called, with a null listener in that case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment overwrites instead of ORing. Flag 0x2 alone means "rebind
                // everything", and the 0x3 mask in executeBindings covers it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any dirty bit is set, including the all-ones value the field
            // starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 19 is the only id routed to setPage, and it is the id reported by
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (19 == variableId) {
            setPage((MyDownloadActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPage(@Nullable MyDownloadActivity Page) {
        // The page is stored before the flag is set, so the rebind requested below reads the new
        // page.
        this.mPage = Page;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, since the parent was given zero local fields and nothing is
        // observed.
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock. A setPage that arrives during this pass
        // sets them again and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvivik.clouddisktye.module.download.MyDownloadActivity page = mPage;
        android.view.View.OnClickListener pageOnBackAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // The listener is built once and then retargeted with setValue. Example: after
                // setPage(a) and then setPage(b), the image keeps the same OnClickListenerImpl,
                // which calls b.onBack after the second pass.
                if (page != null) {
                    // read Page.onBack(android.view.View)
                    pageOnBackAndroidViewViewOnClickListener = (((mPageOnBackAndroidViewViewOnClickListener == null) ? (mPageOnBackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPageOnBackAndroidViewViewOnClickListener).setValue(page));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs on either flag. When there is no page, ViewClickBinder receives a null
            // listener.
            ViewClickBinder.setOnClickListener(this.mboundView1, pageOnBackAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): page
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Assigned by setValue; executeBindings calls setValue only with a non-null page.
         */
        private MyDownloadActivity value;
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View view) { 
            // The page handler runs before the click is tracked, so an exception thrown in onBack
            // skips the tracking call.
            this.value.onBack(view); 
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        public OnClickListenerImpl setValue(MyDownloadActivity value) {
            this.value = value;
            // Returns null for a null page and this otherwise, so executeBindings can assign the
            // result in one expression.
            return value == null ? null : this;
        }
    }
}
