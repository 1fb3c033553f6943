/*
 * Bottom-row tab callback that MaterialsObserver registers on the material panel's
 * bottomTabLayout. A tap stores its index as bottomTabIndex, then passes whatever chosenColumn()
 * returns to the current page.
 */
package app.dispatch;

import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioMaterialPanelFragment;

import tab.TabCallback;
import tab.TabStyle;

public final class BottomTabSelectListener implements TabCallback {

    public final AudioMaterialPanelFragment instance;

    @Override // tab.TabCallback
    public final void onTabEvent(int index, TabStyle audioMaterialPanelFragment, Object tabStyle) {
        TabStyle tab = (TabStyle) tabStyle;
        AudioMaterialPanelFragment sdkAudio = this.instance;
        // Assigned first, so chosenColumn() on the next line runs with the new index already in
        // place.
        sdkAudio.bottomTabIndex = index;
        sdkAudio.page.showColumn(sdkAudio.chosenColumn());
    }

    public BottomTabSelectListener(AudioMaterialPanelFragment sdkAudio) {
        this.instance = sdkAudio;
    }
}
