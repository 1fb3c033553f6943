/*
 * Click listener that hands its fixed tab style to the tab container it was built with, calling
 * the container's f method whenever the attached view is clicked.
 */
package tab;

import android.view.View;

import com.huawei.hms.audioeditor.ui.common.widget.tab.TabTopLayout;

public final class TabClickListener implements View.OnClickListener {
    /**
     * tab container
     */
    public final TabTopLayout tabLayout;
    /**
     * Current TAB style
     */
    public final TabStyle tab;

    @Override
    public final void onClick(View v) {
        int unused = TabTopLayout.e;
        tabLayout.f(tab);
    }

    public TabClickListener(TabTopLayout topLayout, TabStyle tab) {
        this.tabLayout = topLayout;
        this.tab = tab;
    }
}
