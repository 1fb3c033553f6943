/*
 * Works in one of two modes chosen by the constructor. In mode 0 params is a map of NameValuePair
 * and toString joins them into a URL query string encoded with the chosen charset. In mode 1
 * params and reverseConverter hold HMS audio frame converters for the two directions, and toString
 * falls back to Object's form.
 */
package app.util;

import com.huawei.hms.audioeditor.sdk.engine.audio.HmcAudioFrameConverter;

import audio.decode.ProcessorHolder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * 参数转换
 */
public final class ParamConverter {

    public Object params;

    public Object reverseConverter;

    public final String charset;
    public final int mode;

    /**
     * 设置一个字符编码
     * @param nCharset  字符编码
     */
    public ParamConverter(String nCharset) {
        this.mode = 0;
        int a;
        // A null name, an unsupported charset or an illegal name that makes isSupported throw all
        // fall back to "UTF-8"; "ISO-8859-1" would be kept.
        if (nCharset == null) {
            a = 0;
        } else {
            try {
                a = Charset.isSupported(nCharset) ? 1 : 0;
            } catch (Exception ignored) {
                a = 0;
            }
        }
        this.charset = a == 0 ? "UTF-8" : nCharset;

        this.params = new HashMap<String, NameValuePair>();
        this.reverseConverter = new HashMap<>();
    }

    public ParamConverter(ProcessorHolder processor) {
        this.mode = 1;
        // In this mode charset holds a label, not a charset name.
        this.charset = "AudioSampleConvert";
        com.huawei.hms.audioeditor.sdk.engine.audio.s sampleFormat =
            com.huawei.hms.audioeditor.sdk.engine.audio.s.HMC_SAMPLE_FMT_S16;
        // Built from S16, 44100, 2 on one side and the processor's format, 16000, 2 on the other;
        // the reverse converter swaps the two sides.
        this.params = HmcAudioFrameConverter
            .a(sampleFormat, 44100, 2, processor.processor, 16000, 2);

        this.reverseConverter = HmcAudioFrameConverter
            .a(processor.processor, 16000, 2, sampleFormat, 44100, 2);
    }


    @Override
    public final String toString() {
        switch (mode) {
            case 0:
                if (((Map) params).isEmpty()) {
                    return "";
                } else {
                    StringBuilder sb =
                        new StringBuilder(((Map) this.params).size() * 20);
                    for (NameValuePair nameValuePair : (Collection<NameValuePair>) ((Map) params).values()) {
                        String name = nameValuePair.name.trim();
                        String value = nameValuePair.value.trim();
                        // Values are encoded unless the pair is an EncodedParam with encoded
                        // false; names are never encoded. {q: "a b"} gives "q=a+b". If encoding
                        // fails the raw value is kept, and pair order follows HashMap iteration,
                        // not insertion.
                        if (!(nameValuePair instanceof EncodedParam) || ((EncodedParam) nameValuePair).encoded) {
                            try {
                                value = URLEncoder.encode(value, this.charset);
                            } catch (UnsupportedEncodingException e) {
                            }
                        }

                        sb.append(sb.length() > 0 ? "&" : "");
                        sb.append(name);
                        sb.append('=');
                        sb.append(value);
                    }
                    return sb.toString();
                }
            case 1:
            default:
                return super.toString();
        }
    }

}
