package com.google.gson.internal;

import analytics.report.LogConfig;

/** The analytics SDK's log switch. */
public final class b {
    public static final LogConfig b = new LogConfig();
}
