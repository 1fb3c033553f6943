/*
 * Static helpers for the app: exact decimal arithmetic through BigDecimal built from the numbers'
 * string forms, SQLite column lookup and type mapping for schema migration, screen and density
 * measurements, intent and permission checks, SHA-256 hashing and hex encoding, and saving and
 * applying the app locale. The helpers are independent of each other except for a few shared
 * pieces: divideFloat calls divideFloatScaled, multiplyDouble calls roundDouble, getFileSha256
 * calls toHexString, and setAppLanguage uses equalsNullable. The only shared state written here is
 * the SharedPreferences cached in PrefsHolder by setAppLanguage. The singleton instance also
 * serves as a Gson map constructor and as a JSON value factory for points.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.huawei.secure.android.common.intent.SafeIntent;

import org.greenrobot.greendao.database.Database;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.regex.Pattern;

import safelog.RegexLogger;
import app.log.LogUtils;
import util.log.LogUtil;
import app.download.HexChars;
import prefs.PrefsHolder;

public final class AppUtils implements ValueFactory, com.google.gson.internal.ObjectConstructor {
    /**
     * Single shared instance, used where a ValueFactory or an ObjectConstructor object is needed
     * rather than the static helpers.
     */
    public static final AppUtils INSTANCE = new AppUtils();
    /**
     * Gets a table's column names by running a one-row SELECT; a cursor reports its column names
     * even when the table has no rows, so this works on empty tables. On any error, for example a
     * missing table, the exception is logged and an empty list is returned.
     */
    public static ArrayList getTableColumns(Database db, @NonNull String tableName) {
        ArrayList<String> array = new ArrayList<>();
        Cursor cursor = null;
        try {
            String sql = "SELECT * FROM " + tableName + " limit 1";
            cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                array = new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
            }
        } catch (Exception e) {
            LogUtil.logException(e.getMessage(), e);
            LogUtil.logInfo(e.getMessage());
        } finally {
            // Closed in finally so the cursor is released on both the success path and the error
            // path.
            if (cursor != null) cursor.close();
        }
        return array;
    }
    /**
     * Maps a field type to a SQLite column type for migration: String gives TEXT, Long or long and
     * Integer or int give INTEGER, and Boolean or boolean give BOOLEAN. Any other type is logged
     * and thrown as a checked Exception that callers receive without a throws clause.
     */
    public static String getSqlType(Class<?> type) {
        if (!type.equals(String.class)) {
            if (type.equals(Long.class)) {
                return "INTEGER";
            } else if (type.equals(Integer.class)) {
                return "INTEGER";
            } else if (type.equals(Boolean.class)) {
                return "BOOLEAN";
            } else if (type.equals(long.class)) {
                return "INTEGER";
            } else if (type.equals(int.class)) {
                return "INTEGER";
            } else if (type.equals(boolean.class)) {
                return "BOOLEAN";
            } else {
                Exception jsonException = new Exception(
                        "migration helper - class doesn't match with the current parameters" + " - Class: " + type.toString());
                LogUtil.logInfo(jsonException.getMessage());
                // sneakyThrow never returns; the throw keyword here only satisfies the compiler's
                // flow analysis.
                throw sneakyThrow(jsonException);
            }
        }
        return "TEXT";
    }
    /**
     * Rounds half up to scale decimal places. Going through Double.toString keeps the short
     * decimal form, so 1.005 with scale 2 becomes 1.01, whereas the exact binary value of 1.005 is
     * slightly below it and would round to 1.00.
     */
    public static double roundDouble(double value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal bd = new BigDecimal(Double.toString(value));
        // Dividing by 1 with the target scale works like setScale with HALF_UP; a negative scale
        // has already been rejected above.
        bd = bd.divide(new BigDecimal("1"), scale, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }
    /**
     * Returns the dividend unchanged when the divisor is zero instead of throwing. Otherwise it
     * divides to 10 decimal places, so 1 / 3 gives 0.3333333333, which becomes the float
     * 0.33333334.
     */
    public static float divideFloat(float v1, float v2) {
        // Also catches -0.0f, since -0.0f == 0 is true.
        if (v2 == 0) {
            return v1;
        }
        return divideFloatScaled(v1, v2, 10);
    }
    /**
     * Divides the floats' string forms exactly and rounds half up to scale places. A zero v2
     * throws ArithmeticException here, which divideFloat avoids by checking first.
     */
    public static float divideFloatScaled(float v1, float v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }
    /**
     * Converts dp to pixels using the system display density, adding 0.5 so that the cast rounds
     * positive values to the nearest pixel: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
    /**
     * Returns the width in pixels of the default display, filling the DisplayMetrics object taken
     * from the context's resources with that display's values.
     */
    public static int getScreenWidth(@NonNull Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        manager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }
    /**
     * Returns true when the intent is null or its extras cannot be read. For a SafeIntent the
     * result comes from d(); any other intent is probed by reading an extra.
     */
    public static boolean isIntentUnsafe(Intent intent) {
        boolean hasIntentBomb = false;
        if (intent == null) {
            RegexLogger.logDebug("IntentUtils", "intent is null");
            hasIntentBomb = true;
        } else {
            if (intent instanceof SafeIntent) {
                Pattern pattern = RegexLogger.PATTERN;
                if (!TextUtils.isEmpty("safe intent")) {
                    RegexLogger.logInfo("safe intent", false);
                }
                hasIntentBomb = ((SafeIntent) intent).d();
            } else {
                try {
                    // Reading any extra makes the intent unpack its extras bundle, so an
                    // unreadable bundle throws here. The key itself need not exist, because a
                    // missing key just returns null.
                    intent.getStringExtra("ANYTHING");
                    hasIntentBomb = false;
                } catch (Exception e) {
                    hasIntentBomb = true;
                }
            }
        }
        if (hasIntentBomb) {
            RegexLogger.logDebug("IntentUtils", "hasIntentBomb");
        }
        return hasIntentBomb;
    }
    /**
     * Builds the path external cache/AiDubbing/fileName plus fileSuffix and creates the folder if
     * it is absent. The suffix is appended as is, so "take1" and ".mp3" give
     * .../AiDubbing/take1.mp3. Returns an empty string when either part is empty or the canonical
     * path cannot be resolved.
     */
    public static String getAudioFilePath(@NonNull Context context, @NonNull String fileName, @NonNull String fileSuffix) {
        if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(fileSuffix)) {
            try {
                String path = context.getExternalCacheDir().getCanonicalPath() + File.separator + "AiDubbing";
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                return path + File.separator + fileName + fileSuffix;
            } catch (IOException e) {
                LogUtil.logInfo("getAudioFileNameByTask error ");
            }
        }
        return "";
    }
    public static void formatKilobytes(double size) {
        BigDecimal b1 = new BigDecimal(Double.toString(size));
        BigDecimal b2 = new BigDecimal(Double.toString(1024));
        double kb = b1.multiply(b2).doubleValue();
        kb = roundDouble(kb, 0);
    }
    /**
     * True when the default locale's script runs right to left, as Arabic does.
     */
    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(java.util.Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
    /**
     * Compares the exact binary values of the doubles, so the result matches v1 > v2. NaN or an
     * infinity makes the BigDecimal constructor throw NumberFormatException.
     */
    public static boolean isGreaterThan(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.compareTo(b2) > 0;
    }
    /**
     * Returns true only if every listed permission is granted, stopping at the first one that is
     * not; when no permissions are passed it returns true.
     */
    public static boolean hasPermissions(@NonNull  Context context, @NonNull  String ... permissions) {
        // The @NonNull annotation is not enforced at runtime, so a null context is rejected
        // explicitly.
        if (context == null) {
            throw new IllegalArgumentException("Can't check permissions for null context");
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    /**
     * Treats null, empty, and strings made only of spaces, tabs, carriage returns and line feeds
     * as blank. Any other character, including other whitespace such as a form feed, makes the
     * string non-blank.
     */
    public static boolean isBlank(String str) {
        if ((null == str) || ("".equals(str))) return true;
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if ((ch != ' ') && (ch != '\t') && (ch != '\r') && (ch != '\n')) return false;
        }
        return true;
    }
    /**
     * Returns the SHA-256 of the string's UTF-8 bytes as a 64-character hex string. Null, empty or
     * whitespace-only input is returned unchanged instead of being hashed, and null is returned if
     * UTF-8 or SHA-256 is unavailable.
     */
    public static String sha256Hex(String str) {
        if (str == null || str.length() == 0 || "".equals(str.trim())) return str;
        String errorMsg = "Error in generate SHA256 ";
        try {
            byte[] resultByte = str.getBytes("UTF-8");
            MessageDigest digest = MessageDigest.getInstance("SHA-256"); // 实例化一个指定摘要算法为 SHA-256 的 MessageDigest 对象
            digest.update(resultByte); // 哈希计算
            byte[] mSHA256byte = digest.digest();
            byte[] mSHA256ByteResult;
            // 转为十六进制字符串
            if (mSHA256byte == null) {
                mSHA256ByteResult = new byte[0];
            } else {
                try {
                    int length = mSHA256byte.length;
                    char[] mChars = new char[2 * length];
                    int k = 0;
                    int i = 0;
                    // Each byte becomes two characters from HexChars.HEX_DIGITS, high nibble
                    // first, so the 32-byte digest fills all 64 slots. Masking with 0xf0 before
                    // the shift keeps the index within 0 to 15 even for negative bytes.
                    for (; i < length; i++) {
                        byte byte0 = mSHA256byte[i];
                        mChars[k++] = HexChars.HEX_DIGITS[(byte0 & 0xf0) >>> 4];
                        mChars[k++] = HexChars.HEX_DIGITS[byte0 & 0xf];
                    }
                    mSHA256ByteResult = new String(mChars).getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    LogUtils.logInfo(e.getMessage());
                    mSHA256ByteResult = null;
                }
            }
            return new String(mSHA256ByteResult, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            errorMsg += "UnsupportedEncodingException";
        } catch (NoSuchAlgorithmException e) {
            errorMsg += "NoSuchAlgorithmException";
        }
        LogUtils.logInfo(errorMsg);
        return null;
    }
    /**
     * Divides to 10 decimal places using the numbers' string forms, rounding half up; a zero
     * divisor, including -0.0, returns d1 unchanged. For example, 10 / 3 gives 3.3333333333.
     */
    public static double divideDouble(double d1, double d2) {
        if (d2 == 0) {
            return d1;
        }
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.divide(b2, 10, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    /**
     * Multiplies the floats' string forms exactly, so 0.1f and 3f give exactly 0.3 before the
     * conversion back to float. The float product is then rounded half up to 10 places and
     * converted once more.
     */
    public static float multiplyFloat(float v1, float v2) {
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        float v3 = b1.multiply(b2).floatValue();
        BigDecimal b = new BigDecimal(Float.toString(v3));
        BigDecimal one = new BigDecimal("1");
        return b.divide(one, 10, BigDecimal.ROUND_HALF_UP).floatValue();
    }
    /**
     * Forms the exact product of the doubles' string forms and rounds it half up to 10 places
     * through roundDouble. For example, 1.1 * 1.1 gives 1.21, where plain double multiplication
     * gives 1.2100000000000002.
     */
    public static double multiplyDouble(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        double scaled = b1.multiply(b2).doubleValue();
        return roundDouble(scaled, 10);
    }
    /**
     * Returns null when either argument is empty. Otherwise the input is passed through f.b and
     * Base64-decoded, and each decoded byte is XORed with the key's characters in turn, going back
     * to the first key character after the last.
     */
    public static String decodeXor(@NonNull String decodeBase64, @NonNull String key) {
        if (TextUtils.isEmpty(decodeBase64) || TextUtils.isEmpty(key)) {
            return null;
        }
        byte[] byteArr = Base64.decode(com.ss.android.socialbase.downloader.jc.f.b(decodeBase64), Base64.DEFAULT);
        int k = 0;
        int n = key.length();
        int l = byteArr.length;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < l; i++) {
            // Wraps the key index: with a three-character key, bytes 0 to 4 use key positions 0,
            // 1, 2, 0 and 1.
            if (k >= n) {
                k = k % n;
            }
            char ch = (char) (byteArr[i] ^ key.charAt(k));
            sb.append(ch);
            k++;
        }
        return sb.toString();
    }
    /**
     * Writes two lowercase hex digits per byte and pads single digits with a leading zero. Because
     * of the 0xff mask, 0x0A gives "0a" and -1 gives "ff".
     */
    public static String toHexString(byte[] array) {
        StringBuilder hexString = new StringBuilder(2 * array.length);
        for (byte b : array) {
            String hex = Integer.toHexString(b & 0xff);
            if (hex.length() == 1)
                hexString.append('0');
            hexString.append(hex);
        }
        return hexString.toString();
    }
    /**
     * Subtracts the doubles' string forms exactly: 0.3 - 0.1 gives 0.2, where plain double
     * subtraction gives 0.19999999999999998.
     */
    public static double subtractDouble(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.subtract(b2).doubleValue();
    }
    /**
     * Compares exact binary values, so 0.0 and -0.0 are equal but 0.1 + 0.2 and 0.3 are not. NaN
     * or an infinity throws NumberFormatException.
     */
    public static boolean isEqual(double d, double d2) {
        BigDecimal b = new BigDecimal(d);
        BigDecimal b2 = new BigDecimal(d2);
        return b.compareTo(b2) == 0;
    }
    /**
     * Null-aware string equality: two nulls are equal, and a null and a non-null are not. The
     * length check only skips the equals call early.
     */
    public static boolean equalsNullable(@Nullable String a, @Nullable String b) {
        return (a == b) || (a != null && b != null && a.length() == b.length() && a.equals(b));
    }
    /**
     * Reads the file through SHA-256 in 4096-byte chunks and returns the digest as lowercase hex
     * from toHexString. Returns null if the path is not a regular file or if reading or hashing
     * fails.
     */
    public static String getFileSha256(@NonNull final File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest;
        FileInputStream in = null;
        byte[] buffer = new byte[4096];
        int len;
        try {
            digest = MessageDigest.getInstance("SHA-256");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, buffer.length)) != -1) {
                digest.update(buffer, 0, len);
            }
            byte[] bytes = digest.digest();
            return toHexString(bytes);
        } catch (NoSuchAlgorithmException | IOException ignored) {
            LogUtils.logInfo("getFileSha256 failed: " + ignored.getMessage());
        } finally {
            // Once opened, the stream is closed on every path. A failure to close is only logged
            // and does not change the value already being returned.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    LogUtils.logInfo("getFileSha256 failed " + ignored.getMessage());
                }
            }
        }
        return null;
    }
    /**
     * The context is cast to Activity, so any other kind of context throws ClassCastException.
     * Unlike getScreenWidth, this fills a fresh DisplayMetrics object.
     */
    public static int getActivityWidth(@NonNull Context activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) activity).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }
    /**
     * Maps a language index to a locale, saves it under KEY_LOCALE and applies it to the context's
     * resources. Index 0 and any index above 11 give Chinese. A negative index applies the system
     * default locale and leaves the saved setting untouched.
     */
    public static void setAppLanguage(int langPosition, @NonNull Context context) {
        WeakReference<Context> mContext = new WeakReference<>(context);
        Resources resources;
        Configuration configuration;
        if (langPosition >= 0) {
            Locale appLocale = Locale.CHINESE;
            switch (langPosition) {
                case 0:
                default:
                    appLocale = Locale.CHINESE;
                    break;
                case 1:
                    appLocale = Locale.TRADITIONAL_CHINESE;//繁体
                    break;
                case 2:
                    appLocale = Locale.ENGLISH;//英语
                    break;
                case 3:
                    appLocale = Locale.KOREA;//韩语
                    break;
                case 4:
                    appLocale = Locale.GERMANY;//德语
                    break;
                case 5:
                    appLocale = Locale.FRANCE;//法语
                    break;
                case 6:
                    appLocale = Locale.JAPAN;//日语
                    break;
                case 7:
                    appLocale = new Locale("vi");//越南语
                    break;
                case 8:
                    appLocale = new Locale("es", "ES");//西班牙语
                    break;
                case 9:
                    appLocale = new Locale("pt", "PT");//葡萄牙语
                    break;
                case 10:
                    appLocale = new Locale("ar", "AE");//阿拉伯语
                    break;
                case 11:
                    appLocale = new Locale("ru", "RU");//俄语
                    break;
            }
            // Stored as language$country: index 8 saves "es$ES", and index 2 saves "en$" because
            // Locale.ENGLISH has no country.
            String setting = appLocale.getLanguage() + "$" + appLocale.getCountry();
            SharedPreferences sp = PrefsHolder.sharedPreferences;
            // The preferences are loaded on first use and cached in PrefsHolder, so later calls
            // reuse the same instance; mode 0 is MODE_PRIVATE.
            if (sp == null) {
                sp = mContext.get().getSharedPreferences("PictureSpUtils", 0);
                PrefsHolder.sharedPreferences = sp;
            }
            sp.edit().putString("KEY_LOCALE", setting).apply();
            resources = mContext.get().getResources();
            configuration = resources.getConfiguration();
            Locale instance = configuration.locale;
            // The resources are updated only when the language or the country differs from the
            // current configuration, so picking the same choice again only saves it.
            if (!equalsNullable(instance.getLanguage(), appLocale.getLanguage()) || !equalsNullable(instance.getCountry(), appLocale.getCountry())) {
                DisplayMetrics dm = resources.getDisplayMetrics();
                configuration.setLocale(appLocale);
                mContext.get().createConfigurationContext(configuration);
                resources.updateConfiguration(configuration, dm);
            }
        } else {
            resources = mContext.get().getResources();
            configuration = resources.getConfiguration();
            DisplayMetrics dm = resources.getDisplayMetrics();
            configuration.setLocale(Locale.getDefault());
            mContext.get().createConfigurationContext(configuration);
            resources.updateConfiguration(configuration, dm);
        }
    }
    @Override
    public Object construct() {
        return new ConcurrentSkipListMap();
    }
    @Override
    public Object parseValue(JsonReader jsonReader, float f) throws IOException {
        return JsonValueParsers.parsePoint(jsonReader, f);
    }
    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
