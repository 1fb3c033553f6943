/*
 * Looks up and finishes down-sampled video copies kept in a cache folder. A file's cache name is a
 * SHA-256 hex digest of its first read plus a fixed suffix, and getDownSamplingFile returns that
 * path inside getOutputDir only when such a file exists. fitSize works out a target size bounded
 * by 1080x1920. The callback relays transcoder progress to listener under lock and, on completion,
 * renames or deletes the output before clearing task and listener.
 */
package app.media3;

import android.content.Context;
import android.util.Pair;

import cache.CacheEnv;
import hash.HashUtil;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import app.log.LogUtils;
import util.StringUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DownsamplingManager {
   /**
    * Held weakly so the manager does not keep the context alive; with no context getOutputDir
    * falls back to the bare cache path.
    */
   public WeakReference<Context> contextRef;
   public FileInfo fileInfo = new FileInfo();
   public HuaweiVideoEditor.c listener;
   /**
    * Taken by both callback methods around their reads and writes of listener, task and fileInfo.
    */
   public final Object lock = new Object();
   public Transcoder task;

   public final HuaweiVideoEditor.c callback = new HuaweiVideoEditor.c() {
      @Override
      public final void a(int progress) {
         synchronized(DownsamplingManager.this.lock) {
            HuaweiVideoEditor.c current = DownsamplingManager.this.listener;
            if(current != null) {
               current.a(progress);
            }

         }
      }

      @Override
      public final void b(int result) {
         HuaweiVideoEditor.c finishedListener;
         synchronized(DownsamplingManager.this.lock) {
            // On success a path ending in ".temp" loses those five characters, so
            // "x_1080x1920.mp4.temp" becomes "x_1080x1920.mp4"; a failed rename turns the result
            // into -1 for the listener.
            if(result == 0) {
               String outputPath = DownsamplingManager.this.fileInfo.outputPath;
               if(outputPath != null && outputPath.endsWith(".temp")) {
                  File tempFile = new File(DownsamplingManager.this.fileInfo.outputPath);
                  String tempPath = DownsamplingManager.this.fileInfo.outputPath;
                  String finalPath = tempPath.substring(0, tempPath.length() - 5);
                  if(!tempFile.renameTo(new File(finalPath))) {
                     LogUtils.logInfo("rename file failure");
                     result = -1;
                  }
               }
            } else {
               // Any nonzero result removes the partial output file if it exists.
               File unfinishedFile = new File(DownsamplingManager.this.fileInfo.outputPath);
               if(unfinishedFile.exists() && !unfinishedFile.delete()) {
                  LogUtils.logInfo("delete unfinished file failure");
               }
            }

            // Task and listener are cleared inside the lock so a listener hears at most one final
            // result; the call to it runs after the lock is released.
            DownsamplingManager manager = DownsamplingManager.this;
            manager.task = null;
            finishedListener = manager.listener;
            manager.listener = null;
         }
         if(finishedListener != null) {
            finishedListener.b(result);
         }
      }
   };

   // Scales the size down to fit 1080x1920 (either orientation), keeping both sides even.
   public static Pair fitSize(int width, int height) {
      int shortSide = Math.min(width, height);
      int longSide = Math.max(width, height);
      float shortLength = (float)shortSide;
      float shortScale = 1080.0F / shortLength;
      float longLength = (float)longSide;
      float longScale = 1920.0F / longLength;
      // Scaling happens only when a side exceeds its bound, and the smaller factor wins so both
      // sides fit. For 1440x3200 the factors are 0.75 and 0.6, so the short side becomes
      // (int)(0.6*1440) = 864 and the long side 1920.
      if(1.0F > shortScale || 1.0F > longScale) {
         int newLong;
         int newShort;
         if(shortScale < longScale) {
            // & -2 clears the lowest bit, rounding an odd length down by one.
            newLong = (int)(shortScale * longLength) & -2;
            newShort = 1080;
         } else {
            newShort = (int)(longScale * shortLength) & -2;
            newLong = 1920;
         }

         // Restores the input's orientation: the short side comes first when width was the short
         // side, so 1440x3200 yields (864, 1920).
         return shortSide == width?new Pair(Integer.valueOf(newShort), Integer.valueOf(newLong)):new Pair(Integer.valueOf(newLong), Integer.valueOf(newShort));
      } else {
         return new Pair(Integer.valueOf(width), Integer.valueOf(height));
      }
   }

   // Names the downsampled file after a SHA-256 digest of a single read of at most 1 MiB.
   public static String computeHash(String name) {
      InputStream fileStream = null;
      InputStream digestStream = null;
      byte[] digest;
      try {
         MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
         fileStream = new FileInputStream(name);
         DigestInputStream hashingStream = new DigestInputStream(fileStream, sha256);
         digestStream = hashingStream;
         // One read may return fewer bytes than the buffer; the digest covers only what was read,
         // and an empty file still yields a name.
         if(digestStream.read(new byte[1048576]) < 0) {
            LogUtils.logInfo("digestInputStream read error");
         }
         digest = hashingStream.getMessageDigest().digest();
      } catch (NoSuchAlgorithmException | IOException | NullPointerException e) {
         LogUtils.logInfo("getFileHashCode " + e);
         digest = null;
      } finally {
         try {
            if(fileStream != null) {
               try {
                  fileStream.close();
               } catch (IOException e) {
                  LogUtils.logInfo("getFileHashCode " + e);
               }
            }
         } finally {
            if(digestStream != null) {
               try {
                  digestStream.close();
               } catch (IOException e) {
                  StringUtils2.logException("getFileHashCode ", e);
               }
            }
         }
      }

      if(digest != null) {
         // Returns the hex digest plus "_1080x1920.mp4", or an empty string when hashing failed.
         return HashUtil.toHex(digest) + "_1080x1920.mp4";
      }
      return "";
   }

   public final String getDownSamplingFile(String path) {
      if(path != null && !path.isEmpty()) {
         String hash = computeHash(path);
         // An empty or null path, a failed hash and a missing or non-regular file all return an
         // empty string, never null.
         if(hash.isEmpty()) {
            return "";
         }
         String candidate = StringUtils2.join(new StringBuilder(), getOutputDir(), hash);
         File candidateFile = new File(candidate);
         if(candidateFile.exists() && candidateFile.isFile()) {
            return candidate;
         }
         return "";
      }
      LogUtils.logInfo("getDownSamplingFile invalid path");
      return "";
   }

   public final String getOutputDir() {
      // CacheEnv.init runs before getRootDir is read; the built directory ends with "/" so a file
      // name can follow it directly.
      CacheEnv.init();
      StringBuilder dirBuilder = new StringBuilder();
      dirBuilder.append(CacheEnv.getRootDir());
      dirBuilder.append("downsampling");
      dirBuilder.append("/");
      String dir = dirBuilder.toString();
      WeakReference<Context> ref = this.contextRef;
      if(ref != null) {
         Context context = ref.get();
         if(context != null) {
            // With a live context the cache folder sits under the app's files directory by
            // canonical path; an IOException falls back to the bare path.
            try {
               StringBuilder pathBuilder = new StringBuilder();
               pathBuilder.append(context.getFilesDir().getCanonicalPath());
               pathBuilder.append(File.separator);
               pathBuilder.append(dir);
               return pathBuilder.toString();
            } catch (IOException e) {
               StringUtils2.logException("getOutputDir ", e);
               return dir;
            }
         }
      }

      LogUtils.logDebug("got null context");
      return dir;
   }

   /**
    * Holds the single shared manager, created when Holder is first used.
    */
   public static final class Holder {
      public static final DownsamplingManager INSTANCE = new DownsamplingManager();
   }
}
