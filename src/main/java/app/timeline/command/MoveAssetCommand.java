/*
 * Undoable move of one asset between lanes through AudioEngine.moveAssetToLane. apply first
 * records the asset's startTime as previousStart, then moves it to position on toLane; redo
 * repeats the move without recording anything. undo finds the asset on toLane by its start time
 * and moves it back to fromLane at previousStart, so undo is only correct after apply has run.
 */
package app.timeline.command;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.lane.HAELane;
import app.audio.engine.AudioEngine;
import app.history.EditCommand;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @功能描述:针对资产改变时间轴
 */
public final class MoveAssetCommand extends EditCommand {
    public final AudioEngine timeline;
    public final HAELane fromLane;
    public final int index;
    public final HAELane toLane;
    public final long position;
    public long previousStart;

    public MoveAssetCommand(AudioEngine mutableAudioEngine, HAELane hAEAudioLane, int i, HAELane hAEAudioLane2, long j) {
        super("\u62d6\u79fb");
        this.timeline = mutableAudioEngine;
        this.fromLane = hAEAudioLane;
        this.index = i;
        this.toLane = hAEAudioLane2;
        this.position = j;
    }

    @Override
    public final boolean apply() {
        this.previousStart = this.fromLane.f(this.index).startTime;
        return this.timeline.moveAssetToLane(this.fromLane, this.toLane, this.index, this.position);
    }

    @Override
    public final boolean redo() {
        return this.timeline.moveAssetToLane(this.fromLane, this.toLane, this.index, this.position);
    }

    @Override
    public final boolean undo() {
        HAELane hAELane = this.toLane;
        long j = this.position;
        int i = 0;
        for (HAEAsset hAEAsset : (CopyOnWriteArrayList<HAEAsset>) hAELane.e) {
            // The last asset starting exactly at position wins; if none matches, index 0 is used.
            if (hAEAsset.startTime == j) {
                i = hAEAsset.e;
            }
        }
        return this.timeline.moveAssetToLane(this.toLane, this.fromLane, i, this.previousStart);
    }
}
