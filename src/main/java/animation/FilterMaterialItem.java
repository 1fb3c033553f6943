package animation;

import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;

/** A filter put on a clip from the filter panel: the effect and the strength it was given. */
public final class FilterMaterialItem {
    public final HVEEffect effect;
    public final float strength;

    public FilterMaterialItem(HVEEffect effect, float strength) {
        this.effect = effect;
        this.strength = strength;
    }
}
