// Stand-in for the HMS Video Editor SDK's text asset: a line of text with its style on a sticker lane.
// Its text effect lays the text out (no drawing here); style, text, materials and animations are kept in
// fields under the SDK's names as the app's code reads them.
package com.huawei.hms.videoeditor.sdk.asset;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.bean.HVEWordStyle;
import com.huawei.hms.videoeditor.sdk.effect.scriptable.text.TextAnimation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.adjust.TextSceneEffect;
import app.effect.ScriptEffectConfig;
import effect.config.EffectConfig;
import tts.DownloadTask;

public class HVEWordAsset extends ClipAsset {
    public enum HVEWordAssetType {
        NORMAL, NORMAL_TEMPLATE
    }

    public HVEWordAssetType P = HVEWordAssetType.NORMAL;

    /** The text. */
    public String text;
    /** Guards the text effect. */
    public Object L = new Object();
    /** The text effect that lays the text out. */
    public TextSceneEffect M;
    /** The style. */
    public HVEWordStyle T = new HVEWordStyle();
    /** Word art (path, id), bubble (path, id) and text template (path, id) materials. */
    public DownloadTask R = new DownloadTask();
    public DownloadTask Q = new DownloadTask();
    public DownloadTask S = new DownloadTask();
    /** A text template's words, one an entry; the asset starts with its text as the one entry. */
    public List<String> O = new ArrayList<>();
    /** Enter, leave and loop animations. */
    public TextAnimation U;
    public TextAnimation V;
    public TextAnimation W;

    public HVEWordAsset(WeakReference<HuaweiVideoEditor> editor, String text) {
        super(editor, "");
        this.text = text;
        O.add(text);
        this.M = new TextSceneEffect(editor);
        M.textRenderer.setText(text);
    }

    /** The asset's word style (U0, and O0 as a text command's snapshot reads it). */
    public HVEWordStyle U0() {
        return T;
    }

    public HVEWordStyle O0() {
        return T;
    }

    /** Sets the laid-out size. */
    public final void H0(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Runs a change of the text effect on the render thread, or at once without an editor. */
    public final void I0(Runnable task) {
        HuaweiVideoEditor editor = p == null ? null : p.get();
        if (editor == null || editor.renderManager == null) {
            task.run();
        } else {
            editor.renderManager.getHandler().post(task);
        }
    }

    /** Takes a text template (path, id) in place of the one the text has. */
    public final void R0(String path, String id) {
        S.payload = path;
        S.target = id;
    }

    /** Puts words at an index of the template's words; the asset shows them all, a line each. */
    public final void T0(int index, String words) {
        O.set(index, words);
        text = String.join("\n", O);
        M.textRenderer.setText(text);
    }

    /** Lays the text out again after its template changed. */
    public final void u0() {
        M.textRenderer.setText(text);
    }

    public final TextAnimation M0(TextAnimation.Type type) {
        switch (type) {
            case ENTER:
                return U;
            case LEAVE:
                return V;
            default:
                return W;
        }
    }

    /** Puts the animation of a material (path, id) of a kind on the text; an empty path takes it off. */
    public final void G0(String path, String id, TextAnimation.Type type) {
        TextAnimation animation = null;
        if (path != null && !path.isEmpty()) {
            animation = new TextAnimation(new ScriptEffectConfig(id, EffectConfig.fromPath(path)));
            animation.type = type;
            animation.params.payload = path;
            animation.params.target = id;
        }
        switch (type) {
            case ENTER:
                U = animation;
                M.animations.enterAnimation = animation;
                break;
            case LEAVE:
                V = animation;
                M.animations.exitAnimation = animation;
                break;
            default:
                W = animation;
                M.animations.loopAnimation = animation;
                break;
        }
    }

    @Override
    public HVEWordAsset copy() {
        HVEWordAsset copy = (HVEWordAsset) super.copy();
        copy.L = new Object();
        copy.M = new TextSceneEffect(p);
        copy.M.textRenderer.setText(text);
        copy.T = new HVEWordStyle();
        copy.T.a(T);
        copy.R = R.copy();
        copy.Q = Q.copy();
        copy.S = S.copy();
        copy.O = new ArrayList<>(O);
        return copy;
    }

    /** Restores the asset from its saved data, its text included. */
    public void fromDataObject(data.AssetData data) {
        loadData(data);
        this.text = data.text;
    }

    @Override
    public HVEAssetType getType() {
        return HVEAssetType.WORD;
    }
}
