/*
 * Plays one video file given by its path. of stores the path in the fragment's arguments, and
 * initData opens and prepares a MediaPlayer on it. initListener attaches the player to the surface
 * once the surface exists and shows the play button again when playback ends. onDestroyView
 * releases the player. The player field e is the state all of these share, and each step after
 * initData checks it for null.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.fragment;

import com.welsalia.common.module.base.PanelClickListener;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;

import java.io.IOException;

import app.log.LogUtils;

/**
 * A made video's preview: the video under a play button; a tap plays it, and the button shows
 * again at its end.
 */
public class VideoPreviewFragment extends BaseFragment {
    public static final String PATH = "path";

    /** The player, null when the file can't be played. */
    public MediaPlayer e;

    public SurfaceView f;

    /** The play button. */
    public View g;

    /**
     * Create the fragment through this; initData reads the path back with requireArguments, which
     * throws when no arguments were set.
     */
    public static VideoPreviewFragment of(String path) {
        VideoPreviewFragment fragment = new VideoPreviewFragment();
        Bundle arguments = new Bundle();
        arguments.putString(PATH, path);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_preview;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        f = view.findViewById(R.id.video_preview_surface);
        g = view.findViewById(R.id.video_preview_play);
    }

    @Override
    public void initData() {
        MediaPlayer player = new MediaPlayer();
        try {
            // prepare() blocks until the file is ready; any failure here, including missing
            // arguments, lands in the catch, so e is set only after a successful prepare.
            player.setDataSource(requireArguments().getString(PATH));
            player.prepare();
            e = player;
        } catch (IOException | RuntimeException exception) {
            LogUtils.logInfo("preview: " + exception.getMessage());
            // The half-built player is released and e stays null, so nothing but the button is
            // active.
            player.release();
        }
    }

    @Override
    public void initListener() {
        // The button gets its listener before the null check, so it is wired even when no player
        // exists.
        g.setOnClickListener(new PanelClickListener(this, 10));
        if (e == null) {
            return;
        }
        // The button reappears each time playback reaches the end.
        e.setOnCompletionListener(player -> g.setVisibility(View.VISIBLE));
        f.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                // e can already be null here if onDestroyView ran before the surface was created.
                if (e != null) {
                    e.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
            }
        });
    }

    @Override
    public void initObserver() {
    }

    @Override
    public void onAfterInit() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (e != null) {
            e.release();
            // Clearing e after release keeps the surface callback from using a released player.
            e = null;
        }
    }
}
