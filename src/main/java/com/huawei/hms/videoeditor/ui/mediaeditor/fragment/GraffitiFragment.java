package com.huawei.hms.videoeditor.ui.mediaeditor.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.ClipAsset;
import com.huawei.hms.videoeditor.sdk.lane.StickerLane;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.graffiti.GraffitiInfo;
import com.huawei.hms.videoeditor.ui.mediaeditor.graffiti.GraffitiColorAdapter;
import com.huawei.hms.videoeditor.ui.mediaeditor.graffiti.view.GraffitiView;
import com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.MySeekBar;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.log.LaneUtils;
import app.log.LogUtils;
import jc.EditorHolder;
import app.ui.listener.CallbackDispatcher;
import jd.GraffitiPanel;
import menu.listener.EditorReadyCallback;

/**
 * The graffiti panel: a finger draws over the preview (GraffitiView, held by the menu) in the
 * colour chosen in the list and the width on the bar; confirm keeps the drawing as a sticker of
 * 3 s at the play position, on the first sticker lane free there.
 */
public class GraffitiFragment extends BaseFragment {
    public static final long GRAFFITI_DURATION = 3000L;

    public static final int[] COLORS = {0xFFFFFFFF, 0xFF000000, 0xFFE53935, 0xFFFDD835, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA};


    /** The editor's view model. */
    public EditorViewModel q;

    /** The pen's width. */
    public MySeekBar t;

    public RecyclerView colorList;

    public GraffitiColorAdapter colorAdapter;

    public View confirmView;

    public GraffitiView graffitiView;

    /** The panel's tools: the pen, the eraser, the clear. */
    public GraffitiPanel panel;

    public LinearLayout root;

    /** Set when the drawing could not be written, so the panel stays open with it. */
    private boolean saveFailed;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_graffiti;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        root = (LinearLayout) view;
        t = view.findViewById(R.id.graffiti_width_bar);
        colorList = view.findViewById(R.id.graffiti_color_list);
        confirmView = view.findViewById(R.id.graffiti_confirm);
    }

    @Override
    public void initData() {
        VideoClipsActivity host = (VideoClipsActivity) i;
        q = new ViewModelProvider(i, host.viewModelFactory).get(EditorViewModel.class);
        q.stopEditorPlayback();
        graffitiView = new GraffitiView(i);
        panel = new GraffitiPanel(graffitiView, root, host, EditorHolder.Holder.INSTANCE.getEditor());
        host.j.addView(graffitiView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        host.l.l = graffitiView;
        t.setProgress((int) graffitiView.penWidth);
        colorAdapter = new GraffitiColorAdapter(i, this, COLORS);
        colorList.setLayoutManager(new LinearLayoutManager(i, LinearLayoutManager.HORIZONTAL, false));
        colorList.setAdapter(colorAdapter);
    }

    @Override
    public void initListener() {
        colorAdapter.listener = graffitiView::setColor;
        t.setOnProgressChangedListener(progress -> graffitiView.setPenWidth(Math.max(1, progress)));
        t.setcTouchListener(new CallbackDispatcher(this, 2));
        confirmView.setOnClickListener(v -> {
            saveFailed = false;
            keepAsSticker();
            if (!saveFailed) {
                i.onBackPressed();
            }
        });
    }

    @Override
    public void initObserver() {
    }

    @Override
    public void onAfterInit() {
    }

    /** Saves the drawing as a picture and lays it as a sticker at the play position; null with nothing drawn. */
    public final ClipAsset keepAsSticker() {
        HuaweiVideoEditor editor = EditorHolder.Holder.INSTANCE.getEditor();
        HVETimeLine timeLine = EditorHolder.Holder.INSTANCE.getTimeline();
        Bitmap bitmap = graffitiView.getBitmap();
        if (editor == null || timeLine == null || bitmap == null) {
            return null;
        }
        File file = new File(new File(i.getFilesDir(), "graffiti"), System.currentTimeMillis() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtils.logInfo(e.getMessage());
            saveFailed = true;
            return null;
        }
        long start = timeLine.c_3;
        StickerLane lane = LaneUtils.getStickerLane(editor, start, start + GRAFFITI_DURATION);
        ClipAsset sticker = lane == null ? null : lane.appendStickerAsset(start, GRAFFITI_DURATION, file.getPath());
        if (sticker != null) {
            GraffitiInfo info = new GraffitiInfo();
            info.id = sticker.l;
            q.setGraffitiInfo(info);
            // The drawing covers the canvas: the sticker takes its size once the editor is there.
            editor.x(start, new EditorReadyCallback(((VideoClipsActivity) i).l.r, editor, sticker));
        }
        return sticker;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((ViewGroup) graffitiView.getParent()).removeView(graffitiView);
        ((VideoClipsActivity) i).l.l = null;
    }
}
