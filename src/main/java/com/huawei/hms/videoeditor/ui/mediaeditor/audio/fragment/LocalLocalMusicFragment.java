/*
 * Lists the device's audio from the media store in pages and plays a tapped file. initData builds
 * the adapter, the MediaPlayer and a LiveData of paged AudioData backed by AudioDataSource.
 * initObserver hands each new paged list to ObserverDispatcher. Before starting, the player takes
 * transient audio focus through G. F gives the focus back when playing completes or the fragment
 * pauses.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment;

import app.dispatch.ObserverDispatcher;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.common.bean.AudioData;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.adapter.LocalMusicAdapter;

import java.util.ArrayList;
import java.util.List;

import app.log.LogUtils;

/**
 * The device's audio files from the media store, 20 a page: a tap plays one (a second tap pauses
 * it), its use button hands it back to the editor.
 */
public class LocalLocalMusicFragment extends BaseFragment {
    /**
     * Used for the page size, the initial load hint and the test for another page.
     */
    private static final int PAGE_SIZE = 20;

    public RecyclerView j;
    public LocalMusicAdapter k;
    public LiveData<PagedList<AudioData>> l;
    /**
     * Released and set to null in onDestroy; onPause checks for null.
     */
    public MediaPlayer m;
    /** The row loaded into the player, -1 for none. */
    public int n = -1;
    /**
     * Built once, on the first G, and kept, so F abandons the same request that G made.
     */
    public AudioFocusRequest o;

    /** The adapter's owner: LocalMusicItemClick plays through it, the use button hands a file back. */
    public static final class a implements LocalMusicAdapter.a_2 {
        public final LocalLocalMusicFragment this$0;

        public a(LocalLocalMusicFragment fragment) {
            this$0 = fragment;
        }

        @Override
        public void a(AudioData audioData) {
            Intent intent = new Intent();
            intent.putExtra("select_name", audioData.name);
            intent.putExtra("select_path", audioData.path);
            // Result 200 with select_name and select_path, the same shape MusicLibraryFragment.use
            // returns, so the caller reads both tabs alike.
            this$0.i.setResult(200, intent);
            this$0.i.finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_local_music;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        j = view.findViewById(R.id.local_music_list);
    }

    @Override
    public void initData() {
        k = new LocalMusicAdapter(i);
        // The owner is set before the adapter is attached, so no row can be tapped without it.
        k.c = new a(this);
        j.setLayoutManager(new LinearLayoutManager(i));
        j.setAdapter(k);
        m = new MediaPlayer();
        // A prepared row starts at once; the end of a file pauses its row.
        m.setOnPreparedListener(player -> {
            // Focus is asked for before start, so playback begins with the focus held.
            G();
            player.start();
        });
        m.setOnCompletionListener(player -> F());
        DataSource.Factory<Integer, AudioData> factory = new DataSource.Factory<Integer, AudioData>() {
            @NonNull
            @Override
            public DataSource<Integer, AudioData> create() {
                // Paging calls create again whenever a source is invalidated. Each source keeps
                // the application context, not the activity.
                return new AudioDataSource(i.getApplicationContext());
            }
        };
        // The initial hint matches PAGE_SIZE because query always asks for 20 rows, whatever size
        // paging requests.
        l = new LivePagedListBuilder<>(factory, new PagedList.Config.Builder().setPageSize(PAGE_SIZE)
            .setInitialLoadSizeHint(PAGE_SIZE).build()).build();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initObserver() {
        l.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 3));
    }

    @Override
    public void onAfterInit() {
    }

    /** Playing stopped: the audio focus goes back. */
    public final void F() {
        // Does nothing before any request; o is kept for the next G.
        if (o != null) {
            ((AudioManager) i.getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocusRequest(o);
        }
    }

    /** Playing starts: the audio focus is taken. */
    public final void G() {
        // AUDIOFOCUS_GAIN_TRANSIENT asks other players to pause only while this preview plays.
        if (o == null) {
            o = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                .build();
        }
        ((AudioManager) i.getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(o);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a playing player is paused and its focus returned; a paused or idle one is left
        // alone.
        if (m != null && m.isPlaying()) {
            m.pause();
            F();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing frees the player's native resources; the null lets onPause skip it afterwards.
        if (m != null) {
            m.release();
            m = null;
        }
    }

    /** Pages of the media store's audio, newest first. */
    private static final class AudioDataSource extends PageKeyedDataSource<Integer, AudioData> {
        private final Context context;

        AudioDataSource(Context context) {
            this.context = context;
        }

        @Override
        public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, AudioData> callback) {
            List<AudioData> page = query(0);
            // There is no previous key, and the next key is 1 only for a full page. With 20 rows,
            // page 1 is asked for; with 7, loading stops. With exactly 20 files in all, page 1
            // comes back empty and ends the list.
            callback.onResult(page, null, page.size() == PAGE_SIZE ? 1 : null);
        }

        @Override
        public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, AudioData> callback) {
        }

        @Override
        public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, AudioData> callback) {
            // The key is the page number, so key 2 reads from offset 40, and key 3 follows only if
            // all 20 rows came back.
            List<AudioData> page = query(params.key);
            callback.onResult(page, page.size() == PAGE_SIZE ? params.key + 1 : null);
        }

        private List<AudioData> query(int pageNo) {
            List<AudioData> page = new ArrayList<>();
            String[] columns = {MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION};
            Bundle args = new Bundle();
            // Newest first, by the time each file was added.
            args.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, MediaStore.Audio.Media.DATE_ADDED + " DESC");
            args.putInt(ContentResolver.QUERY_ARG_LIMIT, PAGE_SIZE);
            args.putInt(ContentResolver.QUERY_ARG_OFFSET, PAGE_SIZE * pageNo);
            // try-with-resources closes the cursor. The loop also guards against the query
            // returning null.
            try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, args, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    AudioData audioData = new AudioData();
                    // Column indices follow the order of columns: 0 name, 1 path, 2 duration.
                    audioData.name = cursor.getString(0);
                    audioData.path = cursor.getString(1);
                    audioData.duration = cursor.getLong(2);
                    page.add(audioData);
                }
            } catch (SecurityException | IllegalArgumentException e) {
                LogUtils.logInfo("query audio failed: " + e.getMessage());
            }
            return page;
        }
    }
}
