package com.huawei.hms.videoeditor.ui.mediaeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import localserver.ServiceServer;

/** The video editor panel tests' shared set-up: the host on a made picture, a wait, and materials the local service serves. */
public final class EditorTestSupport {
    private EditorTestSupport() {
    }

    /** Opens the editor on a 64x36 picture written under the name given. */
    public static ActivityController<VideoClipsActivity> openOnAPicture(String name) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaData media = new MediaData();
        media.e = picture.getPath();
        media.mimeType = "image/png";
        ArrayList<MediaData> picked = new ArrayList<>();
        picked.add(media);
        return Robolectric.buildActivity(VideoClipsActivity.class,
                new Intent(app, VideoClipsActivity.class).putParcelableArrayListExtra("select_result", picked)).setup();
    }

    private static Activity keyboardActivity;
    private static int windowHeight;

    /**
     * The soft keyboard as a device's window reports it (Robolectric has none): the window's visible frame (the
     * display's, under Robolectric) loses its height at the bottom, then the window lays out.
     */
    public static void keyboard(Activity activity, int height) {
        Display display = ShadowDisplay.getDefaultDisplay();
        if (keyboardActivity != activity) {
            keyboardActivity = activity;
            Rect frame = new Rect();
            display.getRectSize(frame);
            windowHeight = frame.height();
        }
        ((ShadowDisplay) Shadow.extract(display)).setHeight(windowHeight - height);
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewTreeObserver(), "dispatchOnGlobalLayout");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The keyboard that the InputMethodManager shows or hides resizes the window as on a device (keyboard above). */
    public static void keyboardFollowsInputMethod(Activity activity) {
        shadowOf(activity.getSystemService(InputMethodManager.class))
                .setSoftInputVisibilityHandler(shown -> keyboard(activity, shown ? 300 : 0));
    }

    /**
     * Idles the main looper in 10 ms steps until done holds: at least the rounds given, and on a loaded machine, whose
     * worker threads lag, on until twice their nominal 20 ms each of real time have passed.
     */
    public static void await(int rounds, BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + rounds * 40L;
        for (int i = 0; !done.getAsBoolean() && (i < rounds || System.currentTimeMillis() < deadline); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** A made audio file: its bytes, and an audio track of the length given for the platform's extractor. */
    public static File madeAudio(File file, long durationMs) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[64]);
        }
        addAudioTrack(file.getPath(), durationMs);
        return file;
    }

    public static void addAudioTrack(String path, long durationMs) {
        MediaFormat format = MediaFormat.createAudioFormat("audio/raw", 44100, 2);
        format.setLong(MediaFormat.KEY_DURATION, durationMs * 1000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), format, new byte[0]);
    }

    /** Serves a file with its URL and SHA-256 set on the material. */
    public static void serveFile(ServiceServer server, MaterialsCutContent material, String path, byte[] data)
            throws NoSuchAlgorithmException {
        server.putFile(path, data);
        material.g = server.baseUrl() + path;
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
            hex.append(String.format("%02x", b));
        }
        material.m = hex.toString();
    }

    /** Serves a column's page of materials. */
    public static void servePage(ServiceServer server, MaterialsCutContent... materials) {
        JsonObject page = new JsonObject();
        page.addProperty("code", 0);
        page.add("contentList", new Gson().toJsonTree(materials));
        server.putJson("/v1/videoeditor/download/getCutContentList", page.toString());
    }

    public static MaterialsCutContent content(String id, String name) {
        MaterialsCutContent content = new MaterialsCutContent();
        content.c = id;
        content.b = name;
        return content;
    }

    /** Serves the column list: one parent column of the name given, holding the columns. */
    public static void serveColumns(ServiceServer server, String parentName, MaterialsCutContent... columns) {
        JsonObject parent = new JsonObject();
        parent.addProperty("name", parentName);
        parent.add("contents", new Gson().toJsonTree(columns));
        JsonArray list = new JsonArray();
        list.add(parent);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("cutColumnList", list);
        server.putJson("/v1/videoeditor/download/getCutColumnList", answer.toString());
    }

    /** Serves a material zipped with one entry under the path given, with its URL and SHA-256, as the content page. */
    public static void serveMaterial(ServiceServer server, MaterialsCutContent material, String path, String entry, byte[] data)
            throws IOException, NoSuchAlgorithmException {
        serveFile(server, material, path, zipped(entry, data));
        servePage(server, material);
    }

    /** A zip of the entries given, each a name and its bytes. */
    public static byte[] zipped(Object... namesAndData) throws IOException {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (int i = 0; i < namesAndData.length; i += 2) {
                out.putNextEntry(new ZipEntry((String) namesAndData[i]));
                out.write((byte[]) namesAndData[i + 1]);
            }
        }
        return zip.toByteArray();
    }

    /** An audio material: a zip of its config and the sound it names. */
    public static byte[] zippedSound(String name) throws IOException {
        return zipped("config.json", ("{\"resourceConfigs\":[{\"type\":\"audio\",\"path\":\"" + name + "\"}]}")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8), name, new byte[256]);
    }

    /** Two fingers at y, their span going from one width (once the pinch has begun) to the other. */
    public static void pinch(View view, float y, float fromSpan, float toSpan) {
        float middle = view.getWidth() / 2F;
        view.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, middle - fromSpan / 4, y, 0));
        view.dispatchTouchEvent(twoFingers(10L, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), middle, y, fromSpan / 2));
        view.dispatchTouchEvent(twoFingers(15L, MotionEvent.ACTION_MOVE, middle, y, fromSpan));
        view.dispatchTouchEvent(twoFingers(20L, MotionEvent.ACTION_MOVE, middle, y, toSpan));
        view.dispatchTouchEvent(twoFingers(30L, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), middle, y, toSpan));
        view.dispatchTouchEvent(MotionEvent.obtain(0L, 40L, MotionEvent.ACTION_UP, middle - toSpan / 2, y, 0));
    }

    private static MotionEvent twoFingers(long time, int action, float middle, float y, float span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = middle + (i == 0 ? -span / 2 : span / 2);
            coords[i].y = y;
        }
        return MotionEvent.obtain(0L, time, action, 2, properties, coords, 0, 0, 1F, 1F, 0, 0, 0, 0);
    }
}
