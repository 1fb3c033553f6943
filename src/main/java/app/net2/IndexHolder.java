/*
 * Mutable holder for one int index, which starts at -1 until set.
 */
package app.net2;

public final class IndexHolder {
    public int index = -1;
}
