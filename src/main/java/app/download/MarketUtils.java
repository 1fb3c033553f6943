package app.download;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.navigation.fragment.FragmentNavigator;

import com.welsalia.base.arch.list.ListUtils;
import com.huawei.hms.framework.common.CreateFileUtil;
import com.huawei.hms.framework.common.IoUtils;
import com.huawei.hms.framework.common.Logger;
import com.ss.android.downloadlib.activity.JumpKllkActivity;
import com.ss.android.downloadlib.activity.TTDelegateActivity;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.common.AppHelper;
import app.common.AppUtils;
import app.utils.ResourceUtils;
import random.SecureRandomUtils;
import util.log.LogUtil;
import text.MessageFormatter;
import app.market.MarketUriResolver;
import app.rom.ConfigUtils;
import app.rom.DeviceRom;
import app.model.DownloadModel;
import app.ad.AdModel;
import app.thread.ThreadUtils;
import app.task.AdContext;
import app.task.TaskResult;
import app.event.EventTracker;
import app.env.AppEnv;
import app.launcher.Launcher;
import app.click.Clickable;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MarketUtils implements Launcher, Clickable {

    /**
     * The two instances are separate objects, but they share no state because the class has no
     * instance fields.
     */
    public static final MarketUtils INSTANCE = new MarketUtils();
    public static final MarketUtils INSTANCE_ALT = new MarketUtils();

    public static StringBuilder newBuilder(String first) {
        return new StringBuilder(first);
    }

    /**
     * The context and package are checked before ctx is read, and the brand store branch also
     * returns without reading ctx.
     */
    public static TaskResult jumpToMarket(Context context, AdContext ctx, String pkg) {
        Uri uri;
        if (context == null || TextUtils.isEmpty(pkg)) {
            return new TaskResult(6, 11, null);
        }
        // This brand check runs ahead of every config plan, so it wins even when merging is off.
        if (DeviceRom.isBrand("SAMSUNG")
            && PackageUtils.isInstalled(context, "com.sec.android.app.samsungapps")) {
            return StorePageOpener.openSamsungStore(context, pkg);
        }
        if (ctx.info.isMergeEnabled() && ctx.model.isJumpable()) {
            JSONArray jp = AppEnv.getConfig().optJSONArray("am_plans");
            if (DeviceRom.isEmui() && ConfigUtils.isPlanEnabled(jp, "am_3")) {
                Intent intent = new Intent(context, JumpKllkActivity.class);
                intent.addFlags(268435456);
                intent.putExtra("p", pkg);
                intent.putExtra("id", ctx.modelId);
                intent.putExtra("start_only_for_android", true);
                JSONObject log = new JSONObject();
                // If starting the activity throws, the failure is recorded and the plain market
                // URI is opened instead, and that result is returned in place of "am_kllk2".
                try {
                    context.startActivity(intent);
                    return new TaskResult(7, 0, "am_kllk2");
                } catch (Throwable t) {
                    StorePageOpener.recordFailure(ctx, log, 1, 3, MessageFormatter.concat("market://details?id=", pkg));
                    return StorePageOpener.openMarketUri(context, Uri.parse("market://details?id=" + pkg));
                }
            }
            if (DeviceRom.isBrand("FLYME") && ConfigUtils.isPlanEnabled(jp, "am_2")) {
                // The jump is handed to the scheduler, and "am_m2" is returned without regard to
                // what the task later does.
                ThreadUtils.Scheduler.main.execute(new FlymeJumpTask(context, ctx, pkg), false);
                return new TaskResult(7, 0, "am_m2");
            }
            if (DeviceRom.isMiui() && ConfigUtils.isPlanEnabled(jp, "am_5")) {
                ThreadUtils.Scheduler.main.execute(new VivoJumpTask(context, ctx, pkg), false);
                return new TaskResult(7, 0, "am_v1");
            }
            if (DeviceRom.isEmui() && ConfigUtils.isPlanEnabled(jp, "am_7")) {
                AdModel model = ctx.model;
                // This plan needs a DownloadModel with jumpEnabled set; otherwise control falls
                // through to the next plan.
                if (model instanceof DownloadModel && ((DownloadModel) model).jumpEnabled) {
                    Intent i = new Intent(context, JumpKllkActivity.class);
                    i.addFlags(268435456);
                    i.putExtra("dl", true);
                    i.putExtra("p", pkg);
                    i.putExtra("id", ctx.modelId);
                    String browser = "com.heytap.browser";
                    // On API 29 and above the first browser literal is passed unchanged. Below it,
                    // the first installed of the two other browser packages is used, and if
                    // neither is installed the plain market URI is opened instead.
                    if (Build.VERSION.SDK_INT < 29) {
                        browser = "com.android.browser";
                        if (!PackageUtils.isInstalled(context, "com.android.browser")) {
                            browser = "com.coloros.browser";
                            if (!PackageUtils.isInstalled(context, "com.coloros.browser")) {
                                Uri dummy = Uri.parse("market://details?id=" + pkg);
                                return StorePageOpener.openMarketUri(context, dummy);
                            }
                        }
                    }
                    i.putExtra("bk", browser);
                    i.putExtra("start_only_for_android", true);
                    JSONObject log = new JSONObject();
                    try {
                        context.startActivity(i);
                        return new TaskResult(7, 0, "am_kllk3");
                    } catch (Throwable t) {
                        StorePageOpener.recordFailure(ctx, log, 1, 3, MessageFormatter.concat("market://details?id=", pkg));
                        Uri uri2 = Uri.parse("market://details?id=" + pkg);
                        return StorePageOpener.openMarketUri(context, uri2);
                    }
                }
            }
            if (DeviceRom.isMiui() && ConfigUtils.isPlanEnabled(jp, "am_8")) {
                // Compare the installed app store version with the minimum supported one
                String targetVer = "8.7.2.0";
                // getVersionName yields an empty string when the package is missing, which makes
                // cmp -2 and skips this plan.
                String pkgVer = getVersionName(context, "com.bbk.appstore");
                int cmp;
                try {
                    boolean empty = TextUtils.isEmpty(pkgVer);
                    boolean targetEmpty = TextUtils.isEmpty(targetVer);
                    if (empty || targetEmpty) {
                        cmp = -2;
                    } else if (pkgVer.equals(targetVer)) {
                        cmp = 0;
                    } else {
                        // Parts are compared as numbers over the shorter length, and the first
                        // nonzero difference decides. For "8.7.10", parts 8 and 7 tie and 10 - 2 =
                        // 8 gives cmp 1.
                        String[] a = pkgVer.split("\\.");
                        String[] b = targetVer.split("\\.");
                        int len = Math.min(a.length, b.length);
                        int i = 0;
                        int val1 = 0;
                        while (true) {
                            if (i < len) {
                                int d = Integer.parseInt(a[i]) - Integer.parseInt(b[i]);
                                if (d != 0) { val1 = d; break; }
                                i++;
                                continue;
                            } else {
                                val1 = 0;
                                break;
                            }
                        }
                        cmp = (val1 != 0) ? ((val1 > 0) ? 1 : -1) : compareVersionRemaining(a, i, b);
                    }
                } catch (Exception e) { cmp = -2; }
                // Installed versions equal to or above the target take this route; lower ones and
                // the -2 cases fall through to later plans.
                if (cmp >= 0) {
                    JSONObject log = new JSONObject();
                    try {
                        // If this call throws, the market URI is opened and tracked and the
                        // failure recorded, but "am_v2" is still returned.
                        TTDelegateActivity.d(pkg, ctx.modelId);
                    } catch (Exception e2) {
                        Uri dummy = Uri.parse("market://details?id=" + pkg);
                        EventTracker.track(StorePageOpener.openMarketUri(context, dummy), ctx, true);
                        StorePageOpener.recordFailure(ctx, log, 9, 8,
                            "market://details?id=" + pkg);
                    }
                    return new TaskResult(7, 0, "am_v2");
                }
            }
            if ((DeviceRom.isHuaweiFamily() || DeviceRom.isBrand("MAGICUI"))
                && ConfigUtils.isPlanEnabled(jp, "am_9")) {
                ThreadUtils.Scheduler.main.execute(new HonorJumpTask(context, ctx, pkg), false);
                return new TaskResult(7, 0, "am_hr");
            }
            // This uses the same ROM test as am_9, so am_10 is only reached when am_9 is not
            // enabled in the plan list.
            if ((DeviceRom.isHuaweiFamily() || DeviceRom.isBrand("MAGICUI"))
                && ConfigUtils.isPlanEnabled(jp, "am_10")) {
                JSONObject log = new JSONObject();
                try {
                    TTDelegateActivity.f(pkg, ctx.modelId);
                } catch (Exception e3) {
                    Uri dummy = Uri.parse("market://details?id=" + pkg);
                    EventTracker.track(StorePageOpener.openMarketUri(context, dummy), ctx, true);
                    StorePageOpener.recordFailure(ctx, log, 13, 10,
                        "market://details?id=" + pkg);
                }
                return new TaskResult(7, 0, "am_hr2");
            }
            AdModel m2 = ctx.model;
            // The conversion route also needs obmInfo and an is_use_obm_convert value of 1 in the
            // ad's JSON; a missing key counts as 0.
            if (m2 instanceof DownloadModel
                && ((DownloadModel) m2).jumpEnabled
                && ((DownloadModel) m2).obmInfo != null
                && ctx.info.getJson().optInt("is_use_obm_convert", 0) == 1) {
                JSONObject log = new JSONObject();
                try {
                    long mid = ctx.modelId;
                    Intent i2 = new Intent(context, TTDelegateActivity.class);
                    i2.addFlags(268435456);
                    i2.putExtra("type", 16);
                    i2.putExtra("package_name", pkg);
                    i2.putExtra("model_id", mid);
                    context.startActivity(i2);
                } catch (Exception e4) {
                    Uri dummy = Uri.parse("market://details?id=" + pkg);
                    EventTracker.track(StorePageOpener.openMarketUri(context, dummy), ctx, true);
                    StorePageOpener.recordFailure(ctx, log, 14, 11,
                        "market://details?id=" + pkg);
                }
                // This label is returned even when the activity failed to start and the market
                // fallback ran.
                return new TaskResult(7, 0, "am_kllk4");
            }
            // Reached when no plan matched or a matching plan fell through.
            uri = MarketUriResolver.resolve(context, pkg);
        } else {
            uri = Uri.parse("market://details?id=" + pkg);
        }
        return StorePageOpener.openMarketUri(context, uri);
    }

    /**
     * Returns an empty string when pkg is empty or not installed, and null if the package reports
     * no versionName.
     */
    private static String getVersionName(Context context, String pkg) {
        String ver = "";
        if (!TextUtils.isEmpty(pkg)) {
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(pkg, 0);
                if (pi != null) ver = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) { }
        }
        return ver;
    }

    private static int compareVersionRemaining(String[] a, int startIdx, String[] b) {
        for (int i = startIdx; i < a.length; i++) {
            if (Integer.parseInt(a[i]) > 0) return 1;
        }
        for (int i = startIdx; i < b.length; i++) {
            if (Integer.parseInt(b[i]) > 0) return -1;
        }
        return 0;
    }

    public static byte[] aesEncryptWithRandomIv(byte[] data, byte[] key) {
        // The output is the 16 random IV bytes followed by the ciphertext, so a decrypter must
        // split off the first 16 bytes as the IV. For 20 data bytes, PKCS5 padding gives 32 bytes
        // of ciphertext and 48 in all; if aesEncrypt returns an empty array, only the IV comes
        // back.
        byte[] iv = SecureRandomUtils.randomBytes(16);
        byte[] encrypted = aesEncrypt(data, key, iv);
        byte[] result = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, result, 0, iv.length);
        System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
        return result;
    }

    public static String getLocaleTag() {
        // A present language is followed by a dash even when no script comes after it, so language
        // "en" with no script yields "en-".
        Locale l = ResourceUtils.getResources().getConfiguration().locale;
        String lang = l.getLanguage();
        if (lang == null) lang = "";
        else lang = lang.trim();
        String script = l.getScript();
        if (script == null) script = "";
        else script = script.trim();
        StringBuilder b = new StringBuilder();
        if (!ListUtils.isEmpty(lang)) b.append(lang).append('-');
        if (!ListUtils.isEmpty(script)) b.append(script);
        return b.toString();
    }

    public static boolean isChineseLocale() {
        // This reads the JVM default locale, not the resources configuration used by getLocaleTag,
        // so the two can disagree.
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    /**
     * Result codes are (4, 11) for an empty package, (4, 22) when no launch intent exists, (4, 23)
     * when starting fails and TaskResult(3) on success. A null context is replaced by the app
     * context from AppEnv.
     */
    public static TaskResult openAppByPackage(Context context, String pkg) {
        if (TextUtils.isEmpty(pkg)) return new TaskResult(4, 11, null);
        if (context == null) context = AppEnv.getContext();
        Intent launch = PackageUtils.getLaunchIntent(context, pkg);
        if (launch == null) return new TaskResult(4, 22, null);
        launch.putExtra("start_only_for_android", true);
        try {
            context.startActivity(launch);
        } catch (Exception e) {
            return new TaskResult(4, 23, null);
        }
        return new TaskResult(3);
    }

    public static int calcPaddingPx(int base) {
        // Adds 6 dp converted to pixels plus a fixed 4 px to the caller's base value.
        return base + AppUtils.dpToPx(6.0f) + 4;
    }

    public static File newSafeFile(String path) {
        // Null maps to null. Otherwise the helper's File is used only if it exists, and any other
        // outcome, including an exception, yields a plain File for the same path.
        if (path == null) return null;
        try {
            File f = CreateFileUtil.newFile(path);
            return f.exists() ? f : new File(path);
        } catch (RuntimeException e) {
            AppHelper.logWarning("FileUtil", "newFile is runtimeException");
        } catch (Throwable t) {
            AppHelper.logWarning("FileUtil", "newFile is Throwable");
        }
        return new File(path);
    }

    public static RandomAccessFile newSafeRandomAccessFile(String path, String mode)
        throws FileNotFoundException {
        // A null path is rejected with FileNotFoundException. A failing helper is logged and the
        // plain RandomAccessFile constructor is tried, and its own FileNotFoundException reaches
        // the caller.
        if (path == null) {
            Logger.w("FileUtil", "newRandomAccessFile  file is null");
            throw new FileNotFoundException("file is null");
        }
        try {
            return CreateFileUtil.newRandomAccessFile(path, mode);
        } catch (FileNotFoundException e) {
            AppHelper.logWarning("FileUtil", "newRandomAccessFile is fileNotFoundException");
        } catch (RuntimeException e) {
            AppHelper.logWarning("FileUtil", "newRandomAccessFile is runtimeException");
        } catch (Throwable t) {
            AppHelper.logWarning("FileUtil", "newRandomAccessFile is Throwable");
        }
        return new RandomAccessFile(path, mode);
    }

    public static String readAssetText(Context context, String path) {
        // Returns an empty string for an empty path, for a path that is a directory on the file
        // system, or on any IOException. The isDirectory check looks at the file system, not at
        // the assets.
        if (TextUtils.isEmpty(path)) return "";
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        InputStream in = null;
        try {
            File f = new File(path);
            if (f.isDirectory()) return "";
            in = context.getAssets().open(path);
            // Assets are copied in 8 KB chunks until read returns -1, then decoded as UTF-8.
            byte[] buf = new byte[8192];
            while (true) {
                int n = in.read(buf);
                if (n == -1) break;
                bos.write(buf, 0, n);
            }
            bos.flush();
            return new String(bos.toByteArray(), "UTF-8");
        } catch (IOException e) {
            Logger.w("c", "local config file is not exist.filename is {%s}", path);
            return "";
        } finally {
            // The finally block closes both streams even on the early directory return, when in is
            // still null.
            IoUtils.closeSecure(bos);
            IoUtils.closeSecure(in);
        }
    }

    public static void configureDestination(FragmentNavigator.Destination dest, int id, Class<?> clazz, String label) {
        dest.setId(id);
        // getCanonicalName returns null for anonymous and local classes, which would leave the
        // destination without a class name.
        dest.setClassName(clazz.getCanonicalName());
        dest.setLabel(label);
    }

    public static FileInputStream newSafeFileInputStream(String path) throws FileNotFoundException {
        // A failing helper is logged and the plain FileInputStream constructor is tried, and its
        // FileNotFoundException reaches the caller.
        try {
            return CreateFileUtil.newFileInputStream(path);
        } catch (FileNotFoundException e) {
            AppHelper.logWarning("FileUtil", "newFileInputStream is fileNotFoundException");
        } catch (RuntimeException e) {
            AppHelper.logWarning("FileUtil", "newFileInputStream is runtimeException");
        } catch (Throwable t) {
            AppHelper.logWarning("FileUtil", "newFileInputStream is Throwable");
        }
        return new FileInputStream(path);
    }

    public static void closeQuietly(Closeable c) {
        if (c == null) return;
        // Close failures are logged by message and never rethrown.
        try { c.close(); } catch (IOException e) { LogUtil.logInfo(e.getMessage()); } catch (Exception e) { LogUtil.logInfo(e.getMessage()); }
    }

    public static byte[] aesDecrypt(byte[] data, byte[] key, byte[] iv) {
        // Bad arguments and any listed cipher failure, such as a wrong key or bad padding, return
        // an empty array, so callers cannot tell a failure from an empty plaintext. Mode 2 is
        // Cipher.DECRYPT_MODE.
        if (data.length == 0 || key == null || key.length < 16 || iv == null || iv.length < 16) return new byte[0];
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(2, keySpec, new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
            e.getMessage();
            return new byte[0];
        }
    }

    public static byte[] aesEncrypt(byte[] data, byte[] key, byte[] iv) {
        // Mode 1 is Cipher.ENCRYPT_MODE. Keys shorter than 16 bytes are rejected up front; other
        // lengths AES does not accept throw InvalidKeyException inside the try and also give an
        // empty array.
        if (data == null || data.length == 0 || key == null || key.length < 16 || iv.length < 16) return new byte[0];
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(1, keySpec, new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
            e.getMessage();
            return new byte[0];
        }
    }

    public static void rotateArrow(ImageView iv, boolean up) {
        // up turns the view from 0 to 180 degrees and false turns it back, over 250 ms at constant
        // speed.
        float start = up ? 0.0F : 180.0F;
        float end = up ? 180.0F : 0.0F;
        ObjectAnimator anim = ObjectAnimator.ofFloat(iv, "rotation", start, end);
        anim.setDuration(250L);
        anim.setInterpolator(new LinearInterpolator());
        anim.start();
    }

}
