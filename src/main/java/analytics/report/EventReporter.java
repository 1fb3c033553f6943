/*
 * Splits a list of analytics events into slices of up to 500, drops stale events, backs each slice
 * up to preferences and hands it to an upload task on a thread pool. For each slice, the
 * per-service settings from SdkUtil.getConfigItem choose the retention window, the endpoint path
 * and several payload fields. Public keys, channel, MCC/MNC and the version property are cached in
 * ConfigManager's shared globalInfo after their first lookup. An RSA-wrapped AES session key held
 * in SessionKeyManager.INSTANCE is created or renewed before the payload is built. The events are
 * then serialized to JSON, deflated, AES-encrypted and wrapped in an envelope that is deflated
 * again. When no wrapped session key is available, the slice goes to a separate task that carries
 * the events without an encoded payload.
 */
package analytics.report;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;

import app.download.MarketUtils;
import app.audio4.AudioUtils;
import app.common.AppHelper;
import app.download.HexChars;
import app.media3.ConfigManager;
import app.media3.ExportOptions;
import app.media3.GlobalInfo;
import app.media3.PrefsUtils;
import device.DeviceIdUtil;
import keystore.KeyCipher;
import app.crypto.SdkUtil;

import com.google.gson.internal.AnalyticsGlobals;
import com.huawei.hms.videoeditor.sdk.support.DeviceIdType;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the app tag that is written as the app version in every payload footer, plus an event
 * list; reportEvents works on the list passed to it rather than on this field.
 */
public final class EventReporter {
    /**
     * Sent as _app_ver in the properties block of each uploaded payload.
     */
    public final String appTag;

    public final List<EventRecord> events;

    public EventReporter(String appId, String type, String appTag, List<EventRecord> events) {
        this.events = events;
        this.appTag = appTag;
    }

    /**
     * Each slice is handled on its own, with its own requestId, expiry filter, backup entry and
     * upload task. A slice is skipped with continue if it has no valid events, no endpoint or no
     * encodable payload, and later slices still run. Empty input returns at once.
     */
    public final void reportEvents(String type, String appId, List<EventRecord> events) {
        if (events.isEmpty()) return;

        // This gives one more iteration than there are full slices. 1,200 events give 3 slices
        // (0–500, 500–1000, 1000–1200). Exactly 1,000 events also give 3, and the last is an empty
        // subList(1000, 1000) that yields no valid events and sends nothing.
        int iterCount = events.size() / 500 + 1;

        for (int i = 0; i < iterCount; i++) {
            int rangeStart = 500 * i;
            int rangeEnd = Math.min(events.size(), rangeStart + 500);
            // subList is a view over the caller's list, so the list must not be structurally
            // changed while this method runs.
            List<EventRecord> part = events.subList(rangeStart, rangeEnd);

            // Generate a requestId for each report.
            String requestId = UUID.randomUUID().toString().replace("-", "");

            // One nowTime is shared by every event in the slice, so the expiry check is consistent
            // within it.
            long nowTime = System.currentTimeMillis();

            // Filter out events that have been stored for more than the specified number of days.
            long storage = 7; // default value
            // Retention comes from the per-service settings and falls back to 7 days when there
            // are none.
            ReportSettings config = SdkUtil.getConfigItem(appId, type);
            if (config != null) {
                storage = config.retentionDays;
            }
            // Days are converted to milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000. The
            // arithmetic is done in long because storage is long, so large retention values do not
            // overflow int.
            long expiredTime = storage * 24 * 60 * 60 * 1000;
            List<EventRecord> validDataList = new ArrayList<>();
            for (EventRecord dataItem : part) {
                String timeStamp = dataItem.timestamp;
                // Events start as expired, so an empty or non-numeric timestamp drops the event.
                // Only a parseable millisecond timestamp no older than expiredTime is kept; with 7
                // days, an event stamped exactly 604,800,000 ms before nowTime still passes.
                boolean isExpired = true;
                if (!TextUtils.isEmpty(timeStamp)) {
                    try {
                        long outTimeStamp = Long.parseLong(timeStamp);
                        if (nowTime - outTimeStamp <= expiredTime) {
                            isExpired = false;
                        }
                    } catch (NumberFormatException e) {
                        isExpired = true;
                    }
                }
                if (!isExpired) {
                    validDataList.add(dataItem);
                }
            }

            if (validDataList.size() > 0) {
                String responseUrl = "";
                String reportUrl = "";
                ReportSettings reportConfig = SdkUtil.getConfigItem(appId, type);
                if (reportConfig != null) {
                    reportUrl = reportConfig.endpoint;
                }
                if (TextUtils.isEmpty(reportUrl)) {
                    LogConfig logConfig = com.google.gson.internal.AnalyticsLogSwitch.config;
                    if (logConfig.enabled && 4 >= logConfig.level) {
                        String.format("No report address,TAG : %s,TYPE: %s ", appId, type);
                    }
                } else {
                    // The endpoint base gets a type-specific path; for any other type responseUrl
                    // stays empty.
                    if ("oper".equals(type)) {
                        responseUrl = reportUrl + "/common/hmshioperqrt";
                    } else if ("maint".equals(type)) {
                        responseUrl = reportUrl + "/common/hmshimaintqrt";
                    } else if ("diffprivacy".equals(type)) {
                        responseUrl = reportUrl + "/common/common2";
                    }
                }

                // An empty responseUrl skips the slice, except for the preins type, which carries
                // on and may be uploaded with an empty URL.
                if (TextUtils.isEmpty(responseUrl) && !"preins".equals(type)) {
                    continue;
                }

                // Back up the reported events unless the backup store has reached its size limit.
                if (!"_hms_config_tag".equals(appId)
                        && !"_openness_config_tag".equals(appId)
                        && !SharedPrefsSizeChecker.isOverLimit(AnalyticsGlobals.getContext(), "backup_event", 5 * 1024 * 1024)) {
                    // Reached only for service tags other than the two internal config tags, and
                    // only while SharedPrefsSizeChecker finds the backup_event store under 5 ×
                    // 1024 × 1024 (5,242,880). Events whose toStoreJson throws are left out of the
                    // backup only; they stay in validDataList and are still uploaded.
                    JSONArray dataList = new JSONArray();
                    for (EventRecord data : validDataList) {
                        JSONObject dataJson;
                        try {
                            dataJson = data.toStoreJson();
                        } catch (JSONException e) {
                            continue;
                        }
                        dataList.put(dataJson);
                    }
                    // The backup entry is keyed by appId, type and requestId, so each slice gets
                    // its own entry in the backup_event store.
                    String key = AnalyticsGlobals.backupKey(appId, type, requestId);
                    AnalyticsPrefs.putString(AnalyticsGlobals.getContext(), "backup_event", key, dataList.toString());
                }

                // The session key's creation time is captured before any renewal, so the age check
                // below uses the stored value.
                SessionKeyManager.SessionKey signature = SessionKeyManager.INSTANCE.current;
                long timeStamp = signature.createTime;
                // Key material uses a two-level cache. The in-memory globalInfo field is read
                // first, then the Privacy_MY preferences, and the preference value is written back
                // to globalInfo so later slices skip the preference read.
                String pubKeyVersion = ConfigManager.getInstance().globalInfo.publicKeyVersion;
                if (TextUtils.isEmpty(pubKeyVersion)) {
                    pubKeyVersion = AnalyticsPrefs.getString(AnalyticsGlobals.getContext(), "Privacy_MY", "public_key_version");
                    ConfigManager.getInstance().globalInfo.publicKeyVersion = pubKeyVersion;
                }
                String pubKey;
                // The maint type has its own public key; every other type, including diffprivacy
                // and preins, uses the oper key. Keys read from preferences are passed through
                // KeyCipher.decrypt before use.
                if ("maint".equals(type)) {
                    pubKey = ConfigManager.getInstance().globalInfo.publicKeyMaint;
                    if (TextUtils.isEmpty(pubKey)) {
                        pubKey = KeyCipher.decrypt("HiAnalytics_Sdk_Public_Sp_Key", AnalyticsPrefs.getString(AnalyticsGlobals.getContext(), "Privacy_MY", "public_key_maint"));
                        ConfigManager.getInstance().globalInfo.publicKeyMaint = pubKey;
                    }
                } else {
                    pubKey = ConfigManager.getInstance().globalInfo.publicKeyOper;
                    if (TextUtils.isEmpty(pubKey)) {
                        pubKey = KeyCipher.decrypt("HiAnalytics_Sdk_Public_Sp_Key", AnalyticsPrefs.getString(AnalyticsGlobals.getContext(), "Privacy_MY", "public_key_oper"));
                        ConfigManager.getInstance().globalInfo.publicKeyOper = pubKey;
                    }
                }

                // Request a new public key when it is missing or outdated.
                boolean needFetchKeyTask = false;
                // A fetch is needed when the key or its version is missing, when the interval or
                // last fetch time is missing or not numeric, or when more than interval
                // milliseconds have passed. Example: last fetch 1,000,000, interval 86,400,000 and
                // now 90,000,000 give 89,000,000 elapsed, which exceeds the interval and triggers
                // a fetch.
                if (TextUtils.isEmpty(pubKey) || TextUtils.isEmpty(pubKeyVersion)) {
                    needFetchKeyTask = true;
                } else {
                    String interval = ConfigManager.getInstance().globalInfo.publicKeyTimeInterval;
                    if (TextUtils.isEmpty(interval)) {
                        interval = AnalyticsPrefs.getString(AnalyticsGlobals.getContext(), "Privacy_MY", "public_key_time_interval");
                        ConfigManager.getInstance().globalInfo.publicKeyTimeInterval = interval;
                    }
                    String timeStr = ConfigManager.getInstance().globalInfo.publicKeyTimeLast;
                    if (TextUtils.isEmpty(timeStr)) {
                        timeStr = AnalyticsPrefs.getString(AnalyticsGlobals.getContext(), "Privacy_MY", "public_key_time_last");
                        ConfigManager.getInstance().globalInfo.publicKeyTimeLast = timeStr;
                    }
                    if (TextUtils.isEmpty(interval)||TextUtils.isEmpty(timeStr)) {
                        needFetchKeyTask = true;
                    } else {
                        try {
                            int intvl = Integer.parseInt(interval);
                            long time = Long.parseLong(timeStr);
                            long nowTimeFetch = System.currentTimeMillis();
                            if (nowTimeFetch - time > intvl) {
                                needFetchKeyTask = true;
                            }
                        } catch (NumberFormatException e) {
                            e.getMessage();
                            needFetchKeyTask = true;
                        }
                    }
                }

                // The fetch runs asynchronously on the tertiary pool. Clearing pubKey stops this
                // slice from renewing the session key, but an existing wrapped session key can
                // still be used below.
                if (needFetchKeyTask) {
                    ConfigFetchTask task = new ConfigFetchTask(appId, type);
                    TaskExecutor.tertiaryPool.execute(task);
                    pubKey = null;
                }

                // Create a new session key when none exists yet or the stored one is older than 12 hours.
                if (!(pubKey == null || pubKey.isEmpty())) {
                    // A zero createTime means no session key exists yet, so one is created with
                    // now as its time. Otherwise the key is kept while it is at most 12 hours
                    // (43,200,000 ms) old and renewed after that.
                    boolean refreshKey = true;
                    if (timeStamp == 0) {
                        timeStamp = System.currentTimeMillis();
                    } else if (System.currentTimeMillis() - timeStamp <= 12 * 60 * 60 * 1000) {
                        refreshKey = false;
                    }
                    if (refreshKey) {
                        // A fresh AES key is wrapped with the RSA public key, which is given as
                        // hex-encoded X.509 bytes, and the result is stored hex-encoded. Any
                        // failure leaves encryptKey empty, and an empty encryptKey later prevents
                        // a payload from being built.
                        String randomKey = SdkUtil.generateAesKey();
                        int rsaMode = RsaEncryptor.DEFAULT_MODE;
                        String encryptKey;
                        // Encrypt the session key with the RSA public key.
                        try {
                            byte[] keyBytes = randomKey.getBytes("UTF-8");
                            if (keyBytes != null && keyBytes.length != 0) {
                                try {
                                    byte[] pubKeyBytes = AudioUtils.hexToBytes(pubKey);
                                    X509EncodedKeySpec spec = new X509EncodedKeySpec(pubKeyBytes);
                                    encryptKey = AudioUtils.bytesToHex(RsaEncryptor.encrypt(KeyFactory.getInstance("RSA").generatePublic(spec), keyBytes));
                                } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
                                    encryptKey = "";
                                }
                            } else {
                                encryptKey = "";
                            }
                        } catch (UnsupportedEncodingException e) {
                            encryptKey = "";
                        }
                        // The new plain and wrapped keys overwrite the shared session key fields
                        // in place, so later slices and calls reuse them until the next renewal.
                        SessionKeyManager.SessionKey target = SessionKeyManager.INSTANCE.current;
                        target.createTime = timeStamp;
                        target.plainKey = randomKey;
                        target.encryptedKey = encryptKey;
                    }
                }
                SessionKeyManager keyManager = SessionKeyManager.INSTANCE;
                // The payload is built only when a wrapped session key exists. Otherwise
                // configBundle stays null and the slice goes to the no-events upload task at the
                // end.
                String encryptKey = keyManager.current.encryptedKey;
                SessionKeyManager.SessionKey currentKey = keyManager.current;
                ReportPayload configBundle = null;
                if (!TextUtils.isEmpty(encryptKey)) {
                    String plainKey = currentKey.plainKey;
                    // ReportPayload receives the plain session key; the encryption step below
                    // reads configBundle.secretKey.
                    configBundle = new ReportPayload(plainKey);
                    RequestHeader header = new RequestHeader();
                    header.encryptedKey = currentKey.encryptedKey;
                    header.appId = AnalyticsGlobals.getAppId();
                    header.serviceTag = appId;
                    header.requestId = requestId;
                    // The service id is hmshi + type + qrt; for example, type oper gives
                    // hmshioperqrt.
                    header.serviceId = "hmshi" + type + "qrt";
                    // Generate sign.
                    SdkContext secretManager = SdkContext.getInstance();
                    ReportSettings config2 = SdkUtil.getConfigItem(appId, type);
                    boolean isRandom = true;
                    if (config2 != null) {
                        isRandom = config2.randomUuid;
                    }
                    String sign = secretManager.getUuid(isRandom);
                    // The hmac is the SHA-256 hex of the app id, the uuid and this millisecond
                    // time concatenated. The same time is sent as the header timestamp. The uuid
                    // is random unless the service settings turn randomUuid off.
                    long decryptKey = System.currentTimeMillis();
                    String sign2 = HexChars.sha256Hex(AnalyticsGlobals.getAppId() + sign + decryptKey);
                    header.timestamp = String.valueOf(decryptKey);
                    header.hmac = sign2;
                    configBundle.header = header;
                    DeviceInfo options = new DeviceInfo();
                    String androidId;
                    if (!TextUtils.isEmpty(AnalyticsGlobals.getServiceSetting(appId, type) != null ? null : "")) {
                        androidId = AnalyticsGlobals.getServiceSetting(appId, type) != null ? null : "";
                    } else {
                        AnalyticsGlobals.getServiceSetting(appId, type);
                        androidId = "";
                    }
                    options.androidId = androidId;
                    String imei2 = AnalyticsGlobals.getServiceSetting(appId, type) != null ? null : "";
                    DeviceIdHolder deviceIdHolder;
                    if (!TextUtils.isEmpty(imei2)) {
                        deviceIdHolder = new DeviceIdHolder(DeviceIdType.UDID, imei2);
                    } else {
                        imei2 = AnalyticsGlobals.getServiceSetting(appId, type) != null ? null : "";
                        if (!TextUtils.isEmpty(imei2)) {
                            deviceIdHolder = new DeviceIdHolder(DeviceIdType.IMEI, imei2);
                        } else {
                            GlobalInfo globalConfig = ConfigManager.getInstance().globalInfo;
                            // The version property is read once and cached in globalInfo; an empty
                            // reading is retried on later calls.
                            if (TextUtils.isEmpty(globalConfig.emuiVersion)) {
                                globalConfig.emuiVersion = PrefsUtils.getSystemProperty("ro.build.version.emui");
                            }
                            boolean hasEmuiVersion = !TextUtils.isEmpty(globalConfig.emuiVersion);
                            imei2 = AnalyticsGlobals.getServiceSetting(appId, type) != null ? null : "";
                            if (!TextUtils.isEmpty(imei2)) {
                                DeviceIdType idType;
                                // With a version property the raw value is sent as SN; without one
                                // it is SHA-256 hashed and sent as UDID.
                                if (hasEmuiVersion) {
                                    idType = DeviceIdType.SN;
                                } else {
                                    idType = DeviceIdType.UDID;
                                    imei2 = HexChars.sha256Hex(imei2);
                                }
                                deviceIdHolder = new DeviceIdHolder(idType, imei2);
                            } else {
                                ExportOptions collectFlags = AnalyticsGlobals.getServiceSetting(appId, type);
                                // The three collection flags are packed into bits: secondEnabled
                                // sets 4, firstEnabled sets 2 and thirdEnabled sets 1. A missing
                                // settings object contributes 0.
                                int i2 = (collectFlags != null && collectFlags.secondEnabled ? 4 : 0) | 0;
                                ExportOptions collectFlags2 = AnalyticsGlobals.getServiceSetting(appId, type);
                                int i3 = (collectFlags2 != null && collectFlags2.firstEnabled ? 2 : 0) | i2;
                                ExportOptions collectFlags3 = AnalyticsGlobals.getServiceSetting(appId, type);
                                int i4 = i3 | (collectFlags3 != null && collectFlags3.thirdEnabled ? 1 : 0);
                                // With an EMUI version any flag allows the UDID, otherwise only the UDID flag does.
                                boolean udidAllowed = hasEmuiVersion ? i4 != 0 : (i4 & 4) != 0;
                                // Example: only firstEnabled set gives 2. That allows the UDID
                                // when an emuiVersion is known, but not otherwise, since 2 & 4 is
                                // 0.
                                if (udidAllowed) {
                                    imei2 = DeviceIdUtil.getUdid();
                                } else {
                                    imei2 = "";
                                }
                                // An allowed but empty UDID still falls back to the EMPTY id type.
                                if (udidAllowed && !TextUtils.isEmpty(imei2)) {
                                    deviceIdHolder = new DeviceIdHolder(DeviceIdType.UDID, imei2);
                                } else {
                                    deviceIdHolder = new DeviceIdHolder(DeviceIdType.EMPTY, imei2);
                                }
                            }
                        }
                    }
                    // Each settings field is fetched with a fresh getConfigItem call; a null
                    // settings object yields a random uuid and an empty upid and oaid.
                    ReportSettings config3 = SdkUtil.getConfigItem(appId, type);
                    boolean isRandom2 = true;
                    if (config3 != null) {
                        isRandom2 = config3.randomUuid;
                    }
                    options.uuid = SdkContext.getInstance().getUuid(isRandom2);
                    ReportSettings config4 = SdkUtil.getConfigItem(appId, type);
                    options.upid = config4 != null ? config4.upid : "";
                    ReportSettings config5 = SdkUtil.getConfigItem(appId, type);
                    options.oaid = config5 != null ? config5.oaid : "";
                    // The id is routed by the enum's ordinal: 2 fills sn, 0 fills imei and 1 fills
                    // udid. Any other ordinal leaves all three unset.
                    switch (((DeviceIdType) deviceIdHolder.idType).ordinal()) {
                        case 2:
                            options.sn = (String) deviceIdHolder.id;
                            break;
                        case 0:
                            options.imei = (String) deviceIdHolder.id;
                            break;
                        case 1:
                            options.udid = (String) deviceIdHolder.id;
                            break;
                        default: // do nothing
                    }
                    configBundle.options = options;

                    AppInfo footer = new AppInfo();
                    footer.emuiVersion = ConfigManager.getInstance().globalInfo.emuiVersion;
                    footer.packageName = ConfigManager.getInstance().globalInfo.packageName;
                    footer.appVersion = appTag;
                    Context context = SdkContext.getInstance().context;
                    String string;
                    // Only the four known types get a channel. The per-service setting wins;
                    // otherwise the app's CHANNEL meta-data is read and cached in globalInfo.
                    if (type.equals("oper") || type.equals("maint") || type.equals("diffprivacy") || type.equals("preins")) {
                        ReportSettings config6 = SdkUtil.getConfigItem(appId, type);
                        if (TextUtils.isEmpty(config6 != null ? config6.channel : "")) {
                            GlobalInfo globalConfig = ConfigManager.getInstance().globalInfo;
                            if (TextUtils.isEmpty(globalConfig.channel)) {
                                String channel;
                                try {
                                    // Flag 128 is PackageManager.GET_META_DATA, which is needed
                                    // for metaData to be filled. A missing app info, missing
                                    // meta-data, missing CHANNEL entry or value longer than 256
                                    // characters all give Unknown.
                                    ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
                                    BaseBundle metaData;
                                    Object object;
                                    if (applicationInfo == null || (metaData = applicationInfo.metaData) == null
                                            || (object = metaData.get("CHANNEL")) == null
                                            || (channel = object.toString()).length() > 256) {
                                        channel = "Unknown";
                                    }
                                } catch (PackageManager.NameNotFoundException e) {
                                    channel = "Unknown";
                                }
                                // An empty cached channel counts as unset, so a channel emptied
                                // here is looked up again on the next call.
                                if (!StringLengthValidator.isWithinLength(channel, 256)) {
                                    channel = "";
                                }
                                globalConfig.channel = channel;
                            }
                            string = globalConfig.channel;
                        } else {
                            ReportSettings config7 = SdkUtil.getConfigItem(appId, type);
                            if (config7 == null) {
                                string = "";
                            } else {
                                string = config7.channel;
                            }
                        }
                    } else {
                        string = "";
                    }
                    footer.channel = string;

                    SdkContext instance = SdkContext.getInstance();
                    // MCC/MNC reporting depends on the mccMncEnabled setting of the store that
                    // this appId's StoreSelector picks for the type. With no selector or no store,
                    // empty codes are sent.
                    StoreSelector storeSelector = (StoreSelector) ReportManager.obtain().stores.get(appId);
                    ReportSettings prefs;
                    boolean canReport;
                    if (storeSelector != null && (prefs = storeSelector.selectStore(type)) != null) {
                        canReport = prefs.mccMncEnabled;
                    } else {
                        canReport = false;
                    }

                    Pair<String, String> mccMnc;
                    if (canReport) {
                        // Cached codes are reused only when both are non-empty. Otherwise the
                        // telephony lookup runs and its result, even when empty, is written to the
                        // cache.
                        String str = ConfigManager.getInstance().globalInfo.mcc;
                        String str2 = ConfigManager.getInstance().globalInfo.mnc;
                        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
                            mccMnc = new Pair<>(str, str2);
                        } else {
                            Context instanceContext = instance.context;
                            // checkSelfPermission returns 0 for PERMISSION_GRANTED, so any other
                            // result, or a null context, gives empty codes.
                            boolean checkFailed = instanceContext == null || instanceContext.checkSelfPermission("android.permission.READ_PHONE_STATE") != 0;
                            if (checkFailed) {
                                mccMnc = new Pair<>("", "");
                            } else {
                                TelephonyManager telephonyManager = (TelephonyManager) instanceContext.getSystemService("phone");
                                if (telephonyManager == null) {
                                    mccMnc = new Pair<>("", "");
                                } else if (telephonyManager.getSimState() != 5) {
                                    mccMnc = new Pair<>("", "");
                                } else {
                                    String operator = telephonyManager.getNetworkOperator();
                                    if (!TextUtils.isEmpty(operator) && !TextUtils.equals(operator, "null")) {
                                        // The operator string is the MCC (first three characters)
                                        // followed by the MNC; for example, 310260 splits into 310
                                        // and 260. Strings of three characters or fewer, and the
                                        // literal null, give empty codes.
                                        if (operator.length() > 3) {
                                            mccMnc = new Pair<>(operator.substring(0, 3), operator.substring(3));
                                        } else {
                                            mccMnc = new Pair<>("", "");
                                        }
                                    } else {
                                        mccMnc = new Pair<>("", "");
                                    }
                                }
                            }
                            ConfigManager.getInstance().globalInfo.mcc = mccMnc.first;
                            ConfigManager.getInstance().globalInfo.mnc = mccMnc.second;
                        }
                    } else {
                        mccMnc = new Pair<>("", "");
                    }
                    footer.mcc = mccMnc.first;
                    footer.mnc = mccMnc.second;

                    // The vendor display id is read by reflection, with Build.DISPLAY as the
                    // fallback when it is empty.
                    String romInfo = PrefsUtils.reflectSystemProperty("com.huawei.android.os.SystemPropertiesEx", "ro.huawei.build.display.id");
                    if (TextUtils.isEmpty(romInfo)) {
                        romInfo = Build.DISPLAY;
                    }
                    footer.romVersion = romInfo;
                    ReportSettings config9 = SdkUtil.getConfigItem(appId, type);
                    footer.oaidTrackingFlag = config9 == null ? "" : config9.oaidTrackingFlag;
                    configBundle.footer = footer;
                    // With no settings the tag becomes empty. A settings object whose
                    // globalProperties is null leaves configBundle.tag unchanged.
                    ReportSettings config8 = SdkUtil.getConfigItem(appId, type);
                    String tag = config8 == null ? "" : config8.globalProperties;
                    if (tag != null) {
                        configBundle.tag = tag;
                    }
                    // The payload shares validDataList with the upload task created below.
                    configBundle.entries = validDataList;
                }

                Task task;
                TaskExecutor executor;
                if (configBundle != null) {
                    byte[] compressBytes;
                    try {
                        List<EventRecord> dataEntries = configBundle.entries;
                        JSONObject dataJsonObject = null;
                        // The envelope is built only when the payload has events, header, options
                        // and footer. Otherwise dataJsonObject stays null and the slice is dropped
                        // through an empty byte array.
                        if (!(dataEntries == null || dataEntries.size() == 0 ||
                                configBundle.header == null || configBundle.footer == null || configBundle.options == null)) {
                            dataJsonObject = new JSONObject();
                            // Set header info.
                            RequestHeader headerUpload = configBundle.header;
                            JSONObject headerJson = new JSONObject();
                            headerJson.put("protocol_version", "1");
                            headerJson.put("compress_mode", "1");
                            headerJson.put("serviceid", headerUpload.serviceId);
                            headerJson.put("appid", headerUpload.appId);
                            headerJson.put("hmac", headerUpload.hmac);
                            // The wrapped session key travels under the key chifer, alongside the
                            // hmac and the timestamp it was computed with.
                            headerJson.put("chifer", headerUpload.encryptedKey);
                            headerJson.put("timestamp", headerUpload.timestamp);
                            headerJson.put("servicetag", headerUpload.serviceTag);
                            headerJson.put("requestid", headerUpload.requestId);
                            dataJsonObject.put("header", headerJson);

                            // eventsJson is the inner block that gets encrypted; the outer object
                            // holds only the header and the encrypted event string.
                            JSONObject eventsJson = new JSONObject();
                            // Set device info.
                            DeviceInfo optionsUpload = configBundle.options;
                            JSONObject optionsJson = new JSONObject();
                            optionsJson.put("androidid", optionsUpload.androidId);
                            optionsJson.put("oaid", optionsUpload.oaid);
                            optionsJson.put("uuid", optionsUpload.uuid);
                            optionsJson.put("upid", optionsUpload.upid);
                            optionsJson.put("imei", optionsUpload.imei);
                            optionsJson.put("sn", optionsUpload.sn);
                            optionsJson.put("udid", optionsUpload.udid);

                            // Set app properties.
                            AppInfo footerUpload = configBundle.footer;
                            JSONObject propertiesJson = new JSONObject();
                            propertiesJson.put("_rom_ver", (String) footerUpload.romVersion);
                            propertiesJson.put("_emui_ver", footerUpload.emuiVersion);
                            propertiesJson.put("_model", Build.MODEL);
                            propertiesJson.put("_mcc", (String) footerUpload.mcc);
                            propertiesJson.put("_mnc", (String) footerUpload.mnc);
                            propertiesJson.put("_package_name", (String) footerUpload.packageName);
                            propertiesJson.put("_app_ver", (String) footerUpload.appVersion);
                            propertiesJson.put("_lib_ver", "2.2.0.313");
                            propertiesJson.put("_channel", (String) footerUpload.channel);
                            propertiesJson.put("_lib_name", "hianalytics");
                            propertiesJson.put("_oaid_tracking_flag", (String) footerUpload.oaidTrackingFlag);
                            optionsJson.put("properties", propertiesJson);

                            // Global properties are embedded as a nested object when they parse as
                            // JSON, and as a plain string otherwise.
                            try {
                                String strTag = configBundle.tag;
                                optionsJson.put("events_global_properties", new JSONObject(strTag));
                            } catch (JSONException e) {
                                // Not JSON format.
                                optionsJson.put("events_global_properties", configBundle.tag);
                            }
                            eventsJson.put("events_common", optionsJson);

                            // Set events.
                            JSONArray eventArray = new JSONArray();
                            for (EventRecord dataEntry : configBundle.entries) {
                                // Events whose toReportJson returns null are left out of the
                                // array.
                                JSONObject jsonObj = dataEntry.toReportJson();
                                if (jsonObj != null) {
                                    eventArray.put(jsonObj);
                                }
                            }

                            eventsJson.put("events", eventArray);

                            String contentUpload = eventsJson.toString();
                            String eventEncrypted = "";
                            // Compress and encrypt content.
                            try {
                                // The inner JSON is deflated, then AES-encrypted with a random IV
                                // using the hex-decoded session key, which must decode to at least
                                // 16 bytes. The ciphertext is hex-encoded into the event field. If
                                // no ciphertext is produced, the whole envelope is discarded.
                                byte[] eventBytes = AppHelper.deflate(contentUpload.getBytes("UTF-8"));
                                String secretKey = configBundle.secretKey;
                                Charset charset = CipherUtil.UTF8;
                                if (eventBytes != null && eventBytes.length != 0 && secretKey != null) {
                                    byte[] keyBytes = AudioUtils.hexToBytes(secretKey);
                                    if (keyBytes.length >= 16) {
                                        eventEncrypted = AudioUtils.bytesToHex(MarketUtils.aesEncryptWithRandomIv(eventBytes, keyBytes));
                                    }
                                }
                                if (!TextUtils.isEmpty(eventEncrypted)) {
                                    dataJsonObject.put("event", eventEncrypted);
                                } else {
                                    dataJsonObject = null;
                                }
                            } catch (UnsupportedEncodingException e) {
                                dataJsonObject = null;
                            }
                        }
                        // The outer JSON is deflated again before upload. A null envelope, or a
                        // JSON or encoding error, produces an empty array and the slice is
                        // skipped, though its backup may already be stored.
                        if (dataJsonObject == null) {
                            compressBytes = new byte[0];
                        } else {
                            String content = dataJsonObject.toString();
                            byte[] inputData = content.getBytes("UTF-8");
                            compressBytes = AppHelper.deflate(inputData);
                        }
                    } catch (JSONException | UnsupportedEncodingException e) {
                        compressBytes = new byte[0];
                    }

                    if (compressBytes.length == 0) {
                        continue;
                    }

                    // Encoded slices go to the secondary pool with the compressed body and target
                    // URL.
                    task = new UploadTaskWithEvents(compressBytes, responseUrl, appId, type, requestId, validDataList);
                    executor = TaskExecutor.secondaryPool;
                } else {
                    // Slices without a payload go to the primary pool with only their ids, type
                    // and events.
                    task = new UploadTaskNoEvents(appId, requestId, type, validDataList);
                    executor = TaskExecutor.primaryPool;
                }
                executor.execute(task);
            }
        }
    }
}
