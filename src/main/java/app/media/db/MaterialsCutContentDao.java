package app.media.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.StatementBinder;
import material.CutRecord;

public final class MaterialsCutContentDao extends ml.a_2 {

    public static final class Properties {
        /**
         * Maps the entity field contentId to the primary-key column CONTENT_ID.
         */
        public final static ml.d contentIdProperty = new ml.d("contentId", "CONTENT_ID");
    }

    public MaterialsCutContentDao(pl.a_2 config) {
        super(config);
    }

    /**
     * Cursor indexes 0 to 9 follow the MATERIALS_CUT_CONTENT_BEAN column order in createTables.
     * Every column may be NULL, so each read is null-checked. TYPE and DURATION are boxed to Long
     * so NULL survives as null instead of 0.
     */
    @Override
    public final CutRecord l(final Cursor cursor) {
        @NonNull final CutRecord record = new CutRecord(
                cursor.isNull(0) ? null : cursor.getString(0),
                cursor.isNull(1) ? null : cursor.getString(1),
                cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2)),
                cursor.isNull(3) ? null : Long.valueOf(cursor.getLong(3)),
                cursor.isNull(4) ? null : cursor.getString(4),
                cursor.isNull(5) ? null : cursor.getString(5),
                cursor.isNull(6) ? null : cursor.getString(6),
                cursor.isNull(7) ? null : cursor.getString(7),
                cursor.isNull(8) ? null : cursor.getString(8),
                cursor.isNull(9) ? null : cursor.getString(9));
        return record;
    }

    /**
     * Reads the CONTENT_ID primary key from column 0. Gives null if the column is NULL.
     */
    @Override
    public final String m(final Cursor cursor) {
        return cursor.isNull(0) ? null : cursor.getString(0);
    }

    /**
     * Positions 1 to 10 are each cursor index plus one. Adding a column means updating
     * createTables, l, c and d together.
     */
    @Override
    public final void c(@NonNull final SQLiteStatement insertStatement,
                        @NonNull final Object entity) {
        final CutRecord record = (CutRecord) entity;
        // Clearing first means a skipped null field is stored as NULL, not as the previous row's
        // value.
        insertStatement.clearBindings();
        String contentId = record.contentId;
        if (contentId != null) {
            insertStatement.bindString(1, contentId);
        }
        String contentName = record.contentName;
        if (contentName != null) {
            insertStatement.bindString(2, contentName);
        }

        // TYPE comes from getType() while the other columns read fields directly.
        Long type = record.getType();
        if (type != null) {
            // The Long is unboxed here, which is safe because the null case was excluded above.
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

    /**
     * Mirrors c through StatementBinder. The positions and null skipping must stay identical.
     */
    @Override
    public final void d(@NonNull final StatementBinder insertStatement,
                        @NonNull final Object entity) {
        final CutRecord record = (CutRecord) entity;
        ((SQLiteStatement) insertStatement.statement).clearBindings();
        String contentId = record.contentId;
        if (contentId != null) {
            insertStatement.bindString2(1, contentId);
        }
        String contentName = record.contentName;
        if (contentName != null) {
            insertStatement.bindString2(2, contentName);
        }

        Long type = record.getType();
        if (type != null) {
            insertStatement.bindLong2(3, type);
        }

        Long duration = record.duration;
        if (duration != null) {
            insertStatement.bindLong2(4, duration);
        }

        String previewUrl = record.previewUrl;
        if (previewUrl != null) {
            insertStatement.bindString2(5, previewUrl);
        }

        String downloadUrl = record.downloadUrl;
        if (downloadUrl != null) {
            insertStatement.bindString2(6, downloadUrl);
        }

        String localZipPath = record.localZipPath;
        if (localZipPath != null) {
            insertStatement.bindString2(7, localZipPath);
        }

        String localUnzipPath = record.localUnzipPath;
        if (localUnzipPath != null) {
            insertStatement.bindString2(8, localUnzipPath);
        }

        String sdkVersion = record.sdkVersion;
        if (sdkVersion != null) {
            insertStatement.bindString2(9, sdkVersion);
        }

        String CHECK_SUM = record.checkSum;
        if (CHECK_SUM != null) {
            insertStatement.bindString2(10, CHECK_SUM);
        }
    }

    /**
     * Returns null for a null entity.
     */
    @Override
    public final String g(@Nullable final Object entity) {
        final CutRecord record = (CutRecord) entity;
        return record != null ? record.contentId : null;
    }

    /**
     * Needs a non-null entity and returns contentId, which may still be null.
     */
    @Override
    public final String p(@NonNull final Object entity) {
        return ((CutRecord) entity).contentId;
    }
}
