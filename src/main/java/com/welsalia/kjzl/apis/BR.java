/*
 * Fixed integer ids for the data-binding variables, numbered from 0 with no gaps in alphabetical
 * order. DataBinderMapperImpl compares against these constants when it turns an id back into a
 * name.
 */
package com.welsalia.kjzl.apis;

/**
 * Ids of the data-binding variables (the app's build numbers them once for every module).
 */
public class BR {
  /**
   * Id 0 stands for all variables at once rather than for one of them, and convertBrIdToString
   * names it "_all".
   */
  public static final int _all = 0;
  public static final int checked = 1;
  public static final int descColor = 2;
  public static final int detail = 3;
  public static final int goneImage = 4;
  public static final int goneRight = 5;
  public static final int icon = 6;
  public static final int imgRs = 7;
  public static final int isGone = 8;
  public static final int leftOnClick = 9;
  public static final int lineColor = 10;
  public static final int loadMoreState = 11;
  public static final int onClickBack = 12;
  public static final int onClickCancel = 13;
  public static final int onClickClose = 14;
  public static final int onClickConfirm = 15;
  public static final int onClickItem = 16;
  public static final int onClickJump = 17;
  public static final int onItemClickListener = 18;
  public static final int page = 19;
  public static final int position = 20;
  public static final int rightOnClick = 21;
  public static final int title = 22;
  public static final int titleColor = 23;
  public static final int toolbarBean = 24;
  public static final int url = 25;
  /**
   * viewModel (26) and viewmodel (27) differ only in case but are separate ids, so a layout that
   * binds one does not receive values set through the other.
   */
  public static final int viewModel = 26;
  public static final int viewmodel = 27;
}
