// Stand-in for the OAID helper's Motorola device-id provider: that vendor's id service is not on this
// host, so it is never supported.
package vendor;

import android.content.Context;

import oaid.OaidSupplier;

public class MotorolaIdProvider implements OaidSupplier {
    public MotorolaIdProvider(Context context) {
    }

    @Override
    public boolean c() {
        return false;
    }
}
