package com.huawei.hms.audioeditor.ui.editor.menu;

import androidx.lifecycle.ViewModel;

/**
 * View model of the edit menu, shared by the host's controls.
 */
public class MenuViewModel extends ViewModel {
}
