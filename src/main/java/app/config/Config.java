/*
 * Holds a retry count setting, three unless changed.
 */
package app.config;

public final class Config {
    public int retryCount = 3;
}
