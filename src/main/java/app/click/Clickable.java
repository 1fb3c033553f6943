package app.click;

/**
 * Handles a store or app click.
 */
public interface Clickable {
}
