/*
 * Converts download tasks to and from rows of the download_taskinfo table. toContentValues builds
 * the column values for an insert or update, and readRow turns a cursor row back into a
 * DownloadTask. The file path is stored as a byte blob in both directions, and a null path or null
 * blob becomes an empty string.
 */
package app.database2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.mask.StringUtils2;
import download.DownloadTask;
import download.request.GetRequest;

import com.huawei.hms.framework.common.StringUtils;

public final class DownloadTaskTable extends BaseTable {
    public static ContentValues toContentValues(DownloadTask task, String manager) {
        ContentValues contentValues = new ContentValues();
        // The task's request must be a GetRequest, otherwise this cast throws ClassCastException.
        contentValues.put("requestId", ((GetRequest) task.request).requestId);
        contentValues.put("taskId", Long.valueOf(task.taskId));
        contentValues.put("end", Long.valueOf(task.endPos));
        contentValues.put("start", Long.valueOf(task.startPos));
        String filePath = task.filePath;
        char[] chars = StringUtils2.CHARS;
        if (filePath == null) {
            filePath = "";
        }
        BaseTable.putBlob(contentValues, "filePath", StringUtils.str2Byte(filePath));
        contentValues.put("finished", Long.valueOf(task.finished));
        contentValues.put("manager", manager);
        return contentValues;
    }

    @Override
    public String getTableName() {
        return "download_taskinfo";
    }

    @Override
    public Object readRow(Cursor cursor) {
        long start = cursor.getLong(cursor.getColumnIndex("start"));
        long end = cursor.getLong(cursor.getColumnIndex("end"));
        byte[] blob = BaseTable.getBlob(cursor, "filePath");
        String filePath = blob != null ? StringUtils.byte2Str(blob) : "";
        // requestId and manager are written by toContentValues but not read here; the task is
        // rebuilt from finished, start, end, taskId and the path.
        return new DownloadTask(cursor.getLong(cursor.getColumnIndex("finished")), start, end, cursor.getLong(cursor.getColumnIndex("taskId")), filePath);
    }

    public DownloadTaskTable(SQLiteDatabase database) {
        super(database);
    }
}
