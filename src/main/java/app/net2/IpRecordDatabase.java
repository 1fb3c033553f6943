/*
 * Holds one lazily built database on file ip_record.db. Every access goes through
 * getWritableDatabase, which creates the table first, so callers need no setup step.
 */
package app.net2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The IP ranking's database: its "table_record" table holds one row a host (domain, ip, count).
 */
public final class IpRecordDatabase {

    public static final class DatabaseHolder {
        /**
         * Built the first time DatabaseHolder is touched, by the JVM's class initialisation.
         */
        public static final IpRecordDatabase instance = new IpRecordDatabase();
    }

    private final DatabaseHelper helper = new DatabaseHelper("ip_record.db");

    public SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase database = helper.getWritableDatabase();
        // Runs on every call; IF NOT EXISTS makes the repeats harmless.
        database.execSQL("CREATE TABLE IF NOT EXISTS table_record (domain TEXT PRIMARY KEY, ip TEXT, count INTEGER)");
        return database;
    }

    public long insert(String table, ContentValues values) {
        // Returns -1 on failure, for example a second row for a domain already present, since
        // domain is the primary key.
        return getWritableDatabase().insert(table, null, values);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String orderBy) {
        return getWritableDatabase().query(table, columns, selection, selectionArgs, null, null, orderBy);
    }

    public void clearTable(String table) {
        getWritableDatabase().delete(table, null, null);
    }
}
