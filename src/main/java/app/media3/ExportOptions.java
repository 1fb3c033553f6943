package app.media3;

/**
 * Plain mutable holder; flags start false and texts null.
 */
public final class ExportOptions {

    public boolean enabled;

    public boolean loaded;

    public boolean cached;

    public boolean looping;

    public String pathText;

    public String nameText;

    public String suffixText;

    public String titleText;

}
