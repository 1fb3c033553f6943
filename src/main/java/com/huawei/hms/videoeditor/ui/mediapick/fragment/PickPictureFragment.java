package com.huawei.hms.videoeditor.ui.mediapick.fragment;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPickActivity;
import com.huawei.hms.videoeditor.ui.mediapick.adapter.MediaPickAdapter;
import com.huawei.hms.videoeditor.ui.viewmodel.ImageListViewModel;

import app.editor.observer.ObserverDispatcher2;

/** The picker's pictures of the device, a page at a time. */
public class PickPictureFragment extends BaseFragment {
    public MediaPickAdapter adapter;
    public RecyclerView list;

    /**
     * The font name DispatchingObserver's last branch keeps, the state whose a tells whether the
     * preview is hidden, and the preview it hands the font to and redraws; the picture list
     * shows no preview, so previewState and preview stay unset.
     */
    public String fontName = "";

    public PreviewState previewState;

    public Preview preview;

    public static final class PreviewState {
        public final MutableLiveData<Boolean> a = new MutableLiveData<>();
    }

    public static final class Preview {
        public View view;

        public String fontName;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pick_picture;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        list = (RecyclerView) view;
    }

    @Override
    public void initData() {
        adapter = ((MediaPickActivity) i).imageAdapter;
        list.setLayoutManager(new GridLayoutManager(i, 4));
        list.setAdapter(adapter);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initObserver() {
        MediaPickActivity host = (MediaPickActivity) i;
        new ViewModelProvider(i, host.viewModelFactory).get(ImageListViewModel.class)
            .pagedList.observe(getViewLifecycleOwner(), new ObserverDispatcher2(this, 12));
    }

    @Override
    public void onAfterInit() {
    }
}
