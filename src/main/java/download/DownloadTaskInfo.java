package download;

import android.content.Context;

import org.json.JSONObject;

/**
 * What an app download is to fetch: name, file name, mime type, folder and its settings.
 */
public class DownloadTaskInfo {
    public final Context context;
    public String name;
    public String fileName;
    public String mimeType;
    public String savePath;
    public JSONObject downloadSettings;

    public DownloadTaskInfo(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
