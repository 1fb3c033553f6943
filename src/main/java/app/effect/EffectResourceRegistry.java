/*
 * Key-value store of effect resources; release frees each Releasable value, then empties the map,
 * holding the class lock throughout.
 */
package app.effect;

import java.util.HashMap;

public final class EffectResourceRegistry implements Releasable {
    public final HashMap entries = new HashMap<>();

    @Override
    public final void release() {
        synchronized (EffectResourceRegistry.class) {
            for (Object entry: entries.values()) {
                if (entry instanceof Releasable) {
                    ((Releasable) entry).release();
                }
            }
            entries.clear();
        }
    }
}
