/*
 * Runs one of several unrelated actions, chosen by the integer kind and applied to a target cast
 * to the type that case expects, so a target of the wrong type fails with ClassCastException. Most
 * kinds make one call on the target. Kind 1 rewinds an export screen's playback, kind 3 is a pool
 * cleanup loop that blocks its thread until nothing is left to watch, kind 4 unpacks and loads a
 * model and then applies analytics settings, and kinds 7 and 8 update fragment view models.
 */
package androidx.room;

import app.common.AppHelper;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.BaseTrackView;
import com.huawei.hms.framework.common.hianalytics.HianalyticsHelper;
import com.huawei.hms.network.file.core.CoreConfig;
import com.huawei.hms.videoeditor.ui.common.shot.VideoCropView;
import com.huawei.hms.videoeditor.ui.mediaeditor.cover.CoverTrackView;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.ClipsPlayViewModel;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.VideoClipsPlayFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditPanelFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Map;
import java.util.zip.ZipInputStream;

import app.net2.ConnectionPool;
import app.net2.ConnectionUtils;
import app.net2.PooledConnection;

import database.IoUtils2;

import app.export.ExportCallback;

import app.mask.StringUtils2;

import animation.AnimationData;

import decision.DecisionTreeManager;

import format.TimeFormatter;

public final class ActionRunnable implements Runnable {
   // Selects which action run() performs on the target
   public final int kind;
   public final Object target;

   /**
    * Takes the target first and the kind second.
    */
   public ActionRunnable(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.kind) {
      case 0:
         ((InvalidationTracker) this.target).onAutoCloseCallback();
         return;
      case 1: {
         // Marks the activity as stopped, rewinds to zero, and resets the time label, seek bar and
         // play button to the start position.
         ExportCallback callback = (ExportCallback) this.target;
         AudioExportActivity activity = callback.activity;
         activity.isPlaying = false;
         activity.isPlayStarted = false;
         MediaPlayer mediaPlayer = activity.mediaPlayer;
         // With no MediaPlayer, playback goes through the shared audio editor instance, which is
         // paused as well as seeked to 0.
         if (mediaPlayer == null) {
            HuaweiAudioEditor.instance.pausePlayback();
            HuaweiAudioEditor.instance.seekPlayback(0L);
         } else {
            mediaPlayer.seekTo(0);
         }
         callback.activity.currentTimeText.setText(TimeFormatter.formatTime(0L));
         callback.activity.seekBar.setProgress(0);
         callback.activity.playButton.setSelected(false);
         return;
      }
      case 2:
         ((BaseTrackView) this.target).invalidate();
         return;
      case 3: {
         ConnectionPool pool = (ConnectionPool) this.target;
         // Evicts idle connections until the pool has nothing left to clean up
         while (true) {
            long now = System.nanoTime();
            long waitNanos;
            PooledConnection longestIdleConnection = null;
            boolean evict = false;
            // The scan and any removal happen under the pool's monitor; closing the evicted socket
            // waits until the lock is released.
            synchronized (pool) {
               long longestIdleNanos = Long.MIN_VALUE;
               int idleCount = 0;
               int inUseCount = 0;
               for (PooledConnection connection : (ArrayDeque<PooledConnection>) pool.connections) {
                  // A connection counts as in use if it has allocations, or if it is multiplexed
                  // and was active less than one second (1,000,000,000 ns) ago; only the others
                  // are idle candidates.
                  if (pool.countAllocations(connection, now) > 0
                        || connection.isMultiplexed() && now - connection.lastActiveNanos < 1000000000L) {
                     inUseCount++;
                     continue;
                  }
                  idleCount++;
                  long idleNanos = now - connection.idleAtNanos;
                  if (idleNanos > longestIdleNanos) {
                     longestIdleNanos = idleNanos;
                     longestIdleConnection = connection;
                  }
               }
               waitNanos = pool.keepAliveDurationNs;
               // Example with a keep-alive of 300 s and at most 5 idle connections: 3 idle and a
               // longest idle of 120 s means waiting 180 s; 6 idle, or an idle time of 301 s,
               // evicts the longest-idle connection instead. When only in-use connections remain,
               // the wait is the full keep-alive.
               if (longestIdleNanos < waitNanos && idleCount <= pool.maxIdleConnections) {
                  if (idleCount > 0) {
                     waitNanos -= longestIdleNanos;
                  } else if (inUseCount == 0) {
                     pool.cleanupRunning = false;
                     waitNanos = -1L;
                  }
               } else {
                  pool.connections.remove(longestIdleConnection);
                  pool.onConnectionRemoved(longestIdleConnection);
                  evict = true;
               }
            }
            // A wait of 0 rescans at once, so excess connections are removed one per pass.
            if (evict) {
               ConnectionUtils.closeQuietly(longestIdleConnection.socket);
               waitNanos = 0L;
            }
            if (waitNanos == -1L) {
               return;
            }
            if (waitNanos > 0L) {
               // wait takes milliseconds plus leftover nanoseconds, e.g. 1,500,000 ns becomes 1 ms
               // and 500,000 ns.
               long waitMillis = waitNanos / 1000000L;
               long remainderNanos = waitNanos - 1000000L * waitMillis;
               synchronized (pool) {
                  int remainder = (int) remainderNanos;
                  try {
                     // A notify or interrupt only ends the wait early; the interrupt is swallowed
                     // and the loop scans again.
                     pool.wait(waitMillis, remainder);
                  } catch (InterruptedException ignored) {
                  }
               }
            }
         }
      }
      case 4: {
         Context context = (Context) this.target;
         DecisionTreeManager manager = DecisionTreeManager.Holder.INSTANCE;
         ZipInputStream zipStream = null;
         FileOutputStream outputStream = null;
         try {
            File modelFile = new File(context.getExternalCacheDir(), "autoSliceModel");
            AppHelper.logDebug("DecisionTreeManager", "uri:" + modelFile.getPath());
            // Unpack the bundled model into the cache once
            if (!modelFile.exists()) {
               // Writing to a temporary name and renaming afterwards keeps a partly written file
               // from being taken as the model; a leftover temp file is deleted first.
               File tmpFile = new File(context.getExternalCacheDir(), "autoSliceModel_tmp");
               if (tmpFile.exists() && !tmpFile.delete()) {
                  AppHelper.logWarn("DecisionTreeManager", "delete tmpModeFile failed");
               }
               InputStream assetStream = context.getAssets().open("autoSliceModel");
               zipStream = new ZipInputStream(assetStream);
               // Only the first entry of the zipped asset is copied, 1,024 bytes at a time.
               zipStream.getNextEntry();
               outputStream = new FileOutputStream(tmpFile);
               byte[] buffer = new byte[1024];
               int read;
               while ((read = zipStream.read(buffer)) != -1) {
                  outputStream.write(buffer, 0, read);
               }
               if (!tmpFile.renameTo(modelFile)) {
                  AppHelper.logWarn("DecisionTreeManager", "rename tmpModeFile failed");
               }
            }
            manager.loadModel(modelFile.getCanonicalPath());
         } catch (IOException e) {
            AppHelper.logWarn("DecisionTreeManager", "openFile IOException");
         } finally {
            IoUtils2.closeQuietly(zipStream);
            IoUtils2.closeQuietly(outputStream);
         }
         AppHelper.logInfo("RequestManager", "init DecisionTreeManager module over");
         new Pair<>(0, 0);
         String privacyValue = CoreConfig.getValue("core_enable_privacy_policy");
         boolean enablePrivacyPolicy;
         // Privacy policy is enabled only when the value parses as true; a missing value or any
         // other text leaves it off.
         if (privacyValue != null) {
            enablePrivacyPolicy = Boolean.parseBoolean(privacyValue);
         } else {
            enablePrivacyPolicy = false;
         }
         if (enablePrivacyPolicy) {
            AppHelper.logInfo("RequestManager", "init enablePrivacyPolocy");
            HianalyticsHelper.getInstance().enablePrivacyPolicy(enablePrivacyPolicy);
         }
         boolean empty = TextUtils.isEmpty("core_ha_tag");
         String haTag = "";
         if (!empty) {
            String configuredTag = CoreConfig.getValue("core_ha_tag");
            if (configuredTag != null) {
               haTag = configuredTag;
            }
         }
         // The tag is sent only when it is non-empty, but it is logged either way.
         if (!StringUtils2.isEmpty(haTag)) {
            HianalyticsHelper.getInstance().setHaTag(haTag);
         }
         AppHelper.logInfo("RequestManager", "init set haTag:".concat(haTag));
         return;
      }
      case 5:
         ((VideoCropView) this.target).invalidate();
         return;
      case 6: {
         CoverTrackView coverTrackView = (CoverTrackView) this.target;
         coverTrackView.refreshCovers();
         return;
      }
      case 7: {
         ClipsPlayViewModel viewModel = ((VideoClipsPlayFragment) this.target).playViewModel;
         Boolean notPlaying = Boolean.FALSE;
         MutableLiveData playingState = viewModel.playingState;
         // Compares by reference with Boolean.FALSE and sets the value only on a change, so
         // observers are not notified again; LiveData.setValue must be called on the main thread.
         if (playingState.getValue() != notPlaying) {
            playingState.setValue(notPlaying);
         }
         return;
      }
      case 8: {
         EditPanelFragment fragment = (EditPanelFragment) this.target;
         Map<Integer, AnimationData> animations = fragment.animationMap;
         long duration;
         // Duration comes from the first animation present among keys 3, 0 and 1, in that order,
         // or from the view model's default if none is set; e.g. with only key 1 present, its
         // duration is used.
         if (animations.get(3) != null) {
            duration = fragment.animationMap.get(3).duration;
         } else if (fragment.animationMap.get(0) == null) {
            if (fragment.animationMap.get(1) == null) {
               duration = fragment.viewModel.defaultDuration;
            } else {
               duration = fragment.animationMap.get(1).duration;
            }
         } else {
            duration = fragment.animationMap.get(0).duration;
         }
         fragment.viewModel.applyDuration(duration);
         if (fragment.viewModel.selectedAsset.getValue() != null) {
            fragment.viewModel.refreshSelection();
         }
         return;
      }
      // Any kind outside 0 to 8 lands here and invalidates the video editor's track view, a
      // different class from the one kind 2 uses.
      default:
         ((com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.BaseTrackView) this.target).invalidate();
         return;
      }
   }
}
