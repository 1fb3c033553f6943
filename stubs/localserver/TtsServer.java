// Replacement for the cloud text-to-speech service (POST /v1/audioeditor/gateway/ai/emotiontts) on
// 127.0.0.1. Its port comes from the setting "tts.port" (0 or unset: any free port); start() points
// the setting "grs.url" (GRS, the service's base address) at it. It speaks the request's text with
// FreeTTS (its kevin16 voice, 16 kHz) when the FreeTTS jar is on the class path; without it, or for
// text that voice says nothing of (it only knows English and skips Chinese characters), the answer is
// a plain stand-in: a 440 Hz tone of 200 ms a character. The audio goes back as the service's stream
// of frames: an 8-byte header (reply type and error code, audio length, more-frames flag, text range)
// and 16-bit mono little-endian PCM at 16 kHz. Its voice list (GET .../emotiontts/service/info)
// offers English (Kevin, FreeTTS's kevin16 voice) beside the language of the app's built-in speaker
// list (chinese, with that list's speakers). It speaks for every speaker with that one voice (Chinese
// text: the tone).
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TtsServer {
    public static final String PATH = "/v1/audioeditor/gateway/ai/emotiontts";
    static final int SAMPLE_RATE = 16000;
    /** bytes of PCM per frame: one second */
    static final int FRAME_BYTES = 32000;

    /** The texts received, in order. */
    public final List<String> texts = new CopyOnWriteArrayList<>();
    private HttpServer server;

    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("tts.port", 0)), 0);
        server.createContext(PATH, this::handle);
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("grs.url", url);
        return url;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        System.clearProperty("grs.url");
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().endsWith("/service/info")) {
            byte[] info = ("{\"retCode\":\"0\",\"retMsg\":\"success\",\"retData\":{\"supportType\":"
                + "[{\"language\":\"english\",\"speaker\":[{\"id\":\"1\",\"desc\":\"Kevin\"}]},"
                + "{\"language\":\"chinese\",\"speaker\":[{\"id\":\"1\",\"desc\":\"可爱男童\"},{\"id\":\"2\",\"desc\":\"乖萌女童\"},"
                + "{\"id\":\"3\",\"desc\":\"温柔男声\"},{\"id\":\"5\",\"desc\":\"清澈女声\"},{\"id\":\"6\",\"desc\":\"亲切女声\"},"
                + "{\"id\":\"7\",\"desc\":\"悬疑男声\"},{\"id\":\"8\",\"desc\":\"阳光男声\"}]}]}}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, info.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(info);
            }
            return;
        }
        String text;
        int speed;
        try (InputStream in = exchange.getRequestBody()) {
            JSONObject body = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            text = body.getJSONObject("data").optString("text");
            speed = body.getJSONObject("config").optInt("speed", 100);
        } catch (JSONException e) {
            text = "";
            speed = 100;
        }
        if (text.isEmpty()) {
            byte[] error = "{\"retCode\":\"2001\",\"retMsg\":\"text is empty\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(400, error.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(error);
            }
            return;
        }
        texts.add(text);
        byte[] pcm = speak(text, speed <= 0 ? 100 : speed);
        exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            int offset = 0;
            do {
                int length = Math.min(FRAME_BYTES, pcm.length - offset);
                boolean more = offset + length < pcm.length;
                out.write(new byte[] {0, (byte) (length >> 14), (byte) (length >> 6), (byte) (((length & 63) << 2) | (more ? 1 : 0)),
                    0, 0, (byte) (text.length() >> 8), (byte) text.length()});
                out.write(pcm, offset, length);
                offset += length;
            } while (offset < pcm.length);
        }
    }

    /** The text as 16 kHz 16-bit mono little-endian PCM, at speed percent (100 = normal). */
    static byte[] speak(String text, int speed) {
        byte[] speech = freeTts(text, speed);
        return speech != null && speech.length > 0 ? speech : tone(text.length() * 200L * 100 / speed);
    }

    /** FreeTTS's kevin16 voice, reached by name so the server builds without the jar; null when it is absent. */
    static byte[] freeTts(String text, int speed) {
        try {
            Class<?> directory = Class.forName("com.sun.speech.freetts.en.us.cmu_us_kal.KevinVoiceDirectory");
            Class<?> voiceClass = Class.forName("com.sun.speech.freetts.Voice");
            Class<?> playerClass = Class.forName("com.sun.speech.freetts.audio.AudioPlayer");
            Object voice = null;
            for (Object candidate : (Object[]) directory.getMethod("getVoices").invoke(directory.getConstructor().newInstance())) {
                if ("kevin16".equals(voiceClass.getMethod("getName").invoke(candidate))) {
                    voice = candidate;
                }
            }
            if (voice == null) {
                return null;
            }
            ByteArrayOutputStream bigEndian = new ByteArrayOutputStream();
            Object player = Proxy.newProxyInstance(TtsServer.class.getClassLoader(), new Class<?>[] {playerClass},
                (proxy, method, args) -> audioPlayerCall(method, args, bigEndian));
            voiceClass.getMethod("allocate").invoke(voice);
            voiceClass.getMethod("setRate", float.class).invoke(voice, 150f * speed / 100);
            voiceClass.getMethod("setAudioPlayer", playerClass).invoke(voice, player);
            voiceClass.getMethod("speak", String.class).invoke(voice, text);
            voiceClass.getMethod("deallocate").invoke(voice);
            byte[] pcm = bigEndian.toByteArray();
            for (int i = 0; i + 1 < pcm.length; i += 2) {
                byte high = pcm[i];
                pcm[i] = pcm[i + 1];
                pcm[i + 1] = high;
            }
            return pcm;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The audio player FreeTTS writes to: it keeps the samples (16-bit big-endian at 16 kHz). */
    private static Object audioPlayerCall(Method method, Object[] args, ByteArrayOutputStream out) {
        if (method.getName().equals("write")) {
            byte[] data = (byte[]) args[0];
            if (args.length == 3) {
                out.write(data, (Integer) args[1], (Integer) args[2]);
            } else {
                out.write(data, 0, data.length);
            }
        }
        Class<?> type = method.getReturnType();
        if (type == boolean.class) {
            return true;
        }
        if (type == float.class) {
            return 1f;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == int.class) {
            return 0;
        }
        return null;
    }

    /** A 440 Hz tone of the given length. */
    static byte[] tone(long millis) {
        int samples = (int) (SAMPLE_RATE * millis / 1000);
        byte[] pcm = new byte[samples * 2];
        for (int i = 0; i < samples; i++) {
            short sample = (short) (Math.sin(2 * Math.PI * 440 * i / SAMPLE_RATE) * 8000);
            pcm[2 * i] = (byte) sample;
            pcm[2 * i + 1] = (byte) (sample >> 8);
        }
        return pcm;
    }
}
