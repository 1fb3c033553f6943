package com.huawei.hms.videoeditor.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the video editor's fragments: inflates the layout, then binds the views, sets up the
 * editor, the data, the listeners and the observers, in that order.
 */
public abstract class BaseFragment extends Fragment {
    /** The host activity. */
    public FragmentActivity i;
    /** The host activity as a context. */
    public Context j;
    /** The panel is closing already. */
    public boolean e_3;

    public abstract int getLayoutId();

    /** Id of the edit menu the fragment belongs to, 0 for none. */
    public abstract int getMenuId();

    public abstract void bindViews(View view);

    public void initEditor() {
    }

    public abstract void initData();

    public abstract void initListener();

    public abstract void initObserver();

    public abstract void onAfterInit();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.i = getActivity();
        this.j = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        bindViews(view);
        initEditor();
        initData();
        initListener();
        initObserver();
        onAfterInit();
        return view;
    }
}
