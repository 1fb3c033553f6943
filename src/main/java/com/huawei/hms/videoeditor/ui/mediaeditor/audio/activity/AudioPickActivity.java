package com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.MusicLibraryFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.MusicLocalFragment;

import java.util.ArrayList;
import java.util.List;

import app.audio.AudioPickBackCallback;
import app.audio.AudioPickFocusListener;
import app.audio.SearchTextWatcher;
import app.audio.TabSelectListener;

/**
 * Picks the music for the editor: the music library's tab and the device's tab. The tab that
 * picks sets the result (200, with "select_name" and "select_path") and closes the screen.
 */
public class AudioPickActivity extends BaseActivity {
    /** The search field's clear button, its cancel text and the mask over the list while it is typed in. */
    public View f;
    public View g;
    public View i;
    /** The container of the tabs' fragments. */
    public int j = R.id.audio_pick_container;
    /** The tab shown. */
    public int k;
    /** One fragment a tab, in tab order. */
    public final List<Object> l = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_pick);
        f = findViewById(R.id.audio_pick_clear);
        g = findViewById(R.id.audio_pick_cancel);
        i = findViewById(R.id.audio_pick_mask);
        EditText search = findViewById(R.id.audio_pick_search);
        search.addTextChangedListener(new SearchTextWatcher(this));
        search.setOnFocusChangeListener(new AudioPickFocusListener(this));
        f.setOnClickListener(v -> search.setText(""));
        g.setOnClickListener(v -> search.clearFocus());
        getOnBackPressedDispatcher().addCallback(this, new AudioPickBackCallback(this));

        l.add(new MusicLibraryFragment());
        l.add(new MusicLocalFragment());
        getSupportFragmentManager().beginTransaction().replace(j, (Fragment) l.get(0)).commitNow();
        TabLayout tabLayout = findViewById(R.id.audio_pick_tab);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.audio_pick_tab_library));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.audio_pick_tab_local));
        tabLayout.addOnTabSelectedListener(new TabSelectListener(this));
    }
}
