/*
 * Reads a header chunk as two ints for width and height, then skips the five single bytes that
 * follow.
 */
package app.media3;

public final class ImageHeaderChunk extends ParsedPngChunk {
    public int width;
    public int height;

    @Override
    public final void run(PngChunkReader reader) {
        this.width = reader.readInt();
        this.height = reader.readInt();
        reader.skipByte();
        reader.skipByte();
        reader.skipByte();
        reader.skipByte();
        reader.skipByte();
    }
}
