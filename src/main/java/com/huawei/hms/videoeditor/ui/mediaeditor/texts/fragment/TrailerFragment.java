package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.sdk.lane.Lane;
import com.huawei.hms.videoeditor.sdk.lane.StickerLane;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditorMenu;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.command.UndoManager;
import app.dispatch.UiUpdateObserver;
import app.listeners.ClickListener;
import app.log.LaneUtils;
import app.log.LogUtils;
import app.media3.TextAssetCommand;
import preference.PreferenceStore;

/**
 * The trailer: the tail clip at the end of the main lane (added when missing, and from then on by
 * the play screen, which reads the "trailer" setting) with the text typed here over it; the
 * typing is one step of the undo history. The confirm hides the keyboard (ClickListener 11); the keyboard going
 * down ends the step and closes the panel (UiUpdateObserver 10 on the editor's keyboard flag keyboardShown).
 */
public class TrailerFragment extends BaseFragment {
    /** The panel's layout, the editor's view model and whether the trailer is being edited. */
    public View trailerLayout;

    public EditorViewModel editorViewModel;

    public boolean isEditing;

    public EditText editText;

    public View confirmView;

    /** The tail clip and the text over it. */
    public HVEAsset tail;

    public HVEWordAsset word;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trailer;
    }

    @Override
    public int getMenuId() {
        return EditorMenu.MENU_TRAILER;
    }

    @Override
    public void bindViews(View view) {
        trailerLayout = view.findViewById(R.id.trailer_layout);
        editText = view.findViewById(R.id.trailer_text);
        confirmView = view.findViewById(R.id.trailer_confirm);
    }

    @Override
    public void initData() {
        VideoClipsActivity host = (VideoClipsActivity) i;
        editorViewModel = new ViewModelProvider(i, host.viewModelFactory).get(EditorViewModel.class);
        tail = findTail();
        if (tail == null) {
            String dir = i.getFilesDir() + "/tail/";
            copyTailArt(dir);
            editorViewModel.addTail(dir, true);
            tail = findTail();
        }
        if (tail != null) {
            PreferenceStore.getInstance("Trailer").preferences().edit().putBoolean("trailer", true).apply();
        }
    }

    @Override
    public void initListener() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                writeText(text.toString());
            }
        });
        confirmView.setOnClickListener(new ClickListener(this, 11));
    }

    @Override
    public void initObserver() {
        editorViewModel.keyboardShown.observe(getViewLifecycleOwner(), new UiUpdateObserver(this, 10));
    }

    @Override
    public void onAfterInit() {
    }

    /** The main lane's last clip when it is the tail. */
    private HVEAsset findTail() {
        Lane lane = EditorViewModel.getCurrentLane();
        if (lane == null || lane.assets.isEmpty()) {
            return null;
        }
        HVEAsset last = lane.assets.get(lane.assets.size() - 1);
        return last.isTail ? last : null;
    }

    /** Puts the tail's pictures where the view model reads them, from the app's assets. */
    private void copyTailArt(String dir) {
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return;
        }
        for (String name : new String[] {"normal_tail.png", "background.png"}) {
            File file = new File(folder, name);
            if (file.isFile()) {
                continue;
            }
            try (InputStream in = i.getAssets().open("tail/" + name); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                LogUtils.logError(e.getMessage());
            }
        }
    }

    /** Starts the edit's undo step on the first change. */
    private UndoManager beginEdit(HuaweiVideoEditor editor) {
        UndoManager manager = editor.b_4;
        if (!isEditing) {
            isEditing = true;
            manager.batching = true;
        }
        return manager;
    }

    /** Ends the edit's undo step. */
    public final void endEdit() {
        HuaweiVideoEditor editor = EditorViewModel.getEditor();
        if (isEditing && editor != null) {
            editor.b_4.endBatch();
        }
        isEditing = false;
    }

    /** The text typed goes over the tail: a new text the first time, then the same text changed. */
    public final void writeText(String text) {
        HuaweiVideoEditor editor = EditorViewModel.getEditor();
        if (tail == null || editor == null || TextUtils.isEmpty(text)) {
            return;
        }
        beginEdit(editor);
        if (word == null) {
            StickerLane lane = LaneUtils.getStickerLane(editor, tail.a_6, tail.b_4);
            word = lane == null ? null : lane.appendWordAsset(tail.a_6, tail.b_4 - tail.a_6, text);
        } else {
            TextAssetCommand command = new TextAssetCommand(word);
            command.baseState.text = text;
            command.execute();
        }
        editorViewModel.X();
        editorViewModel.refreshTrackData();
    }

    @Override
    public void onDestroyView() {
        endEdit();
        // The keyboard's flag for this panel (KeyboardListener) goes down as it closes.
        editorViewModel.trailerKeyboardUp = false;
        super.onDestroyView();
    }
}
