/*
 * Builds a greenDAO session holding one DAO for each of the two media tables. For each DAO class
 * it copies the shared DaoConfig from the master's map and sets up an identity scope of the
 * requested type on that copy. It then registers the resulting DAO under its entity class, so
 * calls on the session for a CutRecord or HaeProjectBean reach the matching DAO.
 */
package app.media.db;

import androidx.annotation.NonNull;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import material.CutRecord;
import project.HaeProjectBean;

public final class MediaDaoSession extends AbstractDaoSession {

    public MediaDaoSession(Database db, final IdentityScopeType type,
            @NonNull final Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map) {
        super(db);
        final DaoConfig MaterialsCutContentDaoConfig = map.get(MaterialsCutContentDao.class);
        // Copying keeps the identity scope local to this session instead of placing it on the
        // master's shared config.
        DaoConfig MaterialsCutContentDaoConfigCopy = new DaoConfig(MaterialsCutContentDaoConfig);
        MaterialsCutContentDaoConfigCopy.initIdentityScope(type);

        final DaoConfig HaeProjectDaoConfig = map.get(HaeProjectDao.class);
        DaoConfig HaeProjectDaoConfigCopy = new DaoConfig(HaeProjectDaoConfig);
        HaeProjectDaoConfigCopy.initIdentityScope(type);

        MaterialsCutContentDao materialsCutContentDao = new MaterialsCutContentDao(MaterialsCutContentDaoConfigCopy);
        HaeProjectDao haeProjectDao = new HaeProjectDao(HaeProjectDaoConfigCopy);

        registerDao(CutRecord.class, materialsCutContentDao);
        registerDao(HaeProjectBean.class, haeProjectDao);
    }
}
