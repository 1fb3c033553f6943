/*
 * Binds long and string arguments by position into a held SQLite statement; the no-argument
 * constructor holds a sparse array instead.
 */
package app.binding;

import android.database.sqlite.SQLiteStatement;

import androidx.collection.SparseArrayCompat;

public final class StatementBinder {
    public final Object statement;

    public StatementBinder() {
        this.statement = new SparseArrayCompat<>();
    }

    public StatementBinder(SQLiteStatement value) {
        this.statement = value;
    }

    /**
     * Both bind methods cast the held object to SQLiteStatement, so they need the statement
     * constructor.
     */
    public final void bindLong2(int index, long value) {
        ((SQLiteStatement)this.statement).bindLong(index, value);
    }

    public final void bindString2(int index, String value) {
        ((SQLiteStatement)this.statement).bindString(index, value);
    }
}
