/*
 * Reports a single view type: getType returns 0 on every call.
 */
package viewtype;

public final class ViewTypeProvider {
    public final int getType() {
        return 0;
    }
}
