// Stand-in for the video editor SDK's HTTP method constants (ordinal 0 GET, 2 DELETE, as callers rely on).
package com.huawei.hms.videoeditor.common.network.http.ability.component.http.transport.constants;

public enum HttpMethod {
    GET, POST, DELETE
}
