package com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity;

import app.dialog.DialogClickListener;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.adapter.MusicLibraryAdapter;
import com.huawei.hms.videoeditor.ui.viewmodel.CutContentViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.audio.LoadMoreScrollListener;
import app.audio.MusicLibraryItemListener;
import app.dispatch.ChangeDispatcher;
import app.dispatch.ObserverDispatcher2;
import app.dispatch.UpdateDispatcher;
import app.log.LogUtils;
import messaging.ToastUtils;
import app.dispatch.UiUpdateObserver;
import app.dispatch.SwitchingObserver;
import app.editor.observer.ObserverSwitch;

/**
 * The music of one column of the music library, page by page: a tap downloads a song (its progress
 * on the row) or plays the downloaded one; its use button hands the song back as the result.
 */
public class MusicLibraryListActivity extends BaseActivity {
    public static final String COLUMN_ID = "columnId";
    public static final String COLUMN_NAME = "columnName";

    public static AudioFocusRequest t;

    public ProgressBar f;
    public RecyclerView g;
    /** The error view and its text. */
    public View h;
    public TextView i;
    public MusicLibraryAdapter j;
    public final List<Object> k = new ArrayList<>();
    public CutContentViewModel l;
    public MediaPlayer m;
    /** The column shown. */
    public String n;
    /** The page asked for last. */
    public int p;
    /** The service has another page. */
    public boolean q;
    /** A page was asked for while scrolling. */
    public boolean r;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_library_list);
        n = getIntent().getStringExtra(COLUMN_ID);
        ((TextView) findViewById(R.id.music_list_title)).setText(getIntent().getStringExtra(COLUMN_NAME));
        f = findViewById(R.id.music_list_loading);
        g = findViewById(R.id.music_list_items);
        h = findViewById(R.id.music_list_error);
        i = findViewById(R.id.music_list_error_text);
        l = new ViewModelProvider(this, viewModelFactory).get(CutContentViewModel.class);
        j = new MusicLibraryAdapter(this, k);
        j.itemListener = new MusicLibraryItemListener(this);
        g.setLayoutManager(new LinearLayoutManager(this));
        g.setAdapter(j);
        g.addOnScrollListener(new LoadMoreScrollListener(this));
        m = new MediaPlayer();
        m.setOnCompletionListener(player -> { M(); L(j.l, false); });

        l.cutContentList.observe(this, new ObserverSwitch(this, 5));
        l.hasMore.observe(this, new ObserverDispatcher2(this, 4));
        l.emptyMessage.observe(this, new ChangeDispatcher(this, 5));
        l.errorMessage.observe(this, new ChangeDispatcher(this, 5));
        l.decompressProgress.observe(this, new SwitchingObserver(this, 4));
        l.decompressSuccess.observe(this, new UiUpdateObserver(this, 3));
        l.decompressFailure.observe(this, new UpdateDispatcher(this, 6));
        // A tap on the error view asks for the page again.
        h.setOnClickListener(new DialogClickListener(this, 7));
        l.c(n, p);
    }

    /** Plays the downloaded song of the chosen row from its start. */
    public final void K(int position, MaterialsCutContent content) {
        try {
            m.reset();
            m.setDataSource(content.e);
            m.setOnPreparedListener(player -> {
                N();
                player.start();
                L(position, true);
            });
            m.prepareAsync();
        } catch (IOException | RuntimeException e) {
            LogUtils.logInfo("prepare fail " + e.getMessage());
        }
    }

    /** Shows the row playing or not. */
    public final void L(int position, boolean playing) {
        if (position >= 0 && position < k.size()) {
            j.notifyItemChanged(position);
        }
    }

    /** Gives the audio focus back. */
    public final void M() {
        if (t != null) {
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocusRequest(t);
        }
    }

    /** Takes the audio focus for the song. */
    public final void N() {
        if (t == null) {
            t = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                .build();
        }
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(t);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (m != null && m.isPlaying()) {
            m.pause();
            M();
            L(j.l, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        m.release();
        m = null;
    }
}
