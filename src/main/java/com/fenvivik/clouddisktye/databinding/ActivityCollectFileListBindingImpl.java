/*
 * Concrete binding for the collect-file-list layout that wires three click targets to the page:
 * imgGrid to onChangeLayout, the image in slot 1 to onBack and tvScreen to onClickScreen. setPage
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and, if either bit is set, attaches the listeners again. Each
 * listener is a small reused object holding the page; on click it calls the page's method and then
 * reports the click to the analytics auto-track helper.
 */
package com.fenvivik.clouddisktye.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvivik.clouddisktye.BR;

import bindingadapter.ViewClickBinder;

public class ActivityCollectFileListBindingImpl extends ActivityCollectFileListBinding {

    /**
     * No included layouts, so null goes to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These keys send their views to slots 5 to 9 of the array mapBindings fills. Slots 0 to 4
        // hold the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363445, 5);
        sViewsWithIds.put(2131362510, 6);
        sViewsWithIds.put(2131366074, 7);
        sViewsWithIds.put(2131363864, 8);
        sViewsWithIds.put(2131363818, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    // variables
    private ActivityCollectFileListBindingImpl.OnClickListenerImpl mPageOnClickScreenAndroidViewViewOnClickListener;
    private ActivityCollectFileListBindingImpl.OnClickListenerImpl1 mPageOnBackAndroidViewViewOnClickListener;
    private ActivityCollectFileListBindingImpl.OnClickListenerImpl2 mPageOnChangeLayoutAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 marks a new page, bit 0x2 marks invalidateAll, and the 0x3 mask tests for either.
     * The starting -1 is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityCollectFileListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count, giving indexes 0 to 9 of the array that mapBindings returns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCollectFileListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to fields in this order: 6 imgBack, 3 imgGrid, 5 llNoneData, 9 recyclerView, 8
        // rlMiddle, 2 tvScreen, 7 tvTitle. The local field count is 0 because no observable fields
        // are watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags of the views in slots 0 to 4 after mapping. setRootTag then records this
        // binding on the root view.
        this.imgGrid.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvScreen.setTag(null);
        setRootTag(root);
        // Makes sure the first executeBindings sets the click listeners even if setPage is never
        // called; in that case they are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped. 0x2 alone still
                // passes the 0x3 test, so the next pass binds everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.page is accepted; any other id returns false. A value of the wrong type fails the
     * cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.page == variableId) {
            setPage((com.fenvivik.clouddisktye.module.collect.CollectFileListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPage(@Nullable com.fenvivik.clouddisktye.module.collect.CollectFileListActivity Page) {
        this.mPage = Page;
        synchronized(this) {
            // The OR keeps any pending 0x2. notifyPropertyChanged then informs observers of
            // BR.page before the rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }

    /**
     * Always false, since this layout observes no fields.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the same lock the setters use, so a change made during
        // binding sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvivik.clouddisktye.module.collect.CollectFileListActivity page = mPage;
        ActivityCollectFileListBindingImpl.OnClickListenerImpl pageOnClickScreenAndroidViewViewOnClickListener = null;
        ActivityCollectFileListBindingImpl.OnClickListenerImpl1 pageOnBackAndroidViewViewOnClickListener = null;
        ActivityCollectFileListBindingImpl.OnClickListenerImpl2 pageOnChangeLayoutAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null page the three locals stay null, so the targets receive null
                // listeners. Otherwise each listener object is created once and reused, and
                // setValue only swaps in the current page.
                if (page != null) {
                    // read Page::onClickScreen
                    pageOnClickScreenAndroidViewViewOnClickListener = (((mPageOnClickScreenAndroidViewViewOnClickListener == null) ? (mPageOnClickScreenAndroidViewViewOnClickListener = new ActivityCollectFileListBindingImpl.OnClickListenerImpl()) : mPageOnClickScreenAndroidViewViewOnClickListener).setValue(page));
                    // read Page::onBack
                    pageOnBackAndroidViewViewOnClickListener = (((mPageOnBackAndroidViewViewOnClickListener == null) ? (mPageOnBackAndroidViewViewOnClickListener = new ActivityCollectFileListBindingImpl.OnClickListenerImpl1()) : mPageOnBackAndroidViewViewOnClickListener).setValue(page));
                    // read Page::onChangeLayout
                    pageOnChangeLayoutAndroidViewViewOnClickListener = (((mPageOnChangeLayoutAndroidViewViewOnClickListener == null) ? (mPageOnChangeLayoutAndroidViewViewOnClickListener = new ActivityCollectFileListBindingImpl.OnClickListenerImpl2()) : mPageOnChangeLayoutAndroidViewViewOnClickListener).setValue(page));
                }

        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs on every pass where a dirty bit is set, whether the page is new or merely
            // invalidated.
            ViewClickBinder.setOnClickListener(this.imgGrid, pageOnChangeLayoutAndroidViewViewOnClickListener);
            ViewClickBinder.setOnClickListener(this.mboundView1, pageOnBackAndroidViewViewOnClickListener);
            ViewClickBinder.setOnClickListener(this.tvScreen, pageOnClickScreenAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fenvivik.clouddisktye.module.collect.CollectFileListActivity value;
        /**
         * Returns null instead of itself for a null page, so no listener is handed out then.
         */
        public OnClickListenerImpl setValue(com.fenvivik.clouddisktye.module.collect.CollectFileListActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // value is the page last passed to setValue. The page's handler runs before the click
            // is tracked.
            value.onClickScreen(arg0); 
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.fenvivik.clouddisktye.module.collect.CollectFileListActivity value;
        public OnClickListenerImpl1 setValue(com.fenvivik.clouddisktye.module.collect.CollectFileListActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            value.onBack(arg0); 
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.fenvivik.clouddisktye.module.collect.CollectFileListActivity value;
        public OnClickListenerImpl2 setValue(com.fenvivik.clouddisktye.module.collect.CollectFileListActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            value.onChangeLayout(arg0); 
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }

}
