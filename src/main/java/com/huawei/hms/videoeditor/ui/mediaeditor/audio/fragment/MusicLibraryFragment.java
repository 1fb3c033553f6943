/*
 * Shows the music library: its columns and the songs of its first column. onAfterInit shows the
 * loading view and asks the material service for the columns of MUSIC_COLUMN, and the results
 * reach the CutContentViewModel t. t's LiveData are observed by dispatcher objects given this
 * fragment. The songs live in s, which is shared with the adapter n, and class a answers its taps:
 * a download first fetches the file's address, then hands the song to t to download, and a tap on
 * a downloaded row plays or pauses it through u. use returns a name and path to the calling
 * activity with result 200, including songs picked in a column's screen.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.videoeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.common.view.banner.HiBanner;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity.MusicLibraryListActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.adapter.MusicLibraryAdapter;
import com.huawei.hms.videoeditor.ui.viewmodel.CutContentViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import animation.CutInfo;
import app.dispatch.PanelDispatchObserver;
import app.dispatch.ObserverDispatcher2;
import app.dispatch.UpdateDispatcher;
import app.download3.DownloadCallback;
import app.download3.MaterialsManager;
import app.download4.MaterialsDownLoadUrlResp;
import app.effect.MaterialsCutColumnEvent;
import app.log.LogUtils;
import app.material2.DownloadEvent;
import app.dispatch.SwitchingObserver;
import app.dispatch.UiUpdateObserver;
import app.editor.observer.ObserverDispatcher;
import app.editor.observer.ObserverSwitch;
import app.listeners.ClickListener;
import app.ui.materials.ResultListCallback;

/**
 * The music library tab of the audio pick screen: the columns of the music library (a tap opens
 * one in MusicLibraryListActivity) and the songs of the first column. A tap downloads a song or
 * plays the downloaded one; its use button hands it back to the editor.
 */
public class MusicLibraryFragment extends BaseFragment {
    /** The music library's column on the material service. */
    public static final String MUSIC_COLUMN = "110000000000000019";

    /**
     * Static, so shared by every instance; H abandons it only when it is set.
     */
    public static AudioFocusRequest C;

    /**
     * The host activity, kept in initData for H's audio service lookup.
     */
    public FragmentActivity d_3;
    /** The error view and its text. */
    public View j;
    public TextView k;
    /**
     * Started in onAfterInit, before the columns are asked for.
     */
    public LoadingIndicatorView l;
    public RecyclerView m;
    public MusicLibraryAdapter n;
    /** The columns after the first, six a page. */
    public HiBanner q;
    /** The columns. */
    public final List<Object> r = new ArrayList<>();
    /** The songs of the first column. */
    public final List<Object> s = new ArrayList<>();
    public CutContentViewModel t;
    public MediaPlayer u;
    /** The row playing, -1 for none. */
    public int v = -1;
    /** The page asked for last. */
    public int w;
    /** The first column. */
    public String x;

    /** The song list's taps. */
    public static final class a implements MusicLibraryAdapter.OnItemActionListener {
        public final MusicLibraryFragment this$0;

        public a(MusicLibraryFragment fragment) {
            this$0 = fragment;
        }

        /**
         * Marks the row chosen and asks for the song's address. On success, the address and name
         * go into the content, the id enters n.k so the row shows its progress, and t.b starts the
         * download with the previous and new rows. A failure posts a CutInfo to decompressFailure,
         * the same path a failed download takes.
         */
        @Override
        public void a(int position, int dataIndex) {
            MusicLibraryFragment fragment = this$0;
            fragment.n.n = true;
            // Kept before the change, so t can redraw the row that was chosen.
            int previousPosition = fragment.n.l;
            fragment.n.l = position;
            // Read now and captured, so the callbacks write to this object even if s changes.
            MaterialsCutContent content = (MaterialsCutContent) fragment.s.get(dataIndex);
            DownloadEvent event = new DownloadEvent();
            event.materialsId = content.c;
            MaterialsManager.queryDownloadUrl(event, new DownloadCallback() {
                @Override
                public void onSuccess(Object result) {
                    MaterialsDownLoadUrlResp resp = (MaterialsDownLoadUrlResp) result;
                    content.g = resp.downloadUrl;
                    content.p = resp.name;
                    fragment.n.k.put(content.c, content);
                    fragment.t.b(previousPosition, position, dataIndex, content);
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
                    // startOffset carries the row and endOffset the index into s, the layout the
                    // observers of t read back.
                    info.startOffset = position;
                    info.endOffset = dataIndex;
                    fragment.t.decompressFailure.postValue(info);
                }
            });
        }

        @Override
        public void b(int position, int dataIndex) {
            MusicLibraryFragment fragment = this$0;
            int previousPosition = fragment.n.l;
            if (previousPosition != position) {
                fragment.n.l = position;
                if (previousPosition != -1) {
                    fragment.n.notifyItemChanged(previousPosition);
                }
                fragment.n.notifyItemChanged(position);
                fragment.F(position, (MaterialsCutContent) fragment.s.get(dataIndex));
            } else if (fragment.u != null) {
                if (fragment.u.isPlaying()) {
                    fragment.u.pause();
                    // Pausing gives the focus back.
                    fragment.H();
                    fragment.G(position, false);
                } else {
                    fragment.u.start();
                    fragment.G(position, true);
                }
            }
        }

        @Override
        public void c(int position) {
            MaterialsCutContent content = (MaterialsCutContent) this$0.s.get(position);
            // use ignores a song whose path e is empty.
            this$0.use(content.b, content.e);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_music_library;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        j = view.findViewById(R.id.music_error);
        k = view.findViewById(R.id.music_error_text);
        l = view.findViewById(R.id.music_loading);
        m = view.findViewById(R.id.music_list);
        q = view.findViewById(R.id.music_banner);
    }

    @Override
    public void initData() {
        d_3 = i;
        // Scoped to this fragment, so its downloads and lists are this tab's own.
        t = new ViewModelProvider(this).get(CutContentViewModel.class);
        // The adapter reads s, which the observers fill in place.
        n = new MusicLibraryAdapter(i, s);
        n.itemListener = new a(this);
        m.setLayoutManager(new LinearLayoutManager(i));
        m.setAdapter(n);
        u = new MediaPlayer();
        // At the end of a song, row v redraws.
        u.setOnCompletionListener(player -> G(v, false));
    }

    @Override
    public void initListener() {
        j.setOnClickListener(new ClickListener(this, 6));
    }

    @Override
    public void initObserver() {
        t.allCutContents.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 4));
        t.cutContentList.observe(getViewLifecycleOwner(), new ObserverSwitch(this, 6));
        t.emptyMessage.observe(getViewLifecycleOwner(), new SwitchingObserver(this, 5));
        t.errorMessage.observe(getViewLifecycleOwner(), new UiUpdateObserver(this, 4));
        // errorMessage has two observers, and both run on each value.
        t.errorMessage.observe(getViewLifecycleOwner(), new SwitchingObserver(this, 5));
        t.decompressProgress.observe(getViewLifecycleOwner(), new UpdateDispatcher(this, 7));
        t.decompressSuccess.observe(getViewLifecycleOwner(), new ObserverDispatcher2(this, 5));
        t.decompressFailure.observe(getViewLifecycleOwner(), new PanelDispatchObserver(this, 4));
    }

    @Override
    public void onAfterInit() {
        l.start();
        loadColumns();
    }

    /** Asks the material service for the music library's columns (ResultListCallback hands them to t). */
    private void loadColumns() {
        MaterialsCutColumnEvent event = new MaterialsCutColumnEvent();
        // Only the music library's column is asked for.
        event.columns = Collections.singletonList(MUSIC_COLUMN);
        MaterialsManager.queryColumnList(event, new ResultListCallback(t));
    }

    /** Hands the song back to the editor. */
    public final void use(String name, String path) {
        // With an empty name or path, nothing is returned and the screen stays open.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(path)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("select_name", name);
        intent.putExtra("select_path", path);
        // The same keys onActivityResult reads back from a column's screen.
        i.setResult(200, intent);
        i.finish();
    }

    /** Plays the downloaded song of the chosen row. */
    public final void F(int position, MaterialsCutContent content) {
        try {
            // reset returns the player to its idle state, the only state in which setDataSource is
            // allowed, so a second song can load. Without it, the call throws and the catch only
            // logs.
            u.reset();
            u.setDataSource(content.e);
            // v changes only once preparing succeeds, so it names the row actually playing.
            u.setOnPreparedListener(player -> {
                v = position;
                player.start();
                G(position, true);
            });
            // Prepares off the main thread; start runs in the callback above.
            u.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // A bad path or player state is logged; the row stays chosen but silent.
            LogUtils.logInfo("prepare fail " + e.getMessage());
        }
    }

    /** Shows the row playing or not. */
    public final void G(int position, boolean playing) {
        // Only redraws the row; an index outside s, such as -1 for none, is ignored.
        if (position >= 0 && position < s.size()) {
            n.notifyItemChanged(position);
        }
    }

    /** Gives the audio focus back. */
    public final void H() {
        if (C != null) {
            ((AudioManager) d_3.getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocusRequest(C);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A song chosen in a column's screen goes back to the editor as it is.
        if (resultCode == 200 && data != null) {
            // Goes through use, so a result with an empty name or path is ignored here too.
            use(data.getStringExtra("select_name"), data.getStringExtra("select_path"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause gives the focus back and redraws the playing row, if there is one.
        if (u != null && u.isPlaying()) {
            u.pause();
            H();
            if (v != -1) {
                G(v, false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (u != null) {
            // Releases the player; onPause then skips it through the null check.
            u.release();
            u = null;
        }
    }
}
