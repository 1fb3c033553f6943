package app.media3;

/**
 * A chunk of an animated PNG: its data length and four-letter type.
 */
public abstract class PngChunk {
    public int size;
    public int type;

    public PngChunk() {
    }

    public PngChunk(PngChunk other) {
        this.size = other.size;
        this.type = other.type;
    }
}
