/*
 * Maps this module's layout resource ids to their generated binding classes for Android data
 * binding. getDataBinder turns a layout id into a case number through layoutIndexes, checks the
 * root view's tag against the expected "layout/..._0" string, and only then builds the binding.
 * getLayoutId goes the other way, from tag to layout id, through InnerLayoutIdLookup, and
 * convertBrIdToString names binding variable ids through InnerBrLookup. collectDependencies hands
 * back the mappers of the other modules, so layouts this class does not know can be resolved
 * there. The layout table, the switch and the tag table must stay in step.
 */
package com.welsalia.kjzl.lib_password_book;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welsalia.kjzl.lib_password_book.databinding.PwAddCategoryLayoutBindingImpl;
import com.welsalia.kjzl.lib_password_book.databinding.PwAddFragmentBindingImpl;
import com.welsalia.kjzl.lib_password_book.databinding.PwDeleteItemLayoutBindingImpl;
import com.welsalia.kjzl.lib_password_book.databinding.PwDialogRadomLayoutBindingImpl;
import com.welsalia.kjzl.lib_password_book.databinding.PwFragmentHomeItemBindingImpl;
import com.welsalia.kjzl.lib_password_book.databinding.PwFragmnetHomeBindingImpl;
import com.welsalia.kjzl.lib_password_book.databinding.PwItemFragmentBindingImpl;
import com.welsalia.kjzl.lib_password_book.databinding.PwItemLayoutBindingImpl;
import com.welsalia.kjzl.lib_password_book.databinding.PwSearchFragmentBindingImpl;
import com.welsalia.kjzl.lib_password_book.databinding.PwToolbarLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps each layout id to its case number in getDataBinder's switch. SparseIntArray.get returns 0
   * for a missing key, so 0 is never used as a case number, and "> 0" means the layout belongs to
   * this module.
   */
  public static final SparseIntArray layoutIndexes =
      new SparseIntArray(10);

  static {
    layoutIndexes.put(com.welsalia.kjzl.lib_password_book.R.layout.pw_add_category_layout, 1);
    layoutIndexes.put(com.welsalia.kjzl.lib_password_book.R.layout.pw_add_fragment, 2);
    layoutIndexes.put(com.welsalia.kjzl.lib_password_book.R.layout.pw_delete_item_layout, 3);
    layoutIndexes.put(com.welsalia.kjzl.lib_password_book.R.layout.pw_dialog_radom_layout, 4);
    layoutIndexes.put(com.welsalia.kjzl.lib_password_book.R.layout.pw_fragment_home_item, 5);
    layoutIndexes.put(com.welsalia.kjzl.lib_password_book.R.layout.pw_fragmnet_home, 6);
    layoutIndexes.put(com.welsalia.kjzl.lib_password_book.R.layout.pw_item_fragment, 7);
    layoutIndexes.put(com.welsalia.kjzl.lib_password_book.R.layout.pw_item_layout, 8);
    layoutIndexes.put(com.welsalia.kjzl.lib_password_book.R.layout.pw_search_fragment, 9);
    layoutIndexes.put(com.welsalia.kjzl.lib_password_book.R.layout.pw_toolbar_layout, 10);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.pw_item_layout gives 8, so case 8 runs. A layout from another module
    // gives 0 and falls through to null.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is what says which layout variant was inflated, so a view without one is rejected
      // with a RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Each layout here has only the "_0" tag. Any other tag on a known layout throws an
          // IllegalArgumentException that names the received tag, so a view inflated from a
          // mismatched layout fails loudly.
          if ("layout/pw_add_category_layout_0".equals(tag)) {
            return new PwAddCategoryLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pw_add_category_layout is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/pw_add_fragment_0".equals(tag)) {
            return new PwAddFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pw_add_fragment is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/pw_delete_item_layout_0".equals(tag)) {
            return new PwDeleteItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pw_delete_item_layout is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/pw_dialog_radom_layout_0".equals(tag)) {
            return new PwDialogRadomLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pw_dialog_radom_layout is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/pw_fragment_home_item_0".equals(tag)) {
            return new PwFragmentHomeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pw_fragment_home_item is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/pw_fragmnet_home_0".equals(tag)) {
            return new PwFragmnetHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pw_fragmnet_home is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/pw_item_fragment_0".equals(tag)) {
            return new PwItemFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pw_item_fragment is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/pw_item_layout_0".equals(tag)) {
            return new PwItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pw_item_layout is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/pw_search_fragment_0".equals(tag)) {
            return new PwSearchFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pw_search_fragment is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/pw_toolbar_layout_0".equals(tag)) {
            return new PwToolbarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pw_toolbar_layout is invalid. Received: " + tag);
        }
      }
    }
    // null tells the caller that this mapper does not own the layout.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null without looking up the layout.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Nothing is built afterwards, so every call that does
      // not throw returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/pw_search_fragment_0" gives R.layout.pw_search_fragment. An unknown tag
    // gives 0, the same value returned for a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that is not in the table, so unknown ids give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 11 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welsalia.base.DataBinderMapperImpl());
    result.add(new com.welsalia.common.DataBinderMapperImpl());
    result.add(new com.welsalia.kjzl.apis.DataBinderMapperImpl());
    result.add(new com.welsalia.statistics.DataBinderMapperImpl());
    result.add(new com.welsalia.topon.DataBinderMapperImpl());
    result.add(new com.rainy.base.ahzy.DataBinderMapperImpl());
    result.add(new com.rainy.dialog.DataBinderMapperImpl());
    result.add(new com.rainy.mvvm.databinding.DataBinderMapperImpl());
    result.add(new com.rainy.ui_view.DataBinderMapperImpl());
    result.add(new com.zhihu.matisse.DataBinderMapperImpl());
    return result;
  }

  public static final class InnerLayoutIdLookup {
    /**
     * The keys must match the tag strings tested in getDataBinder exactly, or a layout resolves
     * here but fails there.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/pw_add_category_layout_0", com.welsalia.kjzl.lib_password_book.R.layout.pw_add_category_layout);
      sKeys.put("layout/pw_add_fragment_0", com.welsalia.kjzl.lib_password_book.R.layout.pw_add_fragment);
      sKeys.put("layout/pw_delete_item_layout_0", com.welsalia.kjzl.lib_password_book.R.layout.pw_delete_item_layout);
      sKeys.put("layout/pw_dialog_radom_layout_0", com.welsalia.kjzl.lib_password_book.R.layout.pw_dialog_radom_layout);
      sKeys.put("layout/pw_fragment_home_item_0", com.welsalia.kjzl.lib_password_book.R.layout.pw_fragment_home_item);
      sKeys.put("layout/pw_fragmnet_home_0", com.welsalia.kjzl.lib_password_book.R.layout.pw_fragmnet_home);
      sKeys.put("layout/pw_item_fragment_0", com.welsalia.kjzl.lib_password_book.R.layout.pw_item_fragment);
      sKeys.put("layout/pw_item_layout_0", com.welsalia.kjzl.lib_password_book.R.layout.pw_item_layout);
      sKeys.put("layout/pw_search_fragment_0", com.welsalia.kjzl.lib_password_book.R.layout.pw_search_fragment);
      sKeys.put("layout/pw_toolbar_layout_0", com.welsalia.kjzl.lib_password_book.R.layout.pw_toolbar_layout);
    }
  }

  public static final class InnerBrLookup {
    /**
     * Ids 0 to 27 are in alphabetical order of name, with 0 as "_all", and the capacity of 28
     * equals the entry count. "viewModel" (26) and "viewmodel" (27) are separate names because the
     * case differs.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(28);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "checked");
      sKeys.put(2, "descColor");
      sKeys.put(3, "detail");
      sKeys.put(4, "goneImage");
      sKeys.put(5, "goneRight");
      sKeys.put(6, "icon");
      sKeys.put(7, "imgRs");
      sKeys.put(8, "isGone");
      sKeys.put(9, "leftOnClick");
      sKeys.put(10, "lineColor");
      sKeys.put(11, "loadMoreState");
      sKeys.put(12, "onClickBack");
      sKeys.put(13, "onClickCancel");
      sKeys.put(14, "onClickClose");
      sKeys.put(15, "onClickConfirm");
      sKeys.put(16, "onClickItem");
      sKeys.put(17, "onClickJump");
      sKeys.put(18, "onItemClickListener");
      sKeys.put(19, "page");
      sKeys.put(20, "position");
      sKeys.put(21, "rightOnClick");
      sKeys.put(22, "title");
      sKeys.put(23, "titleColor");
      sKeys.put(24, "toolbarBean");
      sKeys.put(25, "url");
      sKeys.put(26, "viewModel");
      sKeys.put(27, "viewmodel");
    }
  }
}
