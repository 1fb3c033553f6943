/*
 * Adds a tail image at the end of the lane that editor.m().v(0) returns, flags it isTail and gives
 * it a canvas built from backgroundPath. execute leaves without changes when the editor is gone,
 * m() is null, p() is empty, or the lane's last asset is already a tail, so repeated runs add at
 * most one tail.
 */
package actions;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.ImageAsset;
import com.huawei.hms.videoeditor.sdk.bean.HVECanvas;
import com.huawei.hms.videoeditor.sdk.lane.Lane;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Puts the tail clip (an image with its name, on its background) at the end of the main lane,
 * once; addedAssets holds what was put there.
 */
public final class AddTailTask {
    public final WeakReference<HuaweiVideoEditor> editorRef;
    public final String imagePath;
    public final String name;
    public final String backgroundPath;
    public List<HVEAsset> addedAssets;

    public AddTailTask(WeakReference<HuaweiVideoEditor> editorRef, String imagePath, String name, String backgroundPath) {
        this.editorRef = editorRef;
        this.imagePath = imagePath;
        this.name = name;
        this.backgroundPath = backgroundPath;
    }

    public final void execute() {
        HuaweiVideoEditor editor = editorRef.get();
        // editorRef is weak, so the editor may already have been collected.
        if (editor == null || editor.m() == null || editor.m().p().isEmpty()) {
            return;
        }
        Lane mainLane = editor.m().v(0);
        // Only the last asset is checked, so a tail that is no longer last does not stop a new
        // one.
        if (!mainLane.assets.isEmpty() && mainLane.assets.get(mainLane.assets.size() - 1).isTail) {
            return;
        }
        // The new image starts at the lane's current endTime, which places it right after
        // everything already there.
        ImageAsset tail = mainLane.appendImageAsset(mainLane.endTime, imagePath);
        if (tail == null) {
            return;
        }
        tail.isTail = true;
        tail.canvas = new HVECanvas(backgroundPath);
        // addedAssets stays null on every early return and otherwise holds just the new tail.
        addedAssets = new ArrayList<>();
        addedAssets.add(tail);
    }
}
