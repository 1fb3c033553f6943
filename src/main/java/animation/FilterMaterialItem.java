package animation;

import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;

/** A filter put on a clip from the filter panel: the effect, the strength it was given and its material. */
public final class FilterMaterialItem {
    public final HVEEffect effect;
    public final float strength;
    /** The filter's material id. */
    public final String contentId;

    public FilterMaterialItem(HVEEffect effect, float strength, String contentId) {
        this.effect = effect;
        this.strength = strength;
        this.contentId = contentId;
    }
}
