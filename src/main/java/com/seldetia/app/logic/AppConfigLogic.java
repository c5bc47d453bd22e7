/*
 * Runs the app's configuration and utility requests and owns the switch between test and release
 * servers. Most requests hand a RestClient Observable to BaseLogic.addSubscription, which delivers
 * to the callback on the main thread. checkUpdate, fetchAdverts and fetchAction instead run a
 * blocking ApiLogicRepository call on a Bolts background thread, then pass the finished Task to a
 * static handler on the UI executor. The static debugMode flag is the shared state: applyDebugMode
 * persists it, rewrites the AppConstants hosts through applyServerUrls, rebuilds Retrofit and may
 * refetch the client config. initDebugMode replays the stored value, and changeDebugMode logs a
 * signed-in user out before switching.
 */
package com.seldetia.app.logic;

import android.content.Context;

import bolts.CancellationTokenSource;
import bolts.Task;

import com.seldetia.app.MyApplication;
import com.seldetia.app.common.AppConstants;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.data.entity.AdvertEntity;
import com.seldetia.app.data.entity.ApiResponse;
import com.seldetia.app.data.entity.AppSpecialLinkConfig;
import com.seldetia.app.data.entity.ClientConfigEntity;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.MqttTokenEntity;
import com.seldetia.app.data.entity.QrcodeEntity;
import com.seldetia.app.data.entity.geo.IpGeoInfoResultEntity;
import com.seldetia.app.data.entity.island.EditorVersionEntity;
import com.seldetia.app.data.entity.island.update.CheckUpdateV2Entity;
import com.seldetia.app.data.utils.VersionUtils;
import com.seldetia.app.logic.repository.ApiLogicRepository;
import com.google.gson.Gson;

import app.analytics.AnalyticsFacade;
import app.base.AppContext;
import app.clientconfig.ClientConfig;
import app.conversation.DialogState;
import events.DebugModeEvent;
import app.helper.ChannelUtil;
import app.prefs.MmkvStore;
import app.prefs.PrefsStore;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;

public class AppConfigLogic extends BaseLogic {

    /**
     * Prefix for testBaseLine's log lines; getSimpleName makes it "[AppConfigLogic] ".
     */
    private static final String logTag = "[" + AppConfigLogic.class.getSimpleName() + "] ";

    /**
     * Static, so every AppConfigLogic instance shares it, including ones made by LogicFactory.
     * Only applyDebugMode writes it, and applyServerUrls reads it to choose hosts.
     */
    public static  boolean debugMode = false;
    /**
     * Set through setGadgetTestMode; initDebugMode copies debugMode into it after restoring the
     * stored flag.
     */
    public static  boolean gadgetTestMode = false;

    /**
     * Filled lazily by getInstance; LogicFactory.createAppConfigLogic builds separate objects that
     * do not replace it.
     */
    public static AppConfigLogic instance = null;
    /**
     * Used only by changeDebugMode, to check login state and to log out before the server switch.
     */
    private AccountLogic userLogic;

    public static ClientConfig getDefaultConfig() {
        return ClientConfig.INSTANCE;
    }

    /**
     * The first call builds the object with the application context; later calls return that same
     * object.
     */
    public static AppConfigLogic getInstance() {
        if(instance == null) {
            instance = new AppConfigLogic(MyApplication.getAppContext());
        }

        return instance;
    }

    public AppConfigLogic(Context context) {
        super(context);

        userLogic = LogicFactory.createAccountLogic(context);
    }

    /**
     * Supplies the blocking calls that checkUpdate, fetchAdverts and fetchAction run on Bolts
     * background threads.
     */
    private ApiLogicRepository apiRepository = new ApiLogicRepository();


    /**
     * The result, or the error code mapped by BaseLogic.handleError, reaches the callback on the
     * main thread.
     */
    public void fetchIpGeoInfo(final ResultCallback<IpGeoInfoResultEntity> callback) {
        Observable<IpGeoInfoResultEntity> observable = mRestClient.fetchIpGeoInfo();
        addSubscription(observable, callback);
    }

    /**
     * Blocks the calling thread; only called from checkUpdate's background task.
     */
    private ApiResponse requestCheckUpdate(String appVersion) throws Exception {
        return apiRepository.checkUpdateV2Block(appVersion);
    }

    /**
     * Success needs task.isCompleted() true, a non-null response and non-null data; the data is cast
     * unchecked to CheckUpdateV2Entity. Otherwise the code is the response's errorCode, else its
     * status, else -1. If task.isCompleted() is false or the result is null, it is onError(-1, ""). Example:
     * errorCode null and status 3 give onError(3, errorMsg).
     */
    private static Void handleCheckUpdateResult(
            final ResultCallback<CheckUpdateV2Entity> callback, Task<ApiResponse> task) throws Exception {

        if (task.isCompleted() && task.getResult() != null && task.getResult().getData() != null) {
            callback.onFinish((CheckUpdateV2Entity) task.getResult().getData());
        } else {
            String errorInfo = task.isCompleted() && task.getResult() != null
                    ? task.getResult().getErrorMsg() : "";
            int status = task.isCompleted() && task.getResult() != null
                    ? (task.getResult().getErrorCode() != null ?
                    task.getResult().getErrorCode() :
                    (task.getResult().getStatus() != null ? task.getResult().getStatus() : -1))
                    : -1;
            callback.onError(status, errorInfo);
        }

        return null;
    }

    public void fetchAdverts(int position, final ResultCallback<CommonListResultEntity<AdvertEntity>> callback) {
        CancellationTokenSource tcs = new CancellationTokenSource();
        // The token source is local and nothing cancels it, so callers cannot abort this request.
        // The result goes to handleAdvertsResult with Task.UI_THREAD_EXECUTOR.
        Task.callInBackground(() -> requestAdverts(position), tcs.getToken())
                .continueWith(task -> handleAdvertsResult(callback, task), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Blocking; sends the position with a fixed "2" and the current app version name and code
     * string.
     */
    private ApiResponse requestAdverts(int position) throws Exception {
        return apiRepository.getAdvertConfigBlock(position, "2", VersionUtils.getAppVersionName(), VersionUtils.getAppVersionCodeStr());
    }

    /**
     * Same success and error-code rules as handleCheckUpdateResult, with the data cast unchecked
     * to the advert list type. When requestAdverts throws, the task holds no result, so the
     * callback gets onError(-1, ""). It returns null only to satisfy the Void continuation.
     */
    private static Void handleAdvertsResult(
            final ResultCallback<CommonListResultEntity<AdvertEntity>> callback, Task<ApiResponse> task) throws Exception {

        if (task.isCompleted() && task.getResult() != null && task.getResult().getData() != null) {
            callback.onFinish((CommonListResultEntity<AdvertEntity>) task.getResult().getData());
        } else {
            String errorInfo = task.isCompleted() && task.getResult() != null
                    ? task.getResult().getErrorMsg() : "";
            int status = task.isCompleted() && task.getResult() != null
                    ? (task.getResult().getErrorCode() != null ?
                    task.getResult().getErrorCode() :
                    (task.getResult().getStatus() != null ? task.getResult().getStatus() : -1))
                    : -1;
            callback.onError(status, errorInfo);
        }

        return null;
    }

    /**
     * Caches the tool URLs as a JSON string under the MMKV key "app_special_link". A failed
     * request is ignored, so whatever was stored before stays. A null getToolUrls() is written as
     * the text "null".
     */
    public void loadAppSpecialConfig() {
        Observable<AppSpecialLinkConfig> getAppSpecialConfigObservable = mRestClient.getAppSpecialConfig();
        addSubscription(getAppSpecialConfigObservable, new ResultCallback<AppSpecialLinkConfig>() {
            @Override
            public void onFinish(AppSpecialLinkConfig result) {
                MmkvStore.putString("app_special_link", new Gson().toJson(result.getToolUrls()));
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
            }
        });
    }

    public void fetchEditorLatest(String version, final ResultCallback<EditorVersionEntity> callback) {
        Observable<EditorVersionEntity> editorObservable = mRestClient.getEditorLatest(version);
        addSubscription(editorObservable, callback);
    }

    public void fetchMqttToken(final ResultCallback<MqttTokenEntity> callback) {
        Observable<MqttTokenEntity> observable = mRestClient.getMqttToken();
        addSubscription(observable, callback);
    }

    /**
     * Passes a fixed 2 ahead of page and scene; the callback runs on the main thread.
     */
    public void fetchWxQrcode(String page, String scene, final ResultCallback<QrcodeEntity> callback) {
        Observable<QrcodeEntity> wqqrcodeObservable = mRestClient.getWxQrcode(2, page, scene);
        addSubscription(wqqrcodeObservable, callback);
    }

    /**
     * Restores the persisted flag. With no stored key it applies false, which also writes the key,
     * so later starts take the first branch. Either way applyDebugMode runs with updateDebugButton
     * false, so no DebugModeEvent is posted, but the hosts are still rewritten and Retrofit is
     * rebuilt.
     */
    public void initDebugMode() {
        if (PrefsStore.hasKey("api_debug_mode")) {
            // If exist debug flag
            applyDebugMode(PrefsStore.getBoolean2("api_debug_mode", false), false);
        } else {
            // Init  debug flag
            applyDebugMode(false, false);
        }
        // Runs after applyDebugMode so it copies the value just restored; it also resets
        // AppConstants.gadgetHost to HOST.
        setGadgetTestMode(debugMode);
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Sends a fixed 2 with the app version name and the channel from ChannelUtil.
     */
    public void checkServerControlOpen(final ResultCallback<Boolean> callback) {
        String versionName = VersionUtils.getAppVersionName();
        String channel = ChannelUtil.getChannel();
        Observable<Boolean> observable = mRestClient.isServerControlOpen(2, versionName, channel);
        addSubscription(observable, callback);
    }

    /**
     * Fire-and-forget: on success the entity is handed to ClientConfig.setCurrent. Errors are
     * dropped, and setCurrent is not called.
     */
    public void fetchClientConfig() {
        Observable<ClientConfigEntity> observable = mRestClient.getClientConfig();
        addSubscription(observable, new ResultCallback<ClientConfigEntity>() {
            @Override
            public void onFinish(ClientConfigEntity result) {
                ClientConfig.setCurrent(result);
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
            }
        });
    }

    /**
     * Like fetchClientConfig but reports to the caller. onFinish runs before
     * ClientConfig.setCurrent, and errors are forwarded unchanged.
     */
    public void fetchClientConfigWithCallback(final ResultCallback<ClientConfigEntity> callback) {
        Observable<ClientConfigEntity> observable = mRestClient.getClientConfig();
        addSubscription(observable, new ResultCallback<ClientConfigEntity>() {
            @Override
            public void onFinish(ClientConfigEntity result) {
                callback.onFinish(result);
                ClientConfig.setCurrent(result);
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                callback.onError(errorCode, errorInfo);
            }
        });
    }

    /**
     * Same Bolts pattern as fetchAdverts: requestAction runs on a background thread and
     * handleActionResult reports on the UI thread. The local token is never cancelled.
     */
    public void fetchAction(final int actionType, final ResultCallback<EmptyDataEntity> callback) {
        CancellationTokenSource tcs = new CancellationTokenSource();
        Task.callInBackground(() -> requestAction(actionType), tcs.getToken())
                .continueWith(task -> handleActionResult(callback, task), Task.UI_THREAD_EXECUTOR);
    }

    private ApiResponse requestAction(int actionType) throws Exception {
        return apiRepository.rechargeBellTestBlock(actionType);
    }

    /**
     * Same success and error-code rules as handleCheckUpdateResult, with the data cast unchecked
     * to EmptyDataEntity.
     */
    private static Void handleActionResult(
            final ResultCallback<EmptyDataEntity> callback, Task<ApiResponse> task) throws Exception {

        if (task.isCompleted() && task.getResult() != null && task.getResult().getData() != null) {
            callback.onFinish((EmptyDataEntity) task.getResult().getData());
        } else {
            String errorInfo = task.isCompleted() && task.getResult() != null
                    ? task.getResult().getErrorMsg() : "";
            int status = task.isCompleted() && task.getResult() != null
                    ? (task.getResult().getErrorCode() != null ?
                    task.getResult().getErrorCode() :
                    (task.getResult().getStatus() != null ? task.getResult().getStatus() : -1))
                    : -1;
            callback.onError(status, errorInfo);
        }

        return null;
    }

    /**
     * Stores the flag, then sets AppConstants.gadgetHost to AppConstants.HOST whether enabled is
     * true or false.
     */
    public void setGadgetTestMode(boolean enabled) {
        gadgetTestMode = enabled;
        AppConstants.gadgetHost = AppConstants.HOST;
    }

    /**
     * Order matters: debugMode is set before applyServerUrls reads it. The AppConstants hosts are
     * rewritten before mRestClient.buildRetrofit runs, so the client is rebuilt after the switch.
     * The flag is persisted on every call, including the default false from initDebugMode.
     */
    private void applyDebugMode(boolean enabled, boolean updateDebugButton) {
        debugMode = enabled;
        AppContext.INSTANCE.setEnabled(debugMode);
        PrefsStore.putBoolean("api_debug_mode", enabled);

        applyServerUrls();

        mRestClient.buildRetrofit();

        // getLong2 returns the default 0 when "show_agreement" was never stored, so the client
        // config is refetched only once a positive value exists.
        if (PrefsStore.getLong2("show_agreement", 0) > 0) {
            fetchClientConfig();
        }

        // True only when called from changeDebugMode, so DebugModeEvent is posted for user
        // switches but not by initDebugMode.
        if (updateDebugButton) {
            EventBus.getDefault().post(new DebugModeEvent());
        }
    }

    /**
     * A signed-in user is logged out first, and the mode changes only after logout succeeds. If
     * logout fails, the flag and hosts stay as they were and the error is passed on. The callback
     * gets null on success.
     */
    public void changeDebugMode(final boolean enabled, final ResultCallback<Void> callback) {
        if (userLogic.isLogined()) {
            userLogic.logout(new ResultCallback<Boolean>() {
                @Override
                public void onFinish(Boolean result) {
                    applyDebugMode(enabled, true);
                    callback.onFinish(null);
                }

                @Override
                public void onError(int errorCode, String errorInfo) {
                    callback.onError(errorCode, errorInfo);
                }
            });
        } else {
            applyDebugMode(enabled, true);
            callback.onFinish(null);
        }
    }

    /**
     * Times one request to the base-line endpoint and reports it to analytics. The clock starts
     * before subscribing and stops in the main-thread callback, so the figure includes thread
     * switching, not just the network round trip.
     */
    public void testBaseLine() {
        long startTime = System.nanoTime();
        Observable<EmptyDataEntity> observable = mRestClient.getBaseLine();
        addSubscription(observable, new ResultCallback<EmptyDataEntity>() {
            @Override
            public void onFinish(EmptyDataEntity result) {
				// Nanoseconds to whole milliseconds, truncated: 250,900,000 ns gives 250, sent as
				// the "ut" string.
				long time = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime);
				Logger.info(logTag, "[testBaseLine] success, time=" + time);
                Map<String, String> map = new HashMap<>();
                map.put("api", "/api/base-line");
                map.put("ut", String.valueOf(time));
                AnalyticsFacade.trackEventWithParams(MyApplication.getAppContext(), "api_request_speed", map);
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                Logger.info(logTag, "[testBaseLine] error, reason=" + errorInfo);
                // The error event uses the keys apiUri and errInfo, unlike the success event's api
                // and ut.
                Map<String, String> map = new HashMap<>();
                map.put("apiUri", "/api/base-line");
                map.put("errInfo", errorInfo);
                AnalyticsFacade.trackEventWithParams(MyApplication.getAppContext(), "api_error", map);
            }
        });
    }

    /**
     * Picks hosts in two passes. The first chooses the host set: debug gives the test hosts, and
     * release gives the alternate hosts when DialogState.shown is true, else the defaults. The
     * second builds serverBaseUrl as SCHEME plus serverHost and copies the secondary and aux
     * hosts; webBaseUrl is WEB_BASE_URL either way. Example: release with shown true ends with
     * serverHost alternateServerHost and secondaryHost alternateSecondaryHost.
     */
    private void applyServerUrls() {
        if (debugMode) {
            AppConstants.serverHost = AppConstants.testServerHost;
            AppConstants.secondaryHost = AppConstants.testSecondaryHost;
        } else {
            if (DialogState.shown) {
                AppConstants.serverHost = AppConstants.alternateServerHost;
                AppConstants.releaseSecondaryHost = AppConstants.alternateSecondaryHost;
            } else {
                AppConstants.serverHost = AppConstants.defaultServerHost;
                AppConstants.releaseSecondaryHost = AppConstants.defaultSecondaryHost;
            }
        }

        if (debugMode) {
            AppConstants.serverBaseUrl = AppConstants.SCHEME + AppConstants.serverHost;
            AppConstants.secondaryHost = AppConstants.testSecondaryHost;
            AppConstants.auxHost = AppConstants.testAuxHost;
            AppConstants.webBaseUrl = AppConstants.WEB_BASE_URL;
        } else {
            AppConstants.serverBaseUrl = AppConstants.SCHEME + AppConstants.serverHost;
            // Reads releaseSecondaryHost, which the first pass just set, so the alternate or
            // default choice carries through.
            AppConstants.secondaryHost = AppConstants.releaseSecondaryHost;
            AppConstants.auxHost = AppConstants.releaseAuxHost;
            AppConstants.webBaseUrl = AppConstants.WEB_BASE_URL;
        }
    }

    /**
     * Runs requestCheckUpdate on a Bolts background thread and hands the finished Task to
     * handleCheckUpdateResult on the UI thread. The local token source is never cancelled.
     */
    public void checkUpdate(String appVersion, final ResultCallback<CheckUpdateV2Entity> callback) {
        CancellationTokenSource tcs = new CancellationTokenSource();
        Task.callInBackground(() -> requestCheckUpdate(appVersion), tcs.getToken())
                .continueWith(task -> handleCheckUpdateResult(callback, task), Task.UI_THREAD_EXECUTOR);
    }
}
