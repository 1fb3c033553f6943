// Stand-in for the audio editor SDK's HTTP method constants (ordinal 0 GET, 2 DELETE, as callers rely on).
package com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.constants;

public enum HttpMethod {
    GET, POST, DELETE
}
