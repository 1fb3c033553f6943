package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditorMenu;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsCutAdapter;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsViewModel2;

import java.util.ArrayList;

import animation.CutInfo;
import app.analytics.MaterialDownloadEvent;
import app.media3.TextAssetCommand;
import jc.EditorHolder;
import tts.DownloadTask;

/**
 * The base of the selected text's bubble and word-art panels: the materials of one column from
 * the material service; a tap downloads a material, or puts a downloaded one on the text through
 * TextAssetCommand (undo takes it back); a second tap or "none" takes it off.
 */
public abstract class BaseTextMaterialsFragment extends BaseFragment {
    public EditorViewModel D;

    public MaterialsViewModel2 q;

    /** The "none" button. */
    public View C;

    /** When the page was asked for. */
    public long E;

    /** The error layout and its text. */
    public View r;

    public TextView s;

    /** The loading layout and its indicator. */
    public View t;

    public LoadingIndicatorView u;

    public RecyclerView v;

    /** The materials shown. */
    public final ArrayList<MaterialsCutContent> w = new ArrayList<>();

    public MaterialsCutAdapter x;

    /** The page asked for. */
    public int y;

    /** Whether the column has a next page. */
    public Boolean z = Boolean.FALSE;

    /** The column of the panel's materials. */
    public abstract String columnId();

    /** The text's pair (path, id) of the panel's kind of material in a style snapshot. */
    public abstract DownloadTask pair(TextAssetCommand.StyleSnapshot snapshot);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_text_materials;
    }

    @Override
    public int getMenuId() {
        return EditorMenu.MENU_TEXT;
    }

    @Override
    public void bindViews(View view) {
        C = view.findViewById(R.id.text_material_none);
        t = view.findViewById(R.id.text_material_loading_layout);
        u = view.findViewById(R.id.text_material_loading);
        r = view.findViewById(R.id.text_material_error_layout);
        s = view.findViewById(R.id.text_material_error_text);
        v = view.findViewById(R.id.text_material_list);
    }

    @Override
    public void initData() {
        VideoClipsActivity host = (VideoClipsActivity) i;
        D = new ViewModelProvider(i, host.viewModelFactory).get(EditorViewModel.class);
        q = new ViewModelProvider(this).get(MaterialsViewModel2.class);
        q.editor = EditorHolder.Holder.INSTANCE.getEditor();
        x = new MaterialsCutAdapter(i, w, R.layout.adapter_sticker_item);
        v.setLayoutManager(new GridLayoutManager(i, 4));
        v.setAdapter(x);
    }

    @Override
    public void initListener() {
        C.setOnClickListener(view -> {
            int previous = x.selectedIndex;
            x.selectedIndex = -1;
            x.notifyItemChanged(previous);
            P("", "", null);
        });
        r.setOnClickListener(view -> {
            r.setVisibility(View.GONE);
            t.setVisibility(View.VISIBLE);
            loadPage();
        });
        x.listener = new MaterialsCutAdapter.Listener() {
            @Override
            public void onDownload(int position) {
                MaterialsCutContent content = w.get(position);
                x.downloadingMap.put(content.c, content);
                choose(position);
                q.downloadMaterial(x.selectedIndex, position, content);
            }

            @Override
            public void onSelect(int position) {
                if (position == x.selectedIndex) {
                    C.performClick();
                    return;
                }
                choose(position);
                MaterialsCutContent content = w.get(position);
                P(content.e, content.c, content);
            }
        };
    }

    @Override
    public void initObserver() {
        q.downloadProgressData.observe(getViewLifecycleOwner(), info -> {
            RecyclerView.ViewHolder holder = v.findViewHolderForAdapterPosition(info.startOffset);
            if (holder != null) {
                ((ProgressBar) holder.itemView.findViewById(R.id.item_progress)).setProgress(info.mode);
            }
        });
        q.downloadFailData.observe(getViewLifecycleOwner(), info -> {
            x.downloadingMap.remove(info.name);
            if (isShown(info)) {
                x.notifyItemChanged(info.startOffset);
            }
            Toast.makeText(i, getString(R.string.result_illegal), Toast.LENGTH_SHORT).show();
            MaterialDownloadEvent.reportDownload(info.content, false, 2);
        });
    }

    @Override
    public void onAfterInit() {
        t.setVisibility(View.VISIBLE);
        loadPage();
    }

    private void loadPage() {
        E = System.currentTimeMillis();
        MaterialsCutContent column = new MaterialsCutContent();
        column.c = columnId();
        q.loadPage(column, y);
    }

    private boolean isShown(CutInfo info) {
        return info.startOffset >= 0 && info.endOffset < w.size() && info.name.equals(w.get(info.endOffset).c);
    }

    private void choose(int position) {
        int previous = x.selectedIndex;
        x.selectedIndex = position;
        x.notifyItemChanged(previous);
        x.notifyItemChanged(position);
    }

    /**
     * Puts a material (its folder and id) on the selected text as one step of the undo history;
     * an empty path takes the panel's material off.
     */
    public final void P(String path, String id, MaterialsCutContent content) {
        HVEAsset asset = D.h();
        if (!(asset instanceof HVEWordAsset)) {
            return;
        }
        TextAssetCommand command = new TextAssetCommand((HVEWordAsset) asset);
        DownloadTask pair = pair(command.baseState);
        pair.payload = path;
        pair.target = id;
        if (command.execute()) {
            D.X();
        }
        C.setBackgroundResource(TextUtils.isEmpty(path) ? R.drawable.text_bubble_select_bg : R.drawable.text_bubble_normal_bg);
    }
}
