/*
 * Runnable that sets its thread name to R_A_Stop and finishes an export once encoding is done.
 * Type 0 takes an AudioEncodeQueue and any other type takes an EncodeMuxer. Both paths wait on the
 * target's latch unless the target is already stopped, then close the encoder and notify
 * listeners. For video, each finished segment increments a shared counter. The segment that brings
 * the counter to the segment count merges every segment file in the temp directory into one output
 * with MediaMuxer, deletes the segments, registers the file in MediaStore and reports either
 * success or an error code.
 */
package app.timeline.command;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;
import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity;
import com.huawei.hms.videoeditor.HVEEditorLibraryApplication;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.audioeditor.sdk.engine.audio.HmcAudioEncoder;
import com.huawei.hms.videoeditor.sdk.engine.extractor.HmcMediaExtractor;

import app.analytics.ExportEvent;
import app.analytics.MaterialListEvent;
import app.media3.EncodeMuxer;
import app.media3.TaskExecutor;
import app.audio.engine.AudioEngine;
import app.report.event.Event10004Info;
import util.log.LogUtil;
import mediautil.AudioSampleWriter;
import app.log.LogUtils;
import app.log.MediaProbe;
import app.log.PrefixedNameComparator;
import mediautil.VideoSampleWriter;
import app.preview.ExportListener;
import app.preview.StopExportTask;
import app.report.EventReporter;
import util.StringUtils2;
import com.welsalia.base.arch.list.ListUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.Reference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public final class ExportTask implements Runnable {
    /**
     * A value of 0 selects the audio path; every other value casts target to EncodeMuxer, so a
     * wrong pairing throws ClassCastException.
     */
    public final int type;
    public final Object target;

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                AudioEncodeQueue queue = (AudioEncodeQueue) target;
                Thread.currentThread().setName("R_A_Stop");
                if (!queue.stopped) {
                    try {
                        // Blocks until encodeLoop has counted down. An interrupt is only logged,
                        // and the work below goes on as if encoding had finished.
                        queue.doneLatch.await();
                    } catch (InterruptedException e) {
                        LogUtil.logWarn("wait interrupted");
                    }
                    queue.encoder.d();
                    AudioEncodeQueue.ExportInfo info = queue.info;
                    // stopped is checked again because it may have been set while this thread was
                    // waiting on the latch.
                    if (info.listener != null && !queue.stopped) {
                        long time = info.timeUs;
                        // timeUs is printed as both the current time and the duration, which marks
                        // the progress as complete.
                        LogUtil.logWarn(new StringBuilder("compileTimeLine onAudioProgress: currentTime=").append(time).append(" duration=")
                                .append(time).toString());
                        com.huawei.hms.audioeditor.sdk.d listener = (com.huawei.hms.audioeditor.sdk.d) info.listener;
                        LogUtil.logWarn("compileTimeLine finished");
                        // If the editor has a registered listener, it is cast to
                        // AudioExportActivity. The activity's preview flags are reset, and a
                        // runnable is posted to the UI thread.
                        HuaweiAudioEditor.b audioEditorListener = listener.d.i;
                        if (audioEditorListener != null) {
                            AudioExportActivity activity = (AudioExportActivity) audioEditorListener;
                            // The player is created only once and registered with the activity as
                            // its prepared, info and completion listener; an existing player is
                            // reused.
                            if (activity.mediaPlayer == null) {
                                MediaPlayer mediaPlayer = new MediaPlayer();
                                activity.mediaPlayer = mediaPlayer;
                                mediaPlayer.setOnPreparedListener(activity);
                                activity.mediaPlayer.setOnInfoListener(activity);
                                activity.mediaPlayer.setOnCompletionListener(activity);
                            }
                            activity.previewStarted = false;
                            activity.previewPaused = false;
                            activity.y = false;
                            activity.playerPrepared = false;
                            activity.runOnUiThread(new androidx.activity.ExportDoneRunnable(activity, 2));
                        }
                        HuaweiAudioEditor huaweiAudioEditor = listener.d;
                        AudioEngine audioEngine = huaweiAudioEditor.e_3;
                        FileUtil.j(huaweiAudioEditor.d.get(), listener.a);
                        listener.d.a.a();
                        listener.d.e_3.exportTarget = listener.b;
                        // Fills the report event with the end time now, a result detail of 0, and
                        // a duration from the engine's start and end times, or 0 if there is no
                        // engine, then sends it.
                        listener.c.endTime = System.currentTimeMillis();
                        Event10004Info event = listener.c;
                        event.resultDetail = "0";
                        AudioEngine audioEngine2 = listener.d.e_3;
                        event.duration = audioEngine2 != null ? audioEngine2.endTime - audioEngine2.startTime : 0L;
                        EventReporter.report(listener.c, true);
                    }
                    LogUtil.logWarn("Muxer End");
                }
                break;
            }
            default: {
                EncodeMuxer encodeMuxer = (EncodeMuxer) target;
                // 2 is the default error code, -1 means success, and 3 means free space is below
                // the segments' total size. Later, onResult runs for any negative value and
                // onError receives the code otherwise.
                int result = 2;
                Thread.currentThread().setName("R_A_Stop");
                if (!encodeMuxer.stopped) {
                    try {
                        encodeMuxer.finishLatch.await();
                    } catch (InterruptedException e) {
                        LogUtils.logInfo("wait interrupted");
                    }
                    // The segment's own muxer and encoder are stopped and released before the
                    // segment counts as finished. The audio encoder is optional.
                    encodeMuxer.muxer.stop();
                    encodeMuxer.muxer.release();
                    encodeMuxer.encoder.release();
                    HmcAudioEncoder audioEncoder = encodeMuxer.audioEncoder;
                    if (audioEncoder != null) {
                        audioEncoder.d();
                    }
                    EncodeMuxer.EncodeCallback encodeCallback = encodeMuxer.config.callback;
                    // Breaking out of this labelled block skips the rest of the notification and
                    // cleanup, for example when the editor reference has been cleared.
                    notify:
                    if (encodeCallback != null && !encodeMuxer.stopped) {
                        com.huawei.hms.videoeditor.sdk.b.a_2 task = ((com.huawei.hms.videoeditor.sdk.b.b_2) encodeCallback).a;
                        if (task != null) {
                            int logLevel = LogUtils.NONE;
                            AtomicInteger finished = task.f;
                            // The counter is shared by all segments. With 3 segments, the first
                            // two calls see 1 and 2 and go no further, and the third sees 3 and
                            // does the merge.
                            int finishedCount = finished.incrementAndGet();
                            com.huawei.hms.videoeditor.sdk.b outer = task.this$0;
                            int segmentCount = outer.a;
                            // Merge only once every segment has finished encoding
                            if (finishedCount >= segmentCount) {
                                String outputPath = task.a;
                                // With exactly one segment no merge is done, and result becomes -1
                                // directly.
                                if (segmentCount != 1) {
                                    LogUtils.logDebug("start Mux");
                                    String tempDir = task.m;
                                    File dir = new File(tempDir);
                                    ArrayList<String> arrayList = new ArrayList<>();
                                    // If the temp directory cannot be listed, no merge or disk
                                    // check happens and result stays 2.
                                    if (dir.listFiles() != null) {
                                        File[] files = dir.listFiles();
                                        long fileSize = 0L;
                                        if (files != null) {
                                            // Sizes are summed for each file visited. Paths are
                                            // collected only while the list holds no more than
                                            // segmentCount entries, so it ends with at most
                                            // segmentCount+1 entries, and a path that fails
                                            // canonicalization is logged and left out.
                                            for (File segment : files) {
                                                fileSize = segment.length() + fileSize;
                                                if (arrayList.size() > segmentCount) {
                                                    break;
                                                }
                                                try {
                                                    arrayList.add(segment.getCanonicalPath());
                                                } catch (IOException e) {
                                                    LogUtils.logWarn("Get File Path Error");
                                                }
                                            }
                                        }
                                        // Free space is the available blocks times the block size
                                        // on the external storage root. If that path cannot be
                                        // resolved, Long.MAX_VALUE is used, so the check passes.
                                        File externalStorageDirectory = Environment.getExternalStorageDirectory();
                                        long totalDisk;
                                        try {
                                            StatFs statFs = new StatFs(externalStorageDirectory.getCanonicalPath());
                                            long blockSize = statFs.getBlockSizeLong();
                                            totalDisk = statFs.getAvailableBlocksLong() * blockSize;
                                        } catch (IOException e) {
                                            LogUtils.logInfo("Get Disk Size Failed");
                                            totalDisk = Long.MAX_VALUE;
                                        }
                                        // If free space is less than the summed segment size,
                                        // result becomes 3 and the merge is skipped.
                                        if (totalDisk >= fileSize) {
                                            // The segments are appended in the order that
                                            // PrefixedNameComparator, built with the temp dir,
                                            // gives to their paths.
                                            Collections.sort(arrayList, new PrefixedNameComparator(tempDir));
                                            // mkdirs also returns false when the directory already
                                            // exists, so this only logs and the merge goes on.
                                            if (!new File(outputPath).getParentFile().mkdirs()) {
                                                LogUtils.logWarn("mk Failed");
                                            }
                                            boolean mergeFailed = false;
                                            if (arrayList.size() != 0) {
                                                File videoFile = new File(outputPath);
                                                MediaMuxer muxer;
                                                try {
                                                    // Format 0 is MediaMuxer's MPEG-4 output. If
                                                    // creation fails, the merge is marked as failed.
                                                    muxer = new MediaMuxer(videoFile.getCanonicalPath(), 0);
                                                } catch (IOException e) {
                                                    StringUtils2.logException(e, new StringBuilder());
                                                    muxer = null;
                                                    mergeFailed = true;
                                                }
                                                int fileListLength = arrayList.size();
                                                int audioIndex = -1;
                                                int videoIndex = -1;
                                                long currentTime = 0L;
                                                HmcMediaExtractor videoMediaExtractor = null;
                                                HmcMediaExtractor audioMediaExtractor = null;
                                                boolean hasVideo = false;
                                                // Append each segment after the previous one's last video timestamp
                                                for (int i = 0; i < fileListLength; i++) {
                                                    String filePath = arrayList.get(i);
                                                    File assetFile = new File(filePath);
                                                    try {
                                                        videoMediaExtractor = new HmcMediaExtractor();
                                                        audioMediaExtractor = new HmcMediaExtractor();
                                                        videoMediaExtractor.setDataSource(assetFile.getCanonicalPath());
                                                        audioMediaExtractor.setDataSource(assetFile.getCanonicalPath());
                                                        // Each track gets its own extractor on the same
                                                        // file, one for the video writer and one for the
                                                        // audio writer.
                                                        MediaFormat vf = MediaProbe.selectTrack(videoMediaExtractor, "video/", true);
                                                        MediaFormat af = MediaProbe.selectTrack(audioMediaExtractor, "audio/", true);
                                                        // A segment without a video track is skipped
                                                        // entirely, including its audio; the finally block
                                                        // still releases both extractors.
                                                        if (vf == null) {
                                                            continue;
                                                        }
                                                        // Tracks are added and the muxer is started from the
                                                        // first segment that has video. Later segments reuse
                                                        // those track indices, and their own formats are
                                                        // never added.
                                                        if (!hasVideo && muxer != null) {
                                                            videoIndex = muxer.addTrack(vf);
                                                            // If the first video segment has no audio,
                                                            // audioIndex stays -1 and audio is skipped for every
                                                            // segment.
                                                            if (af != null) {
                                                                audioIndex = muxer.addTrack(af);
                                                            }
                                                            muxer.start();
                                                            hasVideo = true;
                                                        }
                                                        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                                                        MediaCodec.BufferInfo audioBufferInfo = new MediaCodec.BufferInfo();
                                                        int vMaxSize = vf.getInteger("max-input-size");
                                                        // One count per writer, so 2 when an audio writer is
                                                        // submitted. latch.await returns only after every
                                                        // submitted writer has finished.
                                                        CountDownLatch latch = new CountDownLatch(af != null && audioIndex >= 0 ? 2 : 1);
                                                        if (af != null && audioIndex >= 0) {
                                                            ByteBuffer audioBuffer = ByteBuffer.allocate(af.getInteger("max-input-size"));
                                                            AudioSampleWriter audioWriter = new AudioSampleWriter(audioMediaExtractor, audioBuffer,
                                                                    audioBufferInfo, currentTime, muxer, audioIndex, latch);
                                                            TaskExecutor.SingletonHolder.INSTANCE.post(audioWriter);
                                                        }
                                                        ByteBuffer videoBuffer = ByteBuffer.allocate(vMaxSize);
                                                        VideoSampleWriter videoWriter = new VideoSampleWriter(videoMediaExtractor, videoBuffer,
                                                                bufferInfo, currentTime, muxer, videoIndex, latch);
                                                        TaskExecutor.SingletonHolder.INSTANCE.post(videoWriter);
                                                        try {
                                                            latch.await();
                                                        } catch (InterruptedException e) {
                                                            LogUtils.logWarn("InterruptedException Error");
                                                        }
                                                        // After both writers finish, the video BufferInfo's
                                                        // presentationTimeUs becomes the start offset for
                                                        // the next segment's writers; for example, a value
                                                        // of 4,000,000 is passed to the next segment as its
                                                        // currentTime.
                                                        currentTime = bufferInfo.presentationTimeUs;
                                                    } catch (IOException e) {
                                                        // An IOException marks the merge as failed, but the
                                                        // loop still goes on to the next segment.
                                                        LogUtils.logWarn("Muxer Error");
                                                        mergeFailed = true;
                                                    } finally {
                                                        if (videoMediaExtractor != null) {
                                                            videoMediaExtractor.release();
                                                        }
                                                        if (audioMediaExtractor != null) {
                                                            audioMediaExtractor.release();
                                                        }
                                                    }
                                                }
                                                if (muxer != null) {
                                                    // stop throws IllegalStateException when start was
                                                    // never called, for example when no segment had
                                                    // video. It is logged and the merge is treated as failed.
                                                    try {
                                                        muxer.stop();
                                                    } catch (IllegalStateException e) {
                                                        LogUtils.logInfo("Muxer Stop Error");
                                                        mergeFailed = true;
                                                    } finally {
                                                        muxer.release();
                                                    }
                                                }
                                            }
                                            // Leftover segment files are deleted only when no step
                                            // failed; after a failure they stay in the directory.
                                            File[] filess = dir.listFiles();
                                            if (files != null && !mergeFailed) {
                                                for (File leftover : filess) {
                                                    if (!leftover.delete()) {
                                                        LogUtils.logWarn("Delete Failed");
                                                    }
                                                }
                                            }
                                            // result becomes -1 only when the merge succeeded;
                                            // otherwise it stays 2.
                                            if (!mergeFailed) {
                                                result = -1;
                                            }
                                        } else {
                                            result = 3;
                                        }
                                    }
                                } else {
                                    result = -1;
                                }
                                int progressLevel = LogUtils.NONE;
                                ExportListener listener = task.c;
                                if (listener != null) {
                                    // Progress is reported as complete by passing the total
                                    // duration for both values.
                                    long total = task.l;
                                    listener.onProgress(total, total);
                                }
                                int width = task.j;
                                int height = task.k;
                                long duration = task.l;
                                Uri uri = null;
                                // With no output path no MediaStore entry is made and uri stays
                                // null, yet a success result still reaches onResult with that null
                                // uri.
                                if (ListUtils.isEmpty(outputPath)) {
                                    LogUtils.logInfo("filePath is Null");
                                } else {
                                    File videoE = new File(outputPath);
                                    if (videoE.exists()) {
                                        try {
                                            // Inserts a video row with width, height and duration
                                            // into MediaStore and broadcasts a media scan for the
                                            // file. If building the values throws, only the scan
                                            // broadcast is sent and uri stays null.
                                            ContentValues values = com.huawei.hms.videoeditor.sdk.util.FileUtil.buildVideoContentValues(videoE, width, height, duration);
                                            ContentResolver contentResolver = HVEEditorLibraryApplication.getContext().getContentResolver();
                                            if (contentResolver != null) {
                                                uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                                                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                                intent.setData(Uri.fromFile(videoE));
                                                HVEEditorLibraryApplication.getContext().sendBroadcast(intent);
                                            }
                                        } catch (IOException e) {
                                            LogUtils.logInfo("Notify video file Failed");
                                            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                            intent.setData(Uri.fromFile(videoE));
                                            HVEEditorLibraryApplication.getContext().sendBroadcast(intent);
                                        }
                                    } else {
                                        LogUtils.logInfo("file is not exits");
                                    }
                                }
                                ExportListener listener2 = task.c;
                                Reference ref = task.b;
                                if (listener2 != null) {
                                    // The editor is held through a Reference and may have been
                                    // cleared. In that case neither result callback runs, and
                                    // neither does the cleanup below.
                                    HuaweiVideoEditor editor = (HuaweiVideoEditor) ref.get();
                                    if (editor == null) {
                                        break notify;
                                    }
                                    ExportEvent report = ExportEvent.get(editor.t);
                                    // A negative result means success and onResult receives the
                                    // MediaStore uri; otherwise onError receives 2 or 3. The
                                    // export event is filled with the matching flag first, if
                                    // there is one.
                                    if (result < 0) {
                                        if (report != null) {
                                            report.fillAndReport(task.e, task.d, true, editor);
                                        }
                                        task.c.onResult(uri);
                                    } else {
                                        if (report != null) {
                                            report.fillAndReport(task.e, task.d, false, editor);
                                        }
                                        task.c.onError(result, "Export Error");
                                    }
                                }
                                // Cleanup runs whether or not there is a listener: a
                                // StopExportTask is posted, and if the editor is still reachable,
                                // z(false), a with task.h and task.i, and the material report are
                                // run.
                                TaskExecutor.SingletonHolder.INSTANCE.post(new StopExportTask(outer));
                                HuaweiVideoEditor editor = (HuaweiVideoEditor) ref.get();
                                if (editor != null) {
                                    editor.z(false);
                                    editor.a(task.h, task.i);
                                    MaterialListEvent.reportAll(editor, task.d);
                                }
                            }
                        }
                    }
                    int finalLevel = LogUtils.NONE;
                }
                break;
            }
        }
    }

    public ExportTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
