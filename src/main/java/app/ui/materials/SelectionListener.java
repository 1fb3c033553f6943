/*
 * Callback for a changed selected index or a changed list.
 */
package app.ui.materials;

import java.util.ArrayList;

public interface SelectionListener {
    void onIndexChanged(int selectedIndex);

    void onListChanged(ArrayList list);
}
