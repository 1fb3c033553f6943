/*
 * Mutable layout cursor holding available space, current position, item and layout direction,
 * start and end lines, and stopped, infinite and started flags.
 */
package layout;

public final class LayoutState {


    public int mAvailable;
    public int mCurrentPosition;
    public int mItemDirection;
    public int mLayoutDirection;
    public boolean stopped;
    public int mStartLine = 0;
    public int mEndLine = 0;
    public boolean mInfinite;

    public LayoutState() {
    }

    /**
     * Starts as true, unlike the other flags; toString leaves it out, along with stopped and
     * mInfinite.
     */
    public boolean hasLayoutStarted = true;

    @Override
    public final String toString() {
        return "LayoutState{mAvailable=" + this.mAvailable + ", mCurrentPosition=" + this.mCurrentPosition + ", mItemDirection=" + this.mItemDirection + ", mLayoutDirection=" + this.mLayoutDirection + ", mStartLine=" + this.mStartLine + ", mEndLine=" + this.mEndLine + '}';
    }

}
