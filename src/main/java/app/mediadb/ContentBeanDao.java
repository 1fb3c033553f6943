/*
 * Maps ContentBean objects to rows of the HVE_PROJECT_BEAN table for greenDAO, keyed by the string
 * id rather than the SQLite row id. bindValues writes the eight fields to bind positions 1 to 8,
 * and readEntity reads them back from cursor columns offset+0 to offset+7 in the same order.
 * Properties lists the same columns with matching ordinals. All three must stay aligned with the
 * HVE_PROJECT_BEAN CREATE TABLE statement in MediaCreativeDaoMaster, so a column change means
 * editing each of them together.
 */
package app.mediadb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.model.ContentBean;

public final class ContentBeanDao extends AbstractDao<ContentBean, String> {
    /**
     * Matches the second CREATE TABLE statement in MediaCreativeDaoMaster.createTables.
     */
    public static final String TABLENAME = "HVE_PROJECT_BEAN";

    @Override
    public final void bindValues(SQLiteStatement stmt, ContentBean contentBean) {
        // Clearing first means a null string field stays unbound and is stored as NULL, instead of
        // keeping a value bound during an earlier use of the statement.
        stmt.clearBindings();
        String mId = contentBean.mId;
        if (mId != null) {
            // Bind positions are one-based and follow column order: ID, CREATE_TIME, UPDATE_TIME,
            // DURATION, STORAGE_SIZE, NAME, COVER_URL, PROJECT_URL.
            stmt.bindString(1, mId);
        }
        // The long fields are always bound because their columns are NOT NULL.
        stmt.bindLong(2, contentBean.mCreateTime);
        stmt.bindLong(3, contentBean.mUpdateTime);
        stmt.bindLong(4, contentBean.mDuration);
        stmt.bindLong(5, contentBean.mStorageSize);
        String mName = contentBean.mName;
        if (mName != null) {
            stmt.bindString(6, mName);
        }
        String mCoverUrl = contentBean.mCoverUrl;
        if (mCoverUrl != null) {
            stmt.bindString(7, mCoverUrl);
        }
        String mProjectUrl = contentBean.mProjectUrl;
        if (mProjectUrl != null) {
            stmt.bindString(8, mProjectUrl);
        }
    }

    /**
     * Same bindings as the SQLiteStatement one through greenDAO's statement. Change both together.
     */
    @Override
    public final void bindValues(DatabaseStatement binder, ContentBean contentBean) {
        binder.clearBindings();
        String mId = contentBean.mId;
        if (mId != null) {
            binder.bindString(1, mId);
        }
        binder.bindLong(2, contentBean.mCreateTime);
        binder.bindLong(3, contentBean.mUpdateTime);
        binder.bindLong(4, contentBean.mDuration);
        binder.bindLong(5, contentBean.mStorageSize);
        String mName = contentBean.mName;
        if (mName != null) {
            binder.bindString(6, mName);
        }
        String mCoverUrl = contentBean.mCoverUrl;
        if (mCoverUrl != null) {
            binder.bindString(7, mCoverUrl);
        }
        String mProjectUrl = contentBean.mProjectUrl;
        if (mProjectUrl != null) {
            binder.bindString(8, mProjectUrl);
        }
    }

    @Override
    public final String getKey(ContentBean contentBean) {
        // A null entity yields a null key instead of throwing.
        return contentBean != null ? contentBean.mId : null;
    }

    @Override
    public final String getKeyVerified(ContentBean entity) {
        // Unlike getKey, this does not check for a null entity.
        return entity.mId;
    }

    @Override
    public final boolean hasKey(ContentBean entity) {
        // An entity with a null id counts as having no key.
        return entity.mId != null;
    }

    /** The key is the project's id, not the row id. */
    @Override
    public final String updateKeyAfterInsert(ContentBean entity, long rowId) {
        return entity.mId;
    }

    @Override
    public final void readEntity(Cursor cursor, ContentBean entity, int offset) {
        // Reads into a fresh bean and then copies every column field into the given instance, so
        // anyone holding that instance sees the row's current values.
        ContentBean read = readEntity(cursor, offset);
        entity.mId = read.mId;
        entity.mCreateTime = read.mCreateTime;
        entity.mUpdateTime = read.mUpdateTime;
        entity.mDuration = read.mDuration;
        entity.mStorageSize = read.mStorageSize;
        entity.mName = read.mName;
        entity.mCoverUrl = read.mCoverUrl;
        entity.mProjectUrl = read.mProjectUrl;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Lets greenDAO update and refresh existing instances in place.
        return true;
    }

    public ContentBeanDao(DaoConfig config) {
        super(config);
    }

    @Override
    public final ContentBean readEntity(Cursor cursor, int offset) {
        // Cursor indexes are offset plus the bind positions minus one. Null text columns become null
        // fields.
        ContentBean contentBean =  new ContentBean(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), cursor.getLong(offset + 1), cursor.getLong(offset + 2), cursor.getLong(offset + 3), cursor.getLong(offset + 4), cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        return contentBean;
    }

    @Override
    public final String readKey(Cursor cursor, int offset) {
        // The key is column 0 at the cursor offset, the same ID column that readEntity reads
        // first.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Each Property gives the ordinal, Java type, field name, primary-key flag and column name;
     * each ordinal equals its readEntity cursor offset and is one less than its bind position.
     */
    public static final class Properties {
        public static final Property idProperty = new Property(0, String.class, "id", true, "ID");
        public static final Property createTimeProperty = new Property(1, long.class, "createTime", false, "CREATE_TIME");
        public static final Property updateTimeProperty = new Property(2, long.class, "updateTime", false, "UPDATE_TIME");
        public static final Property durationProperty = new Property(3, long.class, "duration", false, "DURATION");
        public static final Property storageSizeProperty = new Property(4, long.class, "storageSize", false, "STORAGE_SIZE");
        public static final Property nameProperty = new Property(5, String.class, "name", false, "NAME");
        public static final Property coverUrlProperty = new Property(6, String.class, "coverUrl", false, "COVER_URL");
        public static final Property projectUrlProperty = new Property(7, String.class, "projectUrl", false, "PROJECT_URL");
    }
}
