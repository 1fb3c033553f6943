/*
 * Verifies and decrypts downloaded material files, and asks the service for a material's download
 * address. decryptFile checks the file against the content's signature. When the content carries
 * extraInfo, it skips a short header and runs the rest through AES-GCM into a file named after the
 * content id, reporting through the task callback. queryDownloadUrl validates the request,
 * dispatches a DownLoadUrlEvent, and turns the reply or error into one MaterialsCallback call plus
 * an EventMaterialInfo report. The static block makes sure a single MaterialsUpdateStore is shared
 * under a fixed cache key.
 */
package app.separation;

import android.text.TextUtils;

import app.audio4.AudioUtils;
import app.column.ColumnListQuery;
import env.CacheEnv;
import app.editor.support.MaterialCutDownloadCallback;
import app.http.task.BaseEvent;
import app.http.task.BaseResponse;
import app.http.task.EventDispatcher;
import app.http.task.ResultListener;
import app.material.ColumnListRequest;
import fetch.ContentRequest;
import app.material.update.MaterialsUpdateStore;
import app.net.request.NetworkTaskHandler;
import app.report.EventReporter;
import app.report.event.EventMaterialInfo;
import app.request.MaterialRequest;
import com.huawei.hms.audioeditor.common.utils.SignatureUtils;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;
import material.download.url.DownLoadUrlEvent;
import material.download.url.DownLoadUrlRequestFactory;
import material.download.url.DownLoadUrlResponse;
import materials.cut.MaterialsDownLoadUrlResp;
import util.log.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class MaterialsDownloader {
    public static ColumnListQuery columnListQuery;
    public static ColumnListRequest columnTask;
    public static boolean useBaseStorage;
    public static final MaterialsUpdateStore updateTimeStore;
    public static final ArrayList pendingRequests;

    static {
        // Double-checked creation. The outer check skips the lock on the usual path, and the inner
        // check stops two threads that both saw null from each putting in their own store.
        if (MaterialsUpdateStore.cache.get("MaterialsUpdateTime") == null) {
            synchronized (MaterialsUpdateStore.class) {
                if (MaterialsUpdateStore.cache.get("MaterialsUpdateTime") == null) {
                    MaterialsUpdateStore.cache.put("MaterialsUpdateTime", new MaterialsUpdateStore());
                }
            }
        }
        // Read back from the cache rather than from a new object, so this class holds whichever
        // instance ended up stored under the key, the same one other readers of that key get.
        updateTimeStore = (MaterialsUpdateStore) MaterialsUpdateStore.cache.get("MaterialsUpdateTime");
        pendingRequests = new ArrayList<>();
    }

    /**
     * Each outcome is reported once to taskCallback, which must be a MaterialCutDownloadCallback:
     * onDownloadComplete with the usable file, or onDownloadFailed with a MaterialsException. An
     * IOException while resolving the download's folder leaves through the throws clause instead.
     */
    public static void decryptFile(File file, String str, ContentRequest materialsCutContent, DownloadCallback taskCallback) throws IOException {
        File file2 = file;
        int i = LogUtil.logLevel;
        SignatureUtils.TypeEnum typeEnum = SignatureUtils.TypeEnum.SHA256;
        // A missing or empty signature counts as an integrity failure with code 18 and leaves the
        // file on disk, whereas a mismatch deletes it.
        if (!TextUtils.isEmpty(materialsCutContent.signature)) {
            // The SHA-256 of the whole file must equal the signature before anything else is done with
            // it.
            if (SignatureUtils.c(file, typeEnum).equals(materialsCutContent.signature)) {
                // z says whether onDownloadComplete is still due. It turns false only after a
                // decryption failure has already been reported, so the caller never gets both
                // calls.
                boolean z = true;
                // When extraInfo is empty, the verified file is handed over as it is, without
                // decryption.
                if (!com.welsalia.base.arch.list.ListUtils.isEmpty(materialsCutContent.extraInfo)) {
                    // The output goes next to the download and is named contentId followed by str.
                    // For example, contentId "a1" and str ".wav" give a1.wav in the same folder.
                    File decryptedFile = new File(file.getParentFile().getCanonicalPath(),
                            materialsCutContent.contentId + str);
                    String key = materialsCutContent.extraInfo;
                    FileInputStream fileInputStream = null;
                    FileOutputStream fileOutputStream = null;
                    CipherOutputStream cipherOutputStream = null;
                    // z2 becomes true only if every byte went through the cipher stream and its
                    // close returned without an exception.
                    boolean z2 = false;
                    try {
                        fileInputStream = FileUtil.k(file);
                        fileOutputStream = FileUtil.l(decryptedFile);
                        // The four-byte and one-byte fields are read only to move the stream past
                        // them; just the counts read are logged.
                        LogUtil.logWarn("M = " + fileInputStream.read(new byte[4]));
                        LogUtil.logWarn("V = " + fileInputStream.read(new byte[1]));
                        // the header byte after the version holds the IV length
                        byte[] bArr = new byte[fileInputStream.read()];
                        // Fills the IV buffer. For example, a length byte of 12 gives a 12-byte
                        // IV, and everything after it is ciphertext.
                        LogUtil.logWarn("L = " + fileInputStream.read(bArr));
                        SecretKeySpec secretKeySpec = new SecretKeySpec(FileUtil.g(key), "AES");
                        Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
                        // Mode 2 is Cipher.DECRYPT_MODE, and 128 is the GCM tag length in bits, so
                        // the last 16 bytes of the stream are the tag.
                        instance.init(2, secretKeySpec, new GCMParameterSpec(128, bArr));
                        cipherOutputStream = new CipherOutputStream(fileOutputStream, instance);
                        // Copies in 2 KB chunks, and the cipher stream decrypts as it writes to
                        // the output file.
                        byte[] bArr2 = new byte[2048];
                        while (true) {
                            int read = fileInputStream.read(bArr2);
                            if (read < 0) {
                                break;
                            }
                            cipherOutputStream.write(bArr2, 0, read);
                        }
                        // Closing runs the cipher's final step, so success is recorded only after
                        // it has returned.
                        cipherOutputStream.close();
                        z2 = true;
                    } catch (IOException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException unused) {
                        // reported below as a decryption failure
                        z2 = false;
                    } finally {
                        // Runs on both paths. Each close error is only logged, so the remaining
                        // streams still get closed.
                        if (cipherOutputStream != null) {
                            try {
                                cipherOutputStream.close();
                            } catch (IOException e) {
                                LogUtil.logInfo("" + e.getMessage());
                            }
                        }
                        if (fileInputStream != null) {
                            try {
                                fileInputStream.close();
                            } catch (IOException e2) {
                                AudioUtils.logIoError(e2, AudioUtils.newStringBuilder("Error = "));
                            }
                        }
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (IOException e3) {
                                AudioUtils.logIoError(e3, AudioUtils.newStringBuilder("Error = "));
                            }
                        }
                    }
                    // On failure the downloaded file is deleted, and z stops the completion call
                    // below.
                    if (!z2) {
                        MaterialsException materialsException = new MaterialsException("decryption failed.", 2);
                        ((MaterialCutDownloadCallback) taskCallback).onDownloadFailed(materialsException);
                        LogUtil.logInfo("decryption failed.");
                        file.delete();
                        z = false;
                    } else {
                        // After a good decrypt, only the decrypted copy is kept, and it replaces
                        // file2 as the file passed on.
                        LogUtil.logWarn(AudioUtils.newStringBuilder("Delete File :").append(file.delete()).toString());
                        file2 = decryptedFile;
                    }
                }
                if (z) {
                    ((MaterialCutDownloadCallback) taskCallback).onDownloadComplete(file2);
                }
            } else {
                // A mismatch deletes the file before reporting, so the material has to be
                // downloaded again.
                AudioUtils.newStringBuilder("Delete File :").append(file.delete());
                MaterialsException materialsException = new MaterialsException("failed to verify data integrity.", 18);
                ((MaterialCutDownloadCallback) taskCallback).onDownloadFailed(materialsException);
                LogUtil.logInfo(" failed to verify data integrity.");
            }
        } else {
            LogUtil.logInfo(materialsCutContent.contentId + " failed to verify data integrity, hash missed.");
            MaterialsException materialsException = new MaterialsException("failed to verify data integrity, hash missed.", 18);
            ((MaterialCutDownloadCallback) taskCallback).onDownloadFailed(materialsException);
        }
    }

    /**
     * The answer reaches materialsCallback through the listener below. Only an empty material id
     * or missing network permission fail directly on the calling thread. Every path except the
     * permission failure also reports the telemetry event started here.
     */
    public static void queryDownloadUrl(MaterialRequest materialRequest, final MaterialsCallback materialsCallback) {
        int logLevel = LogUtil.logLevel;
        final EventMaterialInfo eventMaterialInfo = new EventMaterialInfo();
        long currentTimeMillis = System.currentTimeMillis();
        eventMaterialInfo.actionType = 1;
        eventMaterialInfo.startTime = currentTimeMillis;
        eventMaterialInfo.materialType = (String) materialRequest.materialType;
        boolean empty = TextUtils.isEmpty((String) materialRequest.materialId);
        int errorCode = 0;
        // An empty id fails with code 2002 and a failed report, and no request is sent.
        if (empty) {
            LogUtil.logInfo("material id is null");
            materialsCallback.onFailure(new MaterialsException("material id is null", 2002));
            eventMaterialInfo.endTime = System.currentTimeMillis();
            // interfaceType records the storage mode at report time: "base" when useBaseStorage is
            // set, "file" otherwise.
            eventMaterialInfo.interfaceType = useBaseStorage ? "base" : "file";
            EventReporter.report(eventMaterialInfo, false);
            return;
        }
        DownLoadUrlEvent downLoadUrlEvent = new DownLoadUrlEvent();
        downLoadUrlEvent.materialId = (String) materialRequest.materialId;
        CacheEnv.getInstance();
        String targetId;
        synchronized (CacheEnv.lock) {
            targetId = null;
            if (TextUtils.isEmpty(null)) {
                targetId = "";
            }
        }
        downLoadUrlEvent.targetId = targetId;
        downLoadUrlEvent.type = 1003;
        // Runs when the dispatcher gets an answer, mapping it to one callback call and one report.
        EventDispatcher<DownLoadUrlEvent, DownLoadUrlResponse> dispatcher = new DownLoadUrlRequestFactory(new ResultListener() {
            @Override
            public final void onSuccess(BaseEvent baseEvent, BaseResponse baseResponse) {
                DownLoadUrlEvent event = (DownLoadUrlEvent) baseEvent;
                DownLoadUrlResponse downLoadUrlResponse = (DownLoadUrlResponse) baseResponse;
                LogUtil.logWarn("query download url return");
                Objects.toString(event);
                String str = "base";
                // A null response fails with code 14, and a response without a URL fails with code
                // 2. Both record that code as resultDetail in a failed report.
                if (downLoadUrlResponse != null) {
                    MaterialsDownLoadUrlResp materialsDownLoadUrlResp = new MaterialsDownLoadUrlResp();
                    materialsDownLoadUrlResp.downloadUrl = downLoadUrlResponse.downloadUrl;
                    // Success needs a non-empty downloadUrl. The report then clears the column,
                    // material and duration fields and sets resultDetail to "0".
                    if (!com.welsalia.base.arch.list.ListUtils.isEmpty(materialsDownLoadUrlResp.downloadUrl)) {
                        materialsCallback.onSuccess(materialsDownLoadUrlResp);
                        eventMaterialInfo.columnId = null;
                        eventMaterialInfo.materialId = null;
                        eventMaterialInfo.materialDuration = null;
                        eventMaterialInfo.endTime = System.currentTimeMillis();
                        eventMaterialInfo.resultDetail = "0";
                        eventMaterialInfo.interfaceType = !MaterialsDownloader.useBaseStorage ? "file" : str;
                        EventReporter.report(eventMaterialInfo, true);
                        LogUtil.logWarn("response return success");
                        return;
                    }
                    AudioUtils.notifyError("download url is null", 2, materialsCallback);
                    eventMaterialInfo.endTime = System.currentTimeMillis();
                    eventMaterialInfo.resultDetail = String.valueOf(2);
                    if (!MaterialsDownloader.useBaseStorage) {
                        str = "file";
                    }
                } else {
                    LogUtil.logInfo("response is null");
                    AudioUtils.notifyError("cutContent is null", 14, materialsCallback);
                    eventMaterialInfo.endTime = System.currentTimeMillis();
                    eventMaterialInfo.resultDetail = String.valueOf(14);
                    if (!MaterialsDownloader.useBaseStorage) {
                        str = "file";
                    }
                }
                eventMaterialInfo.interfaceType = str;
                EventReporter.report(eventMaterialInfo, false);
            }

            @Override
            public final void onError(BaseEvent baseEvent, int i, String str) {
                DownLoadUrlEvent event = (DownLoadUrlEvent) baseEvent;
                AudioUtils.logWithCode("queryDownLoadUrl failed, ", i);
                // The code 401101 is passed to the caller unchanged, and any other code becomes 2.
                // For example, 500 is notified as 2 while the report still records "500".
                AudioUtils.notifyError(str, i != 401101 ? 2 : 401101, materialsCallback);
                eventMaterialInfo.endTime = System.currentTimeMillis();
                eventMaterialInfo.resultDetail = String.valueOf(i);
                eventMaterialInfo.interfaceType = MaterialsDownloader.useBaseStorage ? "base" : "file";
                EventReporter.report(eventMaterialInfo, false);
            }
        });
        // Without network permissions nothing is dispatched, and the caller gets code 9.
        boolean hasPermission = NetworkTaskHandler.checkNetworkPermissions();
        int notifyCode = 9;
        if (hasPermission) {
            dispatcher.dispatch(downLoadUrlEvent);
        } else {
            errorCode = 9;
        }
        if (errorCode != 0) {
            String str;
            if (errorCode != 9) {
                str = "inner failed";
                notifyCode = -1;
            } else {
                str = "app has no necessary permission";
            }
            AudioUtils.notifyError(str, notifyCode, materialsCallback);
        }
    }
}
