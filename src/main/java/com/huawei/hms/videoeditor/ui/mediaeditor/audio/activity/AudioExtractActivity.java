package com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseActivity;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.adapter.AudioExtractAdapter;
import com.huawei.hms.videoeditor.ui.viewmodel.VideoListViewModel;

import java.io.File;

import app.audio.AudioExtractItemListener;
import app.editor.observer.UiChangeObserver;

/**
 * Takes the audio of one of the device's videos: the videos page by page, a tap (or the preview's
 * choice) chooses one, the extract button hands its audio back (200, "select_name" and
 * "select_path") for an audio lane.
 */
public class AudioExtractActivity extends BaseActivity {
    /** The preview's request. */
    public static int l = 1000;

    public AudioExtractAdapter f;
    /** The extract button, shown as active once a video is chosen. */
    public TextView i;
    /** The chosen row and its video. */
    public int j = -1;
    public MediaData k;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_extract);
        i = findViewById(R.id.audio_extract_confirm);
        f = new AudioExtractAdapter(this);
        f.g = new AudioExtractItemListener(this);
        RecyclerView list = findViewById(R.id.audio_extract_list);
        list.setLayoutManager(new GridLayoutManager(this, 4));
        list.setAdapter(f);
        new ViewModelProvider(this, viewModelFactory).get(VideoListViewModel.class).pagedList.observe(this, new UiChangeObserver(this, 3));
        i.setOnClickListener(v -> extract());
    }

    /** Hands the chosen video's audio back; nothing is chosen, nothing happens. */
    private void extract() {
        if (k == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("select_name", new File(k.e).getName());
        intent.putExtra("select_path", k.e);
        setResult(200, intent);
        finish();
    }

    /** Drops the choice. */
    public final void K() {
        j = -1;
        k = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The preview chose its video: its audio is taken.
        if (requestCode == l && resultCode == 200 && f.e.currentMedia != null) {
            k = f.e.currentMedia;
            extract();
        }
    }
}
