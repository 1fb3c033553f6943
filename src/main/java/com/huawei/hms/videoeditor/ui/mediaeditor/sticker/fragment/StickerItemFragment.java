package com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsCutAdapter;
import com.huawei.hms.videoeditor.ui.viewmodel.StickerPanelViewModel;
import com.welsalia.common.module.mine.httplog.ActionClickListener;

import app.editor.observer.ObserverDispatcher;
import app.editor.observer.UiChangeObserver;


/**
 * One tab of the sticker panel: the stickers of a column, four a row. A tap downloads a sticker
 * (its progress shows on the tile) and hands a downloaded one to the panel to add.
 */
public class StickerItemFragment extends ColumnPageFragment implements MaterialsCutAdapter.Listener {
    /** read (and unused) by the merged observers */
    public static int D;

    public MaterialsCutAdapter p;

    /** The panel's sticker model, where a chosen sticker is handed on (ObserverDispatcher 9). */
    public StickerPanelViewModel u;

    @Override
    public void initData() {
        super.initData();
        u = ((StickerPanelFragment) requireParentFragment()).q;
        p = new MaterialsCutAdapter(i, x, R.layout.adapter_sticker_item);
        p.listener = this;
        recyclerView.setAdapter(p);
    }

    @Override
    public void initListener() {
        super.initListener();
        q.setOnClickListener(new ActionClickListener(this, 13));
    }

    @Override
    public void initObserver() {
        super.initObserver();
        v.statusData.observe(getViewLifecycleOwner(), new UiChangeObserver(this, 10));
        v.downloadSuccessData.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 9));
        v.downloadFailData.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 9));
    }

    /** Chooses the sticker at a position; the one chosen before shows as not chosen. */
    private int choose(int position) {
        int previous = p.selectedIndex;
        p.selectedIndex = position;
        if (previous != -1 && previous != position) {
            p.notifyItemChanged(previous);
        }
        p.notifyItemChanged(position);
        return previous;
    }

    @Override
    public void onDownload(int position) {
        MaterialsCutContent content = x.get(position);
        int previous = choose(position);
        p.downloadingMap.put(content.c, content);
        v.downloadMaterial(previous, position, content);
    }

    @Override
    public void onSelect(int position) {
        choose(position);
        u.selectedSticker.setValue(x.get(position));
    }
}
