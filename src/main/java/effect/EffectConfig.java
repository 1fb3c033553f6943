package effect;

import java.util.ArrayList;

import effect.model.ResourceConfig;

/**
 * A material's config.json: its resource files.
 */
public final class EffectConfig {
    public ArrayList<ResourceConfig> resourceConfigs = new ArrayList<>();
}
