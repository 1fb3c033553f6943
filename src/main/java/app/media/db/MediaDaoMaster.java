package app.media.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import util.log.LogUtil;

public final class MediaDaoMaster extends ml.b {

    /**
     * Column order fixes the cursor indexes and bind positions in both DAOs. The statements have
     * no IF NOT EXISTS, so they suit only a database without these tables.
     */
    public static void createTables(@NonNull final nl.b db) {
        db.b("CREATE TABLE " + ""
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
        db.b("CREATE TABLE " + ""
                + "\"HAE_PROJECT_BEAN\" (\"ID\" TEXT PRIMARY KEY NOT NULL ,\"CREATE_TIME\" INTEGER NOT NULL ," +
                "\"UPDATE_TIME\" INTEGER NOT NULL ," +
                "\"DURATION\" INTEGER NOT NULL ," +
                "\"STORAGE_SIZE\" INTEGER NOT NULL ," +
                "\"NAME\" TEXT," +
                "\"COVER_URL\" TEXT," +
                "\"PROJECT_URL\" TEXT);");
    }

    public MediaDaoMaster(@NonNull final SQLiteDatabase db) {
        super(new nl.b(db));
        a(MaterialsCutContentDao.class);

        a(HaeProjectDao.class);
    }

    public static abstract class SchemaOpenHelper extends nl.a_2 {
        public SchemaOpenHelper(final Context context) {
            super(context, "audio_mediacreative.db", 3);
        }

        @Override
        public final void a(@NonNull final nl.b db) {
            LogUtil.logWarn("Creating tables for schema version " + "3");
            createTables(db);
        }
    }
}
