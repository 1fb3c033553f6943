/*
 * Sets up the device page through BaseFragment's hooks. bindViews finds the tabs, the video grid
 * and the picture container. initData takes its host from i, shows the host's videoAdapter in a
 * 4-column grid, puts a PickPictureFragment in the picture container and selects tab 0.
 * initObserver sends each new paged list of the VideoListViewModel to videoAdapter.submitList.
 * selectTab only records the tab and sets the tabs' highlight; showSelectedTab alone changes which
 * list is visible.
 */
package com.huawei.hms.videoeditor.ui.mediapick.fragment;

import android.view.View;
import android.widget.TextView;

import com.welsalia.common.module.base.ViewClickHandler;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPickActivity;
import com.huawei.hms.videoeditor.ui.viewmodel.VideoListViewModel;
import com.welsalia.common.module.base.ActionClickListener;

/**
 * The picker's device page: the videos (tab 0) and, on PickPictureFragment, the pictures (tab 1)
 * in the picker's lists.
 */
public class GalleryFragment extends BaseFragment {
    public MediaPickActivity host;
    /** The tab shown: 0 the videos, 1 the pictures. */
    public int selectedTab;
    public TextView videoTab;
    public TextView imageTab;
    public RecyclerView videoList;
    public View imagePage;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gallery;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        videoTab = view.findViewById(R.id.media_pick_video_tab);
        imageTab = view.findViewById(R.id.media_pick_image_tab);
        videoList = view.findViewById(R.id.media_pick_video_list);
        imagePage = view.findViewById(R.id.media_pick_image);
    }

    @Override
    public void initData() {
        // i must be a MediaPickActivity, or this cast throws.
        host = (MediaPickActivity) i;
        videoList.setLayoutManager(new GridLayoutManager(i, 4));
        videoList.setAdapter(host.videoAdapter);
        // replace, not add, so running this again leaves one picture fragment in the container,
        // not two.
        getChildFragmentManager().beginTransaction().replace(R.id.media_pick_image, new PickPictureFragment()).commit();
        selectTab(0);
    }

    @Override
    public void initListener() {
        // The two tabs go to handlers of two different types, with action codes 10 and 5.
        videoTab.setOnClickListener(new ActionClickListener(this, 10));
        imageTab.setOnClickListener(new ViewClickHandler(this, 5));
    }

    @Override
    public void initObserver() {
        // The provider is keyed on i with the host's factory, so the video list model is shared
        // with the host. The observer stops when this fragment's view is destroyed.
        new ViewModelProvider(i, host.viewModelFactory).get(VideoListViewModel.class)
            .pagedList.observe(getViewLifecycleOwner(), host.videoAdapter::submitList);
    }

    @Override
    public void onAfterInit() {
    }

    /** Selects the tab. */
    public final void selectTab(int tab) {
        // With a value other than 0 or 1, neither tab is highlighted.
        selectedTab = tab;
        videoTab.setSelected(tab == 0);
        imageTab.setSelected(tab == 1);
    }

    /** Shows the list of the selected tab. */
    public final void showSelectedTab() {
        // Reads selectedTab, so it must run after selectTab to show the new choice.
        videoList.setVisibility(selectedTab == 0 ? View.VISIBLE : View.GONE);
        imagePage.setVisibility(selectedTab == 1 ? View.VISIBLE : View.GONE);
    }
}
