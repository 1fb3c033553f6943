/*
 * Gives typed access to four views of R.layout.fragment_middle_page and has no bindable variables.
 * Its inflate overloads end in inflateInternal with that layout id, and bind wraps an existing
 * view. The subclass locates the views by id and passes them to the constructor.
 */
package com.fenvivik.clouddisktye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvivik.clouddisktye.R;

/**
 * The "my files" tab: the add button, the breadcrumb, the folder's list and its empty view.
 */
public abstract class FragmentMiddlePageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgAdd;

  /**
   * Typed as a plain View, so callers can change its visibility but need a cast for any
   * LinearLayout method.
   */
  @NonNull
  public final View llNoneData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewHorizontal;

  /**
   * recyclerView and recyclerViewHorizontal share a type, so a subclass that passed them in the
   * wrong order would still compile.
   */
  protected FragmentMiddlePageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgAdd, View llNoneData, RecyclerView recyclerView, RecyclerView recyclerViewHorizontal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAdd = imgAdd;
    this.llNoneData = llNoneData;
    this.recyclerView = recyclerView;
    this.recyclerViewHorizontal = recyclerViewHorizontal;
  }

  @NonNull
  public static FragmentMiddlePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMiddlePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMiddlePageBinding>inflateInternal(inflater, R.layout.fragment_middle_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMiddlePageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the root where it is needed.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMiddlePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMiddlePageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_middle_page.
    return (FragmentMiddlePageBinding) bind(component, view, R.layout.fragment_middle_page);
  }
}
