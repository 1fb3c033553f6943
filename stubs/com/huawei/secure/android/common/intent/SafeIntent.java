// Stand-in for the Huawei secure intent wrapper: an Intent whose extras are probed once so that a
// malformed bundle ("intent bomb") is reported instead of thrown.
package com.huawei.secure.android.common.intent;

import android.content.Intent;

public class SafeIntent extends Intent {
    public SafeIntent(Intent intent) {
        super(intent == null ? new Intent() : intent);
    }

    /** True when reading the extras fails. */
    public boolean d() {
        try {
            super.getStringExtra("ANYTHING");
            return false;
        } catch (Exception e) {
            return true;
        }
    }
}
