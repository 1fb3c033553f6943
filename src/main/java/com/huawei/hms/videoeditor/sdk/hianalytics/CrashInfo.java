/*
 * Serializable holder for two strings, a crash description and its stack trace, with getters,
 * setters and a toString that prints both.
 */
package com.huawei.hms.videoeditor.sdk.hianalytics;

import java.io.Serializable;

public class CrashInfo implements Serializable {

    /**
     * crash info
     */
    private String crashInfo;

    /**
     * stack trace info
     */
    private String stackTraceInfo;

    /**
     * String concatenation prints a null field as the text null.
     */
    @Override
    public String toString() {
        return "CrashInfo{" +
                "crashInfo='" + crashInfo + '\'' +
                ", stackTraceInfo='" + stackTraceInfo + '\'' +
                '}';
    }

    /**
     * Both values are stored as given, including null.
     */
    public CrashInfo(String crashInfo, String stackTraceInfo) {
        this.crashInfo = crashInfo;
        this.stackTraceInfo = stackTraceInfo;
    }

    public String getCrashInfo() {
        return crashInfo;
    }

    public String getStackTraceInfo() {
        return stackTraceInfo;
    }

    public void setCrashInfo(String crashInfo) {
        this.crashInfo = crashInfo;
    }

    public void setStackTraceInfo(String stackTraceInfo) {
        this.stackTraceInfo = stackTraceInfo;
    }
}
