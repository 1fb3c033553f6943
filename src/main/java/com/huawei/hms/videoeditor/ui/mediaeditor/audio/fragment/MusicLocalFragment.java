package com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment;

import com.welsalia.common.module.base.PanelClickListener;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity.AudioExtractActivity;

/**
 * The local tab of the audio pick screen: the device's audio files (page 1), or the audio of one
 * of its videos (page 2, through the audio extraction screen).
 */
public class MusicLocalFragment extends BaseFragment {
    /** The page shown: 1 the audio files, 2 audio from a video. */
    public int t = 1;
    public View u;
    public View v;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_music_local;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        u = view.findViewById(R.id.music_local_music);
        v = view.findViewById(R.id.music_local_extract);
    }

    @Override
    public void initData() {
        getChildFragmentManager().beginTransaction().replace(R.id.music_local_container, new LocalLocalMusicFragment()).commit();
        a(1);
    }

    @Override
    public void initListener() {
        u.setOnClickListener(view -> a(1));
        v.setOnClickListener(new PanelClickListener(this, 7));
    }

    @Override
    public void initObserver() {
    }

    @Override
    public void onAfterInit() {
    }

    /** Marks the page chosen. */
    public final void a(int page) {
        t = page;
        u.setSelected(page == 1);
        v.setSelected(page == 2);
    }

    /** Opens the videos to take the audio of. */
    public final void F() {
        startActivityForResult(new Intent(i, AudioExtractActivity.class), 1002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        a(1);
        // The audio taken from a video goes back to the editor as it is.
        if (resultCode == 200 && data != null) {
            i.setResult(200, data);
            i.finish();
        }
    }
}
