// Stand-in for the ad download library's download dependency (the host's download callbacks); only
// its type is used, to hand a task to the notification service.
package app.depend;

public interface DownloadDepend {
}
