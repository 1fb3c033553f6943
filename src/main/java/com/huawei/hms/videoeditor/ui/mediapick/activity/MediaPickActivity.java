package com.huawei.hms.videoeditor.ui.mediapick.activity;

import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseActivity;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediapick.adapter.MediaPickAdapter;
import com.huawei.hms.videoeditor.ui.mediapick.adapter.MediaPickSelectAdapter;
import com.huawei.hms.videoeditor.ui.mediapick.fragment.GalleryFragment;
import com.huawei.hms.videoeditor.ui.mediapick.fragment.MaterialFragment;
import com.huawei.hms.videoeditor.ui.viewmodel.MediaPickDragCallback;
import com.welsalia.kjzl.lib_password_book.moudle.page.ClickActionListener;

import java.util.ArrayList;
import java.util.List;

import app.geometry2.MediaInfo;
import app.log.MediaProbe;
import app.ui.materials.MediaSelectionManager;
import picker.SelectedMediaListener;

/**
 * Picks videos and pictures of the device (GalleryFragment) and materials of the material service
 * (MaterialFragment) for the editor, the strip of picked items (drag to reorder), and the button
 * that hands them on. Opened for a result, it
 * returns them under "select_result"; else it opens the editor with them.
 */
public class MediaPickActivity extends BaseActivity {
    public final MediaSelectionManager selectionManager = MediaSelectionManager.Holder.instance;
    /** The picked items in the strip's order. */
    public final ArrayList<MediaData> selectedItems = new ArrayList<>();
    /** The copies handed to the editor. */
    public ArrayList<MediaData> handedItems;
    /** The media delivered to the picker, page after page. */
    public final ArrayList<Object> albumItems = new ArrayList<>();
    /** Who opened the picker for a result; null when it opens the editor itself. */
    public ComponentName caller;
    /** No picked item waits to be prepared. */
    public boolean allPrepared = true;
    public Dialog preparingDialog;
    public MediaPickAdapter videoAdapter;
    public MediaPickAdapter imageAdapter;
    public MediaPickSelectAdapter selectedAdapter;
    /** The picker's listener on the shared selection, taken off when the picker is destroyed. */
    public SelectedMediaListener selectedMediaListener;

    /** a page open over the lists, which the close (DialogClickListener 12) leaves first; nothing opens one yet */
    public boolean overlayOpen;

    /** the progress the close (DialogClickListener 12) stops */
    public LoadingIndicatorView loadingView;

    /**
     * The album list's state (SwitchingObserver 17): all media or an album; the title reads
     * allTitle (or the recent-projects text the first time) for all, albumTitle for an album; the
     * list shown by the list adapter is a copy of allItems or albumItems.
     */
    public Boolean allMediaShown;
    public TextView titleView;
    public boolean firstTitle;
    public String allTitle;
    public String albumTitle;
    public final ArrayList<Object> allItems = new ArrayList<>();
    public final ArrayList<Object> shownItems = new ArrayList<>();
    public RecyclerView.Adapter<?> listAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_pick);
        caller = getCallingActivity();
        preparingDialog = new Dialog(this);
        preparingDialog.setContentView(new ProgressBar(this));
        selectionManager.reset();
        selectedMediaListener = new SelectedMediaListener(this);
        selectionManager.addListener(selectedMediaListener);

        videoAdapter = new MediaPickAdapter(this, selectionManager);
        imageAdapter = new MediaPickAdapter(this, selectionManager);
        getSupportFragmentManager().beginTransaction().replace(R.id.media_pick_gallery, new GalleryFragment()).commit();
        TextView galleryTab = findViewById(R.id.media_pick_gallery_tab);
        TextView materialTab = findViewById(R.id.media_pick_material_tab);
        View gallery = findViewById(R.id.media_pick_gallery);
        View material = findViewById(R.id.media_pick_material);
        galleryTab.setSelected(true);
        galleryTab.setOnClickListener(v -> {
            galleryTab.setSelected(true);
            materialTab.setSelected(false);
            gallery.setVisibility(View.VISIBLE);
            material.setVisibility(View.GONE);
        });
        // The material page asks the material service for its columns when it is first shown.
        materialTab.setOnClickListener(v -> {
            if (getSupportFragmentManager().findFragmentById(R.id.media_pick_material) == null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.media_pick_material, new MaterialFragment()).commit();
            }
            materialTab.setSelected(true);
            galleryTab.setSelected(false);
            material.setVisibility(View.VISIBLE);
            gallery.setVisibility(View.GONE);
        });

        selectedAdapter = new MediaPickSelectAdapter(this, selectedItems, selectionManager);
        selectedAdapter.onItemMoveListener = selectedMediaListener;
        selectedAdapter.previewHost = this;
        RecyclerView selectedStrip = findViewById(R.id.media_pick_selected_list);
        selectedStrip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedStrip.setAdapter(selectedAdapter);
        new ItemTouchHelper(new MediaPickDragCallback(selectedAdapter)).attachToRecyclerView(selectedStrip);

        findViewById(R.id.media_pick_confirm).setOnClickListener(new ClickActionListener(this, 10));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        selectionManager.listeners.remove(selectedMediaListener);
    }

    /** Leaves the page open over the lists (DialogClickListener 12); no line shows more. */
    public final void closeOverlay() {
    }

    /** Fills a picked video's stream details (formats, frame rate, bit rate, channels, sample rate, bit depth) from the file. */
    public static void readStreamInfo(MediaData mediaData) {
        MediaInfo info = MediaProbe.getMediaInfo(mediaData.e);
        if (info == null) {
            return;
        }
        mediaData.F = info.videoMime;
        mediaData.G = info.frameRate;
        mediaData.H = info.bitRate;
        mediaData.I = info.sampleRate;
        mediaData.J = info.channelCount;
        mediaData.K = info.sampleSize;
        mediaData.L = info.audioMime;
    }

    /**
     * Hands the copies on, the pending ones last as they are (the editor stand-in reads any file
     * as it is): back to the caller, or to the editor.
     */
    public void handOn(List<MediaData> pendingList) {
        handedItems.addAll(pendingList);
        preparingDialog.dismiss();
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("select_result", handedItems);
        if (null != caller) {
            setResult(200, intent);
        } else {
            intent.setClass(this, VideoClipsActivity.class);
            intent.putExtra("clipsViewType", 1);
            intent.putExtra("extra_from_self_mode", true);
            startActivity(intent);
        }
        finish();
    }
}
