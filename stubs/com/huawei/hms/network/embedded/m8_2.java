// Stand-in for the HMS Network Kit's HTTP protocol type (obfuscated name as called); its text is the protocol's ALPN
// name.
package com.huawei.hms.network.embedded;

public enum m8_2 {
    HTTP_1_1("http/1.1");

    private final String name;

    m8_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
