/*
 * Duplicates the selected audio asset onto an empty lane at the timeline's current time through a
 * CopyAction. It then passes the earlier time and a callback to the editor's h call, and that
 * callback refreshes the tracks and selects the copy. editViewModel must be assigned before
 * copyAndInsertAsset runs.
 */
package com.huawei.hms.audioeditor.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.lane.HAELane;

import java.util.concurrent.CopyOnWriteArrayList;

import app.audio.engine.AudioEngine;
import app.audio4.AudioUtils;
import app.editor.support.LaneProvider;
import app.timeline.command.CopyAction;

public class CopyAssetViewModel extends AndroidViewModel {

    public EditorSession editViewModel;

    public CopyAssetViewModel(@NonNull Application application) {
        super(application);
    }

    public final void copyAndInsertAsset(boolean atEnd) {
        HAEAsset original = editViewModel.getSelectedAsset();
        HuaweiAudioEditor audioEditor = editViewModel.audioEditor;
        // Nothing happens without an editor, its e_3 or a selection, or when the selection is not
        // an AUDIO asset.
        if (audioEditor == null || audioEditor.e_3 == null || original == null) {
            return;
        }
        if (original.getType() != HAEAsset.HAEAssetType.AUDIO) {
            return;
        }
        long prevTime = editViewModel.timeline.currentTime;

        HAELane targetLane = LaneProvider.InstanceHolder.instance.acquireEmptyLane();

        HAEAsset copy = null;
        AudioEngine timeline = editViewModel.timeline;
        long pos = timeline.currentTime;

        CopyOnWriteArrayList<HAELane> lanes = timeline.audioLanes;
        int targetLaneId = targetLane.d_3;

        // The lane id must index audioLanes; for example, with three lanes, id 3 is logged and
        // nothing is copied.
        if (targetLaneId >= 0 && targetLaneId < lanes.size()) {
            // atEnd picks copy() over copyAsset(); either way the copy is moved to the target lane
            // before the action runs.
            copy = (atEnd) ? original.copy()
                    : original.copyAsset();
            copy.laneIndex = targetLaneId;
            HAELane ln = lanes.get(targetLaneId);

            CopyAction cmd = new CopyAction(ln, original, copy, pos);
            // A failed execute clears copy, so the refresh callback is never registered.
            if (!cmd.execute()) {
                copy = null;
            }
        } else {
            AudioUtils.logWithCode("copyAndInsertAsset invalid targetLaneIndex: ", targetLaneId);
        }
        if (copy == null) {
            return;
        }

        HAEAsset copiedAsset = copy;
        editViewModel.audioEditor.h(prevTime, new HuaweiAudioEditor.d() {
            @Override
            public final void b() {
                editViewModel.refreshTracks();
                editViewModel.setSelectedAssetId(copiedAsset.l);
            }
        });
    }
}
