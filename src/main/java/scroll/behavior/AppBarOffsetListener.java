/*
 * Mirrors AppBarLayout offsets into two flags on a ScrollContentWrapper: appBarExpanded while the
 * offset is zero or more, and appBarCollapsed once the offset reaches the negative total range,
 * e.g. range 200 and offset -200.
 */
package scroll.behavior;

import com.google.android.material.appbar.AppBarLayout;

import scroll.content.ScrollContent;
import scroll.wrapper.ScrollContentWrapper;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final ScrollContent target;

    public AppBarOffsetListener(ScrollContentWrapper target) {
        this.target = target;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        boolean isTrigger = verticalOffset >= 0;
        boolean isBottom = appBarLayout.getTotalScrollRange() + verticalOffset <= 0;
        // The cast holds because the constructor only accepts a ScrollContentWrapper.
        ScrollContentWrapper wrapper = (ScrollContentWrapper) target;
        wrapper.appBarExpanded = isTrigger;
        wrapper.appBarCollapsed = isBottom;
    }

}
