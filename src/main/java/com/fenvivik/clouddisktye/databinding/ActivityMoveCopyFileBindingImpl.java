/*
 * Binds one layout to a MoveCopyFileActivity. mapBindings fills thirteen slots. The constructor
 * keeps four views by index, passes nine to the parent and clears the tags on the views found by
 * index. setPage records the page, sets flag 0x1 and asks for a rebind. On either low flag,
 * executeBindings builds or reuses four listener objects and attaches them through
 * ViewClickBinder. Those listeners forward clicks to onBack, onMakeFileDir, onOperateFile and
 * onClickScreen. Each listener class holds one page reference and reports the click to
 * SensorsDataAutoTrackHelper after calling the page.
 */
package com.fenvivik.clouddisktye.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.fenvivik.clouddisktye.module.operate.MoveCopyFileActivity;

import bindingadapter.ViewClickBinder;

public class ActivityMoveCopyFileBindingImpl extends ActivityMoveCopyFileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 12 are filled by view id. The constructor gives 6 to llNoneData, 7 to
        // imgBack, 8 to rlMiddle, 9 to horizontalScrollView, 10 to recyclerViewHorizontal, 11 to
        // recyclerView and 12 to llBottom. Slots 0 to 5 are filled by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363445, 6);
        sViewsWithIds.put(2131362510, 7);
        sViewsWithIds.put(2131363864, 8);
        sViewsWithIds.put(2131362468, 9);
        sViewsWithIds.put(2131363819, 10);
        sViewsWithIds.put(2131363818, 11);
        sViewsWithIds.put(2131363423, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    private OnClickListenerImpl mPageOnClickScreenAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mPageOnOperateFileAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mPageOnBackAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mPageOnMakeFileDirAndroidViewViewOnClickListener;

    public ActivityMoveCopyFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 is the slot count: six views by index (0 to 5) plus seven by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityMoveCopyFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // tvRight (slot 5) and tvScreen (slot 2) are public but found by index, so their tags are
        // cleared here like those of the private views.
        this.tvRight.setTag(null);
        this.tvScreen.setTag(null);
        setRootTag(root);
        // Schedules the first pass. That pass calls ViewClickBinder for all four click targets
        // even if no page is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x2 is left set, and executeBindings treats it like a page change
                // through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any flag is set, including the all-ones starting value of
            // mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 19 is the only one routed to setPage; any other id returns false.
        if (19 == variableId) {
            setPage((MoveCopyFileActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPage(@Nullable MoveCopyFileActivity Page) {
        // The page is stored before flagging, so the scheduled pass reads it.
        // notifyPropertyChanged(19) informs observers of this binding itself.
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
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A setPage during the pass re-marks the flags
        // and queues another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvivik.clouddisktye.module.operate.MoveCopyFileActivity page = mPage;
        android.view.View.OnClickListener pageOnClickScreenAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener pageOnOperateFileAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener pageOnBackAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener pageOnMakeFileDirAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Each listener is reused if it already exists. Example: after setPage(a) and then
                // setPage(b), the four views keep the same four listener objects, and each now
                // calls b.
                if (page != null) {
                    // read Page.onClickScreen(android.view.View)
                    pageOnClickScreenAndroidViewViewOnClickListener = (((mPageOnClickScreenAndroidViewViewOnClickListener == null) ? (mPageOnClickScreenAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPageOnClickScreenAndroidViewViewOnClickListener).setValue(page));
                    // read Page.onOperateFile(android.view.View)
                    pageOnOperateFileAndroidViewViewOnClickListener = (((mPageOnOperateFileAndroidViewViewOnClickListener == null) ? (mPageOnOperateFileAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPageOnOperateFileAndroidViewViewOnClickListener).setValue(page));
                    // read Page.onBack(android.view.View)
                    pageOnBackAndroidViewViewOnClickListener = (((mPageOnBackAndroidViewViewOnClickListener == null) ? (mPageOnBackAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mPageOnBackAndroidViewViewOnClickListener).setValue(page));
                    // read Page.onMakeFileDir(android.view.View)
                    pageOnMakeFileDirAndroidViewViewOnClickListener = (((mPageOnMakeFileDirAndroidViewViewOnClickListener == null) ? (mPageOnMakeFileDirAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mPageOnMakeFileDirAndroidViewViewOnClickListener).setValue(page));
                }
        }
        // Both branches test 0x3, so both setPage (0x1) and invalidateAll (0x2) reattach all four
        // listeners. With no page, all four views receive null.
        if ((dirtyFlags & 0x3L) != 0) {

            // The click targets are the views at index 1 and 4 plus tvRight and tvScreen. The
            // other views in this layout get no listener here.
            ViewClickBinder.setOnClickListener(this.mboundView1, pageOnBackAndroidViewViewOnClickListener);
            ViewClickBinder.setOnClickListener(this.mboundView4, pageOnMakeFileDirAndroidViewViewOnClickListener);
            ViewClickBinder.setOnClickListener(this.tvRight, pageOnOperateFileAndroidViewViewOnClickListener);
            ViewClickBinder.setOnClickListener(this.tvScreen, pageOnClickScreenAndroidViewViewOnClickListener);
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
        private MoveCopyFileActivity value;
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View view) { 
            // The page handler runs before the click is tracked, so an exception thrown in
            // onClickScreen skips the tracking call.
            this.value.onClickScreen(view); 
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        public OnClickListenerImpl setValue(MoveCopyFileActivity value) {
            this.value = value;
            // Returns this only when a page is given, which lets executeBindings assign the result
            // directly.
            return value == null ? null : this;
        }
    }
    /**
     * Follows the same pattern as OnClickListenerImpl but forwards to onOperateFile; it is
     * attached to tvRight.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private MoveCopyFileActivity value;
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View view) { 
            this.value.onOperateFile(view); 
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        public OnClickListenerImpl1 setValue(MoveCopyFileActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards to onBack; it is attached to the image at index 1.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private MoveCopyFileActivity value;
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View view) { 
            this.value.onBack(view); 
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        public OnClickListenerImpl2 setValue(MoveCopyFileActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards to onMakeFileDir; it is attached to the text view at index 4.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private MoveCopyFileActivity value;
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View view) { 
            this.value.onMakeFileDir(view); 
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        public OnClickListenerImpl3 setValue(MoveCopyFileActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
