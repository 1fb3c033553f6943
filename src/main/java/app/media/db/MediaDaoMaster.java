/*
 * Defines the greenDAO schema, version 3, for the two media tables. createTables issues one CREATE
 * TABLE for each table, and SchemaOpenHelper calls it when the database file is first created. The
 * constructor wraps an Android SQLiteDatabase and registers both DAO classes, which fills the DAO
 * config map that newSession hands to MediaDaoSession. Each column list here must match the
 * Properties, readEntity and bindValues of its DAO.
 */
package app.media.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import util.log.LogUtil;

public final class MediaDaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to AbstractDaoMaster and to the open helper. Android's open helper compares it
     * with the version stored in the file to decide whether to create or upgrade.
     */
    public static final int SCHEMA_VERSION = 3;

    public static void createTables(@NonNull final Database db) {
        // Plain CREATE TABLE without IF NOT EXISTS, so running it on a database that already has
        // these tables throws.
        db.execSQL("CREATE TABLE " + ""
                + "\"MATERIALS_CUT_CONTENT_BEAN\" (\"CONTENT_ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"CONTENT_NAME\" TEXT," +
                "\"TYPE\" INTEGER," +
                "\"DURATION\" INTEGER," +
                "\"PREVIEW_URL\" TEXT," +
                "\"DOWNLOAD_URL\" TEXT," +
                "\"LOCAL_ZIP_PATH\" TEXT," +
                "\"LOCAL_UNZIP_PATH\" TEXT," +
                "\"SDK_VERSION\" TEXT," +
                "\"CHECK_SUM\" TEXT);");
        db.execSQL("CREATE TABLE " + ""
                + "\"HAE_PROJECT_BEAN\" (\"ID\" TEXT PRIMARY KEY NOT NULL ,\"CREATE_TIME\" INTEGER NOT NULL ," +
                "\"UPDATE_TIME\" INTEGER NOT NULL ," +
                "\"DURATION\" INTEGER NOT NULL ," +
                "\"STORAGE_SIZE\" INTEGER NOT NULL ," +
                "\"NAME\" TEXT," +
                "\"COVER_URL\" TEXT," +
                "\"PROJECT_URL\" TEXT);");
    }

    public MediaDaoMaster(@NonNull final SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        registerDaoClass(MaterialsCutContentDao.class);

        registerDaoClass(HaeProjectDao.class);
    }

    @Override
    public MediaDaoSession newSession() {
        // The no-argument form gives the session a session-wide identity scope.
        return new MediaDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public MediaDaoSession newSession(IdentityScopeType type) {
        return new MediaDaoSession(db, type, daoConfigMap);
    }

    public static abstract class SchemaOpenHelper extends DatabaseOpenHelper {
        public SchemaOpenHelper(final Context context) {
            super(context, "audio_mediacreative.db", SCHEMA_VERSION);
        }

        @Override
        public final void onCreate(@NonNull final Database db) {
            LogUtil.logWarn("Creating tables for schema version " + "3");
            createTables(db);
        }
    }
}
