// Stand-in for the video editor SDK's signature helper: a() turns a digest into lower-case hex.
package com.huawei.hms.videoeditor.common.utils;

public class SignatureUtils {
    public static String a(byte[] digest) {
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
