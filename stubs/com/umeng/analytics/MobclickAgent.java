// Stand-in for Umeng analytics' MobclickAgent: com.umeng.umsdk:common is on Maven Central, but its
// classes fail JVM bytecode verification (they are built for Android's dex only), so events are
// dropped here.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
    /** Reports an event with its attributes; without the analytics SDK nothing is sent. */
    public static void onEventObject(Context context, String eventId, Map<String, Object> attributes) {
    }
}
