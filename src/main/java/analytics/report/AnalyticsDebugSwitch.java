package analytics.report;

/** Debug switch of the analytics SDK: when set, report hosts are accepted without the domain check. */
public final class AnalyticsDebugSwitch {
    public static boolean flag;
}
