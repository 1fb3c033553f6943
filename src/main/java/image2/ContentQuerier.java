/*
 * Abstracts running a content query: one call maps a Uri to a Cursor.
 */
package image2;

import android.database.Cursor;
import android.net.Uri;

public interface ContentQuerier {
    Cursor query(Uri uri);
}
