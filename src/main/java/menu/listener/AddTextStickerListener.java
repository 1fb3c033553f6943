/*
 * Adds a default-text word sticker when a view tagged "addTextSticker" finishes appearing in the
 * fragment's container j, then selects it. endTransition filters the transition and uses the
 * fragment's flags to pick one of two paths. addCoverWord appends to the timeline's sticker lane
 * i, and cloneWord appends a 3000-long word at c_3 through EditorHolder. The new asset goes to the
 * editor's x together with a WordAssetCallback, whose b posts a WordAssetRunnable to the UI
 * thread.
 */
package menu.listener;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import jc.EditorHolder;
import app.log.LaneUtils;
import app.log.LogUtils;
import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.sdk.lane.StickerLane;
import com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditViewModel;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditorMenu;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragment;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

public final class AddTextStickerListener implements LayoutTransition.TransitionListener {
    public final MenuFragment fragment;

    public AddTextStickerListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {

    }

    @Override
    public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
        // Only the end of an appearing transition can add a sticker; disappearing and
        // layout-change transitions are ignored.
        if (transitionType != LayoutTransition.APPEARING) {
            return;
        }

        if (container != fragment.j) {
            return;
        }

        if (fragment.p.trailerKeyboardUp) {
            return;
        }
        if (fragment.p.W || fragment.o.b.getValue() != null) {
            if ("addTextSticker".equals(view.getTag())) {
                HVEWordAsset wordAsset = null;
                // Edit mode wins over both add paths, so nothing is added while it is set.
                if (fragment.q.editingChosen) {
                    LogUtils.logInfo("isEditModel is true");
                    return;
                } else if (fragment.p.W && fragment.p.R_2) {
                    String WordClipPath = MaterialEditViewModel.defaultText;
                    HVETimeLine timeLine = EditorViewModel.getTimeLine();
                    if (timeLine != null) {
                        wordAsset = addCoverWord(timeLine, WordClipPath);
                    }
                    // R_2 is cleared after one use, so a later appearance of the same view adds no
                    // second asset until R_2 is set again.
                    fragment.p.R_2 = false;
                } else if (fragment.o.b.getValue() != null && fragment.p.R_2) {
                    wordAsset = cloneWord(fragment.r, MaterialEditViewModel.defaultText);
                    fragment.p.R_2 = false;
                }

                // Null from either path, e.g. empty text or a failed append, skips the editor call
                // and only logs.
                if (wordAsset != null) {
                    EditorViewModel.getEditor().x(EditorViewModel.getTimeLine().c_3, new WordAssetCallback(this, wordAsset));
                } else {
                    LogUtils.logInfo("wordAsset is null");
                }
            }
        }
    }

    private HVEWordAsset addCoverWord(HVETimeLine timeLine, String text) {
        HVEWordAsset cloneWordAsset = null;
        if (text != null && (!text.isEmpty())) {
            // The sticker lane is created on first use and kept on the timeline for later calls.
            if (timeLine.i == null) {
                timeLine.i = new StickerLane(timeLine.listener, timeLine.q);
            }
            // Returns null when the lane fails to append; the caller then logs and skips
            // selection.
            cloneWordAsset = timeLine.i.appendWordAsset(2147483646L, 2147483646L, text);
            if (cloneWordAsset == null) {
                LogUtils.logInfo("addCoverWord: appendWord failed");
            }
            return cloneWordAsset;
        } else {
            LogUtils.logInfo("addCoverWord: text is invalid");
            return null;
        }
    }

    private HVEWordAsset cloneWord(EditorMenu menu, String text) {
        HVEWordAsset cloneWordAsset = null;
        EditorHolder holder = EditorHolder.Holder.INSTANCE;
        HuaweiVideoEditor editor = holder.getEditor();
        HVETimeLine timeLine = holder.getTimeline();
        if (editor != null && timeLine != null) {
            // The sticker lane must cover a 3000-long span from the play position, e.g. 1000 gives
            // 1000 to 4000.
            StickerLane lane = LaneUtils.getStickerLane(editor, timeLine.c_3, timeLine.c_3 + 3000L);
            if (lane != null) {
                HVEWordAsset asset = lane.appendWordAsset(timeLine.c_3, 3000L, text);
                if (asset != null) {
                    asset.m = "";
                    menu.a.M(asset.l);
                    menu.a.seekToSelection();
                    cloneWordAsset = asset;
                }
                // w runs whenever a lane was found, even when appending failed and null is
                // returned.
                menu.w();
            }
        }
        return cloneWordAsset;
    }
}
