package com.huawei.hms.videoeditor.ui.mediaeditor.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.common.adapter.ProportionAdapter;

import app.geometry2.Fraction;
import jc.EditorHolder;
import com.welsalia.common.module.base.ActionClickListener;

/**
 * The proportion panel: the canvas takes the aspect chosen in the list (the first row follows the
 * main clip, as the editor does by default), kept for the rows chosen later.
 */
public class VideoProportionFragment extends BaseFragment {
    /** Width and height of each row of the list; 0/0 follows the main clip. */
    public static final int[][] RATIOS = {{0, 0}, {16, 9}, {9, 16}, {4, 3}, {3, 4}, {1, 1}, {21, 9}};

    /** The row chosen last, kept while the editor runs. */
    public static int chosen;


    public RecyclerView list;

    public ProportionAdapter adapter;

    public View closeView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_proportion;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        list = view.findViewById(R.id.proportion_list);
        closeView = view.findViewById(R.id.proportion_close);
    }

    @Override
    public void initData() {
        adapter = new ProportionAdapter(getResources().getStringArray(R.array.video_proportions));
        adapter.selectedPosition = chosen;
        list.setLayoutManager(new LinearLayoutManager(i, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        adapter.clickListener = position -> {
            HuaweiVideoEditor editor = EditorHolder.Holder.INSTANCE.getEditor();
            if (editor != null) {
                chosen = position;
                editor.B(new Fraction(RATIOS[position][0], RATIOS[position][1]));
                editor.e();
            }
        };
        closeView.setOnClickListener(new ActionClickListener(this, 7));
    }

    @Override
    public void initObserver() {
    }

    @Override
    public void onAfterInit() {
    }
}
