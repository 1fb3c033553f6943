/*
 * Edits the text and style of one word asset on a sticker lane as a history step. The constructor
 * reads the asset's S.payload and S.target as the old pair. canRecord and isDisabled apply the new
 * pair through R0 and then call u0 and s0, and isLocked applies the old pair the same way. Empty
 * new text makes both apply paths return false without touching the asset.
 */
package app.media3;

import android.text.TextUtils;
import app.command.HistoryEntry;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;

public final class WordTextCommand extends HistoryEntry {
    /**
     * Both stay empty strings when no asset exists at assetIndex at construction.
     */
    public String originalText = "";
    public String originalStyle = "";
    public final int assetIndex;
    public final com.huawei.hms.videoeditor.sdk.lane.StickerLane lane;
    public String text;
    public String style;

    public WordTextCommand(com.huawei.hms.videoeditor.sdk.lane.StickerLane lane, int assetIndex, String text, String style) {
        super(52, lane.i);
        this.assetIndex = assetIndex;
        this.lane = lane;
        this.text = text;
        this.style = style;
        HVEWordAsset asset = (HVEWordAsset) lane.i(assetIndex);
        if (asset != null) {
            this.originalText = (String) asset.S.payload;
            this.originalStyle = (String) asset.S.target;
        }
    }

    @Override
    public final boolean tryMerge(HistoryEntry last) {
        // merge only with an edit of the same asset on the same lane
        if (last instanceof WordTextCommand && this.lane.laneIndex == ((WordTextCommand) last).lane.laneIndex && this.assetIndex == ((WordTextCommand) last).assetIndex) {
            // Takes the other entry's text and style but keeps this entry's original pair, so
            // isLocked still restores the state before either edit.
            this.text = ((WordTextCommand) last).text;
            this.style = ((WordTextCommand) last).style;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean canRecord() {
        // TextUtils.isEmpty is true for null or zero length, so neither value is applied.
        if (TextUtils.isEmpty(this.text)) {
            return false;
        } else {
            HVEWordAsset asset = (HVEWordAsset) this.lane.i(this.assetIndex);
            if (asset == null) {
                return false;
            } else {
                asset.R0(this.text, this.style);
                // u0 and s0 follow R0 in this same order in every apply path.
                asset.u0();
                asset.s0();
                return true;
            }
        }
    }

    @Override
    public final boolean isDisabled() {
        if (!TextUtils.isEmpty(this.text)) {
            HVEWordAsset asset = (HVEWordAsset) this.lane.i(this.assetIndex);
            if (asset != null) {
                asset.R0(this.text, this.style);
                asset.u0();
                asset.s0();
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean isLocked() {
        HVEWordAsset asset = (HVEWordAsset) this.lane.i(this.assetIndex);
        if (asset == null) {
            return false;
        } else {
            asset.R0(this.originalText, this.originalStyle);
            asset.u0();
            asset.s0();
            return true;
        }
    }
}
