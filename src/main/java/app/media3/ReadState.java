package app.media3;

public final class ReadState extends EffectCommand {
    public int version;

    @Override
    public final void run(Mp4BoxReader reader) {
        // This consumes two ints so the reader moves past both.
        this.version = reader.readInt();
        // the following value is read and skipped
        reader.readInt();
    }
}
