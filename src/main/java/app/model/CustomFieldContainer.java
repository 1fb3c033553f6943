/*
 * Holds a lazily created map of extra named values, marked serialize = false on its JsonField
 * annotation, and gives each clone its own copy of that map.
 */
package app.model;

import java.util.HashMap;

public class CustomFieldContainer implements Cloneable {
    @annotation.JsonField(serialize = false)
    private HashMap<String, Object> allCustomField;

    public final HashMap<String, Object> fetchAllCustomField() {
        if (allCustomField == null) {
            allCustomField = new HashMap<>();
        }
        return allCustomField;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        CustomFieldContainer self = (CustomFieldContainer) super.clone();
        if (allCustomField != null) {
            // HashMap.clone is shallow: the clone gets a separate map, but the value objects
            // inside it are shared with the original.
            self.allCustomField = (HashMap<String, Object>) allCustomField.clone();
        }
        return self;
    }
}
