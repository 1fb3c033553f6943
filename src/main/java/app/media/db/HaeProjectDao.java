package app.media.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.StatementBinder;
import project.HaeProjectBean;

public final class HaeProjectDao extends ml.a_2 {

    public static final class Properties {
        /**
         * Maps the entity field id to the primary-key column ID.
         */
        public final static ml.d idProperty = new ml.d("id", "ID");
    }

    public HaeProjectDao(pl.a_2 config) {
        super(config);
    }

    /**
     * Cursor indexes 0 to 7 follow the HAE_PROJECT_BEAN column order in createTables. Columns 1 to
     * 4 are NOT NULL and read as plain longs; the text columns become null when NULL.
     */
    @Override
    public final HaeProjectBean l(final Cursor cursor) {
        @NonNull final HaeProjectBean record = new HaeProjectBean(
                cursor.isNull(0) ? null : cursor.getString(0),
                cursor.getLong(1),
                cursor.getLong(2),
                cursor.getLong(3),
                cursor.getLong(4),
                cursor.isNull(5) ? null : cursor.getString(5),
                cursor.isNull(6) ? null : cursor.getString(6),
                cursor.isNull(7) ? null : cursor.getString(7));
        return record;
    }

    /**
     * Reads the primary key from column 0. Gives null if the column is NULL.
     */
    @Override
    public final String m(final Cursor cursor) {
        return cursor.isNull(0) ? null : cursor.getString(0);
    }

    /**
     * Bind positions are 1-based, one above the matching cursor index. Clearing first means a null
     * field leaves its parameter unbound, so it is stored as NULL instead of the previous row's
     * value.
     */
    @Override
    public final void c(@NonNull final SQLiteStatement insertStatement,
                        @NonNull final Object entity) {
        final HaeProjectBean record = (HaeProjectBean) entity;
        insertStatement.clearBindings();
        String ID = record.id;
        if (ID != null) {
            insertStatement.bindString(1, ID);
        }
        // Primitive longs are always bound, matching the NOT NULL columns.
        insertStatement.bindLong(2, record.createTime);
        insertStatement.bindLong(3, record.updateTime);
        insertStatement.bindLong(4, record.duration);
        insertStatement.bindLong(5, record.storageSize);

        String name = record.name;
        if (name != null) {
            insertStatement.bindString(6, name);
        }

        String coverUrl = record.coverUrl;
        if (coverUrl != null) {
            insertStatement.bindString(7, coverUrl);
        }

        String projectUrl = record.projectUrl;
        if (projectUrl != null) {
            insertStatement.bindString(8, projectUrl);
        }
    }

    /**
     * Same bindings as c, applied through StatementBinder. Keep the two methods in step when
     * columns change.
     */
    @Override
    public final void d(@NonNull final StatementBinder insertStatement,
                        @NonNull final Object entity) {
        final HaeProjectBean record = (HaeProjectBean) entity;
        ((SQLiteStatement) insertStatement.statement).clearBindings();
        String ID = record.id;
        if (ID != null) {
            insertStatement.bindString2(1, ID);
        }
        insertStatement.bindLong2(2, record.createTime);
        insertStatement.bindLong2(3, record.updateTime);
        insertStatement.bindLong2(4, record.duration);
        insertStatement.bindLong2(5, record.storageSize);

        String name = record.name;
        if (name != null) {
            insertStatement.bindString2(6, name);
        }

        String coverUrl = record.coverUrl;
        if (coverUrl != null) {
            insertStatement.bindString2(7, coverUrl);
        }

        String projectUrl = record.projectUrl;
        if (projectUrl != null) {
            insertStatement.bindString2(8, projectUrl);
        }
    }

    /**
     * Returns null for a null entity, while p needs a non-null entity.
     */
    @Override
    public final String g(@Nullable final Object entity) {
        final HaeProjectBean record = (HaeProjectBean) entity;
        return record != null ? record.id : null;
    }

    @Override
    public final String p(@NonNull final Object entity) {
        return ((HaeProjectBean) entity).id;
    }
}
