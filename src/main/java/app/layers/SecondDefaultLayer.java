package app.layers;

/**
 * One of the three parts of the default text layer set; it carries no values of its own.
 */
public final class SecondDefaultLayer {
}
