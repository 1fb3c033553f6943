package app.timeline.command;

import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.lane.HAELane;
import app.history.EditCommand;

public final class SplitAssetCommand extends EditCommand {
    public final AudioAsset audioAsset;
    public final long splitTime;
    public final com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane lane;
    public int savedX;
    public int savedY;

    public SplitAssetCommand(com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane hAEAudioLane, AudioAsset hAEAudioAsset, long j) {
        super("\u5206\u5272");
        this.lane = hAEAudioLane;
        this.audioAsset = hAEAudioAsset;
        this.splitTime = j;
    }

    @Override
    public final boolean apply() {
        AudioAsset audioAsset2 = this.audioAsset;
        // The fades are saved before the split so that undo can restore them on the left part.
        this.savedX = audioAsset2.fadeInTimeMs;
        this.savedY = audioAsset2.fadeOutTimeMs;
        return this.lane.p(audioAsset2, this.splitTime);
    }

    @Override
    public final boolean redo() {
        AudioAsset audioAsset = this.audioAsset;
        long j = this.splitTime;
        return this.lane.p(audioAsset, j);
    }

    @Override
    public final boolean undo() {
        HAEAsset audioAsset = this.audioAsset;
        HAELane hAEAudioLane = this.lane;
        int i = audioAsset.e;
        // After the split the left part sits at the asset's index and the right part at index + 1.
        HAEAsset audioAsset2 = (AudioAsset) hAEAudioLane.f(audioAsset.e + 1);
        AudioAsset audioAsset3 = (AudioAsset) hAEAudioLane.f(i);
        int i2 = this.savedX;
        // The fades are restored even when no right part is found. In that case undo returns false
        // without merging.
        audioAsset3.fadeInTimeMs = i2;
        int i3 = this.savedY;
        audioAsset3.fadeOutTimeMs = i3;
        audioAsset3.setTrim(i2, i3);
        // merge the right part back into the left one
        boolean z;
        if (audioAsset2 == null) {
            z = false;
        } else {
            // Fields are copied from the right part before a() is called on its index.
            audioAsset3.trimOut = audioAsset2.trimOut;
            audioAsset3.setEndTime(audioAsset2.endTime);
            z = hAEAudioLane.a(audioAsset2.e);
        }
        return z;
    }
}
