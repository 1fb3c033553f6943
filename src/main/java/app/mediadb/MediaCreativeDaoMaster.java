package app.mediadb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.log.LogUtils;

/**
 * Registers both DAO classes for this database.
 */
public final class MediaCreativeDaoMaster extends ml.b {
    public MediaCreativeDaoMaster(SQLiteDatabase db) {
        super(new nl.b(db));
        a(HveProjectBeanDao.class);
        a(ContentBeanDao.class);
    }

    /**
     * Uses plain CREATE TABLE, so it fails if a table already exists. Call it only on a database
     * without these tables.
     */
    public static void createTables(nl.b db) {
        db.b("CREATE TABLE " + ("") + "\"MATERIALS_CUT_CONTENT_BEAN\" (\"CONTENT_ID\" TEXT PRIMARY KEY NOT NULL ,\"CONTENT_NAME\" TEXT,\"TYPE\" INTEGER,\"DURATION\" INTEGER,\"PREVIEW_URL\" TEXT,\"DOWNLOAD_URL\" TEXT,\"LOCAL_ZIP_PATH\" TEXT,\"LOCAL_UNZIP_PATH\" TEXT,\"SDK_VERSION\" TEXT,\"CHECK_SUM\" TEXT,\"UPDATE_TIME\" TEXT,\"CATEGORY_ID\" TEXT,\"CATEGORY_NAME\" TEXT,\"SEGMENTS\" INTEGER NOT NULL );");
        db.b("CREATE TABLE " + ("") + "\"HVE_PROJECT_BEAN\" (\"ID\" TEXT PRIMARY KEY NOT NULL ,\"CREATE_TIME\" INTEGER NOT NULL ,\"UPDATE_TIME\" INTEGER NOT NULL ,\"DURATION\" INTEGER NOT NULL ,\"STORAGE_SIZE\" INTEGER NOT NULL ,\"NAME\" TEXT,\"COVER_URL\" TEXT,\"PROJECT_URL\" TEXT);");
    }

    public abstract static class OpenHelper extends nl.a_2 {
        public OpenHelper(Context context) {
            // Schema version 5. The log message in a() repeats this number, so keep the two in
            // step.
            super(context, "mediacreative.db", 5);
        }

        @Override
        public final void a(nl.b db) {
            LogUtils.logDebug("Creating tables for schema version 5");
            MediaCreativeDaoMaster.createTables(db);
        }
    }
}
