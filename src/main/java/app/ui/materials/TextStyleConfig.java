/*
 * Mutable text style settings. The three strings start empty and style starts at 0.
 */
package app.ui.materials;

public final class TextStyleConfig {
    public String fontName = "";
    public String fontPath = "";
    public String text = "";
    public int style = 0;
}
