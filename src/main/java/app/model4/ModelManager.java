/*
 * Wraps an app.model5.ModelManager built after the GRS client is initialised, and holds a default
 * RegionCodes created once at class load.
 */
package app.model4;

import android.content.Context;

import app.audio4.AudioUtils;

public final class ModelManager {

    public static volatile ModelManager instance;

    public static final RegionCodes codes;

    public final app.model5.ModelManager downloader;

    static {
        // Loads the region table before the default codes are created.
        Object table = RegionCodes.CodeTable.codes;
        codes = new RegionCodes();
    }

    public ModelManager(Context context) {
        // Runs before the downloader is built, so the client is ready when the downloader starts.
        AudioUtils.initGrsClient(context);
        this.downloader = new app.model5.ModelManager(context);
    }
}
