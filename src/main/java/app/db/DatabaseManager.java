package app.db;

import com.huawei.hms.videoeditor.HVEEditorLibraryApplication;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

import app.mediadb.MediaCreativeDaoMaster;

/**
 * A local database of an editor library on greenDAO: the rows of an entity that meet conditions,
 * and a row saved (put in place of the one under the same key).
 */
public final class DatabaseManager {
    public static final class Holder {
        /** The video editor's database (app/mediadb), opened at first use. */
        public static final DatabaseManager instance = new DatabaseManager(new MediaCreativeDaoMaster(
                new MediaCreativeDaoMaster.OpenHelper(HVEEditorLibraryApplication.getContext()) {
                }.getWritableDatabase()).newSession());
    }

    private final AbstractDaoSession session;

    public DatabaseManager(AbstractDaoSession session) {
        this.session = session;
    }

    @SuppressWarnings("unchecked")
    public final <T> List<T> query(Class<T> entityClass, List<? extends WhereCondition> conditions) {
        QueryBuilder<T> builder = ((AbstractDao<T, ?>) session.getDao(entityClass)).queryBuilder();
        for (WhereCondition condition : conditions) {
            builder.where(condition);
        }
        return builder.list();
    }

    /** The row id of the saved row. */
    @SuppressWarnings("unchecked")
    public final Long save(Object entity) {
        return ((AbstractDao<Object, ?>) session.getDao(entity.getClass())).insertOrReplace(entity);
    }
}
