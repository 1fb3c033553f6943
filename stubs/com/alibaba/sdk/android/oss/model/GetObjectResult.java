/*
 * Stand-in for the Aliyun OSS Android SDK's GetObjectResult: the object's bytes.
 */
package com.alibaba.sdk.android.oss.model;

import java.io.InputStream;

public class GetObjectResult {
    private final String requestId;
    private final InputStream objectContent;

    public GetObjectResult(String requestId, InputStream objectContent) {
        this.requestId = requestId;
        this.objectContent = objectContent;
    }

    public String getRequestId() {
        return requestId;
    }

    public InputStream getObjectContent() {
        return objectContent;
    }
}
