/*
 * Creates one container by kind: 2 gives a SparseArrayCompat, and any other value gives a
 * LinkedHashSet. It is exposed only as Cloneable, so callers must cast.
 */
package device;

import androidx.collection.SparseArrayCompat;

import java.util.LinkedHashSet;

public final class CollectionHolder {
    public final Cloneable container;

    public CollectionHolder(int kind) {
        switch (kind) {
            case 2:
                container = new SparseArrayCompat();
                return;
            default:
                container = new LinkedHashSet();
        }
    }
}
