/*
 * Lists device images from MediaStore as a pageable LiveData stream, newest first, optionally
 * narrowed to paths containing pathFilter. The Paging library asks the factory for an
 * ImageDataSource, which calls the static queryPage for one 20-row page per load, forward only.
 * queryPage builds MediaData items, reusing any instance MediaSelectionManager already holds for a
 * path, and raises hasSkippedMedia when it drops a row for its format. The data source reads and
 * clears that flag right after each query, so a short page does not end the list. The boundary
 * callback reports through emptyState whether anything loaded.
 */
package com.huawei.hms.videoeditor.ui.viewmodel;

import app.log.LogUtils;
import app.log.MediaFormatUtils;
import app.ui.materials.MediaSelectionManager;
import app.util.StringUtils;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;

import com.huawei.hms.videoeditor.ui.common.bean.MediaData;

import java.io.File;
import java.util.ArrayList;

public class ImageListViewModel extends AndroidViewModel {
    /**
     * Posted false when the first load yields no items and true once an item reaches the front; it
     * stays unset until one of these fires.
     */
    public final MutableLiveData<Boolean> emptyState = new MutableLiveData<>();
    public final LiveData<PagedList<MediaData>> pagedList;
    /**
     * Substring matched with SQL LIKE against the DATA column; when empty, no selection is sent
     * and every image qualifies. Each returned item also gets this value as its requestTag.
     */
    public String pathFilter = "";
    /**
     * Set by queryPage when it drops a row for an unsupported format, then read and reset by the
     * data source after the same query.
     */
    public boolean hasSkippedMedia = false;
    /**
     * Held so the factory can hand back the same source until it is invalidated.
     */
    public DataSource dataSource;

    public ImageListViewModel(@NonNull Application application) {
        super(application);
        PagedList.BoundaryCallback<MediaData> boundaryCallback = new PagedList.BoundaryCallback<MediaData>() {
            @Override
            public void onZeroItemsLoaded() {
                emptyState.postValue(false);
            }

            @Override
            public void onItemAtFrontLoaded(@NonNull MediaData itemAtFront) {
                emptyState.postValue(true);
            }

            @Override
            public void onItemAtEndLoaded(@NonNull MediaData itemAtEnd) {
            }
        };

        DataSource.Factory<Integer, MediaData> factory = new DataSource.Factory<Integer, MediaData>() {

            @NonNull
            @Override
            public DataSource create() {
                // Reuses the cached source while valid; after invalidate() a fresh ImageDataSource
                // is built, so the next PagedList starts again from page 0.
                if (dataSource == null || dataSource.isInvalid()) {
                    dataSource = new ImageDataSource();
                }
                return dataSource;
            }
        };


        // Each load calls queryPage, which always fetches 20 rows, so the initial hint of 40 does
        // not double the first query.
        PagedList.Config config = new PagedList.Config.Builder().setPageSize(20).setInitialLoadSizeHint(40)
            .setPrefetchDistance(40).build();
        LivePagedListBuilder<Integer, MediaData> pagedListBuilder = new LivePagedListBuilder<>(factory, config);
        pagedListBuilder.setInitialLoadKey(0);
        pagedList = pagedListBuilder.setBoundaryCallback(boundaryCallback).build();
    }

    public final class ImageDataSource extends PageKeyedDataSource<Integer, MediaData> {
        @Override
        public final void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer,
            MediaData> callback) {
            ArrayList<MediaData> mediaDatas =
                queryPage(ImageListViewModel.this, getApplication().getApplicationContext(), 0);
            // queryPage returns at most 20 items, so this is true only for a full page: 20 gives
            // next key 1, while 17 or 0 ends the list.
            boolean hasMore = 0 != mediaDatas.size() && 0 == mediaDatas.size() % 20;
            // A page with dropped rows can come back short although more rows follow; e.g. 20 rows
            // with 3 unsupported give 17 items, and without this the list would stop there.
            if (hasSkippedMedia) {
                hasSkippedMedia = false;
                hasMore = true;
            }
            // The previous key is null, so the Paging library never calls loadBefore.
            callback.onResult(mediaDatas, null, hasMore ? 1 : null);
        }

        @Override
        public final void loadBefore(@NonNull LoadParams<Integer> params,
            @NonNull LoadCallback<Integer, MediaData> callback) {

        }

        @Override
        public final void loadAfter(@NonNull LoadParams<Integer> params,
            @NonNull LoadCallback<Integer, MediaData> callback) {
            // params.key is the page number; with n items loaded the next key is n + 1.
            ArrayList<MediaData> mediaDatas =
                queryPage(ImageListViewModel.this, getApplication().getApplicationContext(), params.key);
            boolean hasMore = 0 != mediaDatas.size() && 0 == mediaDatas.size() % 20;
            if (hasSkippedMedia) {
                hasSkippedMedia = false;
                hasMore = true;
            }
            callback.onResult(mediaDatas, hasMore ? params.key + 1 : null);
        }
    }

    /**
     * Runs one MediaStore query for page pageNo, 20 rows per page, and turns each usable row into
     * a MediaData. It returns an empty list if the query throws or yields no cursor.
     */
    public static ArrayList<MediaData> queryPage(ImageListViewModel viewModel, Context context, int pageNo) {
        ArrayList<MediaData> mediaDatas = new ArrayList<>();
        String[] columns = new String[] {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        };
        String selection = MediaStore.Images.Media.DATA + " like?";// selection表示where条件;可以指定多个字段, 例如account=? and password=?
        // For example, a pathFilter of "DCIM/Camera" becomes "%DCIM/Camera%". Any % or _ inside
        // the filter also act as LIKE wildcards.
        String likePattern = "%" + viewModel.pathFilter + "%";
        String[] selectionArgs = {likePattern}; // selectionArgs是一个数组，其中的值将替换selection中的标记(?);selection参数如果为null，则selectionArgs必须为null
        // Sorts on DATE_ADDED, newest first. Page offsets only line up across calls if this order
        // stays the same.
        String orderBy = columns[5] + " DESC";
        Cursor cursor;
        int pageSize = 20;
        try {
            // Above API 29 the limit and offset go in the Bundle query arguments. API 29 and below
            // take the other branch.
            if (Build.VERSION.SDK_INT > 29) {
                Bundle bundle = new Bundle();
                if (StringUtils.isEmpty(viewModel.pathFilter)) {
                    bundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, null);
                } else {
                    bundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
                }
                if (StringUtils.isEmpty(viewModel.pathFilter)) {
                    bundle.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, null);
                } else {
                    bundle.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
                }
                bundle.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, orderBy);
                bundle.putInt(ContentResolver.QUERY_ARG_LIMIT, pageSize);
                // Offset counts rows, not pages: page 2 starts at row 40 and covers rows 40 to 59
                // in sort order.
                bundle.putInt(ContentResolver.QUERY_ARG_OFFSET, pageSize * pageNo);
                cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, bundle, null);
            } else {
                // Below API 30 paging is appended to the sort clause, so page 2 sends "... DESC
                // LIMIT 40 , 20", read as offset 40, count 20.
                cursor =
                        context
                                .getContentResolver()
                                .query(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        columns,
                                        StringUtils.isEmpty(viewModel.pathFilter) ? null : selection,
                                        StringUtils.isEmpty(viewModel.pathFilter) ? null : selectionArgs,
                                        orderBy + " LIMIT " + (pageNo * pageSize) + " , " + pageSize);
            }
        } catch (SecurityException e) {
            LogUtils.logInfo("query media failed: SecurityException");
            // A null cursor skips the loop and the close, so the caller gets an empty list and,
            // with size 0, hasMore false.
            cursor = null;
        } catch (IllegalArgumentException unused) {
            cursor = null;
            LogUtils.logInfo("query media failed: IllegalArgumentException");
        }
        if (cursor != null) {
            while (cursor.moveToNext()) {
                try {
                    // getColumnIndexOrThrow throws for a missing column. The catch below then
                    // drops only this row.
                    int imageId = cursor.getInt(cursor.getColumnIndexOrThrow(columns[0]));
                    String displayName = cursor.getString(cursor.getColumnIndexOrThrow(columns[1]));
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(columns[2]));
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(columns[3]));
                    String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(columns[4]));
                    long dateModify = cursor.getLong(cursor.getColumnIndexOrThrow(columns[5]));
                    int width = cursor.getInt(cursor.getColumnIndexOrThrow(columns[6]));
                    int height = cursor.getInt(cursor.getColumnIndexOrThrow(columns[7]));

                    Uri contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            String.valueOf(imageId));

                    // Only before API 29 is the DATA path checked on disk; missing or empty files
                    // are dropped here without touching hasSkippedMedia.
                    if (Build.VERSION.SDK_INT < 29) {
                        if (TextUtils.isEmpty(path)) {
                            continue;
                        }
                        File file = new File(path);
                        if (!file.exists() || file.length() <= 0) {
                            continue;
                        }
                    }
                    if (!MediaFormatUtils.isSupportedFormat(path)) {
                        viewModel.hasSkippedMedia = true;
                        continue;
                    }
                    // An item already held for this path is returned as is, with only requestTag
                    // updated, so its other fields keep their current values instead of this
                    // row's.
                    MediaData mediaData =
                        MediaSelectionManager.Holder.instance.findMediaByPath(path);
                    if (mediaData != null) {
                        mediaData.requestTag = viewModel.pathFilter;
                    } else {
                        mediaData = new MediaData();
                        mediaData.requestTag = viewModel.pathFilter;
                        mediaData.name = displayName;
                        mediaData.e = path;
                        mediaData.coverUri = contentUri;
                        mediaData.size = size;
                        mediaData.mimeType = mimeType;
                        mediaData.dateModified = dateModify;
                        mediaData.width = width;
                        mediaData.height = height;
                    }
                    mediaDatas.add(mediaData);
                } catch (Exception e) {
                    LogUtils.logInfo(e.getMessage());
                }
            }
        }
        // Closed once every row is read, on both success and per-row failure.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return mediaDatas;
    }
}
