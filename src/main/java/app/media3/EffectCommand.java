package app.media3;

public abstract class EffectCommand extends BaseCommand {
    /**
     * Each concrete command does its work here with the supplied reader.
     */
    public abstract void run(Mp4BoxReader reader);
}
