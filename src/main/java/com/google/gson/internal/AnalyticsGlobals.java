package com.google.gson.internal;

import android.content.Context;

import app.crypto.SdkUtil;
import app.media3.ConfigManager;
import app.media3.ExportOptions;

import com.huawei.hms.videoeditor.HVEEditorLibraryApplication;

/**
 * The analytics SDK's shared lookups: its context, this app's id, the key of a report's backup and
 * a type's device-id collection switches.
 */
public final class AnalyticsGlobals {

    /** The SDK's context (the application's until the SDK is set up). */
    public static Context getContext() {
        Context context = ConfigManager.getInstance().globalInfo.context;
        return context != null ? context : HVEEditorLibraryApplication.getContext();
    }

    /** This app's id in the reports: its package name. */
    public static String getAppId() {
        return getContext().getPackageName();
    }

    /** The backup key of one report of a tag and type. */
    public static String backupKey(String appId, String type, String requestId) {
        return appId + "-" + type + "-" + requestId;
    }

    /** The device-id collection switches of a tag's type (null when the tag is not set up). */
    public static ExportOptions getServiceSetting(String appId, String type) {
        return SdkUtil.getServiceSetting(appId, type);
    }
}
