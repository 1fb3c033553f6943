/*
 * Lists one column of audio materials page by page and lets the user download, preview and use
 * each one. showColumn sets the page counter to 0 and asks the MaterialsViewModel for the first
 * page. The materials observer replaces the rows only for page 0 and appends every later page, so
 * scrolling to the end grows the same list. Row taps come back through the MusicCutListener
 * methods: downloads go to loadMaterialFile, previews run through one reused MediaPlayer whose row
 * is the adapter's playPosition, and a used row stops playback and goes to the parent fragment's
 * MaterialColumnViewModel.
 */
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
    public View loadingLayout;
    public LoadingIndicatorView loadingView;

    /** empty or failed list: its text, image and layout */
    public TextView emptyText;
    public ImageView emptyImage;
    public View emptyLayout;

    public RecyclerView recyclerView;

    /** the column shown */
    public MaterialsCutContent shownColumn;

    /** whether the service has more pages */
    public boolean hasMore;

    /** the page asked for last */
    public int page;

    public MusicCutAdapter adapter;

    public final List<MaterialsCutContent> materials = new ArrayList<>();

    /** set while the page is out of sight: a finished download is not played then */
    public boolean pageHidden;

    public MaterialsViewModel materialsViewModel;

    public MediaPlayer player;

    /**
     * Only stores the column; initData later hands it to showColumn, which needs the adapter and
     * materialsViewModel that initViews creates.
     */
    public static SoundEffectItemFragment newInstance(MaterialsCutContent column) {
        SoundEffectItemFragment fragment = new SoundEffectItemFragment();
        fragment.shownColumn = column;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.audio_fragment_add_sound_effect_page;
    }

    @Override
    public void bindViews(View view) {
        loadingLayout = view.findViewById(R.id.loading_layout);
        loadingView = view.findViewById(R.id.indicator);
        emptyLayout = view.findViewById(R.id.empty_layout);
        emptyText = view.findViewById(R.id.empty_text);
        emptyImage = view.findViewById(R.id.empty_image);
        recyclerView = view.findViewById(R.id.rv_material);
    }

    @Override
    public void initViews() {
        adapter = new MusicCutAdapter(context, materials, R.layout.audio_adapter_sound_effect_item);
        adapter.listener = this;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Scoped to this fragment, so each column page has its own MaterialsViewModel and its own
        // page results.
        materialsViewModel = new ViewModelProvider(this, viewModelFactory).get(MaterialsViewModel.class);
        // Page 0 ends the loading state and replaces the rows; any higher page, raised by the
        // scroll listener, is appended. For example, after showColumn the first result replaces
        // the rows, and a later result for page 1 adds its rows below them.
        materialsViewModel.materials.observe(this, list -> {
            if (page == 0) {
                loadingLayout.setVisibility(View.GONE);
                loadingView.a();
                materials.clear();
            }
            materials.addAll(list);
            adapter.notifyDataSetChanged();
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
        // Without a column, as when the fragment is made without newInstance, nothing is requested
        // and the page stays empty.
        if (shownColumn != null) {
            showColumn(shownColumn);
        }
    }

    @Override
    public void initListener() {
        // the next page when the list is scrolled to its end
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Asks for more only when hasMore is set, the user scrolled down (dy > 0) and the
                // list cannot scroll further down. hasMore is cleared before the request, so
                // further scroll events cannot ask for the same page again before a result comes.
                // page is raised first, so the observer appends instead of replacing.
                if (hasMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                    hasMore = false;
                    page++;
                    materialsViewModel.downloadMaterial(shownColumn, page);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The player is released and nulled, so play builds a fresh one if the view is created
        // again.
        stopPlaying();
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroyView();
    }

    /** Shows the first page of another column. */
    public final void showColumn(MaterialsCutContent column) {
        shownColumn = column;
        // Resetting page to 0 makes the next result replace the list. The old rows are cleared at
        // once, so the previous column's rows are not shown while the first page loads.
        page = 0;
        stopPlaying();
        materials.clear();
        adapter.notifyDataSetChanged();
        emptyLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingView.start();
        materialsViewModel.downloadMaterial(shownColumn, page);
    }

    /** a download's state still belongs to the row of the list it was started from */
    static boolean isCurrent(List<MaterialsCutContent> list, MaterialCutState state) {
        // A state matches only if its dataPosition is inside the list and the row there still has
        // the same e as the state's contentId. For example, with 3 rows a dataPosition of 3 fails
        // the range check.
        return state.dataPosition >= 0 && state.dataPosition < list.size()
                && state.contentId.equals(list.get(state.dataPosition).e);
    }

    /** Plays the downloaded material of the row from its start. */
    public final void play(int index, MaterialsCutContent content) {
        // The row is marked as playing before preparing, and the catch sets it back to -1 on
        // failure. reset drops the previous source, content.g becomes the source, and prepare
        // loads it on the calling thread before start. When playback ends, the completion listener
        // clears the mark.
        adapter.setPlayPosition(index);
        try {
            if (player == null) {
                player = new MediaPlayer();
                player.setOnCompletionListener(mp -> adapter.setPlayPosition(-1));
            }
            player.reset();
            player.setDataSource(content.g);
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            LogUtil.logWarn("can't play " + content.g);
            adapter.setPlayPosition(-1);
        }
    }

    /** Stops playing. */
    public final void stopPlaying() {
        // Pausing, not stopping, is enough because play resets the player anyway. The null checks
        // let this run before initViews has made the adapter or before any preview made a player.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        if (adapter != null && adapter.playPosition != -1) {
            adapter.setPlayPosition(-1);
        }
    }

    @Override
    public void onDownloadClick(int position, int subPosition) {
        // subPosition indexes materials, while position is kept as downloadPosition. The
        // material's e goes into downloadingIds as both key and value, and loadMaterialFile gets
        // the row index with the content.
        MaterialsCutContent content = materials.get(subPosition);
        adapter.downloadPosition = position;
        adapter.downloadingIds.put(content.e, content.e);
        materialsViewModel.loadMaterialFile(subPosition, content);
    }

    @Override
    public void onPlayClick(int position, int subPosition) {
        // A tap on the row that is playing pauses it. A tap on any other row, or on the same row
        // once it is paused or finished, plays from the start.
        if (adapter.playPosition == subPosition && player != null) {
            if (player.isPlaying()) {
                stopPlaying();
                return;
            }
        }
        play(subPosition, materials.get(subPosition));
    }

    @Override
    public void onUseClick(int position) {
        stopPlaying();
        // requireParentFragment throws if this page has no parent fragment. get returns the
        // parent's existing MaterialColumnViewModel if the parent already made one, so the
        // parent's observer sees the material.
        new ViewModelProvider(requireParentFragment()).get(MaterialColumnViewModel.class).selectedContent.setValue(materials.get(position));
    }
}
