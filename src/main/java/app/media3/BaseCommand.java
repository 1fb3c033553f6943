package app.media3;

/**
 * A chunk of an animated PNG: its data length and four-letter type.
 */
public abstract class BaseCommand {
    public int size;
    public int type;

    public BaseCommand() {
    }

    public BaseCommand(BaseCommand other) {
        this.size = other.size;
        this.type = other.type;
    }
}
