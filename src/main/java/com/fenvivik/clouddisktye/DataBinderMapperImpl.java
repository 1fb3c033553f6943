/*
 * Maps this module's 41 layout resource ids and view tags to their data-binding classes, and turns
 * binding property ids into names. A caller passes a layout id and a root view to getDataBinder.
 * The static SparseIntArray turns that id into a local number from 1 to 41, and the switch picks
 * the matching case. There the view's tag is checked against the exact string "layout/<name>_0",
 * and only then is the binding class built. getLayoutId goes the other way, from tag string to
 * layout id through InnerLayoutIdLookup, and convertBrIdToString names property ids through
 * InnerBrLookup. All tables are static, filled once in static initializers, and must stay in step:
 * a layout missing from one gives null from getDataBinder or 0 from getLayoutId.
 */
package com.fenvivik.clouddisktye;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvivik.clouddisktye.databinding.ActivityCollectFileListBindingImpl;
import com.fenvivik.clouddisktye.databinding.ActivityDiskFileListBindingImpl;
import com.fenvivik.clouddisktye.databinding.ActivityDownloafListBindingImpl;
import com.fenvivik.clouddisktye.databinding.ActivityMoveCopyFileBindingImpl;
import com.fenvivik.clouddisktye.databinding.ActivityRecycleListBindingImpl;
import com.fenvivik.clouddisktye.databinding.ActivitySearchFileBindingImpl;
import com.fenvivik.clouddisktye.databinding.ActivitySearchResultBindingImpl;
import com.fenvivik.clouddisktye.databinding.BaseFragmentListBindingImpl;
import com.fenvivik.clouddisktye.databinding.BaseItemRecyclerBindingImpl;
import com.fenvivik.clouddisktye.databinding.DialogAddFileFolderBindingImpl;
import com.fenvivik.clouddisktye.databinding.DialogBaseLayoutBindingImpl;
import com.fenvivik.clouddisktye.databinding.DialogDateSelectBindingImpl;
import com.fenvivik.clouddisktye.databinding.DialogDeleteFileBindingImpl;
import com.fenvivik.clouddisktye.databinding.DialogDeleteSearchHistoryBindingImpl;
import com.fenvivik.clouddisktye.databinding.DialogEtLayoutBindingImpl;
import com.fenvivik.clouddisktye.databinding.DialogFileMoreBindingImpl;
import com.fenvivik.clouddisktye.databinding.DialogHintLayoutBindingImpl;
import com.fenvivik.clouddisktye.databinding.DialogListLayoutBindingImpl;
import com.fenvivik.clouddisktye.databinding.DialogMakeFileBindingImpl;
import com.fenvivik.clouddisktye.databinding.DialogRecyleFileMoreBindingImpl;
import com.fenvivik.clouddisktye.databinding.DialogRenameFileBindingImpl;
import com.fenvivik.clouddisktye.databinding.DialogUploadFileProgerssBindingImpl;
import com.fenvivik.clouddisktye.databinding.EmptyListLayoutBindingImpl;
import com.fenvivik.clouddisktye.databinding.FragmentContainerBindingImpl;
import com.fenvivik.clouddisktye.databinding.FragmentHomeListBindingImpl;
import com.fenvivik.clouddisktye.databinding.FragmentHomePageBindingImpl;
import com.fenvivik.clouddisktye.databinding.FragmentMiddlePageBindingImpl;
import com.fenvivik.clouddisktye.databinding.FragmentMineBindingImpl;
import com.fenvivik.clouddisktye.databinding.FragmentTabHomeBindingImpl;
import com.fenvivik.clouddisktye.databinding.FragmentTestBindingImpl;
import com.fenvivik.clouddisktye.databinding.FragmentTestTabBindingImpl;
import com.fenvivik.clouddisktye.databinding.FragmentVipBindingImpl;
import com.fenvivik.clouddisktye.databinding.ItemDialogBindingImpl;
import com.fenvivik.clouddisktye.databinding.ItemGoodBindingImpl;
import com.fenvivik.clouddisktye.databinding.ItemHomeFileBindingImpl;
import com.fenvivik.clouddisktye.databinding.ItemHomeGridFileBindingImpl;
import com.fenvivik.clouddisktye.databinding.ItemHomeLinearFileBindingImpl;
import com.fenvivik.clouddisktye.databinding.ItemRecycleFileBindingImpl;
import com.fenvivik.clouddisktye.databinding.ItemTestBindingImpl;
import com.fenvivik.clouddisktye.databinding.MineItemBindingImpl;
import com.fenvivik.clouddisktye.databinding.TestFragmentListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every public method here is final. Changing what this mapper recognises means editing the
 * constants, the two layout tables and the switch cases together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers for each layout run from 1 to 41, in the same order as both layout tables. 0 is
   * never used, because SparseIntArray.get returns 0 for a missing key and getDataBinder reads 0
   * as a layout it does not handle. A new layout needs a unique positive number here, an entry in
   * both tables and a switch case.
   */
  private static final int LAYOUT_ACTIVITYCOLLECTFILELIST = 1;

  private static final int LAYOUT_ACTIVITYDISKFILELIST = 2;

  private static final int LAYOUT_ACTIVITYDOWNLOAFLIST = 3;

  private static final int LAYOUT_ACTIVITYMOVECOPYFILE = 4;

  private static final int LAYOUT_ACTIVITYRECYCLELIST = 5;

  private static final int LAYOUT_ACTIVITYSEARCHFILE = 6;

  private static final int LAYOUT_ACTIVITYSEARCHRESULT = 7;

  private static final int LAYOUT_BASEFRAGMENTLIST = 8;

  private static final int LAYOUT_BASEITEMRECYCLER = 9;

  private static final int LAYOUT_DIALOGADDFILEFOLDER = 10;

  private static final int LAYOUT_DIALOGBASELAYOUT = 11;

  private static final int LAYOUT_DIALOGDATESELECT = 12;

  private static final int LAYOUT_DIALOGDELETEFILE = 13;

  private static final int LAYOUT_DIALOGDELETESEARCHHISTORY = 14;

  private static final int LAYOUT_DIALOGETLAYOUT = 15;

  private static final int LAYOUT_DIALOGFILEMORE = 16;

  private static final int LAYOUT_DIALOGHINTLAYOUT = 17;

  private static final int LAYOUT_DIALOGLISTLAYOUT = 18;

  private static final int LAYOUT_DIALOGMAKEFILE = 19;

  private static final int LAYOUT_DIALOGRECYLEFILEMORE = 20;

  private static final int LAYOUT_DIALOGRENAMEFILE = 21;

  private static final int LAYOUT_DIALOGUPLOADFILEPROGERSS = 22;

  private static final int LAYOUT_EMPTYLISTLAYOUT = 23;

  private static final int LAYOUT_FRAGMENTCONTAINER = 24;

  private static final int LAYOUT_FRAGMENTHOMELIST = 25;

  private static final int LAYOUT_FRAGMENTHOMEPAGE = 26;

  private static final int LAYOUT_FRAGMENTMIDDLEPAGE = 27;

  private static final int LAYOUT_FRAGMENTMINE = 28;

  private static final int LAYOUT_FRAGMENTTABHOME = 29;

  private static final int LAYOUT_FRAGMENTTEST = 30;

  private static final int LAYOUT_FRAGMENTTESTTAB = 31;

  private static final int LAYOUT_FRAGMENTVIP = 32;

  private static final int LAYOUT_ITEMDIALOG = 33;

  private static final int LAYOUT_ITEMGOOD = 34;

  private static final int LAYOUT_ITEMHOMEFILE = 35;

  private static final int LAYOUT_ITEMHOMEGRIDFILE = 36;

  private static final int LAYOUT_ITEMHOMELINEARFILE = 37;

  private static final int LAYOUT_ITEMRECYCLEFILE = 38;

  private static final int LAYOUT_ITEMTEST = 39;

  /**
   * mine_item is the only layout whose binding constructor takes an array of root views. It is
   * also the only case the View[] overload of getDataBinder handles.
   */
  private static final int LAYOUT_MINEITEM = 40;

  /**
   * This is the highest local number, and it matches the 41 passed as initial capacity to both
   * layout tables.
   */
  private static final int LAYOUT_TESTFRAGMENTLIST = 41;

  /**
   * Keys are R.layout resource ids and values are the local numbers above; for example,
   * R.layout.fragment_vip maps to 32. The table is public and static and is filled once when the
   * class loads.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(41);

  static {
    // Each R.layout id is put once. Putting the same id twice would keep only the last local
    // number, and the earlier layout would then reach the wrong switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collect_file_list, LAYOUT_ACTIVITYCOLLECTFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_disk_file_list, LAYOUT_ACTIVITYDISKFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_downloaf_list, LAYOUT_ACTIVITYDOWNLOAFLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_move_copy_file, LAYOUT_ACTIVITYMOVECOPYFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recycle_list, LAYOUT_ACTIVITYRECYCLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_file, LAYOUT_ACTIVITYSEARCHFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_result, LAYOUT_ACTIVITYSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_fragment_list, LAYOUT_BASEFRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_item_recycler, LAYOUT_BASEITEMRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_file_folder, LAYOUT_DIALOGADDFILEFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_base_layout, LAYOUT_DIALOGBASELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_date_select, LAYOUT_DIALOGDATESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_file, LAYOUT_DIALOGDELETEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_search_history, LAYOUT_DIALOGDELETESEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_et_layout, LAYOUT_DIALOGETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_file_more, LAYOUT_DIALOGFILEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_hint_layout, LAYOUT_DIALOGHINTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_list_layout, LAYOUT_DIALOGLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_make_file, LAYOUT_DIALOGMAKEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recyle_file_more, LAYOUT_DIALOGRECYLEFILEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rename_file, LAYOUT_DIALOGRENAMEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_upload_file_progerss, LAYOUT_DIALOGUPLOADFILEPROGERSS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_list_layout, LAYOUT_EMPTYLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_container, LAYOUT_FRAGMENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_list, LAYOUT_FRAGMENTHOMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_page, LAYOUT_FRAGMENTHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_middle_page, LAYOUT_FRAGMENTMIDDLEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_home, LAYOUT_FRAGMENTTABHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test, LAYOUT_FRAGMENTTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_tab, LAYOUT_FRAGMENTTESTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip, LAYOUT_FRAGMENTVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog, LAYOUT_ITEMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_good, LAYOUT_ITEMGOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_file, LAYOUT_ITEMHOMEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_grid_file, LAYOUT_ITEMHOMEGRIDFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_linear_file, LAYOUT_ITEMHOMELINEARFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recycle_file, LAYOUT_ITEMRECYCLEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test, LAYOUT_ITEMTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_item, LAYOUT_MINEITEM);
    // This is the last of the 41 puts; its value, 41, is the largest local number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_fragment_list, LAYOUT_TESTFRAGMENTLIST);
  }

  /**
   * Builds the binding for a single root view. Worked case: R.layout.fragment_vip gives local
   * number 32, the tag must equal "layout/fragment_vip_0", and a new FragmentVipBindingImpl is
   * returned. A layout id not in the table returns null without reading the view's tag at all.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id that was never put, so a foreign layout id yields 0
    // here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Because the local numbers start at 1, this test separates this module's layouts from any
    // other layout id.
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known. A known layout whose root view has no tag
      // throws RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. The comparison is String.equals on the literal,
      // so a tag that is not a String never matches. A mismatch throws IllegalArgumentException
      // naming the layout and the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOLLECTFILELIST: {
          if ("layout/activity_collect_file_list_0".equals(tag)) {
            return new ActivityCollectFileListBindingImpl(component, view);
          }
          // Example: a view tagged "layout/activity_disk_file_list_0" passed in with
          // R.layout.activity_collect_file_list lands in this case and throws. The layout id
          // chooses the case, and the tag only confirms it.
          throw new IllegalArgumentException("The tag for activity_collect_file_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDISKFILELIST: {
          if ("layout/activity_disk_file_list_0".equals(tag)) {
            return new ActivityDiskFileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_disk_file_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOWNLOAFLIST: {
          if ("layout/activity_downloaf_list_0".equals(tag)) {
            return new ActivityDownloafListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_downloaf_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOVECOPYFILE: {
          if ("layout/activity_move_copy_file_0".equals(tag)) {
            return new ActivityMoveCopyFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_move_copy_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECYCLELIST: {
          if ("layout/activity_recycle_list_0".equals(tag)) {
            return new ActivityRecycleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recycle_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHFILE: {
          if ("layout/activity_search_file_0".equals(tag)) {
            return new ActivitySearchFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHRESULT: {
          if ("layout/activity_search_result_0".equals(tag)) {
            return new ActivitySearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEFRAGMENTLIST: {
          if ("layout/base_fragment_list_0".equals(tag)) {
            return new BaseFragmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_fragment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEITEMRECYCLER: {
          if ("layout/base_item_recycler_0".equals(tag)) {
            return new BaseItemRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_item_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDFILEFOLDER: {
          if ("layout/dialog_add_file_folder_0".equals(tag)) {
            return new DialogAddFileFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_file_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBASELAYOUT: {
          if ("layout/dialog_base_layout_0".equals(tag)) {
            return new DialogBaseLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_base_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDATESELECT: {
          if ("layout/dialog_date_select_0".equals(tag)) {
            return new DialogDateSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_date_select is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETEFILE: {
          if ("layout/dialog_delete_file_0".equals(tag)) {
            return new DialogDeleteFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_file is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETESEARCHHISTORY: {
          if ("layout/dialog_delete_search_history_0".equals(tag)) {
            return new DialogDeleteSearchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_search_history is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGETLAYOUT: {
          if ("layout/dialog_et_layout_0".equals(tag)) {
            return new DialogEtLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_et_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFILEMORE: {
          if ("layout/dialog_file_more_0".equals(tag)) {
            return new DialogFileMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_file_more is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHINTLAYOUT: {
          if ("layout/dialog_hint_layout_0".equals(tag)) {
            return new DialogHintLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_hint_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLISTLAYOUT: {
          if ("layout/dialog_list_layout_0".equals(tag)) {
            return new DialogListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMAKEFILE: {
          if ("layout/dialog_make_file_0".equals(tag)) {
            return new DialogMakeFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_make_file is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECYLEFILEMORE: {
          if ("layout/dialog_recyle_file_more_0".equals(tag)) {
            return new DialogRecyleFileMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recyle_file_more is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRENAMEFILE: {
          if ("layout/dialog_rename_file_0".equals(tag)) {
            return new DialogRenameFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rename_file is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPLOADFILEPROGERSS: {
          if ("layout/dialog_upload_file_progerss_0".equals(tag)) {
            return new DialogUploadFileProgerssBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_upload_file_progerss is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYLISTLAYOUT: {
          if ("layout/empty_list_layout_0".equals(tag)) {
            return new EmptyListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTAINER: {
          if ("layout/fragment_container_0".equals(tag)) {
            return new FragmentContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMELIST: {
          if ("layout/fragment_home_list_0".equals(tag)) {
            return new FragmentHomeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEPAGE: {
          if ("layout/fragment_home_page_0".equals(tag)) {
            return new FragmentHomePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMIDDLEPAGE: {
          if ("layout/fragment_middle_page_0".equals(tag)) {
            return new FragmentMiddlePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_middle_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABHOME: {
          if ("layout/fragment_tab_home_0".equals(tag)) {
            return new FragmentTabHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEST: {
          if ("layout/fragment_test_0".equals(tag)) {
            return new FragmentTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTESTTAB: {
          if ("layout/fragment_test_tab_0".equals(tag)) {
            return new FragmentTestTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIP: {
          if ("layout/fragment_vip_0".equals(tag)) {
            return new FragmentVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIALOG: {
          if ("layout/item_dialog_0".equals(tag)) {
            return new ItemDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOOD: {
          if ("layout/item_good_0".equals(tag)) {
            return new ItemGoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_good is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEFILE: {
          if ("layout/item_home_file_0".equals(tag)) {
            return new ItemHomeFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEGRIDFILE: {
          if ("layout/item_home_grid_file_0".equals(tag)) {
            return new ItemHomeGridFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_grid_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMELINEARFILE: {
          if ("layout/item_home_linear_file_0".equals(tag)) {
            return new ItemHomeLinearFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_linear_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECYCLEFILE: {
          if ("layout/item_recycle_file_0".equals(tag)) {
            return new ItemRecycleFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recycle_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEST: {
          if ("layout/item_test_0".equals(tag)) {
            return new ItemTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEITEM: {
          if ("layout/mine_item_0".equals(tag)) {
            // The constructor of mine_item's binding takes a View array, so the single view is
            // wrapped in a one-element array. The View[] overload below reaches the same
            // constructor with the caller's own array.
            return new MineItemBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for mine_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TESTFRAGMENTLIST: {
          if ("layout/test_fragment_list_0".equals(tag)) {
            return new TestFragmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for test_fragment_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. Each of the 41 numbered
    // cases in the switch either returns a binding or throws.
    return null;
  }

  /**
   * Builds a binding from several root views, but only for mine_item. For the other 40 known
   * layouts and for unknown ids it returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which guarantees views[0] exists
    // further down.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Any later views in the array are handed to the
      // binding constructor without being looked at here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The null-tag check above runs for all 41 known layouts. A known layout other than
      // mine_item with an untagged first view therefore throws, while the same layout with a tag
      // falls through this switch and returns null.
      switch(localizedLayoutId) {
        case  LAYOUT_MINEITEM: {
          if ("layout/mine_item_0".equals(tag)) {
            return new MineItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for mine_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its R.layout id. For example,
   * "layout/item_good_0" gives R.layout.item_good, while "layout/item_good_1", any other unlisted
   * string or null gives 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent key. That is why the value is held as Integer rather
    // than unboxed straight into an int, which would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding property id into its name; for example, 22 gives "title" and 0 gives "_all".
   * Unlike getLayoutId there is no default: an id outside 0 to 27 returns null, since
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list holding a new instance of each of twelve other mappers, built afresh on
   * every call. The capacity of 12 matches the number of adds, so the list never grows.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    // The first entry is the data-binding library's own base adapters mapper. The remaining eleven
    // come from other packages that this program depends on.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welsalia.base.DataBinderMapperImpl());
    result.add(new com.welsalia.common.DataBinderMapperImpl());
    result.add(new com.welsalia.huifualipay.DataBinderMapperImpl());
    result.add(new com.welsalia.huifuwepay.DataBinderMapperImpl());
    result.add(new com.welsalia.kjzl.lib_password_book.DataBinderMapperImpl());
    result.add(new com.welsalia.qqlogin.DataBinderMapperImpl());
    result.add(new com.welsalia.statistics.DataBinderMapperImpl());
    result.add(new com.welsalia.topon.DataBinderMapperImpl());
    result.add(new com.welsalia.wechatloginpay.DataBinderMapperImpl());
    result.add(new com.rainy.dialog.DataBinderMapperImpl());
    result.add(new com.zhihu.matisse.DataBinderMapperImpl());
    return result;
  }

  /**
   * Property ids 0 to 27 mapped to their names, filled once when the nested class loads. The
   * capacity of 28 equals the number of entries, and the ids have no gaps.
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(28);

    static {
      // Id 0 carries the name "_all". The other 27 names follow it in sorted order, with ids 1 to
      // 27 assigned in that order.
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
      // "viewModel" at 26 and this "viewmodel" differ only in letter case. They are two distinct
      // names with two distinct ids, so each id resolves to its own spelling.
      sKeys.put(26, "viewModel");
      sKeys.put(27, "viewmodel");
    }
  }

  /**
   * Maps tag strings to R.layout ids, the reverse of the checks in getDataBinder. Each key must
   * equal the literal tested in the matching switch case, or getLayoutId and getDataBinder
   * disagree about which tags belong to which layout. HashMap rounds the initial capacity of 41 up
   * to 64, whose threshold of 48 at load factor 0.75 holds all 41 entries without a rehash.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(41);

    static {
      // Each key has the form "layout/<name>_0" and each value is R.layout.<name>. So
      // "layout/dialog_et_layout_0" leads back to the layout whose local number is 15 in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_collect_file_list_0", R.layout.activity_collect_file_list);
      sKeys.put("layout/activity_disk_file_list_0", R.layout.activity_disk_file_list);
      sKeys.put("layout/activity_downloaf_list_0", R.layout.activity_downloaf_list);
      sKeys.put("layout/activity_move_copy_file_0", R.layout.activity_move_copy_file);
      sKeys.put("layout/activity_recycle_list_0", R.layout.activity_recycle_list);
      sKeys.put("layout/activity_search_file_0", R.layout.activity_search_file);
      sKeys.put("layout/activity_search_result_0", R.layout.activity_search_result);
      sKeys.put("layout/base_fragment_list_0", R.layout.base_fragment_list);
      sKeys.put("layout/base_item_recycler_0", R.layout.base_item_recycler);
      sKeys.put("layout/dialog_add_file_folder_0", R.layout.dialog_add_file_folder);
      sKeys.put("layout/dialog_base_layout_0", R.layout.dialog_base_layout);
      sKeys.put("layout/dialog_date_select_0", R.layout.dialog_date_select);
      sKeys.put("layout/dialog_delete_file_0", R.layout.dialog_delete_file);
      sKeys.put("layout/dialog_delete_search_history_0", R.layout.dialog_delete_search_history);
      sKeys.put("layout/dialog_et_layout_0", R.layout.dialog_et_layout);
      sKeys.put("layout/dialog_file_more_0", R.layout.dialog_file_more);
      sKeys.put("layout/dialog_hint_layout_0", R.layout.dialog_hint_layout);
      sKeys.put("layout/dialog_list_layout_0", R.layout.dialog_list_layout);
      sKeys.put("layout/dialog_make_file_0", R.layout.dialog_make_file);
      sKeys.put("layout/dialog_recyle_file_more_0", R.layout.dialog_recyle_file_more);
      sKeys.put("layout/dialog_rename_file_0", R.layout.dialog_rename_file);
      sKeys.put("layout/dialog_upload_file_progerss_0", R.layout.dialog_upload_file_progerss);
      sKeys.put("layout/empty_list_layout_0", R.layout.empty_list_layout);
      sKeys.put("layout/fragment_container_0", R.layout.fragment_container);
      sKeys.put("layout/fragment_home_list_0", R.layout.fragment_home_list);
      sKeys.put("layout/fragment_home_page_0", R.layout.fragment_home_page);
      sKeys.put("layout/fragment_middle_page_0", R.layout.fragment_middle_page);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_tab_home_0", R.layout.fragment_tab_home);
      sKeys.put("layout/fragment_test_0", R.layout.fragment_test);
      sKeys.put("layout/fragment_test_tab_0", R.layout.fragment_test_tab);
      sKeys.put("layout/fragment_vip_0", R.layout.fragment_vip);
      sKeys.put("layout/item_dialog_0", R.layout.item_dialog);
      sKeys.put("layout/item_good_0", R.layout.item_good);
      sKeys.put("layout/item_home_file_0", R.layout.item_home_file);
      sKeys.put("layout/item_home_grid_file_0", R.layout.item_home_grid_file);
      sKeys.put("layout/item_home_linear_file_0", R.layout.item_home_linear_file);
      sKeys.put("layout/item_recycle_file_0", R.layout.item_recycle_file);
      sKeys.put("layout/item_test_0", R.layout.item_test);
      sKeys.put("layout/mine_item_0", R.layout.mine_item);
      // This is the last of the 41 tag entries. Its layout holds local number 41, the final case
      // of the switch in getDataBinder.
      sKeys.put("layout/test_fragment_list_0", R.layout.test_fragment_list);
    }
  }
}
