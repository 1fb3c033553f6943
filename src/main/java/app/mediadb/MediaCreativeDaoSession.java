package app.mediadb;

import java.util.HashMap;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import app.beans.HveProjectBean;
import app.model.ContentBean;

public final class MediaCreativeDaoSession extends ml.c {
    public MediaCreativeDaoSession(IdentityScopeType type, HashMap map) {
        // map must hold an entry for each DAO class, keyed by the class.
        pl.a_2 hveProjectBeanDaoConfig = new pl.a_2((pl.a_2) map.get(HveProjectBeanDao.class));
        hveProjectBeanDaoConfig.a(type);
        pl.a_2 contentBeanDaoConfig = new pl.a_2((pl.a_2) map.get(ContentBeanDao.class));
        contentBeanDaoConfig.a(type);
        HveProjectBeanDao hveProjectBeanDao = new HveProjectBeanDao(hveProjectBeanDaoConfig);
        ContentBeanDao contentBeanDao = new ContentBeanDao(contentBeanDaoConfig);
        // DAOs are registered under their entity classes, so lookups go by ContentBean or
        // HveProjectBean.
        a.put(HveProjectBean.class, hveProjectBeanDao);
        a.put(ContentBean.class, contentBeanDao);
    }
}
