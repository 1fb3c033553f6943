/*
 * Collects unrelated helpers behind one class. Static methods resolve a font file path with a
 * fallback, report an install whose version code jumped too far, list a table's column names, map
 * Java types to SQLite column types and build an audio cache path. Instance methods scale the
 * volume of 16-bit PCM audio, turn a finished download into its File, write a WebP drawable's
 * source bytes for Glide, and create Object arrays of a requested size. The methods share no state
 * except the static font fields, so they can be called in any order.
 */
package app.media;

import android.database.Cursor;
import android.util.Log;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bytedance.sdk.component.utils.v_2;
import com.huawei.hms.videoeditor.HVEEditorLibraryApplication;

import app.audio2.AudioFrame;
import app.audio2.AudioPackage;
import app.log.LogUtils;

import cache.CacheEnv;

import download.DownloadTask;
import download.TaskResult;
import download.request.GetRequest;

import effect.config.EffectConfig;

import event.EventReporter;

import handler.ResultHandler;

import install.InstallConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import java8.util.function.IntFunction;

import model.BaseModel;

import org.greenrobot.greendao.database.Database;

import text.MessageFormatter;

public final class FontFileManager implements ResultHandler, IntFunction, ResourceEncoder {

    /**
     * Built once in the static initializer when the class loads.
     */
    public static final FontFileManager defaultInstance;

    public static volatile FontFileManager instance;

    /**
     * 设备的默认字体库
     */
    public static String defaultFontPath = "/system/fonts/NotoSansCJK-Regular.ttc";

    /**
     * Absolute paths of system font files, one per script or style; the array reference is final
     * but its elements can still be reassigned.
     */
    public static final String[] fontPaths = {
            "/system/fonts/Roboto-Medium.ttf",
            "/system/fonts/ComingSoon.ttf",
            "/system/fonts/DancingScript-Regular.ttf",
            "/system/fonts/CarroisGothicSC-Regular.ttf",
            "/system/fonts/SourceSansPro-Regular.ttf",
            "/system/fonts/NotoNaskhArabic-Regular.ttf", // Arab
            "/system/fonts/NotoSansEthiopic-Regular.ttf",//Ethiopian
            "/system/fonts/NotoSansHebrew-Regular.ttf",//Hebrew
            "/system/fonts/NotoSansThai-Regular.ttf", // Thailand fontName
            "/system/fonts/NotoSansArmenian-Regular.otf", // Armenia
            "/system/fonts/NotoSansGeorgian-Medium.otf",//Georgian fonts
            "/system/fonts/NotoSansDevanagari-Medium.otf",//Hindi
            "/system/fonts/NotoSansGujarati-Regular.ttf",//Gujarati
            "/system/fonts/NotoSansGurmukhi-Regular.ttf",//Gurmukhi
            "/system/fonts/NotoSansTamil-Medium.otf",//Tamil
            "/system/fonts/NotoSansMalayalam-Medium.otf",//Malayalam
            "/system/fonts/NotoSansBengali-Medium.otf",//Bengali
            "/system/fonts/NotoSansTelugu-Regular.ttf",//Telugu
            "/system/fonts/NotoSansKannada-Regular.ttf",//Kannada
            "/system/fonts/NotoSansOriya-Regular.ttf",//Oriya
            "/system/fonts/NotoSansSinhala-Medium.otf",//Sinhala
            "/system/fonts/NotoSerifKhmer-Regular.otf",//Khmer
            "/system/fonts/NotoSansLao-Regular.ttf",//Laos fonts
            "/system/fonts/SmartZawgyi.ttf",//Burmese
            "/system/fonts/NotoSansThaana-Regular.ttf",//Maldives
            "/system/fonts/NotoSansCham-Regular.ttf",
            "/system/fonts/NotoSansAhom-Regular.otf",
            "/system/fonts/NotoSansAdlam-Regular.ttf",
            "/system/fonts/NotoSansAvestan-Regular.ttf",
            "/system/fonts/NotoSansBalinese-Regular.ttf",
            "/system/fonts/NotoSansBamum-Regular.ttf",
            "/system/fonts/NotoSansBatak-Regular.ttf",
            "/system/fonts/NotoSansBrahmi-Regular.ttf",
            "/system/fonts/NotoSansBuginese-Regular.ttf",
            "/system/fonts/NotoSansBuhid-Regular.ttf",
            "/system/fonts/NotoSansCanadianAboriginal-Regular.ttf",
            "/system/fonts/NotoSansCarian-Regular.ttf",
            "/system/fonts/NotoSansChakma-Regular.otf",
            "/system/fonts/NotoSansCherokee-Regular.ttf",
            "/system/fonts/NotoSansCoptic-Regular.ttf",
            "/system/fonts/NotoSansCuneiform-Regular.ttf",
            "/system/fonts/NotoSansCypriot-Regular.ttf",
            "/system/fonts/NotoSansDeseret-Regular.ttf",
            "/system/fonts/NotoSansEgyptianHieroglyphs-Regular.ttf",
            "/system/fonts/NotoSansElbasan-Regular.otf",
            "/system/fonts/NotoSansGlagolitic-Regular.ttf",
            "/system/fonts/NotoSansGothic-Regular.ttf",
            "/system/fonts/NotoSansHanunoo-Regular.ttf",
            "/system/fonts/NotoSansImperialAramaic-Regular.ttf",
            "/system/fonts/NotoSansInscriptionalPahlavi-Regular.ttf",
            "/system/fonts/NotoSansInscriptionalParthian-Regular.ttf",
            "/system/fonts/NotoSansJavanese-Regular.ttf",
            "/system/fonts/NotoSansKaithi-Regular.ttf",
            "/system/fonts/NotoSansKayahLi-Regular.ttf",
            "/system/fonts/NotoSansKharoshthi-Regular.ttf",
            "/system/fonts/NotoSansLepcha-Regular.ttf",
            "/system/fonts/NotoSansLimbu-Regular.ttf",
            "/system/fonts/NotoSansLinearB-Regular.ttf",
            "/system/fonts/NotoSansLisu-Regular.ttf",
            "/system/fonts/NotoSansLycian-Regular.ttf",
            "/system/fonts/NotoSansLydian-Regular.ttf",
            "/system/fonts/NotoSansMandaic-Regular.ttf",
            "/system/fonts/NotoSansMeeteiMayek-Regular.ttf",
            "/system/fonts/NotoSansNewTaiLue-Regular.ttf",
            "/system/fonts/NotoSansNKo-Regular.ttf",
            "/system/fonts/NotoSansOgham-Regular.ttf",
            "/system/fonts/NotoSansOlChiki-Regular.ttf",
            "/system/fonts/NotoSansOldItalic-Regular.ttf",
            "/system/fonts/NotoSansOldPersian-Regular.ttf",
            "/system/fonts/NotoSansOldSouthArabian-Regular.ttf",
            "/system/fonts/NotoSansOldTurkic-Regular.ttf",
            "/system/fonts/NotoSansOsage-Regular.ttf",
            "/system/fonts/NotoSansOsmanya-Regular.ttf",
            "/system/fonts/NotoSansPhoenician-Regular.ttf",
            "/system/fonts/NotoSansRejang-Regular.ttf",
            "/system/fonts/NotoSansRunic-Regular.ttf",
            "/system/fonts/NotoSansSamaritan-Regular.ttf",
            "/system/fonts/NotoSansSaurashtra-Regular.ttf",
            "/system/fonts/NotoSansShavian-Regular.ttf",
            "/system/fonts/NotoSansSundanese-Regular.ttf",
            "/system/fonts/NotoSansSylotiNagri-Regular.ttf",
            "/system/fonts/NotoSansSyriacEstrangela-Regular.ttf",
            "/system/fonts/NotoSansSyriacEastern-Regular.ttf",
            "/system/fonts/NotoSansSyriacWestern-Regular.ttf",
            "/system/fonts/NotoSansTagalog-Regular.ttf",
            "/system/fonts/NotoSansTagbanwa-Regular.ttf",
            "/system/fonts/NotoSansTaiTham-Regular.ttf",
            "/system/fonts/NotoSansTaiViet-Regular.ttf",
            "/system/fonts/NotoSansTibetan-Regular.ttf",
            "/system/fonts/NotoSansTifinagh-Regular.ttf",
            "/system/fonts/NotoSansUgaritic-Regular.ttf",
            "/system/fonts/NotoSansVai-Regular.ttf",
            "/system/fonts/NotoSansSymbols-Regular-Subsetted.ttf",
            "/system/fonts/HwFont.ttf",
            "/system/fonts/HwChinese-Medium.ttf",
            "/system/fonts/HwHant-Medium.ttf",
            "/system/fonts/NotoSansSymbols-Regular-Subsetted2.ttf",
            "/system/fonts/NotoSansTaiLe-Regular.ttf",
            "/system/fonts/NotoSansYi-Regular.ttf",
            "/system/fonts/NotoSansMongolian-Regular.ttf",
            "/system/fonts/NotoSansPhagsPa-Regular.ttf",
            "/system/fonts/NotoSansAnatolianHieroglyphs-Regular.otf",
            "/system/fonts/NotoSansBassaVah-Regular.otf",
            "/system/fonts/NotoSansBhaiksuki-Regular.otf",
            "/system/fonts/NotoSansHatran-Regular.otf",
            "/system/fonts/NotoSansLinearA-Regular.otf",
            "/system/fonts/NotoSansManichaean-Regular.otf",
            "/system/fonts/NotoSansMarchen-Regular.otf",
            "/system/fonts/NotoSansMeroitic-Regular.otf",
            "/system/fonts/NotoSansMiao-Regular.otf",
            "/system/fonts/NotoSansMro-Regular.otf",
            "/system/fonts/NotoSansMultani-Regular.otf",
            "/system/fonts/NotoSansNabataean-Regular.otf",
            "/system/fonts/NotoSansNewa-Regular.otf",
            "/system/fonts/NotoSansOldNorthArabian-Regular.otf",
            "/system/fonts/NotoSansOldPermic-Regular.otf",
            "/system/fonts/NotoSansPahawhHmong-Regular.otf",
            "/system/fonts/NotoSansPalmyrene-Regular.otf",
            "/system/fonts/NotoSansPauCinHau-Regular.otf",
            "/system/fonts/NotoSansSharada-Regular.otf",
            "/system/fonts/NotoSansSoraSompeng-Regular.otf"
    };

    static {
        defaultInstance = new FontFileManager();
    }

    public FontFileManager() {
    }

    /**
     * mode is ignored, so this builds the same empty object as the no-argument constructor.
     */
    public FontFileManager(int mode) {
    }


    /**
     * Sends an api_hijack event when the installed version code is far ahead of the expected one;
     * a null installConfig does nothing.
     */
    public static void checkApiHijack(int versionCode, int installedVersionCode, InstallConfig installConfig) {
        if (installConfig != null) {
            com.ss.android.socialbase.downloader.cd.b settings = com.ss.android.socialbase.downloader.cd.b.b(installConfig.downloadId);
            // Reporting stays off unless this download's report_api_hijack setting is non-zero,
            // defaulting to 0.
            if (settings.b("report_api_hijack", 0) != 0) {
                int diff = installedVersionCode - versionCode;
                // Example: versionCode 100 and installed 700 give diff 600, above the default
                // limit 500, so it reports; a versionCode of 0 or less never reports.
                if (versionCode <= 0 || diff <= settings.b("check_api_hijack_version_code_diff", 500)) {
                    return;
                }
                JSONObject json = new JSONObject();
                try {
                    json.put("version_code_diff", diff);
                    json.put("installed_version_code", installedVersionCode);
                    json.put("hijack_type", 1);
                } catch (JSONException e) {
                    v_2.b(e);
                }
                EventReporter.reportEvent("api_hijack", json, installConfig);
            }
        }
    }

    /**
     * Lists a table's columns from a one-row query; on any error it logs and returns an empty
     * list, and the cursor is closed in every case.
     */
    public static ArrayList queryColumnNames(Database database, String tableName) {
        ArrayList columnNames = new ArrayList();
        Cursor cursor = null;
        try {
            // LIMIT 1 keeps the read small; the cursor reports column names even when the table
            // has no rows, and tableName is inserted as given.
            String sql = new StringBuilder("SELECT * FROM ").append(tableName).append(" limit 1").toString();
            cursor = database.rawQuery(sql, null);
            if (cursor != null) {
                columnNames = new ArrayList(Arrays.asList(cursor.getColumnNames()));
            }
        } catch (Exception e) {
            LogUtils.logError(e.getMessage(), e);
            LogUtils.logInfo(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return columnNames;
    }

    /**
     * Builds a relative cache path from the model version; getVersion must not return null.
     */
    public static String buildAudioCachePath(BaseModel config) {
        String version = config.getVersion();
        // Any version with some non-hyphen character yields at least one part, e.g. 1.2-beta gives
        // audioeditorkit/1.2-beta on Android; only a version made of hyphens alone, such as --,
        // splits to zero parts and gives the plain folder.
        if (version.split("-").length > 0) {
            return MessageFormatter.concat("audioeditorkit", File.separator, version);
        }
        return "audioeditorkit";
    }

    /**
     * Returns audio scaled by volume: null input gives null, while a volume of exactly 1.0 or an
     * empty frame list returns the same package object untouched; otherwise a new package with new
     * frames is built and the input is not changed.
     */
    public synchronized AudioPackage adjustVolume(AudioPackage audioPackage, float volume) {
        AudioPackage result;
        if (audioPackage == null) {
            LogUtils.logInfo("audioPackage == null");
            return null;
        } else if (volume == 1.0f) {
            int level = LogUtils.NONE;
            return audioPackage;
        } else {

            List<AudioFrame> audioFrames = audioPackage.frameList;
            if (audioFrames.size() == 0) {
                LogUtils.logInfo("audioPackage.getmAudioFrameObjects() is 0");
                return audioPackage;
            }
            result = new AudioPackage();
            ArrayList<AudioFrame> scaledFrames = new ArrayList<>();
            for (int i = 0; i < audioFrames.size(); i++) {
                byte[] frameData = audioFrames.get(i).getData();
                byte[] scaledData = frameData.clone();
                int length = frameData.length;
                // 仅处理 16 位小端 PCM 采样，超出范围时截断
                if (16 == audioFrames.get(i).bitDepth) {
                    // Frames of any other bit depth are copied unchanged. Frame length must be
                    // even, or frameData[j + 1] throws ArrayIndexOutOfBoundsException on the last
                    // byte.
                    for (int j = 0; j < length; j += 2) {
                        // Decodes a little-endian sample: bytes 0x10 and 0x27 give 0x2710 = 10000.
                        // The high byte keeps its sign, so 0x00, 0xFF gives -256.
                        short s = (short) ((frameData[j] & 255) | (frameData[j + 1] << 8));
                        float scaled = ((float) s) * volume;
                        // Out-of-range products saturate: 10000 at volume 4.0 is 40000, so it
                        // becomes 32767, and -10000 at 4.0 becomes -32768.
                        if (scaled >= 32767.0f || scaled <= -32768.0f) {
                            if (scaled >= 32767.0f) {
                                s = Short.MAX_VALUE;
                            } else if (scaled <= -32768.0f) {
                                s = Short.MIN_VALUE;
                            }
                        } else {
                            // The cast truncates toward zero: 1001 at 0.5 is 500.5, stored as 500,
                            // and -1001 gives -500.
                            s = (short) scaled;
                        }
                        // Writes the sample back low byte first, keeping the little-endian layout
                        // read above.
                        scaledData[j] = (byte) (s & 255);
                        scaledData[j + 1] = (byte) ((s >> 8) & 255);
                    }
                }
                long timeUs = audioFrames.get(i).timeUs;
                // Each new frame keeps the source's bit depth, channels, sample rate and
                // timestamp.
                scaledFrames.add(new AudioFrame(scaledData.clone(), audioFrames.get(i).bitDepth, audioFrames.get(i).channels, audioFrames.get(i).sampleRate, timeUs));
            }
            // Only frameList is set on the new package.
            result.frameList = scaledFrames;
        }
        return result;
    }

    @Override
    public Object convert(com.huawei.hms.network.file.api.a_2 request, TaskResult taskResult) {
        File file = null;
        GetRequest getRequest = (GetRequest) request;
        if (taskResult.getTask() instanceof DownloadTask) {
            String path = ((DownloadTask) taskResult.getTask()).filePath;
            file = new File(path);

        }
        return file;
    }

    @Override
    public boolean encode(Object obj, File file, Options options) {
        boolean written;
        WebpDrawable drawable = (WebpDrawable) ((Resource) obj).get();
        try {
            // A read-only view has its own position, so writing does not move or alter the
            // drawable's buffer.
            ByteBufferUtil.toFile(drawable.getBuffer().asReadOnlyBuffer(), file);
            written = true;
        } catch (IOException e) {
            Log.isLoggable("WebpEncoder", 5);
            written = false;
        }
        return written;
    }

    @Override
    public Object apply(int size) {
        return new Object[size];
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        return EncodeStrategy.SOURCE;
    }

    /**
     * Maps a Java type to a SQLite column type: boxed and primitive forms match alike, e.g.
     * int.class and Long.class give INTEGER; any other class, such as Double, throws.
     */
    public static String getSqlType(Class cls) {
        if (cls.equals(String.class)) {
            return "TEXT";
        } else if (cls.equals(Long.class) || cls.equals(Integer.class) || cls.equals(Long.TYPE) || cls.equals(Integer.TYPE)) {
            return "INTEGER";
        } else if (cls.equals(Boolean.class) || cls.equals(Boolean.TYPE)) {
            return "BOOLEAN";
        } else {
            Exception exception = new Exception("migration helper - class doesn't match with the current parameters".concat(" - Class: ".concat(cls.toString())));
            LogUtils.logInfo(exception.getMessage());
            // sneakyThrow never returns; the throw keyword only tells the compiler the method ends
            // here, and the checked Exception reaches the caller undeclared.
            throw sneakyThrow(exception);
        }
    }

    /**
     * Finds a font file: a directory resolves through its EffectConfig resource path, an existing
     * file is returned as is, then a path under the app files cache root is tried, and
     * defaultFontPath is the last fallback.
     */
    public static String resolveFilePath(String str) {
        File file = new File(str);

        if (file.isDirectory()) {
            return EffectConfig.fromPath(str).getResourcePath();
        }
        if (file.isFile()) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(HVEEditorLibraryApplication.getContext().getFilesDir());
        sb.append(File.separator);
        CacheEnv.init();
        sb.append(CacheEnv.getRootDir());
        // str goes directly after the root directory with no separator added, so one of them has
        // to supply it.
        sb.append(str);

        String candidate = sb.toString();
        if (new File(candidate).isFile()) {
            return candidate;
        }
        return defaultFontPath;
    }

    // 抛出受检异常而无需在方法签名中声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time and T is inferred as RuntimeException at the call
        // site, so any Throwable is rethrown unchanged.
        throw (T) thrown;
    }
}
