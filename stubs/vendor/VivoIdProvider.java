// Stand-in for the OAID helper's Vivo device-id provider: that vendor's id service is not on this
// host, so it is never supported.
package vendor;

import android.content.Context;

import oaid.OaidSupplier;

public class VivoIdProvider implements OaidSupplier {
    public VivoIdProvider(Context context) {
    }

    @Override
    public boolean c() {
        return false;
    }
}
