// Stand-in for the Honor OAID SDK's register-callback binder (the service calls back through it).
package com.hihonor.ads.identifier.a_2;

import android.os.Binder;

public class b extends Binder {
}
