package model;

import app.media.FontFileManager;
import app.sync.AppUtil;
import cache.DebugTrace;

/**
 * An AI model the editor downloads on demand, known by its name; the model store, query and path
 * steps each read their settings from it.
 */
public abstract class BaseModel {
    public abstract String getModelName();

    /** The kit version the model's cache folder is named after. */
    public abstract String getVersion();

    public abstract DebugTrace getPathConfig();

    public abstract AppUtil getQueryConfig();

    public abstract FontFileManager getStoreConfig();
}
