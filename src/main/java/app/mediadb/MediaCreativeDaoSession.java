/*
 * Builds one set of DAOs per session from the master's shared configs. Each DaoConfig is copied
 * before its identity scope is set up, so each session gets its own entity cache, and each DAO is
 * registered under its entity class.
 */
package app.mediadb;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import app.beans.HveProjectBean;
import app.model.ContentBean;

public final class MediaCreativeDaoSession extends AbstractDaoSession {
    public MediaCreativeDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map) {
        super(db);
        DaoConfig hveProjectBeanDaoConfig = new DaoConfig(map.get(HveProjectBeanDao.class));
        hveProjectBeanDaoConfig.initIdentityScope(type);
        DaoConfig contentBeanDaoConfig = new DaoConfig(map.get(ContentBeanDao.class));
        contentBeanDaoConfig.initIdentityScope(type);
        HveProjectBeanDao hveProjectBeanDao = new HveProjectBeanDao(hveProjectBeanDaoConfig);
        ContentBeanDao contentBeanDao = new ContentBeanDao(contentBeanDaoConfig);
        // Lets session-level calls find the DAO from an entity's class.
        registerDao(HveProjectBean.class, hveProjectBeanDao);
        registerDao(ContentBean.class, contentBeanDao);
    }
}
