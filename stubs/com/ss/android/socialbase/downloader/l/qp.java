// Stand-in for the ByteDance downloader's download record (obfuscated names as the app calls them).
package com.ss.android.socialbase.downloader.l;

public class qp {
    private final int id;
    private final String savePath;
    private final String name;
    private final boolean finished;
    private final String settings;

    public qp(int id, String savePath, String name, boolean finished, String settings) {
        this.id = id;
        this.savePath = savePath;
        this.name = name;
        this.finished = finished;
        this.settings = settings;
    }

    /** The record's id. */
    public int l() {
        return id;
    }

    /** The folder the file is saved in. */
    public String g() {
        return savePath;
    }

    public String v() {
        return savePath;
    }

    /** The file name. */
    public String am() {
        return name;
    }

    public String cd() {
        return name;
    }

    /** Whether the download finished. */
    public boolean qz() {
        return finished;
    }

    /** The download status: the downloader's paused status (-2) never occurs here, a record is running or finished. */
    public int yk() {
        return finished ? -3 : 4;
    }

    /** The package of the downloaded app: this record keeps none. */
    public String y() {
        return null;
    }

    /** The saved file's path. */
    public String u() {
        return savePath + java.io.File.separator + name;
    }

    /** A value of the download's settings, or null. */
    public String u(String key) {
        try {
            return settings == null ? null : new org.json.JSONObject(settings).optString(key, null);
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    /** The download settings as JSON text. */
    public String db() {
        return settings;
    }
}
