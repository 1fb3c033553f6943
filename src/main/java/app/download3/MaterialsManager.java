/*
 * Drives material downloads for the editor. It queries column lists, material lists and download
 * URLs, downloads each material file, checks its SHA-256 against the expected checksum, decrypts
 * it with AES-GCM when a key is present, and unpacks zip archives into a folder named by content
 * id. List queries share updateTimeStore, which holds the last send time for each event hash; they
 * resend themselves on errors, on empty results, or when that time is over ten minutes old.
 * downloadFile opens a timing record per content id, and the processing path closes it through
 * reportEvent.
 */
package app.download3;

import analytics.AnalyticsReporter;
import analytics.RequestInfo;
import app.analytics.ContentOperateEvent;
import app.analytics.ErrorEvent;
import app.analytics.MaterialDownloadEvent;
import app.common.AppHelper;
import app.common.AppUtils;
import app.download.MarketUtils;
import app.download.callback.FileDownloadCallback;
import app.download4.MaterialsCutContentResp;
import app.download4.MaterialsDownLoadUrlResp;
import effect.EffectConfig;
import app.effect.MaterialsCutColumnEvent;
import app.log.LogUtils;
import app.log.ZipUtils;
import app.material2.CutContentEvent;
import app.material2.DownloadEvent;
import app.material2.DownloadResourceEvent;
import app.request.CallbackRequest;
import app.text.TextTemplateConfig;
import app.utils.JsonUtils;
import cache.CacheEnv;
import column.ColumnListEvent;
import column.ColumnListRequest;
import store.ContentCache;
import download.request.DownloadManager;
import download.request.GetRequest;
import download2.DownLoadUrlEvent;
import download2.DownLoadUrlReq;
import download2.DownLoadUrlResp;
import helper.MaterialsFailures;
import util.StringUtils2;
import preference.PreferenceStore;
import request.RequestCallback;
import request.InnerEvent;
import request.InnerResponse;
import request.RequestDispatcher;
import settings.ConfigReader;
import tts.DownloadTask;
import videoeditor.ColumnContentListEvent;
import videoeditor.CutColumnListRequest;
import videoeditor.CutContentResponse;

import com.welsalia.base.arch.list.ListUtils;
import com.google.gson.Gson;
import com.huawei.hms.network.file.api.GlobalRequestConfig;
import com.huawei.hms.videoeditor.HVEEditorLibraryApplication;
import com.huawei.hms.videoeditor.common.network.NetworkUtil;
import com.huawei.hms.videoeditor.common.utils.SignatureUtils;
import com.huawei.hms.videoeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.sdk.util.FileUtil;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class MaterialsManager {
    /**
     * Replaced by each queryColumnList call. ColumnListCallback sends its retries and refreshes
     * through whatever request this holds at that moment.
     */
    public static ColumnListRequest columnListRequest;
    /**
     * Latest material list query. Each query's retries resend through its own request.
     */
    public static CutColumnListRequest materialsListRequest;
    /**
     * Maps the SHA-256 hex of an event's string form to the time in milliseconds it was last sent.
     * The list callbacks subtract this from the current time to decide whether to refresh.
     */
    public static final PreferenceStore updateTimeStore = PreferenceStore.getInstance("MaterialsUpdateTime");

    /**
     * Copies the URL reply's downloadUrl and name onto the content, so that the name becomes the
     * event's encryptionKey below. It then downloads with a DownloadTask, built from the content
     * and the cache, as the DecompressCallback.
     */
    public static void downloadMaterial(MaterialsDownLoadUrlResp materialsCutContent, MaterialsCutContent cutContentData, ContentCache cacheManager) {
        cutContentData.g = materialsCutContent.downloadUrl;
        cutContentData.p = materialsCutContent.name;
        DownloadResourceEvent downloadFileEvent = new DownloadResourceEvent();
        downloadFileEvent.contentType = cutContentData.getType();
        downloadFileEvent.context = HVEEditorLibraryApplication.getContext();
        downloadFileEvent.url = cutContentData.g;
        downloadFileEvent.contentId = cutContentData.c;
        downloadFileEvent.categoryId = cutContentData.n;
        downloadFileEvent.categoryName = cutContentData.o;
        downloadFileEvent.contentName = cutContentData.b;
        downloadFileEvent.checksum = cutContentData.m;
        downloadFileEvent.encryptionKey = cutContentData.p;
        downloadFileEvent.isUpdate = true;
        // isUpdate is set for every download started here.
        downloadFile(downloadFileEvent, new DownloadTask(cutContentData, cacheManager));
    }

    /**
     * Checks, decrypts and unpacks one downloaded file. str is the URL extension without its dot
     * (for example zip) and str2 is the same with the dot, used to name the decrypted file. Any
     * exception, checked or not, escapes through sneakyThrow, so callers catch Exception to see
     * I/O failures.
     */
    public static void processDownloadedFile(File file, String str, String str2, DownloadResourceEvent cVar, DecompressCallback decompressCallback) {
        try {
            File file2 = file;
            // With no expected checksum nothing can be checked, so the call fails with code 18
            // before the file is read.
            if (TextUtils.isEmpty(cVar.checksum)) {
                LogUtils.logInfo(cVar.contentId + " failed to verify data integrity, hash missed.");
                reportEvent(18, cVar, file, false);
                decompressCallback.onFailure(new MaterialsException("failed to verify data integrity, hash missed.", 18));
                return;
            }
            // a2 stays null if the digest is unavailable or the file is missing, a directory, of
            // length zero or unreadable. Null never equals the checksum, so all of those cases
            // fall to the integrity failure at the end.
            String a2 = null;
            if (TextUtils.isEmpty("SHA-256")) {
                LogUtils.logInfo("type undefined");
            } else {
                MessageDigest messageDigest = null;
                try {
                    messageDigest = MessageDigest.getInstance("SHA-256");
                } catch (NoSuchAlgorithmException unused) {
                }
                if (messageDigest != null) {
                    if (!file.exists() || file.isDirectory() || file.length() <= 0) {
                        LogUtils.logInfo("getFileSignature filePath not exist");
                    } else {
                        FileInputStream inputStream = null;
                        try {
                            inputStream = FileUtil.openInputStreamSafely(file);
                        } catch (FileNotFoundException unused) {
                            LogUtils.logInfo("getFileSignature, file not existed!");
                        } catch (IOException e) {
                            StringUtils2.logError(e, StringUtils2.builder("getFileSignature : "));
                        }
                        if (inputStream != null) {
                            try {
                                boolean z = false;
                                byte[] b2 = new byte[8192];
                                int read;
                                // Reads in 8 KB blocks. z records whether any byte was read, so a
                                // stream that yields nothing gives an empty string rather than a
                                // digest of no data.
                                while ((read = inputStream.read(b2)) > 0) {
                                    messageDigest.update(b2, 0, read);
                                    z = true;
                                }
                                if (z) {
                                    a2 = SignatureUtils.a(messageDigest.digest());
                                } else {
                                    LogUtils.logInfo("file is empty!");
                                    a2 = "";
                                }
                            } catch (IOException unused) {
                                LogUtils.logInfo("Unable to process file for ");
                            } finally {
                                try {
                                    inputStream.close();
                                } catch (IOException unused) {
                                    LogUtils.logInfo("Exception on closing inputstream:");
                                }
                            }
                        }
                    }
                }
            }
            // equals is exact and case-sensitive, so the expected checksum must match the string
            // produced above character for character.
            if (cVar.checksum.equals(a2)) {
                // A non-empty key means the file holds ciphertext. It is decrypted into contentId
                // plus str2 in the same folder, for example 123.kwve into 123.zip, and that plain
                // file is used from here on.
                if (!ListUtils.isEmpty(cVar.encryptionKey)) {
                    File file3 = new File(file.getParentFile().getCanonicalPath(),
                            new StringBuilder().append(cVar.contentId).append(str2).toString());
                    String key = cVar.encryptionKey;
                    boolean decrypted;
                    FileInputStream inputStream = null;
                    FileOutputStream outputStream = null;
                    CipherOutputStream cipherOutputStream = null;
                    try {
                        inputStream = FileUtil.openInputStreamSafely(file);
                        outputStream = FileUtil.openOutputStreamSafely(file3);
                        // Encrypted header: 4-byte magic, 1-byte version, 1-byte IV length, then the IV
                        LogUtils.logDebug("M = " + inputStream.read(new byte[4]));
                        LogUtils.logDebug("V = " + inputStream.read(new byte[1]));
                        // read() returns the length byte as 0 to 255, which sizes the IV array;
                        // read(iv) then fills it.
                        byte[] iv = new byte[inputStream.read()];
                        LogUtils.logDebug("L = " + inputStream.read(iv));
                        // The key string is decoded as hex into AES key bytes; GCM runs with a
                        // 128-bit authentication tag.
                        SecretKeySpec keySpec = new SecretKeySpec(FileUtil.hexStringToBytes(key), "AES");
                        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                        cipher.init(Cipher.DECRYPT_MODE, keySpec, new GCMParameterSpec(128, iv));
                        cipherOutputStream = new CipherOutputStream(outputStream, cipher);
                        byte[] buffer = new byte[2048];
                        int read;
                        // Everything after the IV passes through the cipher stream until read
                        // returns -1 at end of file.
                        while ((read = inputStream.read(buffer)) >= 0) {
                            cipherOutputStream.write(buffer, 0, read);
                        }
                        // Closing inside the try finishes the cipher, so an IOException raised
                        // while finishing counts as a decryption failure.
                        cipherOutputStream.close();
                        decrypted = true;
                    } catch (IOException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException e) {
                        decrypted = false;
                    } finally {
                        if (cipherOutputStream != null) {
                            try {
                                cipherOutputStream.close();
                            } catch (IOException e) {
                                StringUtils2.logException(e, new StringBuilder());
                            }
                        }
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                StringUtils2.logError(e, StringUtils2.builder("Error = "));
                            }
                        }
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException e) {
                                StringUtils2.logError(e, StringUtils2.builder("Error = "));
                            }
                        }
                    }
                    // On failure the ciphertext file is deleted, so a later downloadFile call
                    // finds no file and downloads again instead of reusing it. The failure is
                    // reported with code 2.
                    if (!decrypted) {
                        decompressCallback.onFailure(new MaterialsException("decryption failed.", 2));
                        LogUtils.logInfo("decryption failed.");
                        file.delete();
                        reportEvent(2, cVar, file, false);
                        return;
                    }
                    // The ciphertext is removed only after decryption succeeds.
                    LogUtils.logDebug(StringUtils2.builder("Delete File :").append(file.delete()).toString());
                    file2 = file3;
                }
                // onDownloadSuccess receives the plain file before any unpacking; the unpacking
                // result is reported separately through onDecompressionSuccess or onFailure.
                decompressCallback.onDownloadSuccess(file2);
                // Only the zip extension is unpacked, into a folder named by contentId beside the
                // archive, for example .../filter/123.zip into .../filter/123.
                if (str.equals("zip")) {
                    File file4 = new File(file2.getParent(), cVar.contentId);
                    String zipPath = file2.getCanonicalPath();
                    String targetPath = file4.getCanonicalPath();
                    File zipSource = ZipUtils.isBlank(zipPath) ? null : new File(zipPath);
                    File targetDir = ZipUtils.isBlank(targetPath) ? null : new File(targetPath);
                    ArrayList list = null;
                    // list collects what unzipChildFile extracts. It stays null when either path
                    // is blank, which skips unpacking and keeps the archive.
                    if (zipSource != null && targetDir != null) {
                        list = new ArrayList<>();
                        BufferedInputStream stream = new BufferedInputStream(new FileInputStream(zipSource.toString()));
                        // The mark at the start lets reset rewind after the three header bytes, so
                        // the UTF-8 scan begins at the first byte.
                        stream.mark(0);
                        byte[] head = new byte[3];
                        stream.read(head);
                        byte first = head[0];
                        String encoding;
                        // Pick the charset for entry names: BOM first, otherwise scan the bytes for valid UTF-8 sequences
                        if (first == -1 && head[1] == -2) {
                            encoding = "UTF-16";
                        } else if (first == -2 && head[1] == -1) {
                            encoding = "Unicode";
                        } else if (first == -17 && head[1] == -69 && head[2] == -65) {
                            encoding = "UTF-8";
                        } else {
                            stream.reset();
                            boolean isUtf8 = true;
                            // Bit index 0 is the most significant bit of the byte. A byte that
                            // starts with 1 must be followed by as many bytes of the form 10xxxxxx
                            // as its leading ones minus one. Example: 0xE4 is 11100100, which has
                            // three leading ones, so the next two bytes must each start with 10.
                            int read = stream.read();
                            scan:
                            while (true) {
                                BitSet bits = new BitSet(8);
                                for (int i = 0; i < 8; i++) {
                                    if ((read >> 8 - i - 1 & 1) == 1) {
                                        bits.set(i);
                                    }
                                }
                                if (bits.get(0)) {
                                    int count = 0;
                                    for (int j = 0; j < 8 && bits.get(j); j++) {
                                        count++;
                                    }
                                    count--;
                                    byte[] following = new byte[count];
                                    for (int j = 0; j < count; j++) {
                                        following[j] = (byte) stream.read();
                                        byte b = following[j];
                                        BitSet followBits = new BitSet(8);
                                        for (int k = 0; k < 8; k++) {
                                            if ((b >> 8 - k - 1 & 1) == 1) {
                                                followBits.set(k);
                                            }
                                        }
                                        if (!(followBits.get(0) && !followBits.get(1))) {
                                            isUtf8 = false;
                                            break scan;
                                        }
                                    }
                                }
                                read = stream.read();
                                // The scan covers the whole archive, not only the entry names. It
                                // ends at end of stream or at the first bad sequence.
                                if (read == -1) {
                                    break;
                                }
                            }
                            encoding = isUtf8 ? "UTF-8" : "GBK";
                        }
                        // The probe stream is closed before ZipFile opens the same file.
                        stream.close();
                        LogUtils.logDebug("result encode type : ".concat(encoding));
                        // The chosen charset only affects how entry names and comments are
                        // decoded, not the extracted contents.
                        ZipFile zipFile = new ZipFile(zipSource, Charset.forName(encoding));
                        Enumeration<? extends ZipEntry> entries = zipFile.entries();
                        try {
                            if (ZipUtils.isBlank(null)) {
                                while (entries.hasMoreElements()) {
                                    ZipEntry entry = entries.nextElement();
                                    // Backslashes are turned into slashes first, so ..\ sequences
                                    // are caught as well. Such entries are skipped without failing
                                    // the archive.
                                    String entryName = entry.getName().replace("\\", "/");
                                    if (entryName.contains("../")) {
                                        LogUtils.logInfo("entryName: " + entryName + " is dangerous!");
                                        continue;
                                    }
                                    // A false return stops extraction of the remaining entries;
                                    // entries already written stay on disk.
                                    if (!ZipUtils.unzipChildFile(targetDir, list, zipFile, entry, entryName)) {
                                        break;
                                    }
                                }
                            } else {
                                while (entries.hasMoreElements()) {
                                    ZipEntry entry = entries.nextElement();
                                    String entryName = entry.getName().replace("\\", "/");
                                    if (entryName.contains("../")) {
                                        LogUtils.logInfo("entryName: " + entryName + " is dangerous!");
                                        continue;
                                    }
                                    if (entryName.contains(null) && !ZipUtils.unzipChildFile(targetDir, list, zipFile, entry, entryName)) {
                                        break;
                                    }
                                }
                            }
                        } finally {
                            try {
                                zipFile.close();
                            } catch (IOException e) {
                                StringUtils2.logException(e, new StringBuilder());
                            }
                        }
                    }
                    // The archive is deleted only when at least one entry was extracted; a failed
                    // delete is logged, not treated as an error.
                    if (list != null && !list.isEmpty() && !file2.delete()) {
                        LogUtils.logWarn("UnZip Success , Delete Zip Failed");
                    }
                    String canonicalPath = file4.getCanonicalPath();
                    // If the unpacked folder holds config.json, it is parsed as EffectConfig. Only
                    // an IOException is caught here; other parse errors leave through the outer
                    // catch.
                    File file5 = new File(StringUtils2.join(StringUtils2.builder(canonicalPath), File.separator, "config.json"));
                    if (file5.exists()) {
                        try {
                            String json = FileUtil.readTextFile(file5.getCanonicalPath());
                            new Gson().fromJson(json, EffectConfig.class).getClass();
                        } catch (IOException unused) {
                            LogUtils.logInfo("encrypt Failed ,getCanonicalPath Fail");
                        }
                    }
                    // recordTask runs only after onDecompressionSuccess, and not at all when a
                    // template fails to parse.
                    DownloadRecordTask recordTask = new DownloadRecordTask(cVar);
                    // Type 19, mapped to texttemplate in downloadFile, must also have a
                    // config.json that parses as TextTemplateConfig. Any exception becomes Inner
                    // error with code 2.
                    if (cVar.contentType != 19) {
                        // Other types report the unpacked folder beside the archive by its
                        // canonical path.
                        decompressCallback.onDecompressionSuccess(new File(file2.getParent(), cVar.contentId).getCanonicalPath());
                        recordTask.run();
                    } else {
                        File file6 = new File(file2.getParent(), cVar.contentId);
                        MaterialsException materialsException;
                        try {
                            String canonicalPath2 = file6.getCanonicalPath();
                            ((TextTemplateConfig) JsonUtils.fromJson(FileUtil.readTextFile(canonicalPath2 + "/config.json"), TextTemplateConfig.class)).getClass();
                            // A template whose config.json reads succeeds like any other unpacked material.
                            decompressCallback.onDecompressionSuccess(canonicalPath2);
                            recordTask.run();
                            materialsException = null;
                        } catch (Exception e2) {
                            LogUtils.logInfo(e2.getMessage());
                            materialsException = new MaterialsException("Inner error", 2);
                        }
                        if (materialsException != null) {
                            decompressCallback.onFailure(materialsException);
                        }
                    }
                } else {
                    LogUtils.logWarn(StringUtils2.builder("the materials is not zip. ").append(file2.getName()).toString());
                    // A file that is not a zip is handed over as it is, by its canonical path.
                    if (cVar.contentType != 19) {
                        decompressCallback.onDecompressionSuccess(file2.getCanonicalPath());
                    } else {
                        MaterialsException materialsException;
                        try {
                            String canonicalPath3 = file2.getCanonicalPath();
                            ((TextTemplateConfig) JsonUtils.fromJson(FileUtil.readTextFile(canonicalPath3 + "/config.json"), TextTemplateConfig.class)).getClass();
                            throw null;
                        } catch (Exception e3) {
                            LogUtils.logInfo(e3.getMessage());
                            materialsException = new MaterialsException("Inner error", 2);
                        }
                        decompressCallback.onFailure(materialsException);
                    }
                }
                // When the archive was deleted after unpacking, the size is measured on the
                // unpacked folder instead. Both cases report with code 0.
                if (!file2.exists()) {
                    reportEvent(0, cVar, new File(file2.getParent(), cVar.contentId), true);
                    return;
                }
                reportEvent(0, cVar, file2, true);
            } else {
                // On a mismatch the downloaded file is deleted so that a later call fetches it
                // again. The failure is reported with code 18.
                StringUtils2.builder("Delete File :").append(file.delete());
                decompressCallback.onFailure(new MaterialsException("failed to verify data integrity.", 18));
                LogUtils.logInfo(" failed to verify data integrity.");
                reportEvent(18, cVar, file2, false);
            }
        } catch (Throwable throwable) {
            // Rethrows the original Throwable without wrapping, so callers see its real type.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Opens or reuses the timing record for this content id, then checks the URL and works out the
     * save folder and file name. It then either processes a file already on disk or starts a
     * network download. Each failure path shown here ends in reportEvent, which removes the
     * record.
     */
    public static void downloadFile(DownloadResourceEvent cVar, DecompressCallback decompressCallback) {
        String id = cVar.contentId;
        MaterialDownloadEvent downloadEvent;
        synchronized (MaterialDownloadEvent.class) {
            // Access to the shared map is done under the class lock, the same lock reportEvent
            // uses.
            if (TextUtils.isEmpty(id)) {
                LogUtils.logInfo("create HianalyticsEvent10006 failed");
                downloadEvent = null;
            } else {
                HashMap reportMap = MaterialDownloadEvent.instances;
                // A second download of the same id reuses the record still in the map; its start
                // time is reset below.
                if (reportMap.get(id) != null) {
                    LogUtils.logInfo("HianalyticsEvent10006 exit : " + id);
                    downloadEvent = (MaterialDownloadEvent) reportMap.get(id);
                } else {
                    downloadEvent = new MaterialDownloadEvent();
                    reportMap.put(id, downloadEvent);
                }
            }
        }
        downloadEvent.startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(cVar.url) && Pattern.compile("[a-zA-z]+://[^\\s]*").matcher(cVar.url).matches()) {
            // Maps content type to its subfolder name; unmapped types use default. The folder is
            // filesDir, then the CacheEnv root dir, then content/, then the type name, for example
            // content/filter for type 3.
            HashMap hashMap = new HashMap();
            hashMap.put(12, "audioeffect");
            hashMap.put(11, "audiomusic");
            hashMap.put(10, "canvas");
            hashMap.put(2, "effect");
            hashMap.put(3, "filter");
            hashMap.put(4, "sticker");
            hashMap.put(13, "template");
            hashMap.put(9, "textanimation");
            hashMap.put(8, "textbubble");
            hashMap.put(7, "textflower");
            hashMap.put(6, "textfont");
            hashMap.put(1, "videolong");
            hashMap.put(5, "videoanimation");
            hashMap.put(14, "aifilter");
            hashMap.put(16, "transition");
            hashMap.put(15, "picture");
            hashMap.put(17, "masking");
            hashMap.put(18, "stickeranimation");
            hashMap.put(19, "texttemplate");
            hashMap.put(21, "cuverspeed");
            hashMap.put(22, "stickerface");
            hashMap.put(23, "customstickers");
            hashMap.put(20, "watermark");
            String separator = File.separator;
            String sb = cVar.getContext().getFilesDir().toString() + separator;
            StringBuilder t3 = new StringBuilder(sb);
            CacheEnv.getInstance();
            String sb2 = t3.append(CacheEnv.getRootDir())
                    .append(StringUtils2.builder("content").append(separator).toString())
                    .append(TextUtils.isEmpty((CharSequence) hashMap.get(Integer.valueOf(cVar.contentType))) ? "default"
                            : (String) hashMap.get(Integer.valueOf(cVar.contentType))).toString();
            String str3 = cVar.url;
            // The extension is everything from the URL's last dot. For .../123.zip, substring is
            // .zip and substring2 is zip. An encrypted material is saved as contentId.kwve and
            // later decrypted into contentId plus substring.
            String substring = str3.substring(str3.lastIndexOf("."));
            String substring2 = substring.substring(1);
            String suffix;
            if (!ListUtils.isEmpty(cVar.encryptionKey)) {
                suffix = ".kwve";
            } else {
                suffix = substring;
            }
            Context context = cVar.getContext();
            String url = cVar.url;
            String saveFileName = new StringBuilder().append(cVar.contentId).append(suffix).toString();
            MaterialDownloadInfo downloadInfo = new MaterialDownloadInfo(cVar, decompressCallback, sb2, suffix, substring2, substring);
            File file = new File(sb2, saveFileName);
            // An existing file is processed without downloading again. The catch deletes contentId
            // plus the URL extension, which for an unencrypted material is this same file, so a
            // later call downloads again. It then reports code 14.
            if (file.exists() && file.isFile()) {
                try {
                    processDownloadedFile(file, substring2, substring, cVar, decompressCallback);
                } catch (Exception e) {
                    String str4 = new StringBuilder().append(cVar.contentId).append(substring).toString();
                    String str5 = downloadInfo.saveDir;
                    File file2 = new File(str5, str4);
                    if (file2.exists() && file2.isFile()) {
                        LogUtils.logDebug("onCompleted  file.delete : " + file2.delete());
                    }
                    decompressCallback.onFailure(e);
                    StringUtils2.logException(e, new StringBuilder().append("onDownloadExists"));
                    reportEvent(14, cVar, file, false);
                }
            } else {
                com.huawei.hms.network.file.api.b.a(context);
                GlobalRequestConfig.a_2 configBuilder = new GlobalRequestConfig.a_2();
                // Pool size is read via ConfigReader under threadPoolSize, with 8 passed as the
                // default argument.
                configBuilder.g = ConfigReader.readInt("threadPoolSize", 8, true, true);
                GlobalRequestConfig globalRequestConfig = new GlobalRequestConfig(configBuilder);
                GetRequest.Builder builder = new GetRequest.Builder();
                builder.savePath = StringUtils2.builder(sb2).append(separator).append(saveFileName).toString();
                builder.config = globalRequestConfig;
                builder.url = url;
                GetRequest getRequest = new GetRequest(builder);
                DownloadManager.Builder managerBuilder = new DownloadManager.Builder(0);
                managerBuilder.config = globalRequestConfig;
                // The file is saved as sb2/saveFileName. FileDownloadCallback gets the URL, the
                // folder, the file name and downloadInfo, which carries the event, the callback
                // and both forms of the extension.
                new DownloadManager(managerBuilder, context).start(getRequest, new FileDownloadCallback(url, downloadInfo, sb2, saveFileName));
            }
            return;
        }
        LogUtils.logInfo("url is illegal.");
        decompressCallback.onFailure(new MaterialsException("url is illegal", 5));
        reportEvent(5, cVar, null, false);
    }

    /**
     * Starts a column-list query. The cache key is the hash of the event taken while its type is
     * 1001, before any retry changes it. The counters and flag are new for each query and are
     * handed to ColumnListCallback.
     */
    public static void queryColumnList(MaterialsCutColumnEvent materialsCutColumnEvent, DownloadCallback downloadCallback) {
        ColumnListEvent bVar = new ColumnListEvent();
        bVar.columns = materialsCutColumnEvent.columns;
        bVar.eventType = 1001;
        int[] iArr = {0, 0};
        String a2 = AppUtils.sha256Hex(bVar.toString());
        boolean[] zArr = {false};
        columnListRequest = new ColumnListRequest(new ColumnListCallback(iArr, downloadCallback, bVar, a2, zArr));
        // A nonzero code from sendRequest fails the callback at once through checkPermission.
        checkPermission(columnListRequest.sendRequest(bVar), downloadCallback);
    }

    /**
     * Asks for one material's download URL. A missing id fails with code 5, and a false
     * NetworkUtil.a() fails with code 20, before anything is sent. A null reply fails with code 14
     * and an empty URL with code 2.
     */
    public static void queryDownloadUrl(DownloadEvent aVar, final DownloadCallback downloadCallback) {
        if (TextUtils.isEmpty(aVar.materialsId)) {
            LogUtils.logInfo("material id is null");
            downloadCallback.onError(new MaterialsException("material id is null", 5));
            ErrorEvent.report(String.valueOf(5));
            return;
        }
        DownLoadUrlEvent downLoadUrlEvent = new DownLoadUrlEvent();
        downLoadUrlEvent.contentId = aVar.materialsId;
        CacheEnv.getInstance();
        String targetId;
        synchronized (CacheEnv.LOCK) {
            targetId = null;
            // TextUtils.isEmpty(null) is true, so targetId is always the empty string.
            if (TextUtils.isEmpty(null)) {
                targetId = "";
            }
        }
        downLoadUrlEvent.targetId = targetId;
        downLoadUrlEvent.eventType = 1003;
        if (!NetworkUtil.a()) {
            MaterialsFailures.failCallback("no internet", 20, downloadCallback, 20);
            return;
        }
        RequestDispatcher<DownLoadUrlEvent, DownLoadUrlResp> downLoadUrlReq = new DownLoadUrlReq(new RequestCallback() {
            @Override
            public final void onCompleted(InnerEvent inEvent, InnerResponse innerResponse) {
                DownLoadUrlResp downLoadUrlResp = (DownLoadUrlResp) innerResponse;
                LogUtils.logDebug("query download url return");
                String message;
                int code;
                if (downLoadUrlResp != null) {
                    MaterialsDownLoadUrlResp materialsDownLoadUrlResp = new MaterialsDownLoadUrlResp();
                    materialsDownLoadUrlResp.downloadUrl = downLoadUrlResp.downloadUrl;
                    materialsDownLoadUrlResp.hasNextPage = 0;
                    // The reply's key travels as name; downloadMaterial later copies it onto the
                    // content and uses it as the decryption key.
                    materialsDownLoadUrlResp.name = downLoadUrlResp.key;
                    if (!ListUtils.isEmpty(materialsDownLoadUrlResp.downloadUrl)) {
                        downloadCallback.onSuccess(materialsDownLoadUrlResp);
                        LogUtils.logDebug("response return success");
                        return;
                    }
                    message = "download url is null";
                    code = 2;
                } else {
                    LogUtils.logInfo("response is null");
                    message = "cutContent is null";
                    code = 14;
                }
                MaterialsFailures.failCallback(message, code, downloadCallback, code);
            }

            @Override
            public final void onError(InnerEvent inEvent, int i4, String str) {
                LogUtils.logInfo("queryDownLoadUrl failed, " + i4);
                ErrorEvent.report(String.valueOf(i4));
                MaterialsException materialsException = new MaterialsException(str, 2);
                // Server errors go to ErrorEvent with their own code but reach the caller as code
                // 2.
                downloadCallback.onError(materialsException);
            }
        });
        int i4;
        // Without network permission nothing is dispatched, and code 9 makes checkPermission
        // report the permission message.
        if (CallbackRequest.checkNetworkPermissions()) {
            downLoadUrlReq.dispatch(downLoadUrlEvent);
            i4 = 0;
        } else {
            i4 = 9;
        }
        checkPermission(i4, downloadCallback);
    }

    /**
     * Starts a material-list query for one page of a column; offset and count pass through
     * unchanged. Retry and refresh rules follow ColumnListCallback. After a list is delivered, any
     * item whose field k differs from the copy in ContentCache gets a new download URL query.
     */
    public static void queryMaterialsList(CutContentEvent cutContentEvent, final DownloadCallback downloadCallback) {
        if (TextUtils.isEmpty(cutContentEvent.columnId)) {
            LogUtils.logInfo("column id is null");
            downloadCallback.onError(new MaterialsException("column id is null", 5));
            ErrorEvent.report(String.valueOf(5));
            return;
        }
        final ColumnContentListEvent columnContentListEvent = new ColumnContentListEvent();
        columnContentListEvent.columnId = cutContentEvent.columnId;
        columnContentListEvent.eventType = 1001;
        columnContentListEvent.offset = cutContentEvent.offset;
        columnContentListEvent.count = cutContentEvent.count;
        final int[] iArr = {0, 0};
        final String a2 = AppUtils.sha256Hex(columnContentListEvent.toString());
        final boolean[] zArr = {false};
        // One-element holder: the callback is built before the request exists, so it reads the
        // request from here. The holder is filled right after construction, and retries go through
        // this query's own request.
        final CutColumnListRequest[] listRequest = {null};
        materialsListRequest = new CutColumnListRequest(new RequestCallback() {
            @Override
            public final void onError(InnerEvent inEvent, int i2, String str) {
                StringUtils2.logWithInt("materials lists return error: ", i2);
                // Same limit as for columns: two resends, then failure with code 2.
                if (iArr[0]++ >= 2) {
                    MaterialsFailures.failCallback(str, 2, downloadCallback, i2);
                } else {
                    columnContentListEvent.eventType = 1003;
                    String a3 = AppUtils.sha256Hex(columnContentListEvent.toString());
                    listRequest[0].sendRequest(columnContentListEvent);
                    updateTimeStore.putTime(System.currentTimeMillis(), a3);
                }
            }

            @Override
            public final void onCompleted(InnerEvent inEvent, InnerResponse innerResponse) {
                CutContentResponse cutContentResponse = (CutContentResponse) innerResponse;
                LogUtils.logDebug("materials lists return");
                if (cutContentResponse == null) {
                    LogUtils.logInfo("response is null");
                    downloadCallback.onError(new MaterialsException("cutContent is null", 14));
                    return;
                }
                // The raw reply is stored in the shared request info. A null content list becomes
                // empty, and hasNextPage is passed through as is.
                RequestInfo.Holder.INSTANCE.contentInfo = cutContentResponse;
                MaterialsCutContentResp materialsCutContentResp = new MaterialsCutContentResp();
                ArrayList<MaterialsCutContent> arrayList = cutContentResponse.contentList == null ? new ArrayList<>() : new ArrayList<>(cutContentResponse.contentList);
                materialsCutContentResp.materialsCutContentList = arrayList;
                materialsCutContentResp.hasNextPage = cutContentResponse.hasNextPage;
                if (arrayList.size() == 0) {
                    // Up to two resends on an empty page; after that the empty page is delivered
                    // as a success.
                    if (iArr[1]++ >= 2) {
                        downloadCallback.onSuccess(materialsCutContentResp);
                        return;
                    }
                    columnContentListEvent.eventType = 1003;
                    String a4 = AppUtils.sha256Hex(columnContentListEvent.toString());
                    listRequest[0].sendRequest(columnContentListEvent);
                    updateTimeStore.putTime(System.currentTimeMillis(), a4);
                    ContentCache cacheManager2 = new ContentCache();
                    for (MaterialsCutContent materialsCutContent2 : arrayList) {
                        MaterialsCutContent cached = cacheManager2.getContent(materialsCutContent2.c);
                        String hash = cached == null ? null : cached.k;
                        if (TextUtils.isEmpty(hash) || TextUtils.isEmpty(materialsCutContent2.k)) {
                            return;
                        }
                        if (!hash.equals(materialsCutContent2.k)) {
                            DownloadEvent downloadUrlEvent2 = new DownloadEvent();
                            downloadUrlEvent2.materialsId = materialsCutContent2.c;
                            MaterialsManager.queryDownloadUrl(downloadUrlEvent2, new ResultCallback(materialsCutContent2, cacheManager2));
                        }
                    }
                } else {
                    long currentTimeMillis = System.currentTimeMillis();
                    long elapsed = currentTimeMillis - updateTimeStore.getTime(a2);
                    LogUtils.logDebug(a2 + " time is:" + elapsed);
                    // Stale by more than ten minutes: the list is delivered, then a refresh is
                    // sent and the flag set so that its reply goes to onUpdate. iArr[1] is shared
                    // with the empty-page count, so once it reaches 2 no refresh is sent and the
                    // return skips the cache comparison.
                    if (elapsed > 600000L) {
                        downloadCallback.onSuccess(materialsCutContentResp);
                        if (iArr[1]++ >= 2) {
                            return;
                        }
                        columnContentListEvent.eventType = 1003;
                        String a3 = AppUtils.sha256Hex(columnContentListEvent.toString());
                        listRequest[0].sendRequest(columnContentListEvent);
                        zArr[0] = true;
                        updateTimeStore.putTime(System.currentTimeMillis(), a3);
                    } else if (zArr[0]) {
                        downloadCallback.onUpdate(materialsCutContentResp);
                        zArr[0] = false;
                    } else {
                        downloadCallback.onSuccess(materialsCutContentResp);
                    }
                    ContentCache cacheManager = new ContentCache();
                    // A null item returns from the callback and skips the remaining items. A missing
                    // hash on either side skips only that item.
                    for (MaterialsCutContent materialsCutContent : arrayList) {
                        if (materialsCutContent == null) {
                            return;
                        }
                        MaterialsCutContent cached = cacheManager.getContent(materialsCutContent.c);
                        String hash = cached == null ? null : cached.k;
                        if (TextUtils.isEmpty(hash) || TextUtils.isEmpty(materialsCutContent.k)) {
                            continue;
                        }
                        // When the cached and new k differ, a download URL query starts, and its
                        // ResultCallback carries the item and this cache.
                        if (!hash.equals(materialsCutContent.k)) {
                            DownloadEvent downloadUrlEvent = new DownloadEvent();
                            downloadUrlEvent.materialsId = materialsCutContent.c;
                            MaterialsManager.queryDownloadUrl(downloadUrlEvent, new ResultCallback(materialsCutContent, cacheManager));
                        }
                    }
                }
                LogUtils.logDebug("response return success");
            }
        });
        listRequest[0] = materialsListRequest;
        checkPermission(materialsListRequest.sendRequest(columnContentListEvent), downloadCallback);
    }

    /**
     * Closes the timing record for this content and sends analytics. The size comes from the file
     * or folder if it exists, the duration is clamped at zero, and a nonzero code also goes out as
     * an ErrorEvent. A ContentOperateEvent is sent on every call, with or without a record.
     */
    public static void reportEvent(int i2, DownloadResourceEvent cVar, File file, boolean z) {
        String id = cVar.contentId;
        MaterialDownloadEvent taskData;
        if (TextUtils.isEmpty(id)) {
            taskData = null;
        } else {
            new StringBuilder("HianalyticsEvent10006::getInstance ").append(id);
            synchronized (MaterialDownloadEvent.class) {
                taskData = (MaterialDownloadEvent) MaterialDownloadEvent.instances.get(id);
            }
        }
        AnalyticsReporter analyticsReporter = AnalyticsReporter.instance;
        if (taskData != null) {
            taskData.endTime = System.currentTimeMillis();
            taskData.typeName = ListUtils.getTypeName(cVar.contentType);
            if (file != null && file.exists()) {
                taskData.size = AppHelper.getDirectorySize(file);
            }
            long duration = taskData.endTime - taskData.startTime;
            taskData.downloadDuration = duration < 0L ? 0L : duration;
            taskData.language = MarketUtils.getLocaleTag();
            taskData.operateType = 0;
            taskData.categoryId = cVar.categoryId;
            taskData.contentId = cVar.contentId;
            taskData.setResult(z ? 1 : 0);
            taskData.resultCode = "" + i2;
            // A success needs a recorded start time. Any outcome also needs a nonzero end time
            // that is not earlier than the start; otherwise the record is dropped without being
            // sent.
            if (!z || taskData.startTime != 0L) {
                long endTime = taskData.endTime;
                if (endTime != 0L && endTime - taskData.startTime >= 0L) {
                    analyticsReporter.onEvent2(taskData);
                }
            }
            // The record is removed whether or not it was sent, so the next download of this id
            // starts a new one.
            synchronized (MaterialDownloadEvent.class) {
                MaterialDownloadEvent.instances.remove(cVar.contentId);
            }
        }
        if (i2 != 0) {
            ErrorEvent.report(String.valueOf(i2));
        }
        ContentOperateEvent operateEvent = new ContentOperateEvent();
        operateEvent.contentId = cVar.contentId;
        operateEvent.typeName = ListUtils.getTypeName(cVar.contentType);
        operateEvent.categoryName = cVar.categoryName;
        operateEvent.operateType = 0;
        String contentId = cVar.contentId;
        if (contentId != null && !contentId.isEmpty()) {
            operateEvent.contentName = cVar.contentName;
        }
        operateEvent.setResult(z ? 1 : 0);
        analyticsReporter.onEvent2(operateEvent);
    }

    /**
     * Maps a send result to a failure: 0 does nothing, 9 fails with the permission message and
     * code 9, and any other value fails with inner failed and code -1.
     */
    public static void checkPermission(int i2, DownloadCallback downloadCallback) {
        if (i2 != 0) {
            int code = 9;
            String message;
            if (i2 != 9) {
                message = "inner failed";
                code = -1;
            } else {
                message = "app has no necessary permission";
            }
            MaterialsFailures.failCallback(message, code, downloadCallback, code);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original Throwable is thrown
        // unchanged. Callers infer T as an unchecked type and need no throws clause.
        throw (T) thrown;
    }
}
