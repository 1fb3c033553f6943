/*
 * Serves three unrelated roles chosen by constructor, keeping its state in two untyped fields.
 * Built from a MaterialsCutContent and a ContentCache, it acts as a download and decompression
 * callback that stores the result on the content object and saves it to the cache. Built from an
 * HTTP Response, it keeps the response in payload and a buffered okio source over the body stream
 * in target, which parseResponse, readFrameHeader and readReply read from. Most methods cast the
 * fields to the type their role expects, so calling one on an object built for another role throws
 * ClassCastException.
 */
package tts;

import app.download3.DecompressCallback;
import protocol.ResponseHeader;
import app.log.LogUtils;
import app.util.ConfigSlot;
import util.log.LogUtil;
import store.ContentCache;

import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okio.BufferedSource;
import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadTask implements DecompressCallback {
    public Object payload;
    public Object target;

    public DownloadTask() {}

    @Override
    public final void onProgress(int i) {
        LogUtils.logDebug("onDownloading:" + i);
    }

    @Override
    public final void onDecompressionSuccess(String str) {
        // Copies the given string onto the content object before saving it; payload and target
        // must come from the content constructor.
        MaterialsCutContent materialsCutContent = (MaterialsCutContent) this.payload;
        materialsCutContent.e = str;
        ((ContentCache) this.target).saveContent(materialsCutContent);
    }

    @Override
    public final void onFailure(Exception exc) {
        LogUtils.logDebug("onDownloadFailed");
    }

    @Override
    public final void onDownloadSuccess(File file) {
        ((MaterialsCutContent) this.payload).f = file.getPath();
        ((ContentCache) this.target).saveContent((MaterialsCutContent) this.payload);
    }

    public DownloadTask(Response response) {
        LogUtil.logWarn("Response is " + response);
        this.payload = response;
        this.target = Okio.buffer(Okio.source(((ResponseBody) response.getBody()).getInputStream()));
    }

    public final ConfigSlot parseResponse() throws IOException {
        // Reads the whole body as UTF-8 JSON and copies retCode into tag and retMsg into config.
        // Returns null when the text is not JSON or either key is missing, since getString throws
        // JSONException for a missing key.
        byte[] bytes = ((ResponseBody) ((Response) this.payload).getBody()).bytes();
        ConfigSlot configSlot = new ConfigSlot();
        try {
            JSONObject jSONObject = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            configSlot.tag = jSONObject.getString("retCode");
            configSlot.config = jSONObject.getString("retMsg");
            return configSlot;
        } catch (JSONException e) {
            return null;
        }
    }

    public final ResponseHeader readFrameHeader() throws IOException {
        BufferedSource bufferedSource = (BufferedSource) this.target;
        // Reads exactly eight bytes from the body source; okio throws EOFException if fewer
        // remain.
        byte[] readByteArray = bufferedSource.readByteArray(8L);
        int i = readByteArray[0];
        int i2 = readByteArray[1];
        int i3 = readByteArray[2];
        int i4 = readByteArray[3];
        // Bytes 4-5 and 6-7 are unsigned big-endian 16-bit values: for bytes 0x01 0x02, i5 is 256
        // + 2 = 258.
        int i5 = ((readByteArray[4] & 255) << 8) + (readByteArray[5] & 255);
        int i6 = ((readByteArray[6] & 255) << 8) + (readByteArray[7] & 255);
        LogUtil.logWarn("The start offset is " + i5 + ", and the currentLength is " + i6);
        // Byte 0 splits into its high and low nibbles; bytes 1 to 3 give a 22-bit value from byte
        // 1 shifted left 14, byte 2 shifted left 6 and the top six bits of byte 3, and the low two
        // bits of byte 3 form the last field. Masking with 15 and 255 undoes Java's sign extension
        // of the bytes.
        ResponseHeader frameHeader = new ResponseHeader((i >> 4) & 15, i & 15, ((i2 & 255) << 14) + ((i3 & 255) << 6) + ((i4 & 255) >> 2), i4 & 3);
        frameHeader.start = i5;
        frameHeader.len = i6;
        return frameHeader;
    }

    public final DownloadTask copy() {
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.payload = (String) this.payload;
        downloadTask.target = (String) this.target;
        return downloadTask;
    }

    public final byte[] readReply(int i) throws IOException {
        // Reads the next i bytes from the same source that readFrameHeader consumes, so the two
        // share one read position; okio throws EOFException if the stream ends first.
        LogUtil.logWarn("Reply len: " + i);
        BufferedSource bufferedSource = (BufferedSource) this.target;
        return bufferedSource.readByteArray((long) i);
    }

    public DownloadTask(MaterialsCutContent materialsCutContent, ContentCache contentCache) {
        this.payload = materialsCutContent;
        this.target = contentCache;
    }
}
