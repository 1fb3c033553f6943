package imageutil;

/**
 * The blur helper the blur transformation keeps one of for the process.
 */
public final class BlurHelper {
    public static BlurHelper instance;
}
