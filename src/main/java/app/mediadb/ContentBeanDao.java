package app.mediadb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.model.ContentBean;

/**
 * Binds a ContentBean to positions 1 to 8: id, create time, update time, duration, storage size,
 * name, cover url, project url. l() reads the same order from cursor columns 0 to 7.
 */
public final class ContentBeanDao extends ml.a_2 {
    @Override
    public final void c(SQLiteStatement stmt, Object entity) {
        ContentBean contentBean = (ContentBean) entity;
        // Clearing first makes a null string left unbound become NULL, instead of keeping the
        // previous row's value.
        stmt.clearBindings();
        String mId = contentBean.mId;
        if (mId != null) {
            stmt.bindString(1, mId);
        }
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
     * Same bindings as c() through the binder. Change both together.
     */
    @Override
    public final void d(k8.b binder, Object entity) {
        ContentBean contentBean = (ContentBean) entity;
        ((SQLiteStatement) binder.a).clearBindings();
        String mId = contentBean.mId;
        if (mId != null) {
            binder.b(1, mId);
        }
        binder.a(2, contentBean.mCreateTime);
        binder.a(3, contentBean.mUpdateTime);
        binder.a(4, contentBean.mDuration);
        binder.a(5, contentBean.mStorageSize);
        String mName = contentBean.mName;
        if (mName != null) {
            binder.b(6, mName);
        }
        String mCoverUrl = contentBean.mCoverUrl;
        if (mCoverUrl != null) {
            binder.b(7, mCoverUrl);
        }
        String mProjectUrl = contentBean.mProjectUrl;
        if (mProjectUrl != null) {
            binder.b(8, mProjectUrl);
        }
    }

    @Override
    public final String g(Object entity) {
        ContentBean contentBean = (ContentBean) entity;
        // A null entity gives a null key.
        return contentBean != null ? contentBean.mId : null;
    }

    @Override
    public final String p(Object entity) {
        // No null check, so the entity must not be null.
        return ((ContentBean) entity).mId;
    }

    public ContentBeanDao(pl.a_2 config) {
        super(config);
    }

    @Override
    public final Object l(Cursor cursor) {
        // Cursor indexes are the bind positions minus one. Null text columns become null fields.
        ContentBean contentBean =  new ContentBean(cursor.isNull(0) ? null : cursor.getString(0), cursor.getLong(1), cursor.getLong(2), cursor.getLong(3), cursor.getLong(4), cursor.isNull(5) ? null : cursor.getString(5), cursor.isNull(6) ? null : cursor.getString(6), cursor.isNull(7) ? null : cursor.getString(7));
        return contentBean;
    }

    @Override
    public final String m(Cursor cursor) {
        return cursor.isNull(0) ? null : cursor.getString(0);
    }

    public static final class Properties {
        public static final ml.d idProperty = new ml.d("id", "ID");
    }
}
