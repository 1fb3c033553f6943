// Stands in for SmartRefreshLayout's content wrapper (the library is not served; com.scwang.smartrefresh in stubs/):
// inside an AppBarLayout, scroll.behavior.AppBarOffsetListener keeps the app bar's state on it.
package scroll.wrapper;

import scroll.content.ScrollContent;

public class ScrollContentWrapper implements ScrollContent {
    /** The app bar is fully expanded. */
    public boolean appBarExpanded = true;

    /** The app bar is fully collapsed. */
    public boolean appBarCollapsed = true;
}
