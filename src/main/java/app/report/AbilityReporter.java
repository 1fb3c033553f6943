package app.report;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.report.event.EventAudioAbilityInfo;

/**
 * Keeps the last use of each audio ability (voice change, style, tempo and pitch, fades, scene,
 * sound field, noise reduction, equaliser) with its outcome.
 */
public final class AbilityReporter {

    public static final Map<String, EventAudioAbilityInfo> events = new ConcurrentHashMap<>();

    public static void reportEvent(EventAudioAbilityInfo info, String ability) {
        info.endTime = System.currentTimeMillis();
        events.put(ability, info);
    }

    /** a use without details: "0" for success, "1" for failure */
    public static void reportResult(String ability, boolean success) {
        EventAudioAbilityInfo info = new EventAudioAbilityInfo();
        info.resultDetail = success ? "0" : "1";
        reportEvent(info, ability);
    }
}
