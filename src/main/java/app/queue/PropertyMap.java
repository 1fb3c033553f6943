/*
 * Pairs a name with a map of string properties.
 */
package app.queue;

import java.util.Map;

public final class PropertyMap
{
    public String name;
    public Map<String, String> properties;
}
