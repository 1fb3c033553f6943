/*
 * Holds a mutable list of weighted items; each Item has a public weight, and its getType returns
 * null.
 */
package app.adjust;

import java.util.ArrayList;

public final class ItemList {
    public final ArrayList<Item> items = new ArrayList<>();

    public static final class Item {
        public float weight;

        public Item() {
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
        }

        public String getType() {
            return null;
        }
    }
}
