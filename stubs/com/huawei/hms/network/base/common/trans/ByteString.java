// Stand-in for the HMS Network Kit's byte string (its copy of Okio's), handing the work to Okio.
package com.huawei.hms.network.base.common.trans;

public class ByteString {
    private final okio.ByteString bytes;

    private ByteString(okio.ByteString bytes) {
        this.bytes = bytes;
    }

    public static ByteString encodeUtf8(String s) {
        return new ByteString(okio.ByteString.encodeUtf8(s));
    }

    public ByteString sha256() {
        return new ByteString(bytes.sha256());
    }

    public String hex() {
        return bytes.hex();
    }
}
