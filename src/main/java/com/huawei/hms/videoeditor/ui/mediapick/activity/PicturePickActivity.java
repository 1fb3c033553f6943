/*
 * Shows the device's pictures in a four-column grid, fed by ImageListViewModel's paged list
 * through a lifecycle-bound ChangeDispatcher observer. returnPicture sends the chosen MediaData
 * back under "select_result" with result code 200 and closes the screen.
 */
package com.huawei.hms.videoeditor.ui.mediapick.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ChangeDispatcher;

import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseActivity;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.mediapick.adapter.PicturePickAdapter;
import com.huawei.hms.videoeditor.ui.viewmodel.ImageListViewModel;

/**
 * Picks one picture of the device: the pictures a page at a time; the one tapped is returned
 * (200, "select_result").
 */
public class PicturePickActivity extends BaseActivity {
    public static int h;

    public PicturePickAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_pick);
        adapter = new PicturePickAdapter(this);
        RecyclerView list = findViewById(R.id.picture_pick_list);
        list.setLayoutManager(new GridLayoutManager(this, 4));
        list.setAdapter(adapter);
        // The view model comes from BaseActivity's viewModelFactory, and the observer stops with
        // this activity's lifecycle.
        new ViewModelProvider(this, viewModelFactory).get(ImageListViewModel.class).pagedList.observe(this, new ChangeDispatcher(this, 14));
    }

    /** Returns the picture chosen. */
    public final void returnPicture(MediaData mediaData) {
        // The code is 200 rather than RESULT_OK, so callers must test for 200.
        setResult(200, new Intent().putExtra("select_result", mediaData));
        finish();
    }
}
