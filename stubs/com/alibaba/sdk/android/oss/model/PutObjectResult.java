/*
 * Stand-in for the Aliyun OSS Android SDK's PutObjectResult.
 */
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
    private final String requestId;

    public PutObjectResult(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }
}
