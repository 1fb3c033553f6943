/*
 * Opens or creates the SQLite file apm_monitor.db at schema version 1; neither creating nor
 * upgrading it adds any tables.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the monitor's own database file.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // The null cursor factory gives SQLite's default cursors, and raising the version 1 sends
        // an existing file through onUpgrade.
        super(context, "apm_monitor.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
