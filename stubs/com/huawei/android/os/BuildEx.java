// Stand-in for Huawei's device extension BuildEx: the host here runs no EMUI (SDK level 0).
package com.huawei.android.os;

public class BuildEx {
    public static class VERSION {
        public static final int EMUI_SDK_INT = 0;
    }
}
