/*
 * Shows the effects of one column, page by page, and plays or downloads them. initData reads the
 * column id from the arguments, takes the parent's MaterialsCutViewModel and its own
 * CutContentViewModel, and wires adapter z to the list A. onAfterInit asks u for page y of column
 * w. u's LiveData feed the observers, which fill A, show errors, draw download progress and handle
 * finished downloads. Scrolling to the bottom asks for the next page when x allows it. The
 * adapter's download requests reach b, and a finished download refreshes its row and plays it if
 * it is still chosen.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment;

import app.dispatch.FragmentLiveDataObserver;
import app.dispatch.ObserverDispatcher;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ProgressBar;

import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder;
import com.huawei.hms.videoeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.adapter.SoundEffectAdapter;
import com.huawei.hms.videoeditor.ui.viewmodel.CutContentViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsCutViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import animation.CutInfo;
import app.editor.observer.ObserverDispatcher2;
import app.editor.observer.LiveDataDispatcher;
import app.download3.DownloadCallback;
import app.download3.MaterialsManager;
import app.download4.MaterialsDownLoadUrlResp;
import app.log.LogUtils;
import app.material2.DownloadEvent;
import app.util.StringUtils;
import com.welsalia.common.module.base.ActionClickListener;

/**
 * One tab of the sound effects panel: the effects of a column, page by page. A tap downloads an
 * effect or plays the downloaded one; its use button hands it to the panel.
 */
public class SoundEffectItemFragment extends BaseFragment {
    /**
     * The argument key for the column id; requireArguments throws when no arguments were set.
     */
    public static final String COLUMN_ID = "columnId";

    public static int E;

    public View o;
    public LoadingIndicatorView p;
    public RecyclerView q;
    /**
     * Shown only when a load fails while A is empty.
     */
    public View r;
    /** The panel's view model, which takes the effect used. */
    public MaterialsCutViewModel t;
    /** Pages and downloads of this column. */
    public CutContentViewModel u;
    public MediaPlayer v;
    /** The column shown. */
    public String w;
    /** The service has another page. */
    public Boolean x = Boolean.FALSE;
    /** The page asked for last. */
    public int y;
    public SoundEffectAdapter z;
    /**
     * Shared with z; entries are replaced in place when their download finishes.
     */
    public final List<Object> A = new ArrayList<>();
    /** The row playing, -1 for none. */
    public int B = -1;

    /** The adapter's listener: the click listeners reach the fragment through it. */
    public static final class b implements SoundEffectAdapter.OnDownloadListener {
        public final SoundEffectItemFragment this$0;

        public b(SoundEffectItemFragment fragment) {
            this$0 = fragment;
        }

        /** Downloads the effect; an effect without its address asks the service for it first. */
        @Override
        public void a(int position, int dataIndex) {
            SoundEffectItemFragment fragment = this$0;
            // Kept before the change, so u can redraw the row that was chosen.
            int previousPosition = fragment.z.l;
            fragment.z.l = position;
            MaterialsCutContent content = (MaterialsCutContent) fragment.A.get(dataIndex);
            // The id enters k before any request, so the row shows its progress frame from the
            // first redraw; decompressSuccess removes it.
            fragment.z.k.put(content.c, content);
            // With the address already known, the download starts at once, without a service call.
            if (!StringUtils.isEmpty(content.g)) {
                fragment.u.b(previousPosition, position, dataIndex, content);
                return;
            }
            DownloadEvent event = new DownloadEvent();
            event.materialsId = content.c;
            MaterialsManager.queryDownloadUrl(event, new DownloadCallback() {
                @Override
                public void onSuccess(Object result) {
                    MaterialsDownLoadUrlResp resp = (MaterialsDownLoadUrlResp) result;
                    content.g = resp.downloadUrl;
                    content.p = resp.name;
                    fragment.u.b(previousPosition, position, dataIndex, content);
                }

                @Override
                public void onUpdate(Object result) {
                    // An update is handled like a success.
                    onSuccess(result);
                }

                @Override
                public void onError(MaterialsException exception) {
                    CutInfo info = new CutInfo();
                    info.name = content.c;
                    info.content = content;
                    // The row and the index into A, read back by matches and the observers.
                    info.startOffset = position;
                    info.endOffset = dataIndex;
                    fragment.u.decompressFailure.postValue(info);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sound_effect_item;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        q = view.findViewById(R.id.sound_effect_list);
        o = view.findViewById(R.id.sound_effect_item_loading_layout);
        p = view.findViewById(R.id.sound_effect_item_loading);
        r = view.findViewById(R.id.sound_effect_item_error);
    }

    @Override
    public void initData() {
        w = requireArguments().getString(COLUMN_ID);
        // Scoped to the parent fragment, so every tab shares one instance with it.
        t = new ViewModelProvider(requireParentFragment()).get(MaterialsCutViewModel.class);
        // Scoped to this tab, so each column keeps its own pages and downloads.
        u = new ViewModelProvider(this).get(CutContentViewModel.class);
        z = new SoundEffectAdapter(i, A);
        z.downloadListener = new b(this);
        q.setLayoutManager(new LinearLayoutManager(i));
        q.setAdapter(z);
        v = new MediaPlayer();
        // At the end of an effect, row B redraws.
        v.setOnCompletionListener(player -> Q(B, false));
    }

    @Override
    public void initListener() {
        r.setOnClickListener(new ActionClickListener(this, 3));
        q.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // x is cleared before asking, so one page is requested per bottom reach; dy > 0
                // ignores scrolling up. From y 0, page 1 is asked for.
                if (x && dy > 0 && !view.canScrollVertically(1)) {
                    x = false;
                    y++;
                    u.c(w, y);
                }
            }
        });
    }

    @Override
    public void initObserver() {
        u.hasMore.observe(getViewLifecycleOwner(), new ObserverDispatcher2(this, 5));
        u.cutContentList.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 4));
        u.emptyMessage.observe(getViewLifecycleOwner(), new FragmentLiveDataObserver(this, 2));
        u.errorMessage.observe(getViewLifecycleOwner(), new FragmentLiveDataObserver(this, 2));
        u.errorMessage.observe(getViewLifecycleOwner(), message -> {
            // A failed later page keeps the rows already shown.
            if (A.isEmpty()) {
                r.setVisibility(View.VISIBLE);
            }
        });
        u.decompressProgress.observe(getViewLifecycleOwner(), info -> {
            if (matches(info)) {
                // Progress is drawn onto the visible holder without notify, so the row is not
                // rebound. An off-screen row, whose holder is null, is skipped.
                RViewHolder holder = (RViewHolder) q.findViewHolderForAdapterPosition(info.startOffset);
                if (holder != null) {
                    ((ProgressBar) holder.itemView.findViewById(R.id.progress_bar)).setProgress(info.mode);
                    ((TextView) holder.itemView.findViewById(R.id.progress_value_text)).setText(info.mode + "%");
                }
            }
        });
        u.decompressSuccess.observe(getViewLifecycleOwner(), info -> {
            // The id leaves k even when the row no longer matches, so no row is left showing a
            // download.
            z.k.remove(info.name);
            if (matches(info)) {
                // The new content carries the local path e, so the redrawn row counts as
                // downloaded.
                A.set(info.endOffset, info.content);
                z.notifyItemChanged(info.startOffset);
                // Plays only if the row is still chosen; a tap on another row in the meantime is
                // not interrupted.
                if (info.startOffset == z.l) {
                    P(info.startOffset, info.content);
                }
            }
        });
        u.decompressFailure.observe(getViewLifecycleOwner(), new LiveDataDispatcher(this, 5));
    }

    @Override
    public void onAfterInit() {
        // The first page; y starts at 0.
        u.c(w, y);
    }

    private boolean matches(CutInfo info) {
        // Both the index range and the material id must match, since A can change during a
        // download. endOffset 4 with A of size 3 gives false.
        return info.endOffset >= 0 && info.endOffset < A.size()
            && info.name.equals(((MaterialsCutContent) A.get(info.endOffset)).c);
    }

    /** Plays the downloaded effect of the chosen row. */
    public final void P(int position, MaterialsCutContent content) {
        try {
            // reset returns the player to its idle state, the only state in which setDataSource is
            // allowed, so another effect can load.
            v.reset();
            v.setDataSource(content.e);
            v.setOnPreparedListener(player -> {
                // B changes only once preparing succeeds, so it names the row actually playing.
                B = position;
                player.start();
                Q(position, true);
            });
            v.prepareAsync();
        } catch (IOException | RuntimeException e) {
            LogUtils.logInfo("prepare fail " + e.getMessage());
        }
    }

    /** Shows the row playing or not. */
    public final void Q(int position, boolean playing) {
        // Only redraws; -1 or an index outside A is ignored.
        if (position >= 0 && position < A.size()) {
            z.notifyItemChanged(position);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (v != null && v.isPlaying()) {
            // Only a playing player is paused, and its row redraws.
            v.pause();
            Q(B, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (v != null) {
            // Releases the player; onPause then skips it through the null check.
            v.release();
            v = null;
        }
    }
}
