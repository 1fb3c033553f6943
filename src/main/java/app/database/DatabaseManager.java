/*
 * Hands out one lazily created DatabaseManager shared by all threads.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import storage.DbHelper;

public final class DatabaseManager {
    public static volatile DatabaseManager instance;
    public DbHelper dbHelper;
    public SQLiteDatabase db;

    public static DatabaseManager getInstance() {
        // Volatile lets this unlocked check see a finished instance; the locked recheck stops a
        // second creation.
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    
}
