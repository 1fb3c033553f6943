// Stand-in for the video editor SDK's "request aborted" runtime exception.
package com.huawei.hms.videoeditor.common.network.http.ability.component.exception;

public class a_2 extends RuntimeException {
}
