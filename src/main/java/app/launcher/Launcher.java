package app.launcher;

/**
 * Opens apps and store pages.
 */
public interface Launcher {
}
