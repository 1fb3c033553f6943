/*
 * Opens a SQLite database of the given name at schema version 4; creating and upgrading leave the
 * schema untouched.
 */
package app.net2;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.huawei.hms.framework.common.ContextHolder;

public final class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(String str) {
        // Device-protected storage lets the database be opened before the user first unlocks the
        // device after boot.
        super(
                ContextHolder.getAppContext().createDeviceProtectedStorageContext(),
                str,
                null,
                4);
    }

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
    }

}
