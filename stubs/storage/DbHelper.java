// Stand-in for the APM monitor SDK: its local record store (kept with the monitor database).
package storage;

public final class DbHelper {
}
