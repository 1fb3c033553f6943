// Stand-in for the audio editor SDK's "request aborted" runtime exception.
package com.huawei.hms.audioeditor.common.network.http.ability.component.exception;

public class a_2 extends RuntimeException {
}
