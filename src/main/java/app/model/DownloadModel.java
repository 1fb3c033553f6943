package app.model;

import org.json.JSONObject;

import app.ad.AdModel;

/**
 * A download model of an app ad.
 */
public class DownloadModel implements AdModel {

    public boolean jumpEnabled;
    public JSONObject obmInfo;

    @Override
    public boolean isJumpable() {
        return jumpEnabled;
    }
}
