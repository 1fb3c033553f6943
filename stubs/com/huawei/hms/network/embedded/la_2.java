// Stand-in for the HMS Network Kit's HTTP/2 error code (obfuscated name as called), with its code on the wire.
package com.huawei.hms.network.embedded;

public enum la_2 {
    CANCEL(8);

    public final int httpCode;

    la_2(int httpCode) {
        this.httpCode = httpCode;
    }
}
