// Stand-in for the OAID helper's Nubia device-id provider: that vendor's id service is not on this
// host, so it is never supported.
package vendor;

import android.content.Context;

import oaid.OaidSupplier;

public class NubiaIdProvider implements OaidSupplier {
    public NubiaIdProvider(Context context) {
    }

    @Override
    public boolean c() {
        return false;
    }
}
