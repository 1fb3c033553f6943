package app.media.db;

import androidx.annotation.NonNull;

import java.util.HashMap;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import material.CutRecord;
import project.HaeProjectBean;

public final class MediaDaoSession extends ml.c {

    /**
     * The map must hold entries for both DAO classes, or the lookups return null.
     */
    public MediaDaoSession(final IdentityScopeType type, @NonNull final HashMap<Class<?>, pl.a_2> map) {
        final pl.a_2 MaterialsCutContentDaoConfig = map.get(MaterialsCutContentDao.class);
        pl.a_2 MaterialsCutContentDaoConfigCopy = new pl.a_2(MaterialsCutContentDaoConfig);
        MaterialsCutContentDaoConfigCopy.a(type);

        final pl.a_2 HaeProjectDaoConfig = map.get(HaeProjectDao.class);
        pl.a_2 HaeProjectDaoConfigCopy = new pl.a_2(HaeProjectDaoConfig);
        HaeProjectDaoConfigCopy.a(type);

        MaterialsCutContentDao materialsCutContentDao = new MaterialsCutContentDao(MaterialsCutContentDaoConfigCopy);
        HaeProjectDao haeProjectDao = new HaeProjectDao(HaeProjectDaoConfigCopy);

        // DAOs are keyed by entity class, not DAO class, so lookups use CutRecord and
        // HaeProjectBean.
        a.put(CutRecord.class, materialsCutContentDao);
        a.put(HaeProjectBean.class, haeProjectDao);
    }
}
