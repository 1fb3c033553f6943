/*
 * Builds a report from the engine's common parameters and encodes it as UTF-8. It then passes the
 * body, a GZIP option and a URL carrying the params' aid value to iz.b. Any failure, from building
 * the body onward, is caught and the report is dropped.
 */
package monitor.sdk;

import android.content.Context;

import com.bytedance.b.iz.l.iz;

import java.util.Map;

import report.ReportBuilder;
import report.ReportOptions;

public final class ReportTask implements Runnable {
	public ReportTask(ReportOptions options) {
	}

	@Override // java.lang.Runnable
	public void run() {
		Map params = GlobalState.engine.getCommonParams();
		try {
			byte[] body = ReportBuilder.build(params).toString().getBytes("UTF-8");
			String url = "https://apmplus.volces.com/monitor/collect/c/session?device_platform=android&version_code=137&iid=iid&aid=" + params.get("aid");
			try {
				iz.b(url, body, iz.b.GZIP, true);
			} catch (Throwable th) {
				Context context = GlobalState.appContext;
				th.getMessage();
			}
		} catch (Throwable ignored) {
		}
	}
}
