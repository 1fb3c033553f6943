/*
 * Immutable pairing of a name with an EffectConfig, usable as a ScriptEntry.
 */
package app.effect;

import effect.config.EffectConfig;

public final class ScriptEffectConfig implements ScriptEntry {
    public final String name;
    public final EffectConfig config;

    public ScriptEffectConfig(String name, EffectConfig config) {
        this.name = name;
        this.config = config;
    }
}
