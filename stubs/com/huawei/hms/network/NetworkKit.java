// Stand-in for the HMS Network Kit entry point: nothing to start here, the callback hears success.
package com.huawei.hms.network;

import android.content.Context;

public class NetworkKit {
    public abstract static class Callback {
        public abstract void onResult(boolean status);
    }

    public static void init(Context context, Callback callback) {
        if (callback != null) {
            callback.onResult(true);
        }
    }
}
