/*
 * Lists device videos from MediaStore as a pageable LiveData stream, newest modified first,
 * optionally narrowed to paths containing pathFilter. The Paging library gets a VideoDataSource
 * from the factory; each load calls the static queryPage for one 20-row page, moving forward only.
 * queryPage probes rows whose duration is zero, then drops videos that are very short, over 4096
 * px on a side, optionally 4K, or missing on disk. Every such drop raises hasSkippedMedia, which
 * the data source reads and clears to keep paging past short pages. emptyState reports whether
 * anything loaded.
 */
package com.huawei.hms.videoeditor.ui.viewmodel;

import app.geometry2.MediaInfo;
import app.log.LogUtils;
import app.log.MediaProbe;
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

public class VideoListViewModel extends AndroidViewModel {
    /**
     * hasMore divides by this, while queryPage hard-codes 20, so both must be changed together.
     */
    public final int pageSize = 20;
    /**
     * Posted false when the first load yields nothing and true once an item reaches the front.
     */
    public final MutableLiveData<Boolean> emptyState = new MutableLiveData<>();
    public final LiveData<PagedList<MediaData>> pagedList;
    /**
     * Substring matched with SQL LIKE against the DATA path; empty sends no selection. It is also
     * copied to each item's requestTag.
     */
    public String pathFilter = "";
    /**
     * Raised by queryPage on every dropped row, then read and reset by the data source after that
     * query.
     */
    public boolean hasSkippedMedia = false;
    public DataSource dataSource;

    public VideoListViewModel(@NonNull Application application) {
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
                // A valid cached source is reused; after invalidate() a new one is made and paging
                // restarts at page 0.
                if (null == dataSource || dataSource.isInvalid()) {
                    dataSource = new VideoDataSource();
                }
                return dataSource;
            }
        };

        // The initial hint of 40 is not passed to queryPage, which always fetches one page of 20.
        PagedList.Config config = new PagedList.Config.Builder().setPageSize(pageSize).setInitialLoadSizeHint(pageSize * 2)
            .setPrefetchDistance(pageSize * 2).build();
        LivePagedListBuilder<Integer, MediaData> pagedListBuilder = new LivePagedListBuilder<>(factory, config);
        pagedListBuilder.setInitialLoadKey(0);
        pagedList = pagedListBuilder.setBoundaryCallback(boundaryCallback).build();
    }

    public final class VideoDataSource extends PageKeyedDataSource<Integer, MediaData> {
        @Override
        public final void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer,
            MediaData> callback) {
            ArrayList<MediaData> mediaDatas =
                queryPage(VideoListViewModel.this, getApplication().getApplicationContext(), 0);
            // Only a full page of 20 yields next key 1; a short or empty page ends the list unless
            // rows were skipped.
            boolean hasMore = 0 != mediaDatas.size() && 0 == mediaDatas.size() % pageSize;
            // With dropped rows a page can be short although more follow; e.g. 20 rows with 5
            // filtered leave 15 items, and this forces the next page anyway.
            if (hasSkippedMedia) {
                hasSkippedMedia = false;
                hasMore = true;
            }
            // A null previous key means loadBefore is never called.
            callback.onResult(mediaDatas, null, hasMore ? 1 : null);
        }

        @Override
        public final void loadBefore(@NonNull LoadParams<Integer> params,
            @NonNull LoadCallback<Integer, MediaData> callback) {

        }

        @Override
        public final void loadAfter(@NonNull LoadParams<Integer> params,
            @NonNull LoadCallback<Integer, MediaData> callback) {
            ArrayList<MediaData> mediaDatas =
                queryPage(VideoListViewModel.this, getApplication().getApplicationContext(), params.key);
            boolean hasMore = 0 != mediaDatas.size() && 0 == mediaDatas.size() % pageSize;
            if (hasSkippedMedia) {
                hasSkippedMedia = false;
                hasMore = true;
            }
            // Page keys count up by one; page n + 1 begins at row 20 × (n + 1).
            callback.onResult(mediaDatas, hasMore ? params.key + 1 : null);
        }
    }

    /**
     * Runs one MediaStore query for page pageNo of 20 rows and keeps only rows passing the
     * duration, size and file checks. A thrown query returns an empty list straight away.
     */
    public static ArrayList<MediaData> queryPage(VideoListViewModel viewModel, Context context, int pageNo) {
        ArrayList<MediaData> mediaDatas = new ArrayList<>();
        String[] columns = new String[] {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT,
        };
        String selection = MediaStore.Video.Media.DATA + " like?";
        String likePattern = "%" + viewModel.pathFilter + "%";
        String[] selectionArgs = {likePattern}; // selectionArgs是一个数组，其中的值将替换selection中的标记(?)
        // Orders by DATE_MODIFIED, newest first; offsets across pages rely on this order staying
        // the same.
        String orderBy = columns[5] + " DESC";
        Cursor cursor = null;
        try {
            // Above API 29 limit and offset go in Bundle query arguments; API 29 and below use the
            // sort-clause form.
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
                bundle.putInt(ContentResolver.QUERY_ARG_LIMIT, 20);
                // Page 3 gives offset 60 and limit 20, i.e. rows 60 to 79 in sort order.
                bundle.putInt(ContentResolver.QUERY_ARG_OFFSET, 20 * pageNo);
                cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, bundle, null);
            } else {
                // Below API 30 the sort clause carries the paging, e.g. page 1 sends "... DESC
                // LIMIT 20 , 20".
                cursor =
                        context
                                .getContentResolver()
                                .query(
                                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                        columns,
                                        StringUtils.isEmpty(viewModel.pathFilter) ? null : selection,
                                        StringUtils.isEmpty(viewModel.pathFilter) ? null : selectionArgs,
                                        orderBy + " LIMIT " + (pageNo * 20) + " , 20");
            }
        } catch (Exception e) {
            LogUtils.logInfo(e.getMessage());
            return mediaDatas;
        }

        if (cursor != null) {
            while (cursor.moveToNext()) {
                try {
                    int videoId = cursor.getInt(cursor.getColumnIndexOrThrow(columns[0]));
                    String displayName = cursor.getString(cursor.getColumnIndexOrThrow(columns[1]));
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(columns[2]));
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(columns[3]));
                    String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(columns[4]));
                    long dateModify = cursor.getLong(cursor.getColumnIndexOrThrow(columns[5]));
                    // Read as an int and widened; MediaStore durations are in milliseconds.
                    long duration = cursor.getInt(cursor.getColumnIndexOrThrow(columns[6]));
                    int width = cursor.getInt(cursor.getColumnIndexOrThrow(columns[7]));
                    int height = cursor.getInt(cursor.getColumnIndexOrThrow(columns[8]));

                    Uri contentUri = Uri.withAppendedPath(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf(videoId)
                    );

                    // A zero duration is replaced by probing the file, which also supplies width
                    // and height. If the probe returns nothing, the row is dropped.
                    if (duration == 0) {
                        MediaInfo mediaInfo = MediaProbe.getMediaInfo(path);
                        if (mediaInfo == null) {
                            viewModel.hasSkippedMedia = true;
                            continue;
                        } else {
                            width = mediaInfo.width;
                            height = mediaInfo.height;
                            duration = mediaInfo.duration;
                        }
                    }
                    // The limit is 500 ms: a 400 ms clip is dropped, a 600 ms clip kept.
                    if (duration < 500) {
                        // Filter out very short videos
                        viewModel.hasSkippedMedia = true;
                        continue;
                    }
                    // Either side over 4096 drops the row, e.g. 4100 × 2000, whatever its pixel
                    // count.
                    if (width > 4096 || height > 4096) {
                        viewModel.hasSkippedMedia = true;
                        continue;
                    }
                    // 8294400 = 3840 x 2160 pixels
                    if (StringUtils.shouldExclude4K() && width * height >= 8294400) {
                        LogUtils.logWarn("Exclude 4K");
                        viewModel.hasSkippedMedia = true;
                        continue;
                    }

                    // Before API 29 the DATA path is also checked on disk; a missing or empty file
                    // is dropped and counted as skipped.
                    if (Build.VERSION.SDK_INT < 29) {
                        if (TextUtils.isEmpty(path)) {
                            viewModel.hasSkippedMedia = true;
                            continue;
                        }
                        File file = new File(path);
                        if (!file.exists() || file.length() <= 0) {
                            viewModel.hasSkippedMedia = true;
                            continue;
                        }
                    }
                    // An item already held for this path is returned as is, with only requestTag
                    // updated; a new one is filled from this row.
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
                        mediaData.l = duration;
                        mediaData.width = width;
                        mediaData.height = height;
                    }
                    mediaDatas.add(mediaData);
                } catch (RuntimeException e) {
                    LogUtils.logInfo(e.getMessage());
                }
            }
        }
        // The cursor is closed after the loop; the early return above happens before any cursor
        // exists.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        mediaDatas.size();
        int logLevel = LogUtils.logLevel;
        return mediaDatas;
    }
}
