/*
 * Maps HaeProjectBean objects to rows of the HAE_PROJECT_BEAN table for greenDAO, keyed by the
 * bean's String id. Writes go through either bindValues overload, which binds the eight fields to
 * statement positions 1 to 8. Reads go through readEntity, which rebuilds a bean from eight cursor
 * columns starting at an offset. The Properties ordinals, the bind positions, the cursor indexes
 * and the column list in MediaDaoMaster.createTables all share one column order, so they must
 * change together. Key handling uses the id field directly and never the SQLite row id.
 */
package app.media.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import project.HaeProjectBean;

/**
 * The String type argument is the key type; getKey, readKey and updateKeyAfterInsert all produce
 * this id.
 */
public final class HaeProjectDao extends AbstractDao<HaeProjectBean, String> {
    /**
     * Must equal the table name used in the CREATE TABLE statement in MediaDaoMaster.createTables.
     */
    public static final String TABLENAME = "HAE_PROJECT_BEAN";

    /**
     * Each Property holds an ordinal, Java type, field name, primary-key flag and column name. The
     * ordinal is the cursor index relative to the offset in readEntity, and it is one less than
     * the bind position in bindValues.
     */
    public static final class Properties {
        public final static Property idProperty = new Property(0, String.class, "id", true, "ID");
        /**
         * The four time and size properties use primitive long, matching their NOT NULL INTEGER
         * columns.
         */
        public final static Property createTimeProperty = new Property(1, long.class, "createTime", false, "CREATE_TIME");
        public final static Property updateTimeProperty = new Property(2, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property durationProperty = new Property(3, long.class, "duration", false, "DURATION");
        public final static Property storageSizeProperty = new Property(4, long.class, "storageSize", false, "STORAGE_SIZE");
        public final static Property nameProperty = new Property(5, String.class, "name", false, "NAME");
        public final static Property coverUrlProperty = new Property(6, String.class, "coverUrl", false, "COVER_URL");
        public final static Property projectUrlProperty = new Property(7, String.class, "projectUrl", false, "PROJECT_URL");
    }

    /**
     * The DaoConfig comes from MediaDaoSession, which gives each session its own copy with its
     * identity scope already set up.
     */
    public HaeProjectDao(DaoConfig config) {
        super(config);
    }

    /**
     * Cursor indexes offset to offset + 7 follow the HAE_PROJECT_BEAN column order in createTables.
     * Columns 1 to 4 are NOT NULL and read as plain longs; the text columns become null when NULL.
     */
    @Override
    public final HaeProjectBean readEntity(final Cursor cursor, int offset) {
        // Arguments follow the Properties ordinals. With offset 2, for example, when two other
        // columns are selected first, NAME is read from cursor index 7 and PROJECT_URL from index
        // 9.
        @NonNull final HaeProjectBean record = new HaeProjectBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.getLong(offset + 1),
                cursor.getLong(offset + 2),
                cursor.getLong(offset + 3),
                cursor.getLong(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        return record;
    }

    /**
     * Reads the primary key from column offset. Gives null if the column is NULL.
     */
    @Override
    public final String readKey(final Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * SQLite bind positions are 1-based, so position n carries the property with ordinal n - 1.
     * clearBindings runs first because a compiled statement can be reused. Without it, a null
     * field that is skipped below would keep the previous record's value instead of becoming NULL.
     */
    @Override
    public final void bindValues(@NonNull final SQLiteStatement insertStatement,
                        @NonNull final HaeProjectBean record) {
        insertStatement.clearBindings();
        // A null id is left unbound, so position 1 stays NULL. The ID column is TEXT PRIMARY KEY
        // NOT NULL, so SQLite rejects that insert.
        String ID = record.id;
        if (ID != null) {
            insertStatement.bindString(1, ID);
        }
        // Primitive longs cannot be null, so these four are bound unconditionally.
        insertStatement.bindLong(2, record.createTime);
        insertStatement.bindLong(3, record.updateTime);
        insertStatement.bindLong(4, record.duration);
        insertStatement.bindLong(5, record.storageSize);

        // Text fields are skipped when null, so their columns receive the NULL left by
        // clearBindings.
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
     * Same bindings as the SQLiteStatement one, applied through greenDAO's statement. Keep the two
     * methods in step when columns change.
     */
    @Override
    public final void bindValues(@NonNull final DatabaseStatement insertStatement,
                        @NonNull final HaeProjectBean record) {
        insertStatement.clearBindings();
        String ID = record.id;
        if (ID != null) {
            insertStatement.bindString(1, ID);
        }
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
     * Returns null for a null entity, while getKeyVerified needs a non-null entity.
     */
    @Override
    public final String getKey(@Nullable final HaeProjectBean record) {
        return record != null ? record.id : null;
    }

    @Override
    public final String getKeyVerified(@NonNull final HaeProjectBean entity) {
        // There is no null check here, so callers must pass a non-null bean. A null id is returned
        // as is.
        return entity.id;
    }

    @Override
    public final boolean hasKey(HaeProjectBean entity) {
        // A bean whose id is null counts as having no key.
        return entity.id != null;
    }

    /** The key is the project's id, not the row id. */
    @Override
    public final String updateKeyAfterInsert(HaeProjectBean entity, long rowId) {
        // rowId is ignored and the entity is not modified.
        return entity.id;
    }

    @Override
    public final void readEntity(Cursor cursor, HaeProjectBean entity, int offset) {
        // A temporary bean is read first and each field is then copied, so the caller's instance
        // keeps its identity while taking the row's values. A new column must be added both here
        // and in the other readEntity.
        HaeProjectBean read = readEntity(cursor, offset);
        entity.id = read.id;
        entity.createTime = read.createTime;
        entity.updateTime = read.updateTime;
        entity.duration = read.duration;
        entity.storageSize = read.storageSize;
        entity.name = read.name;
        entity.coverUrl = read.coverUrl;
        entity.projectUrl = read.projectUrl;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
