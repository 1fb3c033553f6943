package tab;

public final class TabStyle<Color> {

    /**
     * Tab title
     */
    public final String title;

    /**
     * Whether the selected tab shows its indicator line
     */
    public final boolean showIndicator;

    /**
     * Text color in selected state
     */
    public final Color selectedColor;

    /**
     * Text color in normal state
     */
    public final Color defaultColor;

    /**
     * Padding at the start of the label
     */
    public int paddingStart = 0;

    /**
     * Padding at the end of the label
     */
    public int paddingEnd = 0;

    /**
     * Text size (dp) of the tab, 0 for the default
     */
    public final int textSize;

    /**
     * Text size (dp) of the selected tab, 0 for the default
     */
    public final int selectedTextSize;

    /**
     * Colors arrive through an unchecked cast from Integer; using Color as another type throws
     * ClassCastException.
     */
    public TabStyle(String title, Integer selectedColor, Integer defaultColor, int textSize, int selectedTextSize) {
        this.title = title;
        // New tabs never show the indicator.
        this.showIndicator = false;
        this.selectedColor = (Color) selectedColor;
        this.defaultColor = (Color) defaultColor;
        // Both paddings become 14, replacing the field defaults of 0.
        this.paddingStart = 14;
        this.paddingEnd = 14;
        this.textSize = textSize;
        this.selectedTextSize = selectedTextSize;
    }
}
