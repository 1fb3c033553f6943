package com.google.gson.internal;

import analytics.report.LogConfig;

/** The analytics SDK's log switch. */
public final class AnalyticsLogSwitch {
    public static final LogConfig config = new LogConfig();
}
