package com.huawei.hms.videoeditor.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.geometry2.BlurSize;
import app.geometry2.CanvasColor;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.bean.HVECanvas;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.sdk.lane.Lane;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.GeneralSpeedFragment;

/**
 * The canvas panel's model: puts a colour or a blur behind the clip (the selected one, else the
 * one under the play position), or behind every clip of its lane, through the undo history.
 */
public class CanvasViewModel extends AndroidViewModel {
    public EditorViewModel editorViewModel;

    public CanvasViewModel(@NonNull Application application) {
        super(application);
    }

    /** A colour canvas; a null colour sets nothing. */
    public final void g(CanvasColor color, boolean all) {
        if (color != null) {
            apply(new HVECanvas(color), all);
        }
    }

    /**
     * The first material of the canvas styles as they arrive (DispatchingObserver 8), with the page
     * the panel asked last: it becomes the selected clip's canvas once it has its folder.
     */
    public final void c(MaterialsCutContent content, int page) {
        h(content.e, content.c, false);
    }

    /** The clip itself, blurred, as its canvas. */
    public final void f(BlurSize blurSize, boolean all) {
        apply(new HVECanvas(blurSize), all);
    }

    /**
     * A picture of the device (its path, and the id it came with) as the canvas; an empty path sets
     * nothing. True when it was set.
     */
    public final boolean h(String path, String id, boolean all) {
        return path != null && !path.isEmpty() && apply(new HVECanvas(path), all);
    }

    private boolean apply(HVECanvas canvas, boolean all) {
        HVEAsset asset = GeneralSpeedFragment.clipOf(editorViewModel);
        Lane lane = GeneralSpeedFragment.laneOf(asset);
        if (lane == null) {
            return false;
        }
        if (all) {
            lane.setLaneCanvasUpdate(canvas);
        } else {
            lane.applyAssetCanvas(asset.e_3, canvas);
        }
        editorViewModel.X();
        return true;
    }
}
