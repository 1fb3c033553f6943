/*
 * A greenDAO mapping between HveProjectBean and its table. readEntity copies cursor columns, from
 * the given offset, into fields in property order. Both bindValues overloads write those fields to
 * statement positions 1 to 14. The key is the string contentId, so key handling never uses the
 * SQLite row id. The property ordinals, the read offsets and the bind positions must move together
 * when a column is added.
 */
package app.mediadb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.beans.HveProjectBean;

/**
 * The media creative database's materials table (MATERIALS_CUT_CONTENT_BEAN, as
 * MediaCreativeDaoMaster creates it): binds a row to positions 1 to 14 and reads it back from the
 * same columns.
 */
public final class HveProjectBeanDao extends AbstractDao<HveProjectBean, String> {
    public static final String TABLENAME = "MATERIALS_CUT_CONTENT_BEAN";

    /**
     * Each ordinal is the column's offset from the row start and one less than its bind position;
     * contentId is the only primary key.
     */
    public static final class Properties {
        public static final Property contentIdProperty = new Property(0, String.class, "contentId", true, "CONTENT_ID");
        public static final Property contentNameProperty = new Property(1, String.class, "contentName", false, "CONTENT_NAME");
        /**
         * Long and the other reference types let a null field stand for a NULL column.
         */
        public static final Property typeProperty = new Property(2, Long.class, "type", false, "TYPE");
        public static final Property durationProperty = new Property(3, Long.class, "duration", false, "DURATION");
        public static final Property previewUrlProperty = new Property(4, String.class, "previewUrl", false, "PREVIEW_URL");
        public static final Property downloadUrlProperty = new Property(5, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        public static final Property localZipPathProperty = new Property(6, String.class, "localZipPath", false, "LOCAL_ZIP_PATH");
        public static final Property localUnzipPathProperty = new Property(7, String.class, "localUnzipPath", false, "LOCAL_UNZIP_PATH");
        public static final Property sdkVersionProperty = new Property(8, String.class, "sdkVersion", false, "SDK_VERSION");
        public static final Property checkSumProperty = new Property(9, String.class, "checkSum", false, "CHECK_SUM");
        public static final Property updateTimeProperty = new Property(10, String.class, "updateTime", false, "UPDATE_TIME");
        public static final Property categoryIdProperty = new Property(11, String.class, "categoryId", false, "CATEGORY_ID");
        public static final Property categoryNameProperty = new Property(12, String.class, "categoryName", false, "CATEGORY_NAME");
        public static final Property segmentsProperty = new Property(13, int.class, "segments", false, "SEGMENTS");
    }

    public HveProjectBeanDao(DaoConfig config) {
        super(config);
    }

    @Override
    public final HveProjectBean readEntity(Cursor cursor, int offset) {
        // Builds an empty bean and fills it with the overload below, so both read paths share one
        // column mapping.
        HveProjectBean entity = new HveProjectBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, HveProjectBean entity, int offset) {
        // A NULL column becomes a null field; the offset lets the row start anywhere in a joined
        // cursor.
        entity.contentId = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.contentName = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.type = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
        entity.duration = cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
        entity.previewUrl = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.downloadUrl = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.localZipPath = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.localUnzipPath = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.sdkVersion = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.checkSum = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.updateTime = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.categoryId = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.categoryName = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        // segments is a primitive int, so it is read without a NULL check.
        entity.segments = cursor.getInt(offset + 13);
    }

    @Override
    public final String readKey(Cursor cursor, int offset) {
        // The key sits at the row's first column, matching contentId's ordinal 0.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, HveProjectBean entity) {
        // Statements are reused across entities. Without clearing, a null field would keep the
        // previous entity's value instead of binding NULL.
        stmt.clearBindings();
        if (entity.contentId != null) {
            stmt.bindString(1, entity.contentId);
        }
        if (entity.contentName != null) {
            stmt.bindString(2, entity.contentName);
        }
        if (entity.type != null) {
            stmt.bindLong(3, entity.type);
        }
        if (entity.duration != null) {
            stmt.bindLong(4, entity.duration);
        }
        if (entity.previewUrl != null) {
            stmt.bindString(5, entity.previewUrl);
        }
        if (entity.downloadUrl != null) {
            stmt.bindString(6, entity.downloadUrl);
        }
        if (entity.localZipPath != null) {
            stmt.bindString(7, entity.localZipPath);
        }
        if (entity.localUnzipPath != null) {
            stmt.bindString(8, entity.localUnzipPath);
        }
        if (entity.sdkVersion != null) {
            stmt.bindString(9, entity.sdkVersion);
        }
        if (entity.checkSum != null) {
            stmt.bindString(10, entity.checkSum);
        }
        if (entity.updateTime != null) {
            stmt.bindString(11, entity.updateTime);
        }
        if (entity.categoryId != null) {
            stmt.bindString(12, entity.categoryId);
        }
        if (entity.categoryName != null) {
            stmt.bindString(13, entity.categoryName);
        }
        // segments is always bound, since an int can't be null.
        stmt.bindLong(14, entity.segments);
    }

    /**
     * Same bindings for greenDAO's statement wrapper; keep it in step with the SQLiteStatement
     * overload.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, HveProjectBean entity) {
        stmt.clearBindings();
        if (entity.contentId != null) {
            stmt.bindString(1, entity.contentId);
        }
        if (entity.contentName != null) {
            stmt.bindString(2, entity.contentName);
        }
        if (entity.type != null) {
            stmt.bindLong(3, entity.type);
        }
        if (entity.duration != null) {
            stmt.bindLong(4, entity.duration);
        }
        if (entity.previewUrl != null) {
            stmt.bindString(5, entity.previewUrl);
        }
        if (entity.downloadUrl != null) {
            stmt.bindString(6, entity.downloadUrl);
        }
        if (entity.localZipPath != null) {
            stmt.bindString(7, entity.localZipPath);
        }
        if (entity.localUnzipPath != null) {
            stmt.bindString(8, entity.localUnzipPath);
        }
        if (entity.sdkVersion != null) {
            stmt.bindString(9, entity.sdkVersion);
        }
        if (entity.checkSum != null) {
            stmt.bindString(10, entity.checkSum);
        }
        if (entity.updateTime != null) {
            stmt.bindString(11, entity.updateTime);
        }
        if (entity.categoryId != null) {
            stmt.bindString(12, entity.categoryId);
        }
        if (entity.categoryName != null) {
            stmt.bindString(13, entity.categoryName);
        }
        stmt.bindLong(14, entity.segments);
    }

    @Override
    public final String getKey(HveProjectBean entity) {
        // Null-safe, unlike hasKey, which expects a non-null entity.
        return entity != null ? entity.contentId : null;
    }

    @Override
    public final boolean hasKey(HveProjectBean entity) {
        return entity.contentId != null;
    }

    @Override
    public final String updateKeyAfterInsert(HveProjectBean entity, long rowId) {
        // rowId is ignored: the key is the entity's own contentId, already set before insert.
        return entity.contentId;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
