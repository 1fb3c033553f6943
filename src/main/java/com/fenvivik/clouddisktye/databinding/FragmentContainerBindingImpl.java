/*
 * Builds the container binding. The constructor finds the pager and the root FrameLayout through
 * mapBindings, and invalidateAll then marks flag 2 and schedules a rebind. setVariable routes
 * BR.page and BR.viewModel to setters that store the value without touching the flags, so only
 * invalidateAll makes hasPendingBindings report true.
 */
package com.fenvivik.clouddisktye.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvivik.clouddisktye.BR;
import com.fenvivik.clouddisktye.R;
import com.fenvivik.clouddisktye.module.container.ContainerFragment;
import com.fenvivik.clouddisktye.module.container.ContainerViewModel;

/**
 * Binding for fragment_container. Nothing in the layout is bound to page or viewModel, so
 * executeBindings only clears the dirty flags.
 */
public class FragmentContainerBindingImpl extends FragmentContainerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root FrameLayout, found through its tag; the pager takes slot 1.
    sViewsWithIds.put(R.id.view_pager, 1);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  public FragmentContainerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 2 must exceed the highest slot in sViewsWithIds, which is 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentContainerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.viewpager2.widget.ViewPager2) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // The root has already been located through its tag, so the tag is cleared here.
    this.mboundView0.setTag(null);
    // Stores this binding on the root so that bind can find it from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 2 is the catch-all bit in the mapping below. It is the only bit set anywhere in
        // this class, because the setters never raise flag 0 or flag 1.
        mDirtyFlags = 0x4L;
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any other id returns false, so callers learn that the layout has no such variable. A value
    // of the wrong type for page or viewModel fails the cast with ClassCastException.
    boolean variableSet = true;
    if (BR.page == variableId) {
      setPage((ContainerFragment) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((ContainerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPage(@Nullable ContainerFragment Page) {
    this.mPage = Page;
  }

  @Override
  public void setViewModel(@Nullable ContainerViewModel ViewModel) {
    this.mViewModel = ViewModel;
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
  /* flag mapping
      flag 0 (0x1L): page
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
