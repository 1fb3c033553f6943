/*
 * Abstract PNG chunk base that adds an x and y offset, copied from the reader when built from one
 * and left at zero otherwise.
 */
package app.media3;

public abstract class PositionedBase extends PngChunk {
    public int offsetX;
    public int offsetY;

    public PositionedBase() {
    }

    public PositionedBase(PngChunkReader reader) {
        super(reader);
        this.offsetX = reader.offsetX;
        this.offsetY = reader.offsetY;
    }
}
