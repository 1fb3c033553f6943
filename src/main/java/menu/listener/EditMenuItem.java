package menu.listener;

import java.util.Arrays;
import java.util.List;

/**
 * One item of the edit menu: its id (the job it names), its title, its state (1 = enabled) and, for
 * an item of the first row, the items it shows in the second.
 */
public final class EditMenuItem {
    public final int id;
    public final int nameRes;
    public final List<EditMenuItem> children;
    public int state = 1;

    public EditMenuItem(int id, int nameRes, EditMenuItem... children) {
        this.id = id;
        this.nameRes = nameRes;
        this.children = Arrays.asList(children);
    }
}
