package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.MusicCutAdapter;
import com.huawei.hms.audioeditor.ui.p.MaterialColumnViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.MaterialsViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.dispatch.ChangeDispatcher;
import app.dispatch.PanelDispatchObserver;
import app.dispatch.ObserverDispatcher2;
import app.dispatch.SwitchingObserver;
import app.dispatch.UpdateDispatcher;
import app.editor.observer.LiveDataDispatcher;
import material.MaterialCutState;
import util.log.LogUtil;

/**
 * One column of audio materials (sound effects or music) from the material service: a tap downloads
 * a material, a tap on a downloaded one plays it, and "use" hands it to the panel that holds this
 * page (through the panel's MaterialColumnViewModel.selectedContent).
 */
public class SoundEffectItemFragment extends BaseFragment implements MusicCutAdapter.MusicCutListener {
    public static final int D = 0;

    /** loading layout and its indicator */
    public View l;
    public LoadingIndicatorView m;

    /** empty or failed list: its text, image and layout */
    public TextView n;
    public ImageView o;
    public View p;

    public RecyclerView q;

    /** the column shown */
    public MaterialsCutContent u;

    /** whether the service has more pages */
    public boolean v;

    /** the page asked for last */
    public int w;

    public MusicCutAdapter x;

    public final List<MaterialsCutContent> y = new ArrayList<>();

    /** set while the page is out of sight: a finished download is not played then */
    public boolean C;

    public MaterialsViewModel materialsViewModel;

    public MediaPlayer player;

    public static SoundEffectItemFragment K(MaterialsCutContent column) {
        SoundEffectItemFragment fragment = new SoundEffectItemFragment();
        fragment.u = column;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.audio_fragment_add_sound_effect_page;
    }

    @Override
    public void bindViews(View view) {
        l = view.findViewById(R.id.loading_layout);
        m = view.findViewById(R.id.indicator);
        p = view.findViewById(R.id.empty_layout);
        n = view.findViewById(R.id.empty_text);
        o = view.findViewById(R.id.empty_image);
        q = view.findViewById(R.id.rv_material);
    }

    @Override
    public void initViews() {
        x = new MusicCutAdapter(context, y, R.layout.audio_adapter_sound_effect_item);
        x.k = this;
        q.setLayoutManager(new LinearLayoutManager(context));
        q.setAdapter(x);
        materialsViewModel = new ViewModelProvider(this, viewModelFactory).get(MaterialsViewModel.class);
        materialsViewModel.materials.observe(this, list -> {
            if (w == 0) {
                l.setVisibility(View.GONE);
                m.a();
                y.clear();
            }
            y.addAll(list);
            x.notifyDataSetChanged();
        });
        // an empty page
        materialsViewModel.toastMessage.observe(this, new ChangeDispatcher(this, 1));
        materialsViewModel.errorMessage.observe(this, new LiveDataDispatcher(this, 1));
        materialsViewModel.hasMore.observe(this, new SwitchingObserver(this, 1));
        materialsViewModel.pendingState.observe(this, new UpdateDispatcher(this, 2));
        materialsViewModel.completeState.observe(this, new ObserverDispatcher2(this, 2));
        materialsViewModel.cutState.observe(this, new PanelDispatchObserver(this, 1));
    }

    @Override
    public void initData() {
        if (u != null) {
            N(u);
        }
    }

    @Override
    public void initListener() {
        // the next page when the list is scrolled to its end
        q.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (v && dy > 0 && !recyclerView.canScrollVertically(1)) {
                    v = false;
                    w++;
                    materialsViewModel.downloadMaterial(u, w);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        O();
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroyView();
    }

    /** Shows the first page of another column. */
    public final void N(MaterialsCutContent column) {
        u = column;
        w = 0;
        O();
        y.clear();
        x.notifyDataSetChanged();
        p.setVisibility(View.GONE);
        l.setVisibility(View.VISIBLE);
        m.start();
        materialsViewModel.downloadMaterial(u, w);
    }

    /** a download's state still belongs to the row of the list it was started from */
    static boolean isCurrent(List<MaterialsCutContent> list, MaterialCutState state) {
        return state.dataPosition >= 0 && state.dataPosition < list.size()
                && state.contentId.equals(list.get(state.dataPosition).e);
    }

    /** Plays the downloaded material of the row from its start. */
    public final void L(int index, MaterialsCutContent content) {
        x.setPlayPosition(index);
        try {
            if (player == null) {
                player = new MediaPlayer();
                player.setOnCompletionListener(mp -> x.setPlayPosition(-1));
            }
            player.reset();
            player.setDataSource(content.g);
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            LogUtil.logWarn("can't play " + content.g);
            x.setPlayPosition(-1);
        }
    }

    /** Stops playing. */
    public final void O() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        if (x != null && x.playPosition != -1) {
            x.setPlayPosition(-1);
        }
    }

    @Override
    public void onDownloadClick(int position, int subPosition) {
        MaterialsCutContent content = y.get(subPosition);
        x.i = position;
        x.h.put(content.e, content.e);
        materialsViewModel.loadMaterialFile(subPosition, content);
    }

    @Override
    public void onPlayClick(int position, int subPosition) {
        if (x.playPosition == subPosition && player != null) {
            if (player.isPlaying()) {
                O();
                return;
            }
        }
        L(subPosition, y.get(subPosition));
    }

    @Override
    public void onUseClick(int position) {
        O();
        new ViewModelProvider(requireParentFragment()).get(MaterialColumnViewModel.class).selectedContent.setValue(y.get(position));
    }
}
