package com.huawei.hms.videoeditor.ui.mediaeditor.cover;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.viewmodel.ImageListViewModel;
import com.huawei.secure.android.common.intent.SafeIntent;

import app.dispatch.ObserverDispatcher2;
import editor.callback.FragmentCallbackAdapter;
import com.welsalia.common.module.mine.httplog.ActionClickListener;

/**
 * The cover's home page: the device's pictures; a tap opens the picture on the edit page, framed
 * to the project's width and height (with the extra "sticker" 1009 the picture goes straight back
 * to the caller instead).
 */
public class CoverImageHomeFragment extends BaseFragment {
    /** Pictures a row. */
    public static int w = 3;


    public CoverImageAdapter q;

    public RecyclerView list;

    public View closeView;

    public NavController s;

    /** The project's width and height, and its id. */
    public float t;

    public float u;

    public String v;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cover_image_home;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        list = view.findViewById(R.id.cover_home_list);
        closeView = view.findViewById(R.id.cover_home_close);
    }

    @Override
    public void initData() {
        s = NavHostFragment.findNavController(this);
        SafeIntent intent = new SafeIntent(i.getIntent());
        t = intent.getFloatExtra("width", 0F);
        u = intent.getFloatExtra("height", 0F);
        v = intent.getStringExtra("projectId");
        q = new CoverImageAdapter(i);
        q.e = new FragmentCallbackAdapter(this);
        list.setLayoutManager(new GridLayoutManager(i, w));
        list.setAdapter(q);
    }

    @Override
    public void initListener() {
        closeView.setOnClickListener(new ActionClickListener(this, 9));
    }

    @Override
    public void initObserver() {
        new ViewModelProvider(this).get(ImageListViewModel.class).pagedList.observe(this, new ObserverDispatcher2(this, 6));
    }

    @Override
    public void onAfterInit() {
    }
}
