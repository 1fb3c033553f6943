package menu.listener;

/**
 * One item of the edit menu: its id (the job it names), its title and its state (1 = enabled).
 */
public final class EditMenuItem {
    public final int id;
    public final int nameRes;
    public int state = 1;

    public EditMenuItem(int id, int nameRes) {
        this.id = id;
        this.nameRes = nameRes;
    }
}
