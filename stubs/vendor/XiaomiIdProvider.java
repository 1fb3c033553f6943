// Stand-in for the OAID helper's Xiaomi device-id provider: that vendor's id service is not on this
// host, so it is never supported.
package vendor;

import android.content.Context;

import oaid.OaidSupplier;

public class XiaomiIdProvider implements OaidSupplier {
    public XiaomiIdProvider(Context context) {
    }

    @Override
    public boolean c() {
        return false;
    }
}
