/*
 * Stateless static helpers for a reporting client: leveled logging, lookups in two static
 * configuration registries, random key generation returned as hex, hex decoding into an RSA public
 * key and OAEP encryption with it, deflate compression and URL templating. The class keeps no
 * fields. Config lookups read ReportManager and ConfigManager registries, so their results depend
 * on whatever those registries hold at call time.
 */
package app.crypto;

import android.text.TextUtils;

import com.welsalia.common.util.HexUtil;
import com.huawei.hms.videoeditor.sdk.support.Zc;

import analytics.report.ReportSettings;
import analytics.report.ReportManager;
import analytics.report.StoreSelector;

import random.SecureRandomUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Locale;
import java.util.zip.Deflater;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.media3.ConfigManager;
import app.media3.ExportOptions;
import app.media3.LogRecord;
import app.media3.ReportConfig;
import app.media3.InstanceConfig;

public abstract class SdkUtil {

    /**
     * 写日志
     *
     * @param tag 标签
     * @param msg 信息
     */
    public static void logInfo(String tag, String msg) {
        // Both log helpers differ only in the numeric level: each builds a record with level and
        // tag, appends the message, then calls appendHeader with a fresh builder.
        LogRecord record = new LogRecord(4, tag);
        record.message.append((Object) msg);
        record.appendHeader(new StringBuilder());
    }

    /**
     * 写日志
     *
     * @param tag 标签
     * @param msg 信息
     */
    public static void logWarn(String tag, String msg) {
        LogRecord record = new LogRecord(5, tag);
        record.message.append((Object) msg);
        record.appendHeader(new StringBuilder());
    }

    /**
     * 获取指定的配置项
     *
     * @param configTag   标签
     * @param productCode 产品code
     */
    public static ReportSettings getConfigItem(String configTag, String productCode) {
        // An unknown tag yields null. For "alltype", the "oper" store is tried first and "maint"
        // only when that returns null.
        StoreSelector manager = (StoreSelector) ReportManager.obtain().stores.get(configTag);
        if (manager != null) {
            if ("alltype".equals(productCode)) {
                ReportSettings config = manager.selectStore("oper");
                return config == null ? manager.selectStore("maint") : config;
            }
            return manager.selectStore(productCode);
        }
        return null;
    }

    /**
     * 生成密钥
     */
    public static String generateAesKey() {
        // If random generation throws, only a warning is logged and toHex is called with null.
        byte[] uuid = null;
        try {
            //AES默认使用128长度
            uuid = SecureRandomUtils.randomBytes(128 / 8);
        } catch (Exception e) {
            logWarn("HianalyticsSDK", "HexUtil initAESRandomKey Exception:" + e.getMessage());
        }
        return HexUtil.toHex(uuid);
    }

    public static String buildConfigTag(String tag, String productId, String suffix) {
        // The default tag ignores productId: ("t", "p", "s") gives "t-p#s", while the default tag
        // with suffix "s" gives "_default_config_tag#s".
        return "_default_config_tag".equals(tag)
                ? "_default_config_tag#" + suffix
                : tag + "-" + productId + "#" + suffix;
    }

    public static PublicKey parsePublicKey(String publicKeyData) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // The hex text is decoded to X.509 SubjectPublicKeyInfo DER bytes and read as an RSA key;
        // malformed bytes raise InvalidKeySpecException.
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(hexToBytes(publicKeyData));
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(x509KeySpec);
    }

    /**
     * 十六进制字符串转换为字节
     *
     * @param hex 16进制字符串
     * @return byte[] 字节
     */
    public static byte[] hexToBytes(String hex) {
        if (TextUtils.isEmpty(hex)) {
            return new byte[0];
        }
        // Upper-casing lets lowercase digits match the alphabet below. Two characters make one
        // byte, so an odd-length input drops its last character: "0aF" gives the single byte 0x0A.
        String upperHex = hex.toUpperCase(Locale.ENGLISH);
        int length = upperHex.length() / 2;
        char[] hexChars = upperHex.toCharArray();
        byte[] ret = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            // High nibble from the even position shifted left 4, OR'd with the low nibble: "7F"
            // gives 7<<4 | 15 = 0x7F.
            ret[i] = (byte) ((byte) "0123456789ABCDEF".indexOf(hexChars[pos]) << 4 | (byte) "0123456789ABCDEF".indexOf(hexChars[pos + 1]));
        }
        return ret;
    }

    /**
     * RSA加密
     *
     * @param publicKeyData 公钥数据
     * @param data          数据
     */
    public static byte[] rsaEncrypt(String publicKeyData, byte[] data) throws Zc {
        try {
            PublicKey publicKey = parsePublicKey(publicKeyData);
            if (publicKey == null) throw new UnsupportedEncodingException();
            // OAEP with SHA-1 caps the plaintext at key bytes minus 42, e.g. 214 bytes for a
            // 2048-bit key; longer data fails in doFinal.
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWITHSHA-1ANDMGF1PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(data);
        } catch (UnsupportedEncodingException e) {
            throw new Zc();
        } catch (NoSuchAlgorithmException e) {
            throw new Zc();
        } catch (InvalidKeyException e) {
            throw new Zc();
        } catch (NoSuchPaddingException e) {
            throw new Zc();
        } catch (BadPaddingException e) {
            throw new Zc();
        } catch (InvalidKeySpecException e) {
            throw new Zc();
        } catch (IllegalBlockSizeException e) {
            throw new Zc();
        }
    }

    /**
     * 数据压缩
     *
     * @param data 数据
     * @return byte[] 结果
     */
    public static byte[] deflate(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Deflater defl = new Deflater();
        defl.setInput(data);
        // finish() must come before the loop, otherwise finished() never turns true and the loop
        // would not end; output is drained 1024 bytes at a time.
        defl.finish();
        byte[] buf = new byte[1024];
        while (!defl.finished()) {
            int count = defl.deflate(buf);
            out.write(buf, 0, count);
        }
        byte[] bytes = out.toByteArray();
        // end() releases the deflater's native memory; closing a ByteArrayOutputStream does
        // nothing, so its IOException is ignored.
        defl.end();
        try {
            out.close();
        } catch (IOException ignore) {
        }
        return bytes;
    }

    /**
     * 构造地址
     */
    public static String[] buildUrls(String baseUrl, ArrayList<String> urls) {
        ArrayList<String> formatUrls = new ArrayList<>();
        for (String url : urls) {
            // Every "{url}" in the template is replaced, keeping input order: template
            // "{url}/upload" with ["a", "b"] gives ["a/upload", "b/upload"]; an empty list gives
            // an empty array.
            formatUrls.add(baseUrl.replace("{url}", url));
        }
        return formatUrls.toArray(new String[formatUrls.size()]);
    }

    /**
     * 生成密钥
     */
    public static String generateAssemblyKey() {
        byte[] uuid = null;
        try {
            // Like generateAesKey but with 128 random bytes (1024 bits).
            uuid = SecureRandomUtils.randomBytes(1024 / 8);
        } catch (Exception e) {
            logWarn("HianalyticsSDK", "HexUtil initAssembly Exception:" + e.getMessage());
        }
        return HexUtil.toHex(uuid);
    }

    public static ExportOptions getServiceSetting(String configTag, String configGroupName) {
        // Null when either the tag or the group is absent; getServiceRoute below does the same
        // lookup but returns the whole group config rather than only its options.
        InstanceConfig configGroup = ConfigManager.tagConfigs.get(configTag);
        if (configGroup != null) {
            ReportConfig reportConfig = configGroup.getReportConfig(configGroupName);
            if (reportConfig != null) {
                return reportConfig.options;
            }
        }
        return null;
    }

    public static ReportConfig getServiceRoute(String configTag, String configGroupName) {
        InstanceConfig configGroup = ConfigManager.tagConfigs.get(configTag);
        if (configGroup != null) {
            return configGroup.getReportConfig(configGroupName);
        }
        return null;
    }

}
