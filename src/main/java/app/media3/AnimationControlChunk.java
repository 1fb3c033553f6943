package app.media3;

public final class AnimationControlChunk extends ParsedPngChunk {
    public int frameCount;

    @Override
    public final void run(PngChunkReader reader) {
        // This consumes two ints so the reader moves past both.
        this.frameCount = reader.readInt();
        // the following value is read and skipped
        reader.readInt();
    }
}
