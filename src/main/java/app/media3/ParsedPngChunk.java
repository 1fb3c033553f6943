package app.media3;

public abstract class ParsedPngChunk extends PngChunk {
    /**
     * Each chunk type reads its fields here with the supplied reader.
     */
    public abstract void run(PngChunkReader reader);
}
