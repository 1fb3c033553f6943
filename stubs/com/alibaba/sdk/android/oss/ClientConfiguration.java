/*
 * Stand-in for the Aliyun OSS Android SDK's ClientConfiguration (com.aliyun.dpa:oss-android-sdk):
 * the app makes one and passes it nowhere, so it holds nothing.
 */
package com.alibaba.sdk.android.oss;

public class ClientConfiguration {
}
