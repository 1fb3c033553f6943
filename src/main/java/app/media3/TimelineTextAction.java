/*
 * History entry that saves text details from an editor's timeline and then calls timeline.G();
 * isLocked passes them back through timeline.f. The editor is held by a WeakReference, so each
 * hook first checks the editor and its timeline and returns false if either is null.
 */
package app.media3;

import app.command.HistoryEntry;
import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.sdk.lane.HVELane;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public final class TimelineTextAction extends HistoryEntry {

    public final WeakReference<HuaweiVideoEditor> editorRef;
    public String fontName;
    public long startMs;
    public String subtitleText;
    public String titleText;

    public TimelineTextAction(WeakReference<HuaweiVideoEditor> editor) {
        super(18, editor);
        this.editorRef = editor;
    }

    @Override
    public final boolean canRecord() {
        HuaweiVideoEditor editor = this.editorRef.get();
        if (editor == null || editor.m() == null) {
            return false;
        }
        HVETimeLine timeline = editor.m();
        if (timeline.p().isEmpty()) {
            return false;
        }
        // Stops at the first asset of lane 0 with isTail set. If none has it, fontName and startMs
        // keep their earlier values.
        Iterator<HVEAsset> it = timeline.v(0).e_3.iterator();

        HVEAsset selectedAsset = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            HVEAsset next = it.next();
            if (next.isTail) {
                selectedAsset = next;
                break;
            }
        }
        if (selectedAsset != null) {
            this.fontName = selectedAsset.h;
            // With b_4 at 5000 and a_6 at 2000, startMs becomes 3000.
            this.startMs = selectedAsset.b_4 - selectedAsset.a_6;
        }
        HVELane textlane = timeline.j;
        if (textlane == null) {
            return false;
        }
        HVEAsset firstAsset = textlane.i(0);
        // Recording fails unless the first asset on lane j is an HVEWordAsset and lane k holds an
        // asset at index 0.
        if (!(firstAsset instanceof HVEWordAsset)) {
            return false;
        }
        HVEWordAsset wordAsset = (HVEWordAsset) firstAsset;
        this.subtitleText = wordAsset.text;
        HVELane subtitleLane = timeline.k;
        if (subtitleLane == null || subtitleLane.i(0) == null) {
            return false;
        }

        this.titleText = firstAsset.h;

        // Only reached after every check passes; any false return skips G().
        timeline.G();
        return true;
    }

    @Override
    public final boolean isDisabled() {
        HuaweiVideoEditor editor = this.editorRef.get();
        if (editor == null || editor.m() == null) {
            return false;
        }
        editor.m().G();
        return true;
    }

    /**
     * Never merges, so each entry stays separate.
     */
    @Override
    public final boolean tryMerge(HistoryEntry op) {
        return false;
    }

    @Override
    public final boolean isLocked() {
        HuaweiVideoEditor editor = this.editorRef.get();
        if (editor == null || editor.m() == null) {
            return false;
        }
        HVETimeLine timeline = editor.m();
        // Passes the four saved values in the order start, title, subtitle, font.
        timeline.f(this.startMs, this.titleText, this.subtitleText, this.fontName);
        return true;
    }
}
