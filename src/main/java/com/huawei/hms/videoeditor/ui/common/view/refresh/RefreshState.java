/*
 * Enumerates five states, initial, visible, over, refresh and released after over, with no data or
 * behaviour attached.
 */
package com.huawei.hms.videoeditor.ui.common.view.refresh;

public enum RefreshState {
    /**
     * 初始状态
     */
    STATE_INIT,

    /**
     * 可见状态
     */
    STATE_VISIBLE,

    /**
     * 超出状态
     */
    STATE_OVER,

    /**
     * 刷新状态
     */
    STATE_REFRESH,

    /**
     * 超出后释放状态
     */
    STATE_OVER_RELEASE
}
