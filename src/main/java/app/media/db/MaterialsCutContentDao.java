/*
 * Maps CutRecord objects to rows of the MATERIALS_CUT_CONTENT_BEAN table for greenDAO, keyed by
 * the record's String contentId. Writes go through either bindValues overload, binding ten fields
 * to positions 1 to 10. Reads go through readEntity, which builds a CutRecord from ten cursor
 * columns starting at an offset; the in-place readEntity copies those values onto an existing
 * record. Apart from the key, every column is nullable, so each value is bound or read only when
 * present. The Properties ordinals, bind positions, cursor indexes and the column list in
 * MediaDaoMaster.createTables share one order.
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

import material.CutRecord;

/**
 * The String type argument is the key type, the contentId returned by getKey, readKey and
 * updateKeyAfterInsert.
 */
public final class MaterialsCutContentDao extends AbstractDao<CutRecord, String> {
    /**
     * Must equal the table name used in the CREATE TABLE statement in MediaDaoMaster.createTables.
     */
    public static final String TABLENAME = "MATERIALS_CUT_CONTENT_BEAN";

    /**
     * Each Property's ordinal is the zero-based column index used by readEntity. TYPE and DURATION
     * are declared as boxed Long to match their nullable INTEGER columns.
     */
    public static final class Properties {
        public final static Property contentIdProperty = new Property(0, String.class, "contentId", true, "CONTENT_ID");
        public final static Property contentNameProperty = new Property(1, String.class, "contentName", false, "CONTENT_NAME");
        public final static Property typeProperty = new Property(2, Long.class, "type", false, "TYPE");
        public final static Property durationProperty = new Property(3, Long.class, "duration", false, "DURATION");
        public final static Property previewUrlProperty = new Property(4, String.class, "previewUrl", false, "PREVIEW_URL");
        public final static Property downloadUrlProperty = new Property(5, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        public final static Property localZipPathProperty = new Property(6, String.class, "localZipPath", false, "LOCAL_ZIP_PATH");
        public final static Property localUnzipPathProperty = new Property(7, String.class, "localUnzipPath", false, "LOCAL_UNZIP_PATH");
        public final static Property sdkVersionProperty = new Property(8, String.class, "sdkVersion", false, "SDK_VERSION");
        public final static Property checkSumProperty = new Property(9, String.class, "checkSum", false, "CHECK_SUM");
    }

    /**
     * The config is a per-session copy made by MediaDaoSession, with its identity scope already
     * set up.
     */
    public MaterialsCutContentDao(DaoConfig config) {
        super(config);
    }

    /**
     * Cursor indexes offset to offset + 9 follow the MATERIALS_CUT_CONTENT_BEAN column order in createTables.
     * Every column may be NULL, so each read is null-checked. TYPE and DURATION are boxed to Long
     * so NULL survives as null instead of 0.
     */
    @Override
    public final CutRecord readEntity(final Cursor cursor, int offset) {
        // Argument order must match CutRecord's ten-argument constructor. Swapping two String
        // columns, such as PREVIEW_URL and DOWNLOAD_URL, would still compile but would exchange
        // their values.
        @NonNull final CutRecord record = new CutRecord(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : Long.valueOf(cursor.getLong(offset + 2)),
                cursor.isNull(offset + 3) ? null : Long.valueOf(cursor.getLong(offset + 3)),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        return record;
    }

    /**
     * Reads the CONTENT_ID primary key from column offset. Gives null if the column is NULL.
     */
    @Override
    public final String readKey(final Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Positions 1 to 10 are each cursor index plus one. Adding a column means updating
     * createTables, readEntity and both bindValues together.
     */
    @Override
    public final void bindValues(@NonNull final SQLiteStatement insertStatement,
                        @NonNull final CutRecord record) {
        // clearBindings resets every position to NULL. Fields skipped below are therefore written
        // as NULL instead of keeping values from an earlier record bound to the same statement.
        insertStatement.clearBindings();
        // A null contentId leaves position 1 NULL, which the NOT NULL primary key column refuses.
        String contentId = record.contentId;
        if (contentId != null) {
            insertStatement.bindString(1, contentId);
        }
        String contentName = record.contentName;
        if (contentName != null) {
            insertStatement.bindString(2, contentName);
        }

        // type is read through getType(), while the other fields are read directly. The Long is
        // unboxed into bindLong's long only after the null check, so a null type never reaches the
        // unboxing.
        Long type = record.getType();
        if (type != null) {
            insertStatement.bindLong(3, type);
        }

        // duration is a boxed Long, and like type it is unboxed only after the null check.
        Long duration = record.duration;
        if (duration != null) {
            insertStatement.bindLong(4, duration);
        }

        String previewUrl = record.previewUrl;
        if (previewUrl != null) {
            insertStatement.bindString(5, previewUrl);
        }

        String downloadUrl = record.downloadUrl;
        if (downloadUrl != null) {
            insertStatement.bindString(6, downloadUrl);
        }

        String localZipPath = record.localZipPath;
        if (localZipPath != null) {
            insertStatement.bindString(7, localZipPath);
        }

        String localUnzipPath = record.localUnzipPath;
        if (localUnzipPath != null) {
            insertStatement.bindString(8, localUnzipPath);
        }

        String sdkVersion = record.sdkVersion;
        if (sdkVersion != null) {
            insertStatement.bindString(9, sdkVersion);
        }

        // The checksum is the last column, at position 10. A record with only contentId and
        // checkSum set, for example, binds positions 1 and 10 and leaves 2 to 9 NULL.
        String CHECK_SUM = record.checkSum;
        if (CHECK_SUM != null) {
            insertStatement.bindString(10, CHECK_SUM);
        }
    }

    /**
     * Mirrors the SQLiteStatement one through greenDAO's statement. The positions and null
     * skipping must stay identical.
     */
    @Override
    public final void bindValues(@NonNull final DatabaseStatement insertStatement,
                        @NonNull final CutRecord record) {
        insertStatement.clearBindings();
        String contentId = record.contentId;
        if (contentId != null) {
            insertStatement.bindString(1, contentId);
        }
        String contentName = record.contentName;
        if (contentName != null) {
            insertStatement.bindString(2, contentName);
        }

        Long type = record.getType();
        if (type != null) {
            insertStatement.bindLong(3, type);
        }

        Long duration = record.duration;
        if (duration != null) {
            insertStatement.bindLong(4, duration);
        }

        String previewUrl = record.previewUrl;
        if (previewUrl != null) {
            insertStatement.bindString(5, previewUrl);
        }

        String downloadUrl = record.downloadUrl;
        if (downloadUrl != null) {
            insertStatement.bindString(6, downloadUrl);
        }

        String localZipPath = record.localZipPath;
        if (localZipPath != null) {
            insertStatement.bindString(7, localZipPath);
        }

        String localUnzipPath = record.localUnzipPath;
        if (localUnzipPath != null) {
            insertStatement.bindString(8, localUnzipPath);
        }

        String sdkVersion = record.sdkVersion;
        if (sdkVersion != null) {
            insertStatement.bindString(9, sdkVersion);
        }

        String CHECK_SUM = record.checkSum;
        if (CHECK_SUM != null) {
            insertStatement.bindString(10, CHECK_SUM);
        }
    }

    @Override
    public final String getKey(@Nullable final CutRecord record) {
        // Accepts a null record and returns null for it, unlike getKeyVerified.
        return record != null ? record.contentId : null;
    }

    @Override
    public final String getKeyVerified(@NonNull final CutRecord entity) {
        // Assumes a non-null entity; a null contentId is returned unchanged.
        return entity.contentId;
    }

    @Override
    public final boolean hasKey(CutRecord entity) {
        // A record whose contentId is null counts as having no key.
        return entity.contentId != null;
    }

    /** The key is the material's id, not the row id. */
    @Override
    public final String updateKeyAfterInsert(CutRecord entity, long rowId) {
        // rowId is not used and the record is not modified.
        return entity.contentId;
    }

    @Override
    public final void readEntity(Cursor cursor, CutRecord entity, int offset) {
        // A temporary record is read first and its fields are then copied, so the caller's
        // instance keeps its identity while taking the row's values.
        CutRecord read = readEntity(cursor, offset);
        entity.contentId = read.contentId;
        entity.contentName = read.contentName;
        // The type field is assigned directly here, while both bindValues overloads read it
        // through getType().
        entity.type = read.type;
        entity.duration = read.duration;
        entity.previewUrl = read.previewUrl;
        entity.downloadUrl = read.downloadUrl;
        entity.localZipPath = read.localZipPath;
        entity.localUnzipPath = read.localUnzipPath;
        entity.sdkVersion = read.sdkVersion;
        entity.checkSum = read.checkSum;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
