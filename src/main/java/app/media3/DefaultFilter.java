/*
 * Final subclass of CacheHolder that adds no fields or behaviour of its own.
 */
package app.media3;

public final class DefaultFilter extends CacheHolder {
}
