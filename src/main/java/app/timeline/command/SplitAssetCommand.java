package app.timeline.command;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.lane.HAELane;
import app.history.EditCommand;

public final class SplitAssetCommand extends EditCommand {
    public final com.huawei.hms.audioeditor.sdk.asset.a_2 audioAsset;
    public final long splitTime;
    public final com.huawei.hms.audioeditor.sdk.lane.a_2 lane;
    public int savedX;
    public int savedY;

    public SplitAssetCommand(com.huawei.hms.audioeditor.sdk.lane.a_2 hAEAudioLane, com.huawei.hms.audioeditor.sdk.asset.a_2 hAEAudioAsset, long j) {
        super("\u5206\u5272");
        this.lane = hAEAudioLane;
        this.audioAsset = hAEAudioAsset;
        this.splitTime = j;
    }

    @Override
    public final boolean execute() {
        com.huawei.hms.audioeditor.sdk.asset.a_2 audioAsset2 = this.audioAsset;
        // x and y are saved before the split so that undo can restore them on the left part.
        this.savedX = audioAsset2.x;
        this.savedY = audioAsset2.y;
        return this.lane.p(audioAsset2, this.splitTime);
    }

    @Override
    public final boolean redo() {
        com.huawei.hms.audioeditor.sdk.asset.a_2 audioAsset = this.audioAsset;
        long j = this.splitTime;
        return this.lane.p(audioAsset, j);
    }

    @Override
    public final boolean undo() {
        HAEAsset audioAsset = this.audioAsset;
        HAELane hAEAudioLane = this.lane;
        int i = audioAsset.e;
        // After the split the left part sits at the asset's index e and the right part at e + 1.
        HAEAsset audioAsset2 = (com.huawei.hms.audioeditor.sdk.asset.a_2) hAEAudioLane.f(audioAsset.e + 1);
        com.huawei.hms.audioeditor.sdk.asset.a_2 audioAsset3 = (com.huawei.hms.audioeditor.sdk.asset.a_2) hAEAudioLane.f(i);
        int i2 = this.savedX;
        // x and y are restored even when no right part is found. In that case undo returns false
        // without merging.
        audioAsset3.x = i2;
        int i3 = this.savedY;
        audioAsset3.y = i3;
        audioAsset3.w(i2, i3);
        // merge the right part back into the left one
        boolean z;
        if (audioAsset2 == null) {
            z = false;
        } else {
            // Fields are copied from the right part before a() is called on its index.
            audioAsset3.d_3 = audioAsset2.d_3;
            audioAsset3.j(audioAsset2.b);
            z = hAEAudioLane.a(audioAsset2.e);
        }
        return z;
    }
}
