/*
 * History entry for a text asset that snapshots its word style, word art, bubble, text and enter,
 * leave and loop animations, and writes a chosen snapshot back. baseState is captured at
 * construction and can be changed by setAnimation or tryMerge. canRecord captures the then-current
 * look into animatedState and reapplies baseState. In lane mode, canRecord also inserts the asset
 * into the given lane, isDisabled inserts a fresh copy and isLocked removes the slot at
 * assetIndex; otherwise isLocked reapplies animatedState. Every style write goes to whatever asset
 * sits at assetIndex in the weakly held lane.
 */
package app.media3;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.sdk.bean.HVEWordStyle;
import com.huawei.hms.videoeditor.sdk.effect.scriptable.text.TextAnimation;
import com.huawei.hms.videoeditor.sdk.lane.HVELane;

import app.command.HistoryEntry;
import app.log.LogUtils;
import app.overlay.WordRefreshTask;
import app.overlay.WordStyleApplyTask;
import app.overlay.WordStyleTask;
import app.overlay.WordTextTask;
import tts.DownloadTask;

import java.lang.ref.WeakReference;

public final class TextAssetCommand extends HistoryEntry {
    public final HVEWordAsset assetRef;
    public final StyleSnapshot baseState;
    public final StyleSnapshot animatedState;
    /**
     * Held weakly so this entry does not keep the lane alive; once it is cleared, lane-mode calls
     * return false and applyStyle does nothing.
     */
    public final WeakReference<com.huawei.hms.videoeditor.sdk.lane.StickerLane> laneRef;
    /**
     * Stays -1 until canRecord reads the asset's e_3; applyStyle and lane removal find the asset
     * through this index.
     */
    public int assetIndex;
    /**
     * True only for the constructor that is given an explicit lane.
     */
    public final boolean useLane;

    public TextAssetCommand(HVEWordAsset hVEWordAsset) {
        super(26, hVEWordAsset.p);
        this.baseState = new StyleSnapshot();
        this.animatedState = new StyleSnapshot();
        this.assetIndex = -1;
        this.assetRef = hVEWordAsset;
        HuaweiVideoEditor huaweiVideoEditor = hVEWordAsset.p.get();
        HVELane hVELane = null;
        HVETimeLine m = huaweiVideoEditor != null ? huaweiVideoEditor.m() : null;
        if (m != null) {
            // Looks for the lane holding this asset: first the lane u returns for f_3, then field
            // i, then field j, each accepted only if its entry at e_3 is this very asset. With no
            // editor, no timeline or no match, the lane is null.
            hVELane = m.u(hVEWordAsset.f_3);
            if (hVELane == null || hVELane.i(hVEWordAsset.e_3) != hVEWordAsset) {
                hVELane = m.i;
                if (hVELane == null || hVELane.i(hVEWordAsset.e_3) != hVEWordAsset) {
                    HVELane hVELane2 = m.j;
                    if (hVELane2 != null && hVELane2.i(hVEWordAsset.e_3) == hVEWordAsset) {
                        hVELane = hVELane2;
                    } else {
                        hVELane = null;
                    }
                }
            }
        }
        // A null lane is allowed here; it only makes applyStyle a no-op.
        this.laneRef = new WeakReference<>((com.huawei.hms.videoeditor.sdk.lane.StickerLane) hVELane);
        captureStyle(this.baseState);
        this.useLane = false;
    }

    public TextAssetCommand(HVEWordAsset hVEWordAsset, com.huawei.hms.videoeditor.sdk.lane.StickerLane lane) {
        super(26, hVEWordAsset.p);
        this.baseState = new StyleSnapshot();
        this.animatedState = new StyleSnapshot();
        this.assetIndex = -1;
        this.assetRef = hVEWordAsset;
        this.laneRef = new WeakReference<>(lane);
        captureStyle(this.baseState);
        this.useLane = true;
    }

    @Override
    public final boolean canRecord() {
        boolean d;
        if (this.useLane) {
            HVELane lane = this.laneRef.get();
            if (lane == null) {
                return false;
            }
            HVEWordAsset hVEWordAsset = this.assetRef;
            long j = hVEWordAsset.a_6;
            // Inserts at a_6 for a length of b_4 minus a_6; for an a_6 of 1000 and a b_4 of 4000
            // the length is 3000.
            d = lane.insertAsset(hVEWordAsset, j, hVEWordAsset.b_4 - j);
        } else {
            d = true;
        }
        // The index is read after the insert and before restyling, since applyStyle finds the
        // asset through it.
        this.assetIndex = this.assetRef.e_3;
        // The current look is saved first so that reapplying baseState below does not lose it.
        captureStyle(this.animatedState);
        applyStyle(this.baseState);
        return d;
    }

    @Override
    public final boolean isDisabled() {
        boolean z = true;
        if (this.useLane) {
            HVELane lane = this.laneRef.get();
            if (lane == null) {
                return false;
            }
            // A copy is inserted rather than assetRef itself, and s0 is called on that copy before
            // its a_6 and b_4 are read.
            HVEWordAsset asset = this.assetRef.copy();
            asset.s0();
            long j = asset.a_6;
            z = lane.insertAsset(asset, j, asset.b_4 - j);
        }
        // applyStyle resolves the asset by assetIndex, not through assetRef.
        applyStyle(this.baseState);
        return z;
    }

    public final void captureStyle(StyleSnapshot styleSnapshot) {
        // The word style is written into a fresh HVEWordStyle instead of storing the asset's own
        // reference.
        styleSnapshot.wordStyle = new HVEWordStyle();
        styleSnapshot.wordStyle.a(this.assetRef.O0());
        styleSnapshot.wordArt = this.assetRef.R.copy();
        styleSnapshot.bubble = this.assetRef.Q.copy();
        styleSnapshot.text = this.assetRef.text;
        copyAnimation(this.assetRef.M0(TextAnimation.Type.ENTER), styleSnapshot.enterAnimation);
        copyAnimation(this.assetRef.M0(TextAnimation.Type.LEAVE), styleSnapshot.leaveAnimation);
        copyAnimation(this.assetRef.M0(TextAnimation.Type.LOOP), styleSnapshot.loopAnimation);
    }

    /**
     * Word art and bubble are reapplied only when they differ from the asset's current pair, and a
     * null current value always forces a reapply. A null word style or text is logged and left
     * unchanged. The three animations are always reapplied, including empty strings.
     */
    public final void applyStyle(StyleSnapshot styleSnapshot) {
        HVELane lane = this.laneRef.get();
        if (lane != null) {
            HVEWordAsset hVEWordAsset = (HVEWordAsset) lane.i(this.assetIndex);
            if (hVEWordAsset != null) {
                HVEWordStyle hVEWordStyle = styleSnapshot.wordStyle;
                // Only the word style write holds the asset's monitor; the writes below do not.
                synchronized (hVEWordAsset) {
                    if (hVEWordStyle == null) {
                        LogUtils.logInfo("setWordStyle invalid wordStyle");
                    } else {
                        hVEWordAsset.T.a(hVEWordStyle);
                        hVEWordAsset.I0(new WordStyleTask(hVEWordAsset, hVEWordStyle));
                    }
                }
                DownloadTask h = styleSnapshot.wordArt;
                String str = (String) h.payload;
                String str2 = (String) h.target;
                String str3 = (String) hVEWordAsset.R.payload;
                String str4;
                // A null current payload or target counts as a difference, so the snapshot values
                // are written even when they are null too.
                if (str3 == null || !str3.equals(str) || (str4 = (String) hVEWordAsset.R.target) == null || !str4.equals(str2)) {
                    hVEWordAsset.R.payload = str;
                    hVEWordAsset.R.target = str2;
                    hVEWordAsset.I0(new WordStyleApplyTask(hVEWordAsset));
                }
                h = styleSnapshot.bubble;
                str = (String) h.payload;
                str2 = (String) h.target;
                str3 = (String) hVEWordAsset.Q.payload;
                if (str3 == null || !str3.equals(str) || (str4 = (String) hVEWordAsset.Q.target) == null || !str4.equals(str2)) {
                    hVEWordAsset.Q.payload = str;
                    hVEWordAsset.Q.target = str2;
                    hVEWordAsset.I0(new WordTextTask(hVEWordAsset, str));
                    // A bubble change also calls H0 with the asset's r and s_2.
                    hVEWordAsset.H0(hVEWordAsset.r, hVEWordAsset.s_2);
                }
                str = styleSnapshot.text;
                if (str == null) {
                    LogUtils.logInfo("setText invalid text");
                } else {
                    LogUtils.logDebug("setText:".concat(str));
                    hVEWordAsset.text = str;
                    hVEWordAsset.I0(new WordRefreshTask(hVEWordAsset));
                }
                h = styleSnapshot.enterAnimation;
                hVEWordAsset.G0((String) h.payload, (String) h.target, TextAnimation.Type.ENTER);
                h = styleSnapshot.leaveAnimation;
                hVEWordAsset.G0((String) h.payload, (String) h.target, TextAnimation.Type.LEAVE);
                h = styleSnapshot.loopAnimation;
                hVEWordAsset.G0((String) h.payload, (String) h.target, TextAnimation.Type.LOOP);
            }
        }
    }

    @Override
    public final boolean tryMerge(HistoryEntry historyEntry) {
        if (historyEntry instanceof TextAssetCommand) {
            TextAssetCommand textAssetCommand = (TextAssetCommand) historyEntry;
            // Only baseState is taken from the other entry; assetIndex, animatedState and the lane
            // stay this entry's own.
            this.baseState.bubble = textAssetCommand.baseState.bubble.copy();
            this.baseState.wordArt = textAssetCommand.baseState.wordArt.copy();
            this.baseState.wordStyle = new HVEWordStyle();
            this.baseState.wordStyle.a(textAssetCommand.baseState.wordStyle);
            this.baseState.text = textAssetCommand.baseState.text;
            DownloadTask h = textAssetCommand.baseState.enterAnimation;
            this.baseState.enterAnimation.payload = (String) h.payload;
            this.baseState.enterAnimation.target = (String) h.target;
            h = textAssetCommand.baseState.leaveAnimation;
            this.baseState.leaveAnimation.payload = (String) h.payload;
            this.baseState.leaveAnimation.target = (String) h.target;
            h = textAssetCommand.baseState.loopAnimation;
            this.baseState.loopAnimation.payload = (String) h.payload;
            this.baseState.loopAnimation.target = (String) h.target;
        }
        // Returns true whatever the other entry is, leaving this entry unchanged when it is not a
        // TextAssetCommand.
        return true;
    }

    /**
     * A null animation stores empty strings in both fields; otherwise the animation's params pair
     * is copied field by field.
     */
    public static void copyAnimation(TextAnimation textAnimation, DownloadTask pair) {
        String str;
        String str2 = "";
        if (textAnimation != null) {
            DownloadTask params = textAnimation.params;
            pair.payload = (String) params.payload;
            str = (String) params.target;
        } else {
            pair.payload = str2;
            str = str2;
        }
        pair.target = str;
    }

    @Override
    public final boolean isLocked() {
        boolean a;
        if (this.useLane) {
            HVELane lane = this.laneRef.get();
            if (lane == null) {
                return false;
            }
            // Removes whatever sits at assetIndex, the slot recorded by canRecord.
            a = lane.removeAsset(this.assetIndex);
        } else {
            applyStyle(this.animatedState);
            a = true;
        }
        return a;
    }

    /**
     * Edits baseState only, so the change shows the next time that snapshot is applied; an
     * unlisted type leaves it unchanged.
     */
    public final void setAnimation(String str, String str2, TextAnimation.Type type) {
        DownloadTask h;
        switch (type) {
            case ENTER:
                h = this.baseState.enterAnimation;
                break;
            case LEAVE:
                h = this.baseState.leaveAnimation;
                break;
            case LOOP:
                h = this.baseState.loopAnimation;
                break;
            default:
                return;
        }
        h.payload = str;
        h.target = str2;
    }

    /**
     * Animation pairs are final and filled in place, while bubble, word art and style are replaced
     * whole. Copies must therefore write the animation fields rather than swap objects.
     */
    public static final class StyleSnapshot {
        public DownloadTask bubble = new DownloadTask();
        public final DownloadTask enterAnimation = new DownloadTask();
        public DownloadTask wordArt = new DownloadTask();
        public final DownloadTask leaveAnimation = new DownloadTask();
        public final DownloadTask loopAnimation = new DownloadTask();
        public String text;
        public HVEWordStyle wordStyle;
    }
}
