// Stand-in for Huawei's device extension HwFoldScreenManagerEx: the host here has no folding screen.
package com.huawei.android.fsm;

public class HwFoldScreenManagerEx {
    public static boolean isFoldable() {
        return false;
    }
}
