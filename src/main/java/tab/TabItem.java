package tab;

/** A tab of the edit menu's first row: its title, whether it is the one chosen and whether it takes taps. */
public final class TabItem {
    public final String title;

    public boolean selected;

    public boolean enabled = true;

    public TabItem(String title) {
        this.title = title;
    }
}
