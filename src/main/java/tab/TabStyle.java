package tab;

public final class TabStyle<Color> {

    /**
     * Tab title
     */
    public final String title;

    /**
     * Tab Whether it is in the selected state
     */
    public final boolean selected;

    /**
     * Text color in selected state
     */
    public final Color selectedColor;

    /**
     * Text color in normal state
     */
    public final Color normalColor;

    /**
     * Margin to the left of the label
     */
    public int paddingLeft = 0;

    /**
     * margin on the right of the label
     */
    public int paddingRight = 0;

    /**
     * TAB width
     */
    public final int width;

    /**
     * TAB height
     */
    public final int height;

    /**
     * Colors arrive through an unchecked cast from Integer; using Color as another type throws
     * ClassCastException.
     */
    public TabStyle(String title, Integer selectedColor, Integer normalColor, int width, int height) {
        this.title = title;
        // New tabs always start unselected.
        this.selected = false;
        this.selectedColor = (Color) selectedColor;
        this.normalColor = (Color) normalColor;
        // Both paddings become 14, replacing the field defaults of 0.
        this.paddingLeft = 14;
        this.paddingRight = 14;
        this.width = width;
        this.height = height;
    }
}
