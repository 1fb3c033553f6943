// Stand-in for the OAID helper's Generic device-id provider: that vendor's id service is not on this
// host, so it is never supported.
package vendor;

import android.content.Context;

import oaid.OaidSupplier;

public class GenericIdProvider implements OaidSupplier {
    public GenericIdProvider(Context context) {
    }

    @Override
    public boolean c() {
        return false;
    }
}
