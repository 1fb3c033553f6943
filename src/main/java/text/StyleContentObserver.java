/*
 * Observes the editor's current font content and, when its e is non-empty, resolves e through
 * EffectConfig into the default font path and hands that path to WordEngine. It then marks the
 * default font as chosen in the fragment and passes e and c on to m.b.
 */
package text;

import android.view.View;

import androidx.lifecycle.Observer;

import app.media.FontFileManager;

import com.huawei.hms.videoeditor.sdk.engine.word.WordEngine;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextStyleFragment;

import util.StringUtils2;

import effect.config.EffectConfig;

public final class StyleContentObserver implements Observer<MaterialsCutContent>
{
    public final EditTextStyleFragment fragment;

    public StyleContentObserver(EditTextStyleFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(MaterialsCutContent materialsCutContent)
    {
        // A null content or an empty e leaves the font path, the marks and the chosen flag
        // unchanged.
        if (materialsCutContent == null) {
            return;
        }
        if (StringUtils2.isEmpty(materialsCutContent.e)) {
            return;
        }
        // The resolved resource path becomes the default font path and goes to WordEngine.g, while
        // b receives the raw e value instead.
        String effectPath = EffectConfig.fromPath(materialsCutContent.e).getResourcePath();
        FontFileManager.defaultFontPath = effectPath;
        WordEngine.g(effectPath);

        // Setting defaultFontChosen makes the style click listener return at once on later clicks.
        fragment.defaultFontChosen = true;
        fragment.defaultFontMark.setVisibility(View.VISIBLE);
        fragment.chosenFontMark.setVisibility(View.INVISIBLE);
        fragment.m.b(materialsCutContent.e, materialsCutContent.c);
    }
}
