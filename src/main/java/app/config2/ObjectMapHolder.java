/*
 * Holds a free-form attribute map that JSON serialization skips, and gives each clone its own copy
 * of that map.
 */
package app.config2;

import java.util.HashMap;

import annotation.JsonField;

public class ObjectMapHolder implements Cloneable
{
    @JsonField(serialize = false)
    public HashMap<String, Object> attributes;

    @Override
    public final Object clone() throws CloneNotSupportedException
    {
        ObjectMapHolder entry = (ObjectMapHolder) super.clone();
        if (attributes != null)
        {
            // HashMap.clone copies the map but not its values, so the clone and the original share
            // the attribute objects.
            entry.attributes = (HashMap) attributes.clone();
        }
        return entry;
    }
}
