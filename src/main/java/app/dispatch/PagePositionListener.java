/*
 * Keeps the panel's pager in step with the tab strip by jumping to the page at the tab's index.
 */
package app.dispatch;

import com.huawei.hms.audioeditor.ui.editor.panel.fragments.SoundEffectPanelFragment;

import tab.TabStyle;

public final class PagePositionListener implements tab.TabCallback {
    public final SoundEffectPanelFragment panel;
    public PagePositionListener(SoundEffectPanelFragment fragment) {
        this.panel = fragment;
    }
    @Override
    public final void onTabEvent(int i, TabStyle tabStyle, Object object) {
        TabStyle materialsCutContent = (TabStyle) object;
        // Skipping a matching page avoids a redundant switch; false makes the jump immediate,
        // without smooth scrolling.
        if (panel.viewPager.getCurrentItem() != i) {
            panel.viewPager.setCurrentItem(i, false);
        }
    }
}
