package app.database2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** A table of the download database: its name, the database it lives in and how a row reads back. */
public abstract class BaseTable {
    public final SQLiteDatabase database;

    public BaseTable(SQLiteDatabase database) {
        this.database = database;
    }

    public abstract String getTableName();

    public abstract Object readRow(Cursor cursor);

    public static void putBlob(ContentValues values, String column, byte[] value) {
        values.put(column, value);
    }

    /** The column's bytes, null when the cursor has no such column. */
    public static byte[] getBlob(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getBlob(index);
    }
}
