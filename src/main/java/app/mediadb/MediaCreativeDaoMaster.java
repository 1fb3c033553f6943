/*
 * Defines the mediacreative.db schema at version 5: registers the two DAO classes, whose configs
 * each session copies, and creates both tables when the database file is first built. Sessions
 * from newSession share the master's database and config map.
 */
package app.mediadb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import app.log.LogUtils;

public final class MediaCreativeDaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the master and to the open helper, which compares it with the version stored
     * in the database file.
     */
    public static final int SCHEMA_VERSION = 5;

    public MediaCreativeDaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        registerDaoClass(HveProjectBeanDao.class);
        registerDaoClass(ContentBeanDao.class);
    }

    @Override
    public MediaCreativeDaoSession newSession() {
        // With the Session identity scope, loading the same key twice within one session returns
        // the same cached object.
        return new MediaCreativeDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public MediaCreativeDaoSession newSession(IdentityScopeType type) {
        return new MediaCreativeDaoSession(db, type, daoConfigMap);
    }

    public static void createTables(Database db) {
        // Plain CREATE TABLE without IF NOT EXISTS, so this runs only on a database that lacks
        // both tables, as in onCreate.
        db.execSQL("CREATE TABLE " + ("") + "\"MATERIALS_CUT_CONTENT_BEAN\" (\"CONTENT_ID\" TEXT PRIMARY KEY NOT NULL ,\"CONTENT_NAME\" TEXT,\"TYPE\" INTEGER,\"DURATION\" INTEGER,\"PREVIEW_URL\" TEXT,\"DOWNLOAD_URL\" TEXT,\"LOCAL_ZIP_PATH\" TEXT,\"LOCAL_UNZIP_PATH\" TEXT,\"SDK_VERSION\" TEXT,\"CHECK_SUM\" TEXT,\"UPDATE_TIME\" TEXT,\"CATEGORY_ID\" TEXT,\"CATEGORY_NAME\" TEXT,\"SEGMENTS\" INTEGER NOT NULL );");
        db.execSQL("CREATE TABLE " + ("") + "\"HVE_PROJECT_BEAN\" (\"ID\" TEXT PRIMARY KEY NOT NULL ,\"CREATE_TIME\" INTEGER NOT NULL ,\"UPDATE_TIME\" INTEGER NOT NULL ,\"DURATION\" INTEGER NOT NULL ,\"STORAGE_SIZE\" INTEGER NOT NULL ,\"NAME\" TEXT,\"COVER_URL\" TEXT,\"PROJECT_URL\" TEXT);");
    }

    public abstract static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context) {
            super(context, "mediacreative.db", SCHEMA_VERSION);
        }

        @Override
        public final void onCreate(Database db) {
            // Runs only when the database file is first created; later opens at the same version
            // skip it.
            LogUtils.logDebug("Creating tables for schema version 5");
            MediaCreativeDaoMaster.createTables(db);
        }
    }
}
