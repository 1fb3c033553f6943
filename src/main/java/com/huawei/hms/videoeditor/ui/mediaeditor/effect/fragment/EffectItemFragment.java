package com.huawei.hms.videoeditor.ui.mediaeditor.effect.fragment;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment.ColumnPageFragment;
import com.huawei.hms.videoeditor.ui.viewmodel.CutContentAdapter;
import com.huawei.hms.videoeditor.ui.viewmodel.EffectViewModel;
import com.welsalia.common.module.base.ActionClickListener;

import app.editor.observer.LiveDataDispatcher;

/**
 * One tab of the effects panel: the effects of a column, four a row. A tap runs the adapter's
 * EffectItemClickListener: it downloads an effect (its progress shows on the tile) or chooses a
 * downloaded one for the panel; a downloaded effect still chosen goes to the panel too.
 */
public class EffectItemFragment extends ColumnPageFragment {
    /** Read by the merged observers before their cast; no line shows more. */
    public static int E;

    /** The flag the page's observer (ChangeDispatcher 6) stores; no line reads it. */
    public Boolean C;

    /** The adapter's listener; the click listener reaches the fragment through it. */
    public static final class b implements CutContentAdapter.ItemSelectListener {
        public final EffectItemFragment this$0;

        public b(EffectItemFragment fragment) {
            this.this$0 = fragment;
        }
    }

    /** The panel's view model, which takes the chosen effect. */
    public EffectViewModel u;

    public CutContentAdapter p;

    /** The position tapped last on a downloaded effect. */
    public int D;

    @Override
    public void initData() {
        super.initData();
        u = new ViewModelProvider(requireParentFragment()).get(EffectViewModel.class);
        p = new CutContentAdapter(i, x, R.layout.adapter_sticker_item);
        p.listener = new b(this);
        recyclerView.setAdapter(p);
    }

    @Override
    public void initListener() {
        super.initListener();
        q.setOnClickListener(new ActionClickListener(this, 5));
    }

    @Override
    public void initObserver() {
        super.initObserver();
        // 0: the page failed (the error shows while nothing is listed); 1: the column has no more.
        v.statusData.observe(getViewLifecycleOwner(), status -> {
            s.setVisibility(View.GONE);
            t.a();
            if (status == 0 && x.isEmpty()) {
                q.setVisibility(View.VISIBLE);
            }
        });
        // A download's end: its row takes the material, and the effect still chosen goes on the lane.
        v.downloadSuccessData.observe(getViewLifecycleOwner(), new LiveDataDispatcher(this, 6));
        v.downloadFailData.observe(getViewLifecycleOwner(), new LiveDataDispatcher(this, 6));
    }
}
