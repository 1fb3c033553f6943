// Stand-in for the HMS Network Kit's media type: the type text a body is sent as.
package com.huawei.hms.network.base.common;

public final class MediaType {
    private final String type;

    private MediaType(String type) {
        this.type = type;
    }

    public static MediaType parse(String type) {
        return type == null ? null : new MediaType(type);
    }

    @Override
    public String toString() {
        return type;
    }
}
