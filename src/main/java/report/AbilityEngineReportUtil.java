package report;

import app.report.AbilityReporter;
import app.report.event.EventAudioAbilityInfo;

/**
 * The ability report as the merged listener (app.dialog.DialogClickListener) calls it; kept with
 * the other abilities' reports.
 */
public final class AbilityEngineReportUtil {
    public static void reportSpaceRenderInfo(EventAudioAbilityInfo info, String ability) {
        AbilityReporter.reportEvent(info, ability);
    }
}
