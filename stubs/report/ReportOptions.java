// Stand-in for the APM monitor SDK: options of a session report.
package report;

public final class ReportOptions {
}
