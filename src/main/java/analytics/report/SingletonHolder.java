/*
 * One shared holder for an optional ConfigSlot listener, null until set.
 */
package analytics.report;

import app.util.ConfigSlot;

public final class SingletonHolder {
    public static final SingletonHolder INSTANCE = new SingletonHolder();
    public ConfigSlot listener = null;
}
