/*
 * Gives typed access to eleven views of R.layout.fragment_home_page and holds the page fragment
 * and view model as bindable variables. An instance comes either from an inflate overload, each
 * ending in inflateInternal with that layout id, or from bind on a view already inflated. The
 * subclass supplies the views to the constructor and implements the setters; the getters here only
 * read the protected fields.
 */
package com.fenvivik.clouddisktye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivik.clouddisktye.R;
import com.fenvivik.clouddisktye.module.home_page.HomePageFragment;
import com.fenvivik.clouddisktye.module.home_page.HomePageViewModel;

/**
 * The home tab: the recently viewed / recently uploaded switch (tvScan, imgScan, tvUpload,
 * imgUpload), the eye that hides them (imgEye, llCover, tvCloseTips), the recent files, their empty
 * view and the native ad; the page and view model variables.
 */
public abstract class FragmentHomePageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgEye;

  @NonNull
  public final ImageView imgScan;

  @NonNull
  public final ImageView imgUpload;

  @NonNull
  public final LinearLayout llCover;

  @NonNull
  public final LinearLayout llNoneData;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final FrameLayout nativeAdView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCloseTips;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvUpload;

  @Bindable
  protected HomePageFragment mPage;

  @Bindable
  protected HomePageViewModel mViewModel;

  /**
   * The parameters arrive in alphabetical order of field name, and a subclass must keep that
   * order. Swapping two of the same type, such as tvScan and tvUpload, would still compile but
   * attach the wrong views.
   */
  protected FragmentHomePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgEye, ImageView imgScan, ImageView imgUpload, LinearLayout llCover,
      LinearLayout llNoneData, LinearLayout llScan, FrameLayout nativeAdView, RecyclerView recyclerView,
      TextView tvCloseTips, TextView tvScan, TextView tvUpload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgEye = imgEye;
    this.imgScan = imgScan;
    this.imgUpload = imgUpload;
    this.llCover = llCover;
    this.llNoneData = llNoneData;
    this.llScan = llScan;
    this.nativeAdView = nativeAdView;
    this.recyclerView = recyclerView;
    this.tvCloseTips = tvCloseTips;
    this.tvScan = tvScan;
    this.tvUpload = tvUpload;
  }

  public abstract void setPage(@Nullable HomePageFragment page);

  @Nullable
  public HomePageFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable HomePageViewModel viewModel);

  @Nullable
  public HomePageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component; when attachToRoot is true, LayoutInflater adds the root
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomePageBinding>inflateInternal(inflater, R.layout.fragment_home_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: there is no parent, and the caller places the returned root.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHomePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomePageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_home_page.
    return (FragmentHomePageBinding) bind(component, view, R.layout.fragment_home_page);
  }
}
