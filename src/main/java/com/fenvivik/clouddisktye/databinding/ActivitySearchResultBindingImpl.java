/*
 * Wires the search result layout to a SearchResultActivity: the constructor locates every view
 * once, then click handling on four views is rebuilt whenever the page changes. setPage and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later reads and
 * clears those bits under the lock, creates or reuses one listener object per page method, and
 * hands the listeners to ViewClickBinder. Each listener forwards a click to the page and then
 * reports it to SensorsDataAutoTrackHelper. No observable fields are tracked, so only a page
 * change or a full invalidate triggers work.
 */
package com.fenvivik.clouddisktye.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.fenvivik.clouddisktye.BR;
import com.fenvivik.clouddisktye.R;

import bindingadapter.ViewClickBinder;

public class ActivitySearchResultBindingImpl extends ActivitySearchResultBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to slots in the bindings array. Slots 5 to 11 are views found by id, while
    // slots 0 to 4 are the root and the views that carry expressions, found by their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.et_search, 5);
    sViewsWithIds.put(R.id.rl_middle, 6);
    sViewsWithIds.put(R.id.horizontal_scrollView, 7);
    sViewsWithIds.put(R.id.recycler_viewHorizontal, 8);
    sViewsWithIds.put(R.id.refreshLayout, 9);
    sViewsWithIds.put(R.id.recycler_view, 10);
    sViewsWithIds.put(R.id.llNoneData, 11);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final ImageView mboundView1;
  @NonNull
  private final TextView mboundView2;
  // variables
  private ActivitySearchResultBindingImpl.OnClickListenerImpl mPageOnBackAndroidViewViewOnClickListener;
  /**
   * There is one cached listener per page method. Each is created the first time a non-null page
   * is bound and is then reused across rebinds.
   */
  private ActivitySearchResultBindingImpl.OnClickListenerImpl1 mPageOnClickSreenAndroidViewViewOnClickListener;
  private ActivitySearchResultBindingImpl.OnClickListenerImpl2 mPageOnChangeLayoutAndroidViewViewOnClickListener;
  private ActivitySearchResultBindingImpl.OnClickListenerImpl3 mPageOnSearchAndroidViewViewOnClickListener;

  public ActivitySearchResultBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Twelve is one more than the highest slot used, 11, so every index read below fits the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivitySearchResultBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[5]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the binding tags that were used to find these views, now that the views are held in
    // fields.
    this.imgGrid.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.tvScreen.setTag(null);
    setRootTag(root);
    // Java runs the mDirtyFlags initializer after super returns, so this call overwrites its
    // all-ones value with 0x2 and schedules the first full binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit. Because executeBindings tests the mask 0x3, it rebuilds all
        // listeners even when the page has not changed.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the initial all-ones value, means executeBindings still has work to
      // do.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.page belongs to this layout. Any other id returns false, so the caller knows the
    // variable was not taken.
    if (BR.page == variableId) {
      setPage((com.fenvivik.clouddisktye.module.search.SearchResultActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPage(@Nullable com.fenvivik.clouddisktye.module.search.SearchResultActivity Page) {
    this.mPage = Page;
    synchronized(this) {
      // Bit 0x1 marks the page dirty under the same lock that executeBindings uses to read and
      // clear the flags, so a concurrent rebind cannot lose the bit.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.page);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes a snapshot of the flags and then clears them, so bits that setPage sets after this
      // point survive for the next pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reads mPage once, so all four listeners bind to the same page even if setPage runs during
    // this pass.
    com.fenvivik.clouddisktye.module.search.SearchResultActivity Page = mPage;
    ActivitySearchResultBindingImpl.OnClickListenerImpl pageOnBackAndroidViewViewOnClickListener = null;
    ActivitySearchResultBindingImpl.OnClickListenerImpl1 pageOnClickSreenAndroidViewViewOnClickListener = null;
    ActivitySearchResultBindingImpl.OnClickListenerImpl2 pageOnChangeLayoutAndroidViewViewOnClickListener = null;
    ActivitySearchResultBindingImpl.OnClickListenerImpl3 pageOnSearchAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x3L) != 0) {
      // When the page is null, the four locals stay null and null is passed to ViewClickBinder for
      // every view. Otherwise each cached listener is created on first use and reused afterwards,
      // with setValue repointing it at the current page.
      if (Page != null) {
        // read page::onBack
        pageOnBackAndroidViewViewOnClickListener = (((mPageOnBackAndroidViewViewOnClickListener == null) ? (mPageOnBackAndroidViewViewOnClickListener = new ActivitySearchResultBindingImpl.OnClickListenerImpl()) : mPageOnBackAndroidViewViewOnClickListener).setValue(Page));
        // read page::onClickSreen
        pageOnClickSreenAndroidViewViewOnClickListener = (((mPageOnClickSreenAndroidViewViewOnClickListener == null) ? (mPageOnClickSreenAndroidViewViewOnClickListener = new ActivitySearchResultBindingImpl.OnClickListenerImpl1()) : mPageOnClickSreenAndroidViewViewOnClickListener).setValue(Page));
        // read page::onChangeLayout
        pageOnChangeLayoutAndroidViewViewOnClickListener = (((mPageOnChangeLayoutAndroidViewViewOnClickListener == null) ? (mPageOnChangeLayoutAndroidViewViewOnClickListener = new ActivitySearchResultBindingImpl.OnClickListenerImpl2()) : mPageOnChangeLayoutAndroidViewViewOnClickListener).setValue(Page));
        // read page::onSearch
        pageOnSearchAndroidViewViewOnClickListener = (((mPageOnSearchAndroidViewViewOnClickListener == null) ? (mPageOnSearchAndroidViewViewOnClickListener = new ActivitySearchResultBindingImpl.OnClickListenerImpl3()) : mPageOnSearchAndroidViewViewOnClickListener).setValue(Page));
      }
    }
    // imgGrid calls onChangeLayout, mboundView1 calls onSearch, mboundView2 calls onBack and
    // tvScreen calls onClickSreen.
    if ((dirtyFlags & 0x3L) != 0) {
      ViewClickBinder.setOnClickListener(this.imgGrid, pageOnChangeLayoutAndroidViewViewOnClickListener);
      ViewClickBinder.setOnClickListener(this.mboundView1, pageOnSearchAndroidViewViewOnClickListener);
      ViewClickBinder.setOnClickListener(this.mboundView2, pageOnBackAndroidViewViewOnClickListener);
      ViewClickBinder.setOnClickListener(this.tvScreen, pageOnClickSreenAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private com.fenvivik.clouddisktye.module.search.SearchResultActivity value;
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
      // Forwards the click to onBack before recording it for analytics. value is always set before
      // the listener is handed out, because executeBindings only installs a listener for a
      // non-null page.
      this.value.onBack(view);
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public ActivitySearchResultBindingImpl.OnClickListenerImpl setValue(com.fenvivik.clouddisktye.module.search.SearchResultActivity value) {
      this.value = value;
      // Returns null for a null page, so the caller gets no listener to install; otherwise it
      // returns this, so the call can sit inside the assignment.
      return value == null ? null : this;
    }
  }
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
    private com.fenvivik.clouddisktye.module.search.SearchResultActivity value;
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
      // Follows the same pattern as OnClickListenerImpl but forwards to onClickSreen.
      this.value.onClickSreen(view);
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public ActivitySearchResultBindingImpl.OnClickListenerImpl1 setValue(com.fenvivik.clouddisktye.module.search.SearchResultActivity value) {
      this.value = value;
      return value == null ? null : this;
    }
  }
  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
    private com.fenvivik.clouddisktye.module.search.SearchResultActivity value;
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
      // Forwards to onChangeLayout; this listener is attached to imgGrid.
      this.value.onChangeLayout(view);
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public ActivitySearchResultBindingImpl.OnClickListenerImpl2 setValue(com.fenvivik.clouddisktye.module.search.SearchResultActivity value) {
      this.value = value;
      return value == null ? null : this;
    }
  }
  public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
    private com.fenvivik.clouddisktye.module.search.SearchResultActivity value;
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
      // Forwards to onSearch; this listener is attached to mboundView1.
      this.value.onSearch(view);
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public ActivitySearchResultBindingImpl.OnClickListenerImpl3 setValue(com.fenvivik.clouddisktye.module.search.SearchResultActivity value) {
      this.value = value;
      return value == null ? null : this;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): page
      flag 1 (0x2L): null
    flag mapping end*/
}
