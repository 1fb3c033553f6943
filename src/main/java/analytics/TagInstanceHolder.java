/*
 * Shared, thread-visible slot holding the reporter's resolved analytics module.
 */
package analytics;

import app.media3.VideoEditModule;

public final class TagInstanceHolder {
    public static volatile TagInstanceHolder instance = new TagInstanceHolder();

    public volatile VideoEditModule haInstance;
}
