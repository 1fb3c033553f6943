/*
 * Collects unrelated helpers in one class: static utilities for permissions, streams, files, UTF-8
 * bytes, deflate compression, WAV headers and HTTP cleanup, along with PCM mixing, Glide image
 * loading, download-notification callbacks and "file_request"-tagged logging. The class has no
 * instance fields, so INSTANCE and SECONDARY_INSTANCE behave identically and share no data. Audio
 * flows from mixAudioFrames, which takes one PCM buffer per batch, into mixAllPcm, which folds the
 * buffers pairwise through mixPcm. The callback b reads per-task settings, and qp reads the
 * install configuration to open an app link, a package or a store page.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.depend.DownloadDepend;
import app.download.AppLinkOpener;
import app.download.EventParams;
import app.download.StorePageOpener;
import app.download.JsonHelper;
import app.downloader.DownloaderConfig;
import app.env.AppEnv;
import app.event.EventTracker;
import app.log.LogUtils;
import app.task.TaskResult;
import audio.decode.AudioFrame;
import audio.decode.FrameBatch;
import event.EventReporter;
import install.InstallConfig;
import oaid.OaidCallback;
import oaid.OaidSupplier;
import provider.ValueProvider;
import taskinfo.provider.TaskInfoProvider;
import util.StringUtils2;
import util.log.LogUtil;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.github.gzuliyujiang.oaid.OAIDException;
import com.google.gson.internal.ObjectConstructor;
import com.huawei.hms.framework.common.Logger;
import com.luck.picture.lib.PictureSelectorFragment;
import com.ss.android.socialbase.appdownloader.DownloadHandlerService;
import com.ss.android.socialbase.downloader.l.qp;
import com.ss.android.socialbase.downloader.notification.iz;
import com.ss.android.socialbase.downloader.yo.fm_2;
import com.ss.android.socialbase.downloader.yo.ra_2;
import com.zhihu.matisse.engine.ImageEngine;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.Deflater;

import org.json.JSONObject;

public final class AppHelper implements ValueFactory, ObjectConstructor, ValueProvider, ra_2, OaidSupplier, ImageEngine {
    /**
     * The synchronized mixers lock on whichever instance is called, so mixing on INSTANCE does not
     * block mixing on SECONDARY_INSTANCE.
     */
    public static final AppHelper INSTANCE = new AppHelper();
    public static final AppHelper SECONDARY_INSTANCE = new AppHelper();

    public AppHelper() {
    }

    /**
     * The fragment is neither stored nor read, so this yields the same stateless helper as the
     * no-argument constructor.
     */
    public AppHelper(PictureSelectorFragment fragment) {
    }

    /**
     * Returns true only when every listed permission is granted; ContextCompat reports granted as
     * 0, so the first non-zero result ends the scan with false. An empty list gives true, and a
     * non-String element throws ClassCastException.
     */
    public static boolean hasPermissions(Context context, ArrayList arrayList) {
        boolean granted;
        Iterator it = arrayList.iterator();
        while (true) {
            if (it.hasNext()) {
                if (ContextCompat.checkSelfPermission(context, (String) it.next()) != 0) {
                    granted = false;
                    break;
                }
            } else {
                granted = true;
                break;
            }
        }
        return granted == true;
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Null is ignored and an IOException from close is swallowed, so this can run in a finally
     * block without hiding the exception that got there; runtime exceptions still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException unused) {
            }
        }
    }

    /**
     * Only the first selectorCount entries are read. Selectors 1 and 2 append "[index]", 3 to 5
     * append "." and then names[i] when it is not null, and any other value adds nothing. Example:
     * selectors {3, 1}, names {"layers", null} and indices {0, 2} give "$.layers[2]".
     */
    public static String buildJsonPath(int selectorCount, String[] names, int[] selectors, int[] indices) {
        StringBuilder sb = new StringBuilder("$");
        for (int i = 0; i < selectorCount; i++) {
            switch (selectors[i]) {
                case 1:
                case 2:
                    sb.append('[').append(indices[i]).append(']');
                    break;
                case 3:
                case 4:
                case 5:
                    sb.append('.');
                    if (names[i] == null) break;
                    sb.append(names[i]);
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Null input returns null, but a failed resolution returns an empty string after a warning, so
     * callers must check for both.
     */
    public static String getCanonicalPathSafe(File canonicalFile) {
        if (canonicalFile == null) {
            return null;
        }
        try {
            return canonicalFile.getCanonicalPath();
        } catch (IOException e) {
            LogUtils.logWarn("CanonicalPath is not avaliable.");
            return "";
        }
    }

    /**
     * Sums file lengths by recursing into subdirectories. A null or missing file gives 0, and so
     * does a plain file, because listFiles returns null for it. A SecurityException stops that
     * level and returns the partial sum.
     */
    public static long getDirectorySize(File file) {
        File[] listFiles;
        long size = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        try {
            if ((listFiles = file.listFiles()) != null && listFiles.length > 0) {
                for (File child : listFiles) {
                    if (child.isDirectory()) {
                        size += getDirectorySize(child);
                    } else {
                        size += child.length();
                    }
                }
            }
        } catch (SecurityException unused) {
        }
        return size;
    }

    /**
     * Null counts as dead, as does an activity that is finishing or already destroyed.
     */
    public static boolean isActivityDead(Activity activity) {
        if (activity == null) {
            return true;
        }
        return (activity.isFinishing() || activity.isDestroyed()) == true;
    }

    /**
     * A dead or null activity returns false, so true also means the activity is neither finishing
     * nor destroyed and has no fragment with this tag.
     */
    public static boolean isFragmentAbsent(FragmentActivity fragmentActivity, String str) {
        if (isActivityDead(fragmentActivity)) {
            return false;
        }
        return fragmentActivity.getSupportFragmentManager().findFragmentByTag(str) == null;
    }

    /**
     * The whole buffer is decoded as UTF-8 only at the end, so multi-byte characters split across
     * 1 KB reads still decode correctly. The input stream is left open for the caller to close.
     */
    public static String readStreamToString(InputStream inputStream) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
            return output.toString("UTF-8");
        } finally {
            try {
                output.close();
            } catch (IOException unused) {
            }
        }
    }

    /**
     * Returns false for every task without reading the argument; c below likewise always returns
     * false.
     */
    @Override
    public boolean iz(qp downloadInfo) {
        return false;
    }

    /**
     * Every call ends in the callback's onError, and no identifier is ever delivered.
     */
    public void loadOaid(OaidCallback callback) {
        new OAIDException("Unsupported");
        callback.onError();
    }

    @Override
    public boolean c() {
        return false;
    }

    /**
     * Each call creates a new empty deque, so no two results share an instance.
     */
    @Override
    public Object construct() {
        return new ArrayDeque<>();
    }

    /**
     * Null or empty input gives a new empty array, and a single buffer comes back as the same
     * array object. Three buffers give mixPcm(mixPcm(a, b), c), and the result is as long as the
     * longest input.
     */
    public synchronized byte[] mixAllPcm(byte[][] buffers) {
        byte[] mixed;
        if (buffers != null && buffers.length != 0) {
            int dataSizeArray = buffers.length;
            if (buffers.length == 1) {
                mixed = buffers[0];
            } else {
                mixed = mixPcm(buffers[0], buffers[1]);
                if (dataSizeArray > 2) {
                    for (int i = 2; i < dataSizeArray; i++) {
                        mixed = mixPcm(mixed, buffers[i]);
                    }
                }
            }
        } else {
            mixed = new byte[0];
        }
        return mixed;
    }

    /**
     * Only the first frame of each batch is used; null batches, empty batches and null first
     * frames are logged and skipped. An empty list gives an empty FrameBatch, and null comes back
     * when no usable frame exists or the mix is empty.
     */
    public synchronized FrameBatch mixAudioFrames(ArrayList frameDatas) {
        byte[] mixAllPcm;
        if (frameDatas.size() == 0) {
            return new FrameBatch();
        }

        ArrayList pcmList = new ArrayList();
        FrameBatch result = new FrameBatch();
        ArrayList<AudioFrame> listTemp = new ArrayList<>();
        // Ends up holding the last usable frame, so with three valid batches the third one's
        // timestamp is stamped on the mixed frame.
        AudioFrame framesTemp = null;

        for (int i = 0; i < frameDatas.size(); i++) {
            FrameBatch batch = (FrameBatch) frameDatas.get(i);
            if (batch == null) {
                LogUtil.logInfo("AudioPackage temp == null");
            } else {
                List<AudioFrame> frames = batch.frames;
                if (frames.size() == 0) {
                    LogUtil.logInfo("bytesQueue.size() == 0");
                } else {
                    AudioFrame frame = frames.get(0);
                    if (frame == null) {
                        LogUtil.logInfo("audioFrameObjectTemp == null");
                    } else {
                        framesTemp = frame;
                        byte[] pcmData = framesTemp.bytes;
                        StringUtils2.newStringBuilder("pcmData.length is ").append(pcmData.length).append(" i = ").append(i);
                        int logLevel = LogUtil.logLevel;
                        pcmList.add(pcmData);
                    }
                }
            }
        }
        if (framesTemp == null) {
            return null;
        }
        mixAllPcm = mixAllPcm((byte[][]) pcmList.toArray(new byte[pcmList.size()][]));
        if (mixAllPcm != null && mixAllPcm.length > 0) {
            listTemp.clear();
            // The output always claims 16-bit stereo at 44100 Hz, so the inputs must already be in
            // that layout for the mix to be correct.
            listTemp.add(new AudioFrame(mixAllPcm, 16, 2, 44100, framesTemp.timestampUs));
            result.frames = listTemp;
            return result;
        }
        int logLevel = LogUtil.logLevel;
        return null;
    }

    /**
     * Mixes two 16-bit little-endian PCM buffers, lowering the gain when the sum would clip.
     */
    public static byte[] mixPcm(byte[] first, byte[] second) {
        int index = 0;
        // The sample count is half the byte count, so an odd trailing byte is dropped. Bytes are
        // read low first, and the cast to short restores the sign from the high byte's top bit.
        int length = first.length / 2;
        short[] firstSamples = new short[length];
        for (int i = 0; i < length; i++) {
            firstSamples[i] = (short) ((first[i * 2] & 0xff) | ((first[(i * 2) + 1] & 0xff) << 8));
        }
        int length2 = second.length / 2;
        short[] secondSamples = new short[length2];
        for (int i = 0; i < length2; i++) {
            secondSamples[i] = (short) ((second[i * 2] & 0xff) | ((second[(i * 2) + 1] & 0xff) << 8));
        }
        int maxLength = Math.max(length, length2);
        int minLength = Math.min(length, length2);
        short[] mixed = new short[maxLength];

        // When the lengths are equal this picks first, and remaining is 0, so nothing is copied
        // from it.
        short[] longer = length < length2 ? secondSamples : firstSamples;
        int remaining = Math.abs(length - length2);
        int offset = 0;
        float gain = 1.0f;
        for (int i = 0; i < minLength; i++) {
            // The sum is scaled by the gain left from earlier samples, so a sample that clips is
            // clamped and only later samples get quieter. Example: 20000 + 20000 = 40000, gain
            // becomes 32767 / 40000 ≈ 0.819 and then recovers to about 0.825 before the next pair.
            int sum = (int) ((firstSamples[i] + secondSamples[i]) * gain);

            if (sum > 32767) {
                gain = 32767.0f / sum;
            }

            if (sum < -32768) {
                gain = (-32768.0f) / sum;
            }
            // While gain is below 1, each sample moves it back toward 1 by 1/32 of the gap, so the
            // attenuation fades geometrically after the last overflow.
            if (gain < 1.0f) {
                gain = ((1.0f - gain) / 32.0f) + gain;
            }

            short sample;
            if (sum > 32767 || sum < -32768) {
                if (sum > 32767) {
                    sample = Short.MAX_VALUE;
                } else {
                    sample = Short.MIN_VALUE;
                }
            } else {
                sample = (short) sum;
            }

            mixed[i] = sample;
        }
        // Beyond the shorter buffer, the longer buffer's samples are copied unmixed and unscaled.
        if (remaining > 0) {
            System.arraycopy(longer, minLength, mixed, minLength, remaining);
        }
        // Each short is re-encoded low byte first; masking with 0xff00 and shifting gives the high
        // byte.
        byte[] output = new byte[mixed.length * 2];
        while (index < mixed.length) {
            output[offset] = (byte) (mixed[index] & 0xff);
            output[offset + 1] = (byte) ((mixed[index] & 65280) >> 8);
            offset += 2;
            index++;
        }
        return output;
    }

    /**
     * Compresses in zlib format into memory, draining 1 KB at a time until the deflater reports
     * finished. Calling end() releases the native state now instead of when the object is
     * collected.
     */
    public static byte[] deflate(byte[] input) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Deflater deflater = new Deflater();
        deflater.setInput(input);
        deflater.finish();
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            byteArrayOutputStream.write(buffer, 0, deflater.deflate(buffer));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        deflater.end();
        try {
            byteArrayOutputStream.close();
        } catch (IOException unused) {
        }
        return byteArray;
    }

    /**
     * Glide binds the request to the context's lifecycle; the GIF is sized to width by height and
     * loaded at high priority.
     */
    @Override
    public void loadGifWithSize(Context context, int width, int height, ImageView target, Uri uri) {
        RequestOptions requestOptions = new RequestOptions().override(width, height).priority(Priority.HIGH);
        RequestManager requestManager = Glide.with(context);
        RequestBuilder<GifDrawable> requestBuilder = requestManager.asGif();
        requestBuilder = requestBuilder.load(uri);
        requestBuilder.apply(requestOptions).into(target);
    }

    /**
     * Produces a square bitmap of resize pixels, center-cropped, with the placeholder shown while
     * it loads.
     */
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView target, Uri uri) {
        BaseRequestOptions<?> thumbnailOptions = new RequestOptions().placeholder(placeholder).override(resize, resize);
        RequestOptions requestOptions = (RequestOptions) thumbnailOptions.centerCrop();
        Glide.with(context).asBitmap().load(uri).apply(requestOptions).into(target);
    }

    /**
     * Uses the same size and priority as loadGifWithSize but requests a generic Drawable, so Glide
     * picks the decoded type.
     */
    @Override
    public void loadImageWithSize(Context context, int width, int height, ImageView target, Uri uri) {
        RequestOptions requestOptions = new RequestOptions().override(width, height).priority(Priority.HIGH);
        RequestManager requestManager = Glide.with(context);
        RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable();
        requestBuilder = requestBuilder.load(uri);
        requestBuilder.apply(requestOptions).into(target);
    }

    /**
     * Issues exactly the request loadThumbnail builds: a center-cropped bitmap of resize by resize
     * pixels with the placeholder.
     */
    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView target, Uri uri) {
        BaseRequestOptions<?> thumbnailOptions = new RequestOptions().placeholder(placeholder).override(resize, resize);
        RequestOptions requestOptions = (RequestOptions) thumbnailOptions.centerCrop();
        Glide.with(context).asBitmap().load(uri).apply(requestOptions).into(target);
    }

    /**
     * With "notification_opt_2" at 1 this returns true regardless of yk(), and the hand-off runs
     * only when yk() is -2. Otherwise it returns true only when "disable_delete_dialog" is 1, with
     * a default of 0.
     */
    @Override
    public boolean b(qp downloadInfo) {
        com.ss.android.socialbase.downloader.cd.b downloadSettings = com.ss.android.socialbase.downloader.cd.b.b(downloadInfo.l());
        // with notification_opt_2 on, the task is handed to DownloadHandlerService instead of a dialog
        if (downloadSettings.iz("notification_opt_2") == 1) {
            if (downloadInfo.yk() == -2) {
                DownloadDepend downloadDepend = DownloaderConfig.getInstance().downloadDepend;
                fm_2 handler = com.ss.android.socialbase.downloader.downloader.l_2.iz(AppEnv.getContext()).k(downloadInfo.l());
                DownloadHandlerService.a(AppEnv.getContext(), downloadInfo, downloadDepend, handler);
            }
            return true;
        }
        JSONObject globalSettings = AppEnv.settings;
        return downloadSettings.b("disable_delete_dialog", 0) == 1;
    }

    /**
     * handle notification click
     *
     * @param downloadInfo download task
     */
    @Override
    public boolean qp(qp downloadInfo) {
        // A null task gives false, and every other task gives true whichever branch runs.
        if (downloadInfo == null) {
            return false;
        }
        // With an install config, the click is reported as "applink_click", then the URL is tried
        // first and the package second. Without one, a market URI is built from y().
        InstallConfig installOptions = TaskInfoProvider.instance.getInstallConfig(downloadInfo);
        if (installOptions != null) {
            int trackerLevel = EventTracker.level;
            String extra = installOptions.openUrl;
            JSONObject parameters = new JSONObject();
            EventParams.putInstallConfig(parameters, installOptions);
            JsonHelper.put(parameters, "applink_source", "notify_click_by_sdk");
            EventReporter.reportEvent("applink_click", parameters, installOptions);
            TaskResult scheme = AppLinkOpener.openUrl(installOptions, extra);
            // Only result type 2 falls back to the package. The URL failure is reported only when
            // a URL was given, so an empty openUrl goes straight to the package attempt.
            if (scheme.getType() == 2) {
                if (!TextUtils.isEmpty(extra)) {
                    EventTracker.onUrlOpenFailed("notify_by_url", scheme, parameters, installOptions);
                }
                scheme = AppLinkOpener.openPackage(AppEnv.getContext(), installOptions.packageName, installOptions);
            }

            // Types 1, 3 and 4 map to URL opened, package opened and package open failed. Any
            // other type, including a 2 returned by openPackage, is only logged.
            switch (scheme.getType()) {
                case 1:
                    EventTracker.onUrlOpened("notify_by_url", parameters, installOptions);
                    break;
                case 3:
                    EventTracker.onPackageOpened("notify_by_package", parameters, installOptions);
                    break;
                case 4:
                    EventTracker.onPackageOpenFailed("notify_by_package", scheme, parameters, installOptions);
                    break;
                default:
                    LogUtils.logDebug("AppLinkClickNotification default");
                    break;
            }

        } else {
            StorePageOpener.openMarketUri(AppEnv.getContext(), Uri.parse("market://details?id=" + downloadInfo.y()));
        }

        // Runs after either branch with the task's l() value, even when nothing could be opened.
        iz.b().f(downloadInfo.l());

        return true;
    }

    /**
     * Each call returns a new zero-filled array of four doubles.
     */
    @Override
    public Object get() {
        return new double[4];
    }

    /**
     * Logs at info level under a "file_request-" prefixed tag.
     *
     * @param tag  tag
     * @param msg  msg
     * @param args logParams
     */
    public static void logInfo(String tag, String msg, Object... args) {
        Logger.i("file_request-".concat(tag), msg, args);
    }

    /**
     * Logs at debug level under a "file_request-" prefixed tag.
     *
     * @param tag  tag
     * @param msg  msg
     * @param args logParams
     */
    public static void logDebug(String tag, String msg, Object... args) {
        Logger.d("file_request-".concat(tag), msg, args);
    }

    /**
     * Logs at warning level under a "file_request-" prefixed tag.
     *
     * @param tag  tag
     * @param msg  msg
     * @param args logParams
     */
    public static void logWarning(String tag, String msg, Object... args) {
        Logger.w("file_request-".concat(tag), msg, args);
    }

    /**
     * Logs at error level under a "file_request-" prefixed tag.
     *
     * @param tag err tag
     * @param msg err msg
     */
    public static void logError(String tag, String msg) {
        Logger.e("file_request-".concat(tag), msg);
    }

    /**
     * Logs at error level with a throwable under a "file_request-" prefixed tag.
     *
     * @param tag       err tag
     * @param msg       err msg
     * @param throwable err throwable
     */
    public static void logErrorWithThrowable(String tag, String msg, Throwable throwable) {
        Logger.e("file_request-".concat(tag), msg, throwable);
    }

    /**
     * Logs the message of an exception at verbose level.
     *
     * @param ex Exception
     */
    public static void logException(Exception ex) {
        // Logs only the message under the fixed "file_request" tag, so the stack trace is lost and
        // a null message prints as "null".
        Logger.v("file_request", "logException :" + ex.getMessage());
    }

    /**
     * Logs at verbose level; the tag is appended to "file_request" without a separator.
     *
     * @param tag err tag
     * @param msg err msg
     */
    public static void logVerbose(String tag, String msg) {
        Logger.v("file_request".concat(tag), msg);
    }

    /**
     * Writes a string as UTF-8 to a file, ignoring I/O errors.
     */
    public static void writeStringToFile(File file, String str) {
        // FileOutputStream truncates an existing file, so an IOException can leave it empty or
        // partly written. A null string throws an uncaught NullPointerException, but the finally
        // block still closes the stream.
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(str.getBytes("UTF-8"));
            out.flush();
        } catch (IOException e) {

        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Reads a stream fully into a byte array.
     *
     * @param inputStream data stream
     * @return the bytes read, or null on an I/O error
     */
    public static byte[] readStreamToBytes(InputStream inputStream) {
        // The input stream is not closed here. On failure the bytes read so far are discarded and
        // null is returned, so callers must check for null.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(16384);
        try {
            int length;
            byte[] buffer = new byte[16384];
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
        } catch (IOException e) {
            if (Log.isLoggable("Utils", 5)) {
            }
            return null;
        }
        return outputStream.toByteArray();
    }

    /**
     * String switch to UTF-8 byte type
     *
     * @param string input string
     * @return UTF-8 byte num
     */
    public static byte[] stringToUtf8Bytes(String string) {
        // Null becomes an empty array rather than an exception; UTF-8 is required on every Java
        // platform, so the catch branch is not expected to run.
        if (string == null) {
            return new byte[0];
        }
        try {
            return string.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtil.logException("stringAsBytes:", e);
            return new byte[0];
        }
    }

    /**
     * Writes a 44 byte WAV header for 16-bit stereo PCM.
     *
     * @param ops        the stream to write to
     * @param bufferSize The number of audio data bytes
     * @param imageNum   The audio sample rate
     */
    public static void writeWavHeader(final FileOutputStream ops, final long bufferSize, final int imageNum) throws IOException {
        // Channel count and bit depth are fixed here, and bytes 32 and 34 hard-code the matching 4
        // and 16, so changing either local also means updating those bytes. Example: 44100 Hz
        // gives a byte rate of 44100 * 2 * 16 / 8 = 176400, and 1000 data bytes give a RIFF size
        // of 1036.
        int bitsPerSample_m = 16;
        int channelCount = 2;
        final long totalAudioLen, totalDataLen, byteRate;

        totalAudioLen = bufferSize;
        totalDataLen = totalAudioLen + 36;
        byteRate = imageNum * channelCount * bitsPerSample_m / 8;

        final byte[] header = new byte[44];

        header[0] = 'R'; // RIFF/WAVE header
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';

        header[4] = (byte) (totalDataLen & 0xff); // The Chunk Size of the file, which refers to the size of the entire file minus the Size of the entire Chunk Size field
        header[5] = (byte) ((totalDataLen >> 8) & 0xff);
        header[6] = (byte) ((totalDataLen >> 16) & 0xff);
        header[7] = (byte) ((totalDataLen >> 24) & 0xff);

        header[8] = 'W'; // WAVE flag
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';

        header[12] = 'f'; // 'fmt ' chunk
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';

        header[16] = 16; // 4 bytes: size of 'fmt ' (PCM) the Number of bytes allocated to'fmt' block
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;

        header[20] = 1; // format = 1 (AudioFormat)
        header[21] = 0;

        header[22] = (byte) channelCount;
        header[23] = 0;

        header[24] = (byte) (imageNum & 0xff);
        header[25] = (byte) ((imageNum >> 8) & 0xff);
        header[26] = (byte) ((imageNum >> 16) & 0xff);
        header[27] = (byte) ((imageNum >> 24) & 0xff);

        header[28] = (byte) (byteRate & 0xff); // Byte rate: SampleRate * Number of Channels * Bits Per Sample / 8
        header[29] = (byte) ((byteRate >> 8) & 0xff);
        header[30] = (byte) ((byteRate >> 16) & 0xff);
        header[31] = (byte) ((byteRate >> 24) & 0xff);

        header[32] = (byte) (4); // Data block adjustment = number of channels * bits per sample/8
        header[33] = 0;

        header[34] = 16; // Quantization digits per sample
        header[35] = 0;

        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';

        // Only the low 32 bits of each size are written, so lengths beyond 4 GiB wrap around.
        header[40] = (byte) (bufferSize & 0xff); // size of the audio data in bytes
        header[41] = (byte) ((bufferSize >> 8) & 0xff);
        header[42] = (byte) ((bufferSize >> 16) & 0xff);
        header[43] = (byte) ((bufferSize >> 24) & 0xff);

        ops.write(header, 0, 44);
    }

    /**
     * Any exception from closing the response stream, including the IOException that
     * getInputStream throws for an error status, is ignored so that disconnect still runs. A null
     * connection throws NullPointerException at disconnect.
     */
    public static void disconnectQuietly(HttpURLConnection connection) {
        try {
            connection.getInputStream().close();
        } catch (Exception e) {
        }

        connection.disconnect();
    }

    /**
     * Accepts a bare number or the first element of an array. Example: 2.5 with scale 3 gives 7.5,
     * boxed as a Float.
     */
    @Override
    public Object parseValue(JsonReader reader, float scale) throws IOException {
        return JsonValueParsers.parseFloatValue(reader) * scale;
    }

}
