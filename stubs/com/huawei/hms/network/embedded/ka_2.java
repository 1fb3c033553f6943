// Stand-in for the HMS Network Kit's connection-shutdown exception (obfuscated name as called).
package com.huawei.hms.network.embedded;

import java.io.IOException;

public class ka_2 extends IOException {
    public ka_2(String message) {
        super(message);
    }
}
