/*
 * Copies a mask shape edited on screen into the parameters of the selected asset's mask effect,
 * and also serves a language pick and an editor menu callback. a() walks from the container's view
 * model to the selected asset and its first MASK effect, returning quietly at any null or empty
 * step. The effect's type string then picks which keys are written through N(value, key). Sizes
 * are divided by an asset scale or size so that they are relative. After every value is written,
 * notifyEditorState() is called once.
 */
package app.dispatch;

import android.graphics.PointF;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioTextToSpeechPanelFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.LanguageAdapter;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditorMenu;
import com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.MaskEffectContainerView;
import com.huawei.hms.videoeditor.ui.viewmodel.MaskViewModel;

import java.util.ArrayList;
import java.util.List;

import app.geometry2.SizeF;
import app.sound.VoiceConfig;
import logging.AppLogger;

/**
 * Each instance serves one of its callbacks. a() casts owner to MaskEffectContainerView,
 * LanguageSelected() to the text-to-speech panel and b() to EditorMenu, so calling another method
 * throws ClassCastException.
 */
public final class ShapeMaskListener implements LanguageAdapter.b, HuaweiVideoEditor.i_2 {
    /**
     * owner is the MaskEffectContainerView, AudioTextToSpeechPanelFragment or EditorMenu,
     * depending on which callback this instance serves.
     */
    public final Object owner;
    /**
     * asset is the reference HVEAsset for a() and b(), or the speaker list that LanguageSelected
     * refills.
     */
    public final Object asset;
    public ShapeMaskListener(Object owner, Object asset) {
        this.owner = owner;
        this.asset = asset;
    }
    public final void a(com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.MaskShape.State shapeMask) {
        com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.MaskEffectContainerView host = (com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.MaskEffectContainerView) owner;
        HVEAsset referenceAsset = (HVEAsset) asset;
        MaskViewModel viewModel = host.d;
        // Each early return here leaves the effect untouched and skips notifyEditorState.
        if (viewModel == null) {
            return;
        }
        LiveData selectedAsset = viewModel.selectedAsset;
        if (selectedAsset == null) {
            return;
        }
        HVEAsset currentAsset = (HVEAsset) selectedAsset.getValue();
        if (currentAsset == null) {
            return;
        }
        ArrayList<HVEEffect> effects = currentAsset.D(HVEEffect.HVEEffectType.MASK);
        if (effects.isEmpty()) {
            return;
        }
        // Only the first MASK effect is edited; any further ones keep their values.
        HVEEffect effect = effects.get(0);
        String maskType = effect.C();
        // An empty type string exits like the other missing cases; unknown non-empty types reach
        // the default branch.
        if (TextUtils.isEmpty(maskType)) {
            return;
        }
        switch (maskType) {
            case "RectangleMask": {
                com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.RectMaskShape.State rectMaskInfo = (com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.RectMaskShape.State) shapeMask;
                // Rectangle and strip send the negated rotation, while semiplane, figure and
                // circle shapes send it unchanged.
                effect.N(-rectMaskInfo.rotation, "ROTATION");
                HVEAsset cur = (HVEAsset) selectedAsset.getValue();
                // If the asset has gone, sizes are skipped here, but rotation, center, feather and
                // the notify below still apply.
                if (cur != null) {
                    // A scaleF of 0 makes these float divisions give Infinity or NaN rather than
                    // throw.
                    float scaleF = MaskEffectContainerView.a(cur);
                    // Sizes are relative to the asset scale, e.g. halfWidth=50 with scaleF=100 gives
                    // MASKWIDTH 1.0.
                    effect.N(rectMaskInfo.halfWidth * 2 / scaleF, "MASKWIDTH");
                    effect.N(rectMaskInfo.halfHeight * 2 / scaleF, "MASKHEIGHT");
                    // Unlike width and height, the corner radius is not doubled before dividing.
                    effect.N(rectMaskInfo.cornerRadius / scaleF, "CENTERRADIUS");
                }
                break;
            }
            case "SemiplaneMask": {
                effect.N(shapeMask.rotation, "ROTATION");
                break;
            }
            case "StripMask": {
                com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.StripMaskShape.State stripMaskInfo = (com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.StripMaskShape.State) shapeMask;
                effect.N(-stripMaskInfo.rotation, "ROTATION");
                HVEAsset cur = (HVEAsset) selectedAsset.getValue();
                // Here a missing asset returns before the shared tail, so only the rotation is
                // written and no notify follows.
                if (cur == null) {
                    return;
                }
                float scaleF = MaskEffectContainerView.a(cur);
                // Strip height is divided whole, not doubled as the rectangle's half sizes are.
                effect.N(stripMaskInfo.height / scaleF, "MASKHEIGHT");
                break;
            }
            case "MASKEFFCT_HEART":
            case "MASKEFFCT_STAR":
            case "MASKEFFCT_FLOWER": {
                com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.FigureMaskShape.State mInfo = (com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.FigureMaskShape.State) shapeMask;
                effect.N(mInfo.rotation, "ROTATION");
                PointF point = mInfo.center;
                effect.N(point.x, "CENTERX");
                effect.N(point.y, "CENTERY");
                effect.N(mInfo.feather, "DIFF");

                // This cast throws ClassCastException if the selected asset is not a
                // TimelineAsset.
                com.huawei.hms.videoeditor.sdk.asset.TimelineAsset photoAsset = (com.huawei.hms.videoeditor.sdk.asset.TimelineAsset) selectedAsset.getValue();
                if (photoAsset == null) {
                    return;
                }
                SizeF sze = photoAsset.getSize();
                if (sze == null) {
                    return;
                }
                // A zero height gives Infinity for both sizes.
                float heightF = sze.height;
                // Both axes use radius over the asset height, e.g. radius=270 and height 1080 gives 0.5 for
                // width and height alike.
                float maskWidth = mInfo.radius * 2 / heightF;
                effect.N(maskWidth, "MASKWIDTH");
                effect.N(maskWidth, "MASKHEIGHT");
                // Center and diff are already set for these shapes, so skip the shared part below
                viewModel.notifyEditorState();
                return;
            }
            case "MASKEFFCT_CIRCLE": {
                com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.CircleMaskShape.State circleMaskInfo = (com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.CircleMaskShape.State) shapeMask;
                effect.N(circleMaskInfo.rotation, "ROTATION");
                float scaleX = circleMaskInfo.radiusX;
                float scaleY = circleMaskInfo.radiusY;
                // The circle scales against the asset given at construction, not the selected one;
                // if that is not a TimelineAsset, only rotation and the shared tail are written.
                if (referenceAsset instanceof com.huawei.hms.videoeditor.sdk.asset.TimelineAsset) {
                    com.huawei.hms.videoeditor.sdk.asset.TimelineAsset imageAsset = (com.huawei.hms.videoeditor.sdk.asset.TimelineAsset) referenceAsset;
                    float width = imageAsset.getSize().width;
                    float height = imageAsset.getSize().height;
                    // The cast needs host.c to be a CircleMaskShape.
                    float baseScale = ((com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.CircleMaskShape) host.c).pictureScale;
                    // Scale relative to the shorter side of the asset
                    if (Float.compare(width, height) > 0) {
                        // For example, 1920x1080 with pictureScale=0.5 divides by 540. Equal sides take the
                        // width branch.
                        float scale = height * baseScale;
                        effect.N(scaleX / scale, "SCALE_X");
                        effect.N(scaleY / scale, "SCALE_Y");
                    } else {
                        // E.g. 1080x1920 with pictureScale 0.5 also divides by 540, since width is
                        // the shorter side.
                        float scale2 = width * baseScale;
                        effect.N(scaleX / scale2, "SCALE_X");
                        effect.N(scaleY / scale2, "SCALE_Y");
                    }
                }
            }
            break;
            default: {
                // Unknown types log and return before any center or notify is written.
                AppLogger.log("setShapeMaskChange run in default case");
                return;
            }
        }
        // Shared tail for rectangle, semiplane, strip and circle. viewModel.notifyEditorState() runs only after
        // all values are set.
        PointF point = shapeMask.center;
        effect.N(point.x, "CENTERX");
        effect.N(point.y, "CENTERY");
        effect.N(shapeMask.feather, "DIFF");
        viewModel.notifyEditorState();
    }
    /**
     * The style popup's language list (PanelSetupCallback): the tapped language becomes the chosen
     * one, and the popup's speaker rows (asset) are that language's.
     */
    @Override
    public final void LanguageSelected(int index) {
        AudioTextToSpeechPanelFragment fragment = (AudioTextToSpeechPanelFragment) owner;
        List<VoiceConfig> configList = (List<VoiceConfig>) asset;
        // index must be within languages, or get throws IndexOutOfBoundsException before anything
        // changes.
        fragment.language = fragment.languages.get(index);
        fragment.languageAdapter.selectedLanguage = fragment.language;
        fragment.languageAdapter.initSelection();
        fragment.languageAdapter.notifyDataSetChanged();
        // The list is refilled in place, not replaced, so every holder of this reference sees the
        // new speakers before typeNameAdapter redraws.
        configList.clear();
        configList.addAll(fragment.speakerItems(fragment.language));
        fragment.typeNameAdapter.notifyDataSetChanged();
    }

    @Override
    public final void b() {
        // Here owner must be an EditorMenu, and asset must be an HVEAsset.
        EditorMenu menu = (EditorMenu) owner;
        HVEAsset referenceAsset = (HVEAsset) asset;
        // Uses l from the asset fixed at construction, not whatever is selected when b() runs.
        menu.a.M(referenceAsset.l);
    }
}
