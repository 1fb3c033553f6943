/*
 * Top-row counterpart of BottomTabSelectListener, registered by MaterialsObserver only when a top
 * row is built. A tap stores its index as topTabIndex, then passes whatever chosenColumn() returns
 * to the current page.
 */
package app.dispatch;

import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioMaterialPanelFragment;

import tab.TabCallback;
import tab.TabStyle;

public final class TopTabSelectListener implements TabCallback {

    public final AudioMaterialPanelFragment instance;

    @Override // tab.TabCallback
    public final void onTabEvent(int index, TabStyle audioMaterialPanelFragment, Object tabStyle) {
        TabStyle tab = (TabStyle) tabStyle;
        AudioMaterialPanelFragment sdkAudio = this.instance;
        // Set before chosenColumn() runs on the next line.
        sdkAudio.topTabIndex = index;
        sdkAudio.page.showColumn(sdkAudio.chosenColumn());
    }

    public TopTabSelectListener(AudioMaterialPanelFragment sdkAudio) {
        this.instance = sdkAudio;
    }
}
