package com.huawei.hms.videoeditor.ui.mediaeditor.cover;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.TimelineAsset;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;
import com.welsalia.common.module.main.PanelClickHandler;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.export.UiUpdateRunnable;
import app.media2.ScreenUtils;
import jc.EditorHolder;

/**
 * The cover panel: the bar runs over the video and shows its frame at that time (the strip of its
 * frames follows, the frame chosen in its middle), or a picture is
 * picked on the cover's home page and framed on its edit page; confirm keeps it as the project's cover through
 * VideoClipsActivity.setBitmapCover (time -1 for a picture).
 */
public class CoverImageFragment extends BaseFragment {
    public SeekBar frameBar;

    /** The strip of the video's frames, and the time it shows in its middle. */
    public CoverTrackView y;

    public ViewGroup trackContainer;

    public long stripTime;

    public ImageView A;

    public View albumView;

    public View confirmView;

    /** The chosen picture and its time on the timeline, -1 for a picture of the device. */
    public Bitmap cover;

    public long Q;

    /** A picture (U) or a frame of the video (P) was chosen since the panel opened. */
    public boolean U;

    public boolean P;

    /** The video's frames for a cover list, and that list's adapter (the merged FragmentLiveDataObserver 3). */
    public final ArrayList<Object> W = new ArrayList<>();

    public RecyclerView.Adapter<?> D;

    /** The chosen picture's path; empty while the cover is a frame. */
    public String M = "";

    /**
     * A picture framed on the cover's edit page comes back as "path&&..." (ObserverDispatcher2 6) while
     * Y is set; L and O then hold its path. The written panel takes its picture through its pick
     * result, so nothing sets Y.
     */
    public boolean Y;

    public String L;

    public String O;

    /** The cover was reset to the video's frame. */
    public boolean V;

    /** The editor's view model (F, E: the one instance). */
    public EditorViewModel F;

    public EditorViewModel E;

    /** The editor screen hosting the panel, told that play stopped when a picture is taken (ClickDispatcher 2). */
    public VideoClipsActivity G;

    private final ActivityResultLauncher<Intent> pickLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() != 200 || result.getData() == null) {
                    return;
                }
                ArrayList<MediaData> picked = result.getData().getParcelableArrayListExtra("select_result");
                if (picked != null && !picked.isEmpty()) {
                    M = picked.get(0).e;
                    U = true;
                    show(BitmapFactory.decodeFile(M), -1);
                }
            });

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cover_image;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        frameBar = view.findViewById(R.id.cover_frame_bar);
        trackContainer = view.findViewById(R.id.cover_track_container);
        A = view.findViewById(R.id.cover_preview);
        albumView = view.findViewById(R.id.cover_from_album);
        confirmView = view.findViewById(R.id.cover_confirm);
    }

    @Override
    public void initData() {
        frameBar.setMax((int) requireArguments().getLong("durationTime"));
        F = new ViewModelProvider(i, ((VideoClipsActivity) i).viewModelFactory).get(EditorViewModel.class);
        E = F;
        G = (VideoClipsActivity) i;
        y = new CoverTrackView(i, F);
        trackContainer.addView(y);
        y.refreshCovers();
        y.scrollTo(-ScreenUtils.getActivityWidth(i) / 2, 0);
    }

    @Override
    public void initListener() {
        frameBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                y.post(new UiUpdateRunnable(1, (long) (y.toPixels(progress) - y.toPixels(stripTime)), CoverImageFragment.this));
                stripTime = progress;
                EditorHolder.Holder.INSTANCE.getEditor().i(0, progress, new HuaweiVideoEditor.d() {
                    @Override
                    public void a(int error) {
                    }

                    @Override
                    public void b(Bitmap bitmap, long time) {
                        M = "";
                        P = true;
                        show(bitmap, time);
                    }
                });
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        albumView.setOnClickListener(v -> {
            // The cover's home page, framing the picture to the main clip's size.
            HVEAsset first = EditorHolder.Holder.INSTANCE.getFirstLane().i(0);
            Intent intent = new Intent(i, CoverImageActivity.class)
                    .putExtra("projectId", requireArguments().getString("projectId"));
            if (first instanceof TimelineAsset) {
                intent.putExtra("width", (float) ((TimelineAsset) first).width).putExtra("height", (float) ((TimelineAsset) first).height);
            }
            pickLauncher.launch(intent);
        });
        confirmView.setOnClickListener(new PanelClickHandler(this, 5));
    }

    /** Keeps the picture at path as the project's cover. */
    public void P(String path) {
        show(BitmapFactory.decodeFile(path), -1);
        ((VideoClipsActivity) i).setBitmapCover(-1, cover, EditorHolder.Holder.INSTANCE.getEditor().projectPath);
    }

    /** Closes the panel. */
    public void T() {
        i.onBackPressed();
    }

    /** Keeps the frame shown as the project's cover and closes the panel. */
    public void S() {
        ((VideoClipsActivity) i).setBitmapCover(Q, cover, EditorHolder.Holder.INSTANCE.getEditor().projectPath);
        T();
    }

    /** The merged ActionClickListener 4's call (with true); no line shows what it switches. */
    public void Q(boolean shown) {
    }

    /** Shows the chosen picture again (its frames were refreshed). */
    public void U() {
        show(BitmapFactory.decodeFile(M), -1);
    }

    public void show(Bitmap bitmap, long time) {
        if (bitmap != null) {
            cover = bitmap;
            Q = time;
            A.setImageBitmap(bitmap);
        }
    }

    @Override
    public void initObserver() {
    }

    @Override
    public void onAfterInit() {
    }

    @Override
    public void onDestroyView() {
        // The cover's flag (raised by the preview's cover click) goes down as the panel closes.
        F.W = false;
        super.onDestroyView();
    }
}
