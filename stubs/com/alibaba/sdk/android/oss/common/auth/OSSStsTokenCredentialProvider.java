/*
 * Stand-in for the Aliyun OSS Android SDK's OSSStsTokenCredentialProvider: the temporary
 * credentials the backend issued, which the client sends with each request.
 */
package com.alibaba.sdk.android.oss.common.auth;

public class OSSStsTokenCredentialProvider {
    private final String securityToken;

    public OSSStsTokenCredentialProvider(String accessKeyId, String secretKeyId, String securityToken) {
        this.securityToken = securityToken;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
