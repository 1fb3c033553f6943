/*
 * Records analytics events through an SDK module registered under the tag "VideoEdit", which is
 * set up lazily. Setup runs on the first event and again on later events until the GRS client
 * returns an analytics URL. It then builds operation and maintenance report configs from that URL
 * and registers the module in ABTestManager's shared map. When registration goes ahead, it also
 * gives the application context to ConfigManager, ServiceLocator and ReportDispatcher. Each event
 * is checked against the module's config, turned into a JSON body and handed to a RecordEventTask,
 * then a report for its type is dispatched. TagInstanceHolder carries the resolved module between
 * calls.
 */
package analytics;


import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.hms.videoeditor.HVEEditorLibraryApplication;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;

import app.analytics.MaterialUseEvent;

import app.log.LogUtils;

import app.buffer2.MediaHelper;
import app.crypto.SdkUtil;
import util.StringUtils2;
import random.SecureRandomUtils;
import event.AnalyticsEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import app.media3.UserManager;
import app.media3.ReportDispatcher;
import app.media3.InstanceConfig;
import app.media3.VersionCheckTask;
import app.media3.ExportOptions;
import app.media3.ABTestManager;
import app.media3.RecordEventTask;
import app.media3.EventReporter;
import app.media3.AnalyticsContextHolder;
import app.media3.ServiceLocator;
import app.media3.ReportConfig;
import app.media3.VideoEditModule;
import app.media3.PrefsUtils;
import app.media3.GlobalInfo;
import app.media3.ConfigManager;

public final class AnalyticsReporter {
    /**
     * Set to true as soon as a non-empty analytics URL is obtained, even if module registration
     * then yields no module. Nothing here sets it back, so later calls skip setup.
     */
    public volatile boolean initialized = false;

    /**
     * Replaced with the library's application context at the start of every event.
     */
    public Context context;

    /**
     * Created eagerly and shared.
     */
    public static volatile AnalyticsReporter instance = new AnalyticsReporter();

    /**
     * A random UUID assigned on the first event and kept for the life of this instance.
     */
    public String sessionId = null;

    /** A material chosen for use counts as one use of it. */
    public static void reportMaterialClick(MaterialsCutContent content) {
        MaterialUseEvent.reportUse(content, 1, System.currentTimeMillis(), true, 200);
    }

    /**
     * Steps per event: resolve the context and session id, then run setup if it has not succeeded,
     * stopping on failure. Next resolve the module, record the event if the user is unlocked and
     * the checks pass, dispatch a report for its type, and log the event at debug level.
     */
    public final void onEvent2(AnalyticsEvent eventBuilder) {
        this.context = HVEEditorLibraryApplication.getContext().getApplicationContext();
        if (null == this.sessionId) {
            this.sessionId = UUID.randomUUID().toString();
        }

        Context context = this.context;
        boolean isEnabled = this.initialized;
        // Stays null unless the event's params pass the content checks; a null map makes the
        // recorded body the empty JSON object "{}".
        LinkedHashMap<String, String> map = null;
        // Only setup can clear this; when setup is skipped because initialized is already true,
        // the event goes ahead.
        boolean isInitOk = true;
        if (!isEnabled) {
            // Creates the GRS client on first use so the lookup below has a client to call.
            if (StringUtils2.grsClient == null) {
                StringUtils2.initGrsClient(context);
            }
            String businessUrl = StringUtils2.grsClient.synGetGrsUrl("com.huawei.cloud.videoeditorkit", "HiAnalyticsUrl");
            // An empty URL is logged with the service country and normalised to "", which leads to
            // the failure branch below. Since initialized stays false, the next event retries the
            // lookup.
            if (TextUtils.isEmpty(businessUrl)) {
                String message = StringUtils2.newBuilder("getBusinessUrl grs get hianalytics url is empty, countryCode=")
                        .append(StringUtils2.grsBaseInfo.getSerCountry()).toString();
                LogUtils.logInfo(message);
                businessUrl = "";
            }

            if (TextUtils.isEmpty(businessUrl)) {
                String message = "GrsUtils get business url error";
                LogUtils.logInfo(message);
                isInitOk = false;
            } else {
                int level = LogUtils.NONE;
                // Marked before registration, so a refused or failed registration still counts as
                // set up; the module is then looked up from the shared map at event time.
                initialized = true;
                if (businessUrl != null && !businessUrl.isEmpty()) {
                    ArrayList serviceList = new ArrayList<>(Collections.singletonList(businessUrl));
                    TagInstanceHolder tagHolder = TagInstanceHolder.instance;
                    // Requires a non-null context; the URL list here holds just the one URL
                    // fetched above.
                    if (context != null && !serviceList.isEmpty()) {
                        String channel = "channel";
                        // The channel name falls back to "" if MediaHelper rejects it.
                        if (!MediaHelper.isValidLength("channel")) {
                            channel = "";
                        }
                        String url = (String) serviceList.get(0);
                        if (!MediaHelper.isValidUrl(url)) {
                            url = "";
                        }
                        String operUrl = url.endsWith("/") || url.endsWith("\\") ? url.substring(0, url.length() - 1) : url;
                        // Operation config with all four export options off and null, carrying the
                        // fetched URL and channel; a non-empty URL here is what makes type 0
                        // events usable.
                        ReportConfig businessReportConfig = new ReportConfig();
                        ExportOptions businessOptions = businessReportConfig.options;
                        businessOptions.firstEnabled = false;
                        businessOptions.firstValue = null;
                        businessOptions.fourthEnabled = false;
                        businessOptions.fourthValue = null;
                        businessOptions.secondEnabled = false;
                        businessOptions.secondValue = null;
                        businessOptions.thirdEnabled = false;
                        businessOptions.thirdValue = null;
                        businessReportConfig.channel = channel;
                        businessReportConfig.url = operUrl;
                        businessReportConfig.enabled = false;
                        businessReportConfig.upload = false;
                        businessReportConfig.retryCount = 10;
                        businessReportConfig.maxRetry = 7;
                        businessReportConfig.debug = false;
                        businessReportConfig.extras = null;
                        businessReportConfig.extraInfo = null;

                        // Maintenance config built the same way from the same URL; type 1 events
                        // need its URL to be non-empty.
                        String channel2 = "channel";
                        if (!MediaHelper.isValidLength("channel")) {
                            channel2 = "";
                        }
                        String url2 = (String) serviceList.get(0);
                        if (!MediaHelper.isValidUrl(url2)) {
                            url2 = "";
                        }
                        String maintUrl = url2.endsWith("/") || url2.endsWith("\\") ? url2.substring(0, url2.length() - 1) : url2;
                        ReportConfig maintReportConfig = new ReportConfig();
                        ExportOptions maintOptions = maintReportConfig.options;
                        maintOptions.firstEnabled = false;
                        maintOptions.firstValue = null;
                        maintOptions.fourthEnabled = false;
                        maintOptions.fourthValue = null;
                        maintOptions.secondEnabled = false;
                        maintOptions.secondValue = null;
                        maintOptions.thirdEnabled = false;
                        maintOptions.thirdValue = null;
                        maintReportConfig.channel = channel2;
                        maintReportConfig.url = maintUrl;
                        maintReportConfig.enabled = false;
                        maintReportConfig.upload = false;
                        maintReportConfig.retryCount = 10;
                        maintReportConfig.maxRetry = 7;
                        maintReportConfig.debug = false;
                        maintReportConfig.extras = null;
                        maintReportConfig.extraInfo = null;

                        Context hvContext = HVEEditorLibraryApplication.getContext();
                        Context context5 = hvContext != null ? hvContext.getApplicationContext() : null;
                        VideoEditModule tagModule;
                        // The tag must start with a letter or digit, followed by at most 255
                        // letters, digits or underscores; "VideoEdit" passes.
                        if (context5 != null && !TextUtils.isEmpty("VideoEdit")
                                && Pattern.compile("[a-zA-Z0-9][a-zA-Z0-9_]{0,255}").matcher("VideoEdit").matches()) {
                            ABTestManager manager = ABTestManager.getInstance();
                            // Registration is skipped when the tag is already in the map, leaving
                            // tagModule null so the existing module is found at event time.
                            if (!manager.experiments.containsKey("VideoEdit")) {
                                String[] reservedTags = ABTestManager.reservedTags;
                                boolean isReservedTag = false;
                                // Neither of the first two reserved tags may be registered through
                                // this path.
                                for (int index = 0; index < 2; index++) {
                                    if ("VideoEdit".equals(reservedTags[index])) {
                                        isReservedTag = true;
                                        break;
                                    }
                                }
                                if (!isReservedTag) {
                                    // Counts the registered tags that are not among the first two
                                    // reserved ones.
                                    int tagCount = ABTestManager.getInstance().experiments.size();
                                    ABTestManager countManager = ABTestManager.getInstance();
                                    String[] countedTags = ABTestManager.reservedTags;
                                    int reservedCount = 0;
                                    for (int index = 0; index < 2; index++) {
                                        String reservedTag = countedTags[index];
                                        if (countManager.experiments.containsKey(reservedTag)) {
                                            reservedCount++;
                                        }
                                    }
                                    // At most 50 custom tags besides the reserved ones
                                    if (tagCount - reservedCount <= 50) {
                                        // The count is taken before this module is added. With two
                                        // reserved and 50 custom tags present, 52 - 2 = 50 passes,
                                        // and this one becomes the 51st.
                                        tagModule = new VideoEditModule();
                                        ReportConfig operConf = new ReportConfig(businessReportConfig);
                                        StringUtils2.newBuilder("HiAnalyticsInstanceImpl.setOperConf() is executed.TAG: ").append("VideoEdit");
                                        tagModule.config.operConf = operConf;
                                        ReportConfig maintConf = new ReportConfig(maintReportConfig);
                                        StringUtils2.newBuilder("HiAnalyticsInstanceImpl.setMaintConf() is executed.TAG : ").append("VideoEdit");
                                        tagModule.config.maintConf = maintConf;
                                        StringUtils2.newBuilder("HiAnalyticsInstanceImpl.setDiffConf() is executed.TAG : ").append("VideoEdit");
                                        // Leaving diffConf null makes type 3 events fail the
                                        // usability check for this module.
                                        tagModule.config.diffConf = null;
                                        ABTestManager initManager = ABTestManager.getInstance();
                                        Object managerLock = ABTestManager.LOCK;
                                        // Only the first caller under LOCK stores the context. A
                                        // later caller just logs a warning and skips the
                                        // global-info and context-holder updates, but registration
                                        // still continues.
                                        initManagerContext: {
                                            synchronized (managerLock) {
                                                if (initManager.context != null) {
                                                    SdkUtil.logWarn("HianalyticsSDK",
                                                            "SDK has been initialized,But an instance can be registered!");
                                                    break initManagerContext;
                                                }
                                                initManager.context = context5;
                                            }
                                            ConfigManager.getInstance().globalInfo.context = context5;
                                            ConfigManager.getInstance().globalInfo.packageName = context5.getPackageName();
                                            AnalyticsContextHolder contextHolder = AnalyticsContextHolder.getInstance();
                                            // An existing context in AnalyticsContextHolder is left alone.
                                            if (contextHolder.context == null) {
                                                contextHolder.context = context5;
                                            }
                                        }
                                        ServiceLocator locator = ServiceLocator.getInstance();
                                        Object locatorLock = locator.lock;
                                        // A context already held by the locator means setup ran
                                        // before. In that case "VideoEdit" and every tag in
                                        // ConfigManager.tagConfigs are reset with an empty map,
                                        // and the dispatcher and version setup below is skipped.
                                        initLocatorContext: {
                                            synchronized (locatorLock) {
                                                if (locator.context != null) {
                                                    EventReporter.getInstance().resetTag("VideoEdit", new HashMap<>());
                                                    for (Iterator iterator = ((AbstractMap) ConfigManager.tagConfigs).keySet().iterator(); iterator.hasNext();) {
                                                        String configTag = (String) iterator.next();
                                                        EventReporter.getInstance().resetTag(configTag, new HashMap<>());
                                                    }
                                                    break initLocatorContext;
                                                }
                                                locator.context = context5;
                                            }
                                            ReportDispatcher dispatcher = ReportDispatcher.getInstance();
                                            Context locatorContext = locator.context;
                                            // Recording needs this dispatcher context; while it is
                                            // null, onEvent2 logs a warning and records nothing.
                                            dispatcher.context = locatorContext;
                                            SecureRandomUtils.enabled = false;
                                            GlobalInfo globalInfo = ConfigManager.getInstance().globalInfo;
                                            // Stays "" when there is no context or the package is
                                            // not found.
                                            String appVersion = "";
                                            globalInfo.emuiVersion = PrefsUtils.getSystemProperty("ro.build.version.emui");
                                            if (locatorContext != null) {
                                                try {
                                                    PackageInfo packageInfo = locatorContext.getPackageManager()
                                                            .getPackageInfo(locatorContext.getPackageName(), 0);
                                                    if (packageInfo != null) {
                                                        appVersion = packageInfo.versionName;
                                                    }
                                                } catch (PackageManager.NameNotFoundException e) {}
                                            }
                                            ConfigManager.getInstance().globalInfo.appVersion = appVersion;
                                            // Prefs are touched only when the user is unlocked.
                                            // The stored "app_ver" under "global_v2" is read as
                                            // the previous version, then overwritten with the
                                            // current one, and a VersionCheckTask is passed to
                                            // MediaHelper.execute.
                                            if (UserManager.instance.isUserUnlocked()) {
                                                String previousVersion = PrefsUtils.getStringPref("global_v2", "app_ver");
                                                PrefsUtils.putString("global_v2", "app_ver", appVersion);
                                                ConfigManager.getInstance().globalInfo.previousAppVersion = previousVersion;
                                                MediaHelper.execute(new VersionCheckTask(locatorContext));
                                            }
                                        }
                                        ConcurrentHashMap<String, VideoEditModule> experiments = ABTestManager.getInstance().experiments;
                                        // putIfAbsent keeps whichever module reached the map
                                        // first. Its config is the one published in tagConfigs,
                                        // and if another caller won, that module replaces the one
                                        // built here.
                                        VideoEditModule existing = experiments.putIfAbsent("VideoEdit", tagModule);
                                        InstanceConfig tagConfig = experiments.get("VideoEdit").config;
                                        ConfigManager.tagConfigs.put("VideoEdit", tagConfig);
                                        if (existing != null) {
                                            tagModule = existing;
                                        }
                                    } else {
                                        tagModule = null;
                                    }
                                } else {
                                    tagModule = null;
                                }
                            } else {
                                tagModule = null;
                            }
                        } else {
                            tagModule = null;
                        }

                        // May store null; the event path then looks the tag up in the shared map.
                        tagHolder.haInstance = tagModule;
                        int level2 = LogUtils.NONE;
                        isInitOk = true;
                    } else {
                        LogUtils.logInfo("HianalyticsLogExecutor executeInitialize failed, context or haServiceUrls is empty.");
                        isInitOk = false;
                    }
                } else {
                    String message = StringUtils2.newBuilder("grs get url is empty, countryCode=")
                            .append(GrsApp.getInstance().getIssueCountryCode(context)).toString();
                    LogUtils.logInfo(message);
                    isInitOk = false;
                }
            }
        }

        // A setup failure ends the call: nothing is recorded or reported, and nothing is logged at
        // debug level.
        if (!isInitOk) {
            LogUtils.logInfo("HA initializ fail!");
            return;
        }

        TagInstanceHolder tag = TagInstanceHolder.instance;
        int type = eventBuilder.getType();
        String eventId = eventBuilder.getEventId();
        LinkedHashMap<String, String> content = eventBuilder.getParams();
        Objects.toString(content);
        int level = LogUtils.NONE;
        // When setup left no module in the holder, the module is taken from the shared experiments
        // map and cached there, possibly as null. A null module skips both recording and
        // reporting.
        if (tag.haInstance == null) {
            ConcurrentHashMap<String, VideoEditModule> experimentsMap = ABTestManager.getInstance().experiments;
            VideoEditModule existing;
            if (experimentsMap.containsKey("VideoEdit")) {
                existing = experimentsMap.get("VideoEdit");
            } else {
                SdkUtil.logWarn("HianalyticsSDK", "getInstanceByTag(): TAG: VideoEdit not found.");
                existing = null;
            }
            tag.haInstance = existing;
        }

        if (tag.haInstance != null) {
            VideoEditModule haInstance = tag.haInstance;
            // A locked user blocks recording here and reporting below, each logging its own
            // warning.
            if (!UserManager.instance.isUserUnlocked()) {
                SdkUtil.logWarn("HianalyticsSDK", "userManager.isUserUnlocked() == false");
            } else {
                // The event id must pass MediaHelper's length check, or nothing is recorded.
                boolean isInvalidId = !MediaHelper.isValidLength(eventId);
                String tagName = haInstance.moduleName;
                if (!isInvalidId) {
                    boolean isUsable;
                    // Type 2 is usable only for a module named "_default_config_tag". Types 0, 1
                    // and 3 need operConf, maintConf or diffConf with a non-empty URL, and any
                    // other type is refused.
                    if (type == 2) {
                        isUsable = "_default_config_tag".equals(tagName);
                    } else {
                        InstanceConfig config = haInstance.config;
                        ReportConfig typeConfig;
                        if (type == 0) {
                            typeConfig = config.operConf;
                        } else if (type == 1) {
                            typeConfig = config.maintConf;
                        } else if (type == 2) {
                            typeConfig = null;
                        } else if (type == 3) {
                            typeConfig = config.diffConf;
                        } else {
                            typeConfig = null;
                        }
                        isUsable = typeConfig != null && !TextUtils.isEmpty(typeConfig.url);
                    }

                    if (isUsable) {
                        boolean isValidContent;
                        // Params are invalid when empty, when their only entry is "constants" or
                        // "_constants" with a non-null value, when they have over 2048 entries, or
                        // when their toString exceeds 204800 characters. Invalid params still get
                        // recorded, with body "{}". For example, {"constants":"x"} has size 1 and
                        // a non-null get, so it is recorded empty.
                        if (content.size() != 0
                                && (content.size() != 1 || content.get("constants") == null && content.get("_constants") == null)) {
                            if (content.size() <= 2048 && content.toString().length() <= 204800) {
                                isValidContent = true;
                            } else {
                                content.size();
                                content.toString();
                                isValidContent = false;
                            }
                        } else {
                            isValidContent = false;
                        }

                        if (!isValidContent) {
                            SdkUtil.logInfo("HianalyticsSDK",
                                    String.format("onEvent() parameter mapValue will be cleared.TAG: %s,TYPE: %d", tagName,
                                    Integer.valueOf(type)));
                        } else {
                            map = content;
                        }

                        String mTag = haInstance.moduleName;
                        ReportDispatcher dispatcher = ReportDispatcher.getInstance();
                        // Without a dispatcher context from setup, the record step is skipped, but
                        // the report step below still runs.
                        if (dispatcher.context == null) {
                            SdkUtil.logWarn("HianalyticsSDK", "onEvent() null mContext , SDK was not init.");
                        } else {
                            JSONObject object = new JSONObject();
                            if (map != null) {
                                for (Map.Entry<String, String> entry : map.entrySet()) {
                                    try {
                                        // Entries with a null or empty key are dropped; a
                                        // JSONException from put silently drops that entry too.
                                        if (TextUtils.isEmpty(entry.getKey())) {
                                            continue;
                                        }
                                        object.put(entry.getKey(), entry.getValue());
                                    } catch (JSONException e) {}
                                }
                            }
                            long currentTimeMillis = System.currentTimeMillis();
                            if (2 == type) {
                                // Type 2 events are stamped with the start of the current day
                                try {
                                    // Formatting and then parsing with a date-only pattern in the
                                    // default locale and time zone cuts off the time of day. For
                                    // example, 14:30 local becomes 00:00 of the same day; a parse
                                    // failure sets the time to 0.
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                    currentTimeMillis = format.parse(format.format(Long.valueOf(currentTimeMillis)))
                                            .getTime();
                                } catch (ParseException e) {
                                    currentTimeMillis = 0L;
                                }
                            }
                            // The event is passed to MediaHelper.execute with the dispatcher
                            // context, module name, type, id, JSON text and timestamp.
                            MediaHelper.execute(new RecordEventTask(dispatcher.context, mTag, type, eventId, object.toString(),
                                    currentTimeMillis));
                        }
                    } else {
                        SdkUtil.logInfo("HianalyticsSDK",
                                String.format("onEvent() parameters check fail. Nothing will be recorded.TAG: %s,TYPE: %d",
                                tagName, Integer.valueOf(type)));
                    }
                } else {
                    SdkUtil.logInfo("HianalyticsSDK",
                            String.format("onEvent() parameters check fail. Nothing will be recorded.TAG: %s,TYPE: %d",
                            tagName, Integer.valueOf(type)));
                }
            }

            // Reporting runs whenever a module exists and the user is unlocked, whether or not the
            // event above was recorded.
            VideoEditModule haInstance2 = tag.haInstance;
            if (!UserManager.instance.isUserUnlocked()) {
                SdkUtil.logWarn("HianalyticsSDK", "userManager.isUserUnlocked() == false");
            } else {
                ReportDispatcher dispatcher = ReportDispatcher.getInstance();
                Context dispatcherContext = dispatcher.context;
                // Maps the type to a report name: 0 "oper", 1 "maint", 2 "preins", 3
                // "diffprivacy", and anything else "allType".
                String typeName = type != 0
                        ? type != 1 ? type != 2 ? type != 3 ? "allType" : "diffprivacy" : "preins" : "maint" : "oper";
                String appVersion = ConfigManager.getInstance().globalInfo.appVersion;
                dispatcher.report(dispatcherContext, haInstance2.moduleName, typeName, appVersion);
            }
        }

        // Runs for every event that gets past setup, serialising the params with Gson even when
        // nothing was recorded.
        LogUtils.logDebug(StringUtils2.newBuilder("type: ").append(eventBuilder.getType()).append(", event id:")
                .append(eventBuilder.getEventId()).append(", ")
                .append((new Gson()).toJson(eventBuilder.getParams())).toString());
    }

}
