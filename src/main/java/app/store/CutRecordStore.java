package app.store;

import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;

import app.db.DatabaseManager;
import app.media.db.MediaDaoMaster;

/**
 * The audio editor's local database (app/media/db): the downloaded materials and the projects.
 */
public final class CutRecordStore {
    public static final class CutRecordStoreHolder {
        /** Opened at first use. */
        public static final DatabaseManager instance = new DatabaseManager(new MediaDaoMaster(
                new MediaDaoMaster.SchemaOpenHelper(HAEEditorLibraryApplication.getContext()) {
                }.getWritableDatabase()).newSession());
    }
}
