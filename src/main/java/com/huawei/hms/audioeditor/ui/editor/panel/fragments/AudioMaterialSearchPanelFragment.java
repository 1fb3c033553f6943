package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import app.dialog.DialogClickListener;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.MusicCutAdapter;
import com.huawei.hms.audioeditor.ui.viewmodel.EditTrackViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.MaterialsViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.dispatch.ChangeDispatcher;
import app.dispatch.SwitchingObserver;
import app.dispatch.UpdateDispatcher;
import app.network.NetworkMonitor;
import material.MaterialCutState;
import messaging.ToastUtils;
import util.log.LogUtil;
import app.dispatch.UiUpdateObserver;
import app.editor.observer.ObserverDispatcher;
import app.editor.observer.UiChangeObserver;
import com.welsalia.common.module.mine.httplog.ActionClickListener;

/**
 * Searches the music column by name; the results download, play and are used like the music panel's.
 */
public class AudioMaterialSearchPanelFragment extends BaseFragment implements MusicCutAdapter.MusicCutListener {
    public static final int G = 0;

    /** loading layout and its indicator */
    public View l;
    public LoadingIndicatorView m;

    /** shown when a search finds nothing */
    public View q;

    public RecyclerView r;

    public EditText s;

    /** the playing music */
    public MediaPlayer w;

    /** whether the service has more pages */
    public Boolean y = false;

    /** the page asked for last */
    public int z;

    public MusicCutAdapter A;

    public final List<MaterialsCutContent> B = new ArrayList<>();

    /** the row playing */
    public int C = -1;

    /** set while the panel is out of sight: a finished download is not played then */
    public boolean F;

    public MaterialsViewModel materialsViewModel;

    public EditTrackViewModel trackViewModel;

    /** the search asked for last */
    public MaterialsCutContent query;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_material_search;
    }

    @Override
    public void bindViews(View view) {
        view.findViewById(R.id.iv_panel_cancel).setOnClickListener(v -> navController.navigate(R.id.audioMaterialPanelFragment));
        view.findViewById(R.id.tv_search).setOnClickListener(new DialogClickListener(this, 3));
        view.findViewById(R.id.iv_clear).setOnClickListener(new ActionClickListener(this, 4));
        s = view.findViewById(R.id.search_edit);
        l = view.findViewById(R.id.loading_layout);
        m = view.findViewById(R.id.indicator);
        q = view.findViewById(R.id.empty_layout);
        r = view.findViewById(R.id.rv_material);
    }

    @Override
    public void initViews() {
        trackViewModel = new ViewModelProvider(activity, viewModelFactory).get(EditTrackViewModel.class);
        A = new MusicCutAdapter(context, B, R.layout.audio_adapter_sound_effect_item);
        A.k = this;
        r.setLayoutManager(new LinearLayoutManager(context));
        r.setAdapter(A);
        materialsViewModel = new ViewModelProvider(this, viewModelFactory).get(MaterialsViewModel.class);
        materialsViewModel.materials.observe(this, new ChangeDispatcher(this, 0));
        // nothing found
        materialsViewModel.toastMessage.observe(this, new UiUpdateObserver(this, 0));
        materialsViewModel.errorMessage.observe(this, message -> {
            l.setVisibility(View.GONE);
            m.a();
            ToastUtils.makeText(activity, message).show();
        });
        materialsViewModel.hasMore.observe(this, new UpdateDispatcher(this, 0));
        materialsViewModel.pendingState.observe(this, new UiChangeObserver(this, 1));
        materialsViewModel.completeState.observe(this, new ObserverDispatcher(this, 2));
        trackViewModel.searchPanelVisibleLiveData.observe(this, new SwitchingObserver(this, 0));
        materialsViewModel.cutState.observe(this, state -> {
            A.h.remove(state.contentId);
            if (isCurrent(state)) {
                state.content.B = 0;
                B.set(state.dataPosition, state.content);
                A.notifyItemChanged(state.position);
            }
            ToastUtils.makeText(activity, getString(NetworkMonitor.isConnected()
                    ? R.string.text_to_audio_error_8 : R.string.text_to_audio_error_2)).show();
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // the next page when the list is scrolled to its end
        r.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (y && query != null && dy > 0 && !recyclerView.canScrollVertically(1)) {
                    y = false;
                    z++;
                    materialsViewModel.downloadMaterial(query, z);
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // the session's searchPanelVisibleLiveData is true while the panel is in sight; SwitchingObserver 0 sets F and stops playing
        trackViewModel.searchPanelVisibleLiveData.setValue(!hidden);
    }

    @Override
    public void onDestroyView() {
        N();
        if (w != null) {
            w.release();
            w = null;
        }
        super.onDestroyView();
    }

    /** Searches the music by the name. */
    public final void M(String name) {
        z = 0;
        // the last search's rows go, as the clear button takes them (ActionClickListener 4)
        B.clear();
        A.notifyDataSetChanged();
        q.setVisibility(View.GONE);
        l.setVisibility(View.VISIBLE);
        m.start();
        query = new MaterialsCutContent();
        query.e = AudioMaterialPanelFragment.MUSIC_COLUMN;
        query.c = name;
        materialsViewModel.downloadMaterial(query, z);
    }

    /** Stops playing. */
    public final void N() {
        if (w != null && w.isPlaying()) {
            w.pause();
        }
        if (C != -1) {
            L(C, false);
        }
    }

    /** Marks the row as playing or not. */
    public final void L(int index, boolean playing) {
        C = playing ? index : -1;
        A.setPlayPosition(C);
    }

    /** Plays the downloaded music of the row from its start. */
    public final void K(int index, MaterialsCutContent content) {
        try {
            if (w == null) {
                w = new MediaPlayer();
                w.setOnCompletionListener(mp -> L(C, false));
            }
            w.reset();
            w.setDataSource(content.g);
            w.prepare();
            w.start();
            L(index, true);
        } catch (IOException | RuntimeException e) {
            LogUtil.logWarn("can't play " + content.g);
            L(index, false);
        }
    }

    private boolean isCurrent(MaterialCutState state) {
        return SoundEffectItemFragment.isCurrent(B, state);
    }

    @Override
    public void onDownloadClick(int position, int subPosition) {
        MaterialsCutContent content = B.get(subPosition);
        A.i = position;
        A.h.put(content.e, content.e);
        materialsViewModel.loadMaterialFile(subPosition, content);
    }

    @Override
    public void onPlayClick(int position, int subPosition) {
        if (C == subPosition && w != null && w.isPlaying()) {
            N();
            return;
        }
        K(subPosition, B.get(subPosition));
    }

    @Override
    public void onUseClick(int position) {
        N();
        AudioMaterialPanelFragment.use(this, B.get(position));
    }
}
