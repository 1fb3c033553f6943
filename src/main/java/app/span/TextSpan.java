/*
 * Holds one styled text run: its text, bold flag, foreground and background colors, font size and
 * line height. The eight-argument constructor also sets start and end offsets, while the
 * six-argument one leaves both at 0.
 */
package app.span;

public final class TextSpan<Color> {
    /**
     * start and end are the only fields that stay mutable after construction.
     */
    public int    start    = 0;
    public int    end      = 0;
    public final String text;
    public final boolean bold;
    public final Color foreground;
    public final Color background;
    public final int    fontSize;
    public final int    lineHeight;

    public TextSpan(String text, boolean bold, Integer foreground, Integer background,
                    int fontSize, int lineHeight) {
        this.text = text;
        this.bold = bold;
        // Color is erased, so this cast does no check at runtime; an Integer stored here fails
        // only where it is read as some other type.
        this.foreground = (Color) foreground;
        this.background = (Color) background;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
    }

    public TextSpan(String text, boolean bold, Integer foreground, Integer background, int start,
                    int end, int fontSize, int lineHeight) {
        this.text = text;
        this.bold = bold;
        this.foreground = (Color) foreground;
        this.background = (Color) background;
        this.start = start;
        this.end = end;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
    }
}
