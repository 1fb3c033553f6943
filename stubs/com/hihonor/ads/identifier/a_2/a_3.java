// Stand-in for the Honor OAID SDK's unregister-callback binder.
package com.hihonor.ads.identifier.a_2;

import android.os.Binder;

public class a_3 extends Binder {
}
