/*
 * Pairs a name with a mutable linked list that starts empty.
 */
package app.media3;

import java.util.LinkedList;

public final class NamedQueue {

    public final LinkedList items = new LinkedList();

    public final String name;

    public NamedQueue(String str) {
        this.name = str;
    }

}
