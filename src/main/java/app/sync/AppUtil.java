/*
 * Collects static helpers plus one singleton instance that serves as a Gson object constructor, an
 * initializer and a two-argument combiner. The largest part chooses and caches a device-id
 * supplier. It checks the manufacturer, brand and display strings and several system properties,
 * then falls back through a chain of suppliers tested with c(). Other helpers fill shared static
 * state lazily: a SecureRandom, the application Context and an EditMenuConfig read from an asset
 * file. Each is built only while its field is still null. The rest wraps Base64, precondition
 * checks, Lottie animatable parsing, string-resource lookups by name and the mapping of network
 * exceptions to integer error codes.
 */
package app.sync;

import text.MessageFormatter;

import app.media3.PrefsUtils;
import app.common.AnimatableParser;
import app.common.AppHelper;
import app.common.AudioNetHelper;
import app.common.PointParser;
import app.device.ServiceInfo;
import app.log.LogUtils;
import app.media3.OaidProvider;
import app.model5.ModelQueryResult;
import app.net2.FeatureFlags;
import app.utils.JsonUtils;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import model.ModelDownloadResponse;

import parsing.JsonException;


import cache.DebugTrace;

import com.welsalia.base.arch.list.ListUtils;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;
import com.google.common.collect.Ordering;
import com.google.common.collect.SortedMultiset;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;
import com.huawei.hms.audioeditor.sdk.download.impl.utils.AIException;
import com.huawei.hms.framework.common.ExceptionCode;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.network.embedded.ka_2;
import com.huawei.hms.network.exception.NetworkCanceledException;
import com.huawei.hms.network.exception.NetworkInternalException;
import com.huawei.hms.network.exception.NetworkTimeoutException;
import com.huawei.hms.network.exception.NetworkUnsupportedException;

import util.StringUtils2;

import startup.Initializer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Comparator;
import java.util.SortedSet;

import menu.listener.EditMenuConfig;

import com.airbnb.lottie.LottieComposition;

import oaid.OaidSupplier;

import util.log.LogUtil;

import vendor.AsusIdProvider;
import vendor.CoolpadIdProvider;
import vendor.DefaultIdProvider;
import vendor.FallbackIdProvider;
import vendor.FreemeIdProvider;
import vendor.GenericIdProvider;
import vendor.GmsIdProvider;
import vendor.HonorIdProvider;
import vendor.HuaweiIdProvider;
import vendor.MotorolaIdProvider;
import vendor.NubiaIdProvider;
import vendor.PrizeIdProvider;
import vendor.SamsungIdProvider;
import vendor.UiVersionIdProvider;
import vendor.VivoIdProvider;
import vendor.XiaomiIdProvider;

import function.Combiner;

import animatable.AnimatableColor;
import animatable.AnimatableFloat;
import animatable.AnimatableScale;

public final class AppUtil implements ObjectConstructor, Initializer, Combiner {
    /**
     * Created on the first successful secureNextInt call and then shared by every later call. It
     * stays null if creating the generator fails, so the next call tries again.
     */
    public static SecureRandom secureRandom;
    public static final AppUtil INSTANCE = new AppUtil();
    /**
     * Cache filled by getDeviceIdProvider; once it is non-null, later calls return it without
     * running detection again and ignore their context argument.
     */
    public static OaidSupplier deviceIdProvider = null;
    public static Context appContext = null;
    public static ServiceInfo downloadConfig;
    public static EditMenuConfig editMenuConfig;
    public static final float[] matrixValues = new float[9];

    /**
     * Returns a value in [0, bound) from the lazily created generator. API 26 and above use
     * getInstanceStrong, older versions use SHA1PRNG. On any caught failure it logs and returns 0;
     * for example, bound 0 or -5 makes nextInt throw IllegalArgumentException, so the logged
     * message carries that bound and the result is 0.
     */
    public static int secureNextInt(int bound) {
        // Stays the logged message when NoSuchAlgorithmException is caught, because that catch
        // leaves it unchanged.
        String str = "nextInt NoSuchAlgorithmException";
        try {
            if (secureRandom == null) {
                if (Build.VERSION.SDK_INT >= 26) {
                    secureRandom = SecureRandom.getInstanceStrong();
                } else {
                    secureRandom = SecureRandom.getInstance("SHA1PRNG");
                }
            }
            return secureRandom.nextInt(bound);
        } catch (IllegalArgumentException e) {
            str = MessageFormatter.concat("nextInt IllegalArgumentException bound=", bound);
        } catch (NoSuchAlgorithmException unused) {
        }
        LogUtil.logInfo(str);
        return 0;
    }

    public static StringBuilder createBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    /**
     * Appends to the caller's builder, so that builder is modified as well as logged.
     */
    public static void logIoException(IOException e, StringBuilder sb) {
        sb.append(e.getMessage());
        LogUtil.logInfo(sb.toString());
    }

    // Picks a vendor-specific device id provider and falls back to generic ones when it is not supported.
    public static OaidSupplier getDeviceIdProvider(Context context) {
        // Normalizes to the application context before the cache check, so provider constructors
        // receive it; a null context passes through unchanged.
        if (context != null && !(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        if (deviceIdProvider != null) {
            return deviceIdProvider;
        }
        String str = Build.MANUFACTURER;
        // Used first as the check for whether the manufacturer or brand matches the strings tested
        // before the emui property, and later reused as the result of the package lookup.
        boolean z = true;
        HonorIdProvider honorIdProvider;
        // The first matching branch wins, so branch order decides the provider when a device
        // matches several checks.
        if (str.equalsIgnoreCase("LENOVO") || Build.BRAND.equalsIgnoreCase("LENOVO") || Build.BRAND.equalsIgnoreCase("ZUK")) {
            deviceIdProvider = new MotorolaIdProvider(context);
        } else if (str.equalsIgnoreCase("MOTOLORA") || Build.BRAND.equalsIgnoreCase("MOTOLORA")) {
            deviceIdProvider = new MotorolaIdProvider(context);
        } else if (!str.equalsIgnoreCase("MEIZU") && !Build.BRAND.equalsIgnoreCase("MEIZU") && !Build.DISPLAY.toUpperCase().contains("FLYME")) {
            boolean equalsIgnoreCase = str.equalsIgnoreCase("NUBIA");
            String str2 = Build.BRAND;
            if (equalsIgnoreCase || str2.equalsIgnoreCase("NUBIA")) {
                deviceIdProvider = new NubiaIdProvider(context);
            } else if (str.equalsIgnoreCase("XIAOMI") || str2.equalsIgnoreCase("XIAOMI") || str2.equalsIgnoreCase("REDMI")) {
                deviceIdProvider = new XiaomiIdProvider(context);
            } else if (TextUtils.isEmpty(PrefsUtils.getSystemProperty("ro.miui.ui.version.name")) && !str.equalsIgnoreCase("BLACKSHARK") && !str2.equalsIgnoreCase("BLACKSHARK")) {
                if (str.equalsIgnoreCase("SAMSUNG") || str2.equalsIgnoreCase("SAMSUNG")) {
                    deviceIdProvider = new SamsungIdProvider(context);
                } else if (str.equalsIgnoreCase("VIVO") || str2.equalsIgnoreCase("VIVO") || !TextUtils.isEmpty(PrefsUtils.getSystemProperty("ro.vivo.os.version"))) {
                    deviceIdProvider = new VivoIdProvider(context);
                } else if (str.equalsIgnoreCase("ASUS") || str2.equalsIgnoreCase("ASUS")) {
                    deviceIdProvider = new AsusIdProvider(context);
                } else if (str2.equalsIgnoreCase("HONOR") && (honorIdProvider = new HonorIdProvider(context)).c()) {
                    deviceIdProvider = honorIdProvider;
                } else {
                    if (!(str.equalsIgnoreCase("HUAWEI") || str2.equalsIgnoreCase("HUAWEI") || str2.equalsIgnoreCase("HONOR"))) {
                        z = false;
                    }
                    // Reached with z true for those manufacturer and brand matches; a non-empty
                    // ro.build.version.emui property also selects GenericIdProvider.
                    if (z || !TextUtils.isEmpty(PrefsUtils.getSystemProperty("ro.build.version.emui"))) {
                        deviceIdProvider = new GenericIdProvider(context);
                    } else {
                        boolean equalsIgnoreCase2 = str.equalsIgnoreCase("OPPO");
                        if (equalsIgnoreCase2 || str2.equalsIgnoreCase("OPPO") || str2.equalsIgnoreCase("REALME") || !TextUtils.isEmpty(PrefsUtils.getSystemProperty("ro.build.version.opporom")) || str.equalsIgnoreCase("ONEPLUS") || str2.equalsIgnoreCase("ONEPLUS")) {
                            HuaweiIdProvider huaweiIdProvider = new HuaweiIdProvider(context);
                            deviceIdProvider = huaweiIdProvider;
                            // In this branch HuaweiIdProvider is kept only when its c() is true;
                            // otherwise FallbackIdProvider replaces it before the general fallback
                            // check below.
                            if (!huaweiIdProvider.c()) {
                                deviceIdProvider = new FallbackIdProvider(context);
                            }
                        } else {
                            // z is false here, since this branch runs only when the checks above
                            // left it false. It becomes true only when the package lookup
                            // succeeds; any exception, such as a missing package, leaves it false.
                            try {
                                context.getPackageManager().getPackageInfo("com.coolpad.deviceidsupport", 0);
                                z = true;
                            } catch (Exception unused) {
                            }
                            if (z) {
                                deviceIdProvider = new CoolpadIdProvider(context);
                            } else if (PrefsUtils.getSystemProperty("ro.odm.manufacturer").equalsIgnoreCase("PRIZE")) {
                                deviceIdProvider = new PrizeIdProvider(context);
                            } else if (!TextUtils.isEmpty(PrefsUtils.getSystemProperty("ro.build.freeme.label"))) {
                                deviceIdProvider = new FreemeIdProvider(context);
                            } else if (!TextUtils.isEmpty(PrefsUtils.getSystemProperty("ro.build.uiversion"))) {
                                deviceIdProvider = new UiVersionIdProvider(context);
                            } else {
                                // Null is not returned as is; it sends control into the fallback
                                // chain below.
                                deviceIdProvider = null;
                            }
                        }
                    }
                }
            } else {
                deviceIdProvider = new XiaomiIdProvider(context);
            }
        } else {
            deviceIdProvider = new OaidProvider(context, 1);
        }
        OaidSupplier provider = deviceIdProvider;
        // A null or rejected provider is replaced by the first of GmsIdProvider and
        // DefaultIdProvider whose c() returns true. If neither passes, AppHelper is kept without
        // any check, so the method returns non-null whenever this chain runs.
        if (provider == null || !provider.c()) {
            OaidSupplier gmsIdProvider = new GmsIdProvider(context);
            if (!gmsIdProvider.c()) {
                gmsIdProvider = new DefaultIdProvider(context);
                if (!gmsIdProvider.c()) {
                    gmsIdProvider = new AppHelper();
                }
            }
            deviceIdProvider = gmsIdProvider;
        } else {
            deviceIdProvider.getClass();
        }
        return deviceIdProvider;
    }

    @Override
    public void initialize() {
    }

    /**
     * Returns true only when the iterable is a SortedSet or SortedMultiset whose comparator equals
     * the given one. A SortedSet with a null comparator counts as natural ordering, so a TreeSet
     * built without a comparator compared with Ordering.natural() gives true. Any other iterable
     * gives false even if its elements are sorted. The getClass calls throw NullPointerException
     * on null arguments first.
     */
    public static boolean isComparatorEqual(Iterable iterable, Comparator comparator) {
        Comparator comparator_2;
        comparator.getClass();
        iterable.getClass();
        if (iterable instanceof SortedSet) {
            comparator_2 = ((SortedSet) iterable).comparator();
            if (comparator_2 == null) {
                comparator_2 = Ordering.natural();
            }
        } else if (iterable instanceof SortedMultiset) {
            comparator_2 = ((SortedMultiset) iterable).comparator();
        } else {
            return false;
        }
        return comparator.equals(comparator_2);
    }

    /**
     * Loads the asset only while the field is null; if parsing yields null, a later call loads it
     * again.
     */
    public static void loadEditMenuConfig(Context context) {
        if (editMenuConfig == null) {
            StringBuilder sb = new StringBuilder();
            InputStreamReader inputStreamReader = null;
            BufferedReader bufferedReader = null;
            try {
                AssetManager assets = context.getAssets();
                inputStreamReader = new InputStreamReader(assets.open("edit_menu_config.json"), "UTF-8");
                bufferedReader = new BufferedReader(inputStreamReader);
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    // Lines are joined with no separator, which leaves JSON meaning intact but
                    // removes the newlines.
                    sb.append(readLine);
                }
            } catch (IOException e) {
                LogUtils.logInfo(e.getMessage());
            } finally {
                ListUtils.closeQuietly(inputStreamReader);
                ListUtils.closeQuietly(bufferedReader);
            }
            // Runs even after an IOException, so whatever was read before the failure, possibly
            // nothing, is still passed to the parser.
            editMenuConfig = JsonUtils.fromJson(sb.toString(), EditMenuConfig.class);
        }
    }

    public static AnimatableScale parseAnimatableValue(JsonReader jsonReader, LottieComposition composition, boolean isDp) throws JsonException {
        // isDp true multiplies parsed values by Utils.dpScale(), and false uses 1.0. The values
        // come from AnimatableParser with AppHelper.INSTANCE and a final flag of false.
        return new AnimatableScale(AnimatableParser.parse(jsonReader, composition, isDp ? Utils.dpScale() : 1.0f, AppHelper.INSTANCE, false));
    }

    public static AnimatableFloat parseAnimatableFloat(JsonReader jsonValueReader, LottieComposition composition) throws JsonException {
        // Same as the scale parser, but with a fixed 1.0 scale and AudioNetHelper.INSTANCE.
        return new AnimatableFloat(AnimatableParser.parse(jsonValueReader, composition, 1.0f, AudioNetHelper.INSTANCE, false));
    }

    public static void initAppContext(Context context) {
        // The first non-null context wins; null arguments and later calls leave the stored context
        // unchanged.
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        // Casts both arguments to java8.util.stream.u_2 and passes them to a new v_2.d; an
        // argument of any other type throws ClassCastException.
        return new java8.util.stream.v_2.d<>((java8.util.stream.u_2) obj, (java8.util.stream.u_2) obj2);
    }

    public static Object castIfInstance(Class cls, Object obj) {
        // Also returns null for a null obj, because isInstance is false for null.
        if (cls.isInstance(obj)) {
            return obj;
        }
        return null;
    }

    public static byte[] base64Decode(byte[] input) {
        try {
            // Flag 0 is Base64.DEFAULT. Malformed input throws IllegalArgumentException, which is
            // logged before an empty array is returned, so callers cannot tell bad input from
            // empty input.
            return Base64.decode(input, 0);
        } catch (Exception e) {
            StringUtils2.logException(e, new StringBuilder().append(e.getClass().getSimpleName()).append(" , message0 : "));
            return new byte[0];
        }
    }

    public static String base64Encode(byte[] input) {
        try {
            // DEFAULT output wraps lines every 76 characters and ends with a newline; an empty
            // string is returned only after a logged exception.
            return Base64.encodeToString(input, 0);
        } catch (Exception e) {
            StringUtils2.logException(e, new StringBuilder().append(e.getClass().getSimpleName()).append(" , message5 : "));
            return "";
        }
    }

    public static int getActionTextId() {
        // The id is looked up by resource name at runtime through DebugTrace instead of through a
        // compiled R constant.
        return DebugTrace.getStringResIdByName("tt_appdownloader_action");
    }

    public static int getDownloadTextId() {
        return DebugTrace.getStringResIdByName("tt_appdownloader_download_text");
    }

    public static int getErrorCode(Exception exc) {
        try {
            // This instanceof check sits inside try because loading the ka_2 class can raise
            // NoClassDefFoundError or NoSuchMethodError. That error is logged and the mapping
            // continues below.
            if (exc instanceof ka_2) {
                return 10000202;
            }
        } catch (NoClassDefFoundError | NoSuchMethodError e) {
            Logger.w("ErrorCodeUtil", "class connectionShutdownException is not found", e.getClass().getSimpleName());
        }
        // The four network exception types get their own codes only while feature flag 4 is
        // enabled; otherwise, or for any other exception, ExceptionCode decides the code.
        if (FeatureFlags.isEnabled(4)) {
            if (exc instanceof NetworkCanceledException) {
                return 10000100;
            }
            if (exc instanceof NetworkTimeoutException) {
                return 10000101;
            }
            if (exc instanceof NetworkUnsupportedException) {
                return 10000102;
            }
            if (exc instanceof NetworkInternalException) {
                return 10000000;
            }
        }
        return ExceptionCode.getErrorCodeFromException(exc);
    }

    @Override
    public Object construct() {
        // Each call returns a new empty Gson LinkedTreeMap, which keeps keys in insertion order.
        return new LinkedTreeMap<>();
    }

    /**
     * A null result returns quietly, but any non-null result always throws. A retCode of "8002"
     * gives AIException code 19; any other code, or a body that Gson parses to null, gives code 2.
     */
    public static void checkModelDownloadResult(ModelQueryResult result) throws AIException {
        if (result == null) {
            return;
        }
        ModelDownloadResponse response = new Gson().fromJson(result.body, ModelDownloadResponse.class);
        throw response != null && "8002".equals(response.retCode) ? new AIException("Token is invalid or expired", 19) : new AIException("Download model failed", 2);
    }

    public static void checkArgument(boolean expression, String message, Object... args) {
        if (!expression) {
            // The message is formatted only when the check fails; a format string that does not
            // match args throws an IllegalFormatException instead.
            throw new IllegalArgumentException(String.format(message, args));
        }
    }

    public static void checkNotNull(Object reference, String message, Object... args) {
        if (reference == null) {
            // Same formatting rule as checkArgument, but a null reference raises
            // NullPointerException.
            throw new NullPointerException(String.format(message, args));
        }
    }

    public static AnimatableColor parseAnimatableColor(JsonReader jsonValueReader, LottieComposition composition) throws JsonException {
        // Unlike the float parser, this one scales by Utils.dpScale(), uses PointParser.INSTANCE
        // and passes true as the final flag.
        return new AnimatableColor(AnimatableParser.parse(jsonValueReader, composition, Utils.dpScale(), PointParser.INSTANCE, true));
    }
}
