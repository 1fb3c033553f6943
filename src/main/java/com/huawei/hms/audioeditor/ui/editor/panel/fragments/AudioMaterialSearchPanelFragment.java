/*
 * Searches the music column by name, pages through the results, and plays, downloads and uses
 * them. search() resets the list and asks MaterialsViewModel for page 0, and scrolling to the end
 * asks for the next page while hasMore allows. LiveData observers update the shared materials
 * list, the loading and empty layouts and the download state. One lazily created MediaPlayer plays
 * a single row at a time, and playingIndex marks it. Playback stops when the view is destroyed and
 * when a material is used.
 */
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
    public View loadingLayout;
    public LoadingIndicatorView loadingView;

    /** shown when a search finds nothing */
    public View emptyLayout;

    public RecyclerView recyclerView;

    public EditText searchEdit;

    /** the playing music */
    public MediaPlayer player;

    /** whether the service has more pages */
    public Boolean hasMore = false;

    /** the page asked for last */
    public int page;

    public MusicCutAdapter adapter;

    public final List<MaterialsCutContent> materials = new ArrayList<>();

    /** the row playing */
    public int playingIndex = -1;

    /** set while the panel is out of sight: a finished download is not played then */
    public boolean panelHidden;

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
        // Cancel returns to the music panel, not to the edit menu.
        view.findViewById(R.id.iv_panel_cancel).setOnClickListener(v -> navController.navigate(R.id.audioMaterialPanelFragment));
        view.findViewById(R.id.tv_search).setOnClickListener(new DialogClickListener(this, 3));
        view.findViewById(R.id.iv_clear).setOnClickListener(new ActionClickListener(this, 4));
        searchEdit = view.findViewById(R.id.search_edit);
        loadingLayout = view.findViewById(R.id.loading_layout);
        loadingView = view.findViewById(R.id.indicator);
        emptyLayout = view.findViewById(R.id.empty_layout);
        recyclerView = view.findViewById(R.id.rv_material);
    }

    @Override
    public void initViews() {
        trackViewModel = new ViewModelProvider(activity, viewModelFactory).get(EditTrackViewModel.class);
        // The adapter shares the materials list, so each change to the list needs a matching
        // notify call.
        adapter = new MusicCutAdapter(context, materials, R.layout.audio_adapter_sound_effect_item);
        adapter.listener = this;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        materialsViewModel = new ViewModelProvider(this, viewModelFactory).get(MaterialsViewModel.class);
        materialsViewModel.materials.observe(this, new ChangeDispatcher(this, 0));
        // nothing found
        materialsViewModel.toastMessage.observe(this, new UiUpdateObserver(this, 0));
        // A failed request hides the loading layout and shows the message as a toast.
        materialsViewModel.errorMessage.observe(this, message -> {
            loadingLayout.setVisibility(View.GONE);
            loadingView.a();
            ToastUtils.makeText(activity, message).show();
        });
        materialsViewModel.hasMore.observe(this, new UpdateDispatcher(this, 0));
        materialsViewModel.pendingState.observe(this, new UiChangeObserver(this, 1));
        materialsViewModel.completeState.observe(this, new ObserverDispatcher(this, 2));
        trackViewModel.searchPanelVisibleLiveData.observe(this, new SwitchingObserver(this, 0));
        // Each cut state clears its id from downloadingIds. The row is replaced only if the state
        // still matches the current list. dataPosition indexes materials and position indexes the
        // adapter, so the two may differ. The toast text depends on whether NetworkMonitor reports
        // a connection.
        materialsViewModel.cutState.observe(this, state -> {
            adapter.downloadingIds.remove(state.contentId);
            if (isCurrent(state)) {
                state.content.B = 0;
                materials.set(state.dataPosition, state.content);
                adapter.notifyItemChanged(state.position);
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
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Requests the next page only on a downward scroll that has reached the bottom.
                // hasMore is cleared first, so later scroll events request nothing more until it
                // is set again. For example, after page 0 this asks for page 1.
                if (hasMore && query != null && dy > 0 && !recyclerView.canScrollVertically(1)) {
                    hasMore = false;
                    page++;
                    materialsViewModel.downloadMaterial(query, page);
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // the session's searchPanelVisibleLiveData is true while the panel is in sight; SwitchingObserver 0 sets panelHidden and stops playing
        trackViewModel.searchPanelVisibleLiveData.setValue(!hidden);
    }

    @Override
    public void onDestroyView() {
        // Playback stops first so the row's playing mark is cleared. The player is then released
        // and set to null, so a later play creates a new one.
        stopPlaying();
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroyView();
    }

    /** Searches the music by the name. */
    public final void search(String name) {
        // A new search starts over at page 0 with a new query, so later paging continues that
        // search.
        page = 0;
        // the last search's rows go, as the clear button takes them (ActionClickListener 4)
        materials.clear();
        adapter.notifyDataSetChanged();
        emptyLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingView.start();
        query = new MaterialsCutContent();
        query.e = AudioMaterialPanelFragment.MUSIC_COLUMN;
        query.c = name;
        materialsViewModel.downloadMaterial(query, page);
    }

    /** Stops playing. */
    public final void stopPlaying() {
        // Pausing keeps the player reusable, since play() resets it before each new source.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        if (playingIndex != -1) {
            markPlaying(playingIndex, false);
        }
    }

    /** Marks the row as playing or not. */
    public final void markPlaying(int index, boolean playing) {
        // -1 means no row is playing; any call with playing false clears the mark, whatever the
        // index.
        playingIndex = playing ? index : -1;
        adapter.setPlayPosition(playingIndex);
    }

    /** Plays the downloaded music of the row from its start. */
    public final void play(int index, MaterialsCutContent content) {
        try {
            // The player is created once. Its completion listener clears the mark of whichever row
            // is playing at that time.
            if (player == null) {
                player = new MediaPlayer();
                player.setOnCompletionListener(mp -> markPlaying(playingIndex, false));
            }
            player.reset();
            player.setDataSource(content.g);
            // prepare() is synchronous and blocks the calling thread until the file is ready.
            player.prepare();
            player.start();
            markPlaying(index, true);
        } catch (IOException | RuntimeException e) {
            LogUtil.logWarn("can't play " + content.g);
            markPlaying(index, false);
        }
    }

    private boolean isCurrent(MaterialCutState state) {
        return SoundEffectItemFragment.isCurrent(materials, state);
    }

    @Override
    public void onDownloadClick(int position, int subPosition) {
        // The content is read by subPosition, and the adapter records position. The content stays
        // in downloadingIds until its cut state removes it.
        MaterialsCutContent content = materials.get(subPosition);
        adapter.downloadPosition = position;
        adapter.downloadingIds.put(content.e, content.e);
        materialsViewModel.loadMaterialFile(subPosition, content);
    }

    @Override
    public void onPlayClick(int position, int subPosition) {
        // Tapping the playing row stops it; any other row replaces the current playback.
        if (playingIndex == subPosition && player != null && player.isPlaying()) {
            stopPlaying();
            return;
        }
        play(subPosition, materials.get(subPosition));
    }

    @Override
    public void onUseClick(int position) {
        // The preview stops before the material is handed to the music panel's use().
        stopPlaying();
        AudioMaterialPanelFragment.use(this, materials.get(position));
    }
}
