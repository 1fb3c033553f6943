// Stand-in for the OAID helper's Prize device-id provider: that vendor's id service is not on this
// host, so it is never supported.
package vendor;

import android.content.Context;

import oaid.OaidSupplier;

public class PrizeIdProvider implements OaidSupplier {
    public PrizeIdProvider(Context context) {
    }

    @Override
    public boolean c() {
        return false;
    }
}
