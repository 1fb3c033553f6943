package effect.model;

import java.util.ArrayList;
import java.util.List;

/**
 * What an effect folder's config.json lists: its resources.
 */
public final class EffectConfigInfo {
    public List<ResourceConfig> resourceConfigs = new ArrayList<>();
}
