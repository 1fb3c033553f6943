/*
 * Pairs a name with a set of string tags.
 */
package app.queue;

import java.util.Set;

public final class TagSet
{
    public String name;
    public Set<String> tags;
}
