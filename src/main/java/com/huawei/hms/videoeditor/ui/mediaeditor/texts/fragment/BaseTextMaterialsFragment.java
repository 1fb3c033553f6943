/*
 * Shows one column of text materials in a four-wide grid and puts the chosen one on the selected
 * word asset. initData creates the adapter and view models that initListener and initObserver use,
 * and onAfterInit then asks for page `page` of columnId(). The adapter's onDownload callback marks
 * the tapped item as downloading and selected, then hands it to q.downloadMaterial. Its onSelect
 * callback selects the item and calls P with the material's e and c. Tapping the selected item
 * again, or tapping none, clears the selection and calls P with empty strings. Subclasses supply
 * the column, and pair() decides which pair of the command's snapshot P writes.
 */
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
    /**
     * Activity-scoped and built with the host's factory, so other editor panels that use the same
     * factory get this same instance; P reads the asset from its h().
     */
    public EditorViewModel editorViewModel;

    /**
     * Scoped to this fragment in initData, so each subclass panel has its own loads and downloads.
     */
    public MaterialsViewModel2 q;

    /** The "none" button. */
    public View noneView;

    /** When the page was asked for. */
    public long requestTime;

    /** The error layout and its text. */
    public View errorLayout;

    public TextView errorText;

    /** The loading layout and its indicator. */
    public View loadingLayout;

    public LoadingIndicatorView loadingIndicator;

    /**
     * A grid of four columns; the progress observer finds an item's holder here by adapter
     * position.
     */
    public RecyclerView materialList;

    /** The materials shown. */
    public final ArrayList<MaterialsCutContent> materials = new ArrayList<>();

    /**
     * Its selectedIndex (-1 after none) and its downloadingMap are changed directly by the
     * listeners below.
     */
    public MaterialsCutAdapter materialAdapter;

    /** The page asked for. */
    public int page;

    /** Whether the column has a next page. */
    public Boolean hasNextPage = Boolean.FALSE;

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

    /**
     * initData and initListener use these views, so they stay null until this has run.
     */
    @Override
    public void bindViews(View view) {
        noneView = view.findViewById(R.id.text_material_none);
        loadingLayout = view.findViewById(R.id.text_material_loading_layout);
        loadingIndicator = view.findViewById(R.id.text_material_loading);
        errorLayout = view.findViewById(R.id.text_material_error_layout);
        errorText = view.findViewById(R.id.text_material_error_text);
        materialList = view.findViewById(R.id.text_material_list);
    }

    @Override
    public void initData() {
        // The host must be a VideoClipsActivity, or this cast throws ClassCastException.
        VideoClipsActivity host = (VideoClipsActivity) i;
        editorViewModel = new ViewModelProvider(i, host.viewModelFactory).get(EditorViewModel.class);
        // Fragment scope, so the bubble panel and the word-art panel never share a page or a
        // download.
        q = new ViewModelProvider(this).get(MaterialsViewModel2.class);
        q.editor = EditorHolder.Holder.INSTANCE.getEditor();
        materialAdapter = new MaterialsCutAdapter(i, materials, R.layout.adapter_sticker_item);
        materialList.setLayoutManager(new GridLayoutManager(i, 4));
        materialList.setAdapter(materialAdapter);
    }

    @Override
    public void initListener() {
        // Clears the selection and redraws the item that was selected before.
        noneView.setOnClickListener(view -> {
            int previous = materialAdapter.selectedIndex;
            materialAdapter.selectedIndex = -1;
            materialAdapter.notifyItemChanged(previous);
            // With an empty path and id, P takes the panel's material off the text; there is no
            // content, so null is passed.
            P("", "", null);
        });
        errorLayout.setOnClickListener(view -> {
            errorLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadPage();
        });
        materialAdapter.listener = new MaterialsCutAdapter.Listener() {
            @Override
            public void onDownload(int position) {
                // The item goes into downloadingMap under its c before the request; the fail
                // observer removes it under the same key.
                MaterialsCutContent content = materials.get(position);
                materialAdapter.downloadingMap.put(content.c, content);
                // The item is selected at once, so the choice shows while it downloads.
                choose(position);
                // selectedIndex, which now equals position, is passed alongside position.
                q.downloadMaterial(materialAdapter.selectedIndex, position, content);
            }

            @Override
            public void onSelect(int position) {
                // A tap on the item already selected acts as none: it clears the selection and
                // takes the material off.
                if (position == materialAdapter.selectedIndex) {
                    noneView.performClick();
                    return;
                }
                choose(position);
                MaterialsCutContent content = materials.get(position);
                P(content.e, content.c, content);
            }
        };
    }

    @Override
    public void initObserver() {
        // A null holder means the item is not laid out, for example scrolled off, and then the
        // progress update is dropped.
        q.downloadProgressData.observe(getViewLifecycleOwner(), info -> {
            RecyclerView.ViewHolder holder = materialList.findViewHolderForAdapterPosition(info.startOffset);
            if (holder != null) {
                ((ProgressBar) holder.itemView.findViewById(R.id.item_progress)).setProgress(info.mode);
            }
        });
        // On failure the item stops counting as downloading and is redrawn only if isShown still
        // finds it at its offset; the toast and the failed download event follow in every case.
        q.downloadFailData.observe(getViewLifecycleOwner(), info -> {
            materialAdapter.downloadingMap.remove(info.name);
            if (isShown(info)) {
                materialAdapter.notifyItemChanged(info.startOffset);
            }
            Toast.makeText(i, getString(R.string.result_illegal), Toast.LENGTH_SHORT).show();
            MaterialDownloadEvent.reportDownload(info.content, false, 2);
        });
    }

    @Override
    public void onAfterInit() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadPage();
    }

    private void loadPage() {
        // Stamped anew on the first request and on each retry from the error layout.
        requestTime = System.currentTimeMillis();
        // A bare content whose only field set here is c, holding columnId(), stands for the column
        // in the request.
        MaterialsCutContent column = new MaterialsCutContent();
        column.c = columnId();
        q.loadPage(column, page);
    }

    /**
     * True when info.startOffset is not negative and the item at info.endOffset still has
     * info.name as its c; with three materials, an endOffset of 3 gives false.
     */
    private boolean isShown(CutInfo info) {
        return info.startOffset >= 0 && info.endOffset < materials.size() && info.name.equals(materials.get(info.endOffset).c);
    }

    /**
     * Redraws both the old item and the new one, so only one of them shows as selected.
     */
    private void choose(int position) {
        int previous = materialAdapter.selectedIndex;
        materialAdapter.selectedIndex = position;
        materialAdapter.notifyItemChanged(previous);
        materialAdapter.notifyItemChanged(position);
    }

    /**
     * Puts a material (its folder and id) on the selected text as one step of the undo history;
     * an empty path takes the panel's material off.
     */
    public final void P(String path, String id, MaterialsCutContent content) {
        // Unless h() gives a word asset, nothing happens here, so with no text selected a tap
        // changes only the list's selection.
        HVEAsset asset = editorViewModel.h();
        if (!(asset instanceof HVEWordAsset)) {
            return;
        }
        // Only the pair that the subclass picks from the command's baseState is rewritten, and X()
        // runs only when execute returns true.
        TextAssetCommand command = new TextAssetCommand((HVEWordAsset) asset);
        DownloadTask pair = pair(command.baseState);
        pair.payload = path;
        pair.target = id;
        if (command.execute()) {
            editorViewModel.X();
        }
        // TextUtils.isEmpty counts null as empty, so a null path also marks the none button as
        // selected.
        noneView.setBackgroundResource(TextUtils.isEmpty(path) ? R.drawable.text_bubble_select_bg : R.drawable.text_bubble_normal_bg);
    }
}
