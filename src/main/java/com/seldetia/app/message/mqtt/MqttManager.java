/*
 * Keeps one app-wide MQTT connection open through the Paho Android client and manages topic
 * subscriptions over it. connect() fetches a fresh token and broker config, then connectInternal()
 * builds the client. When the current host has failed retryNumber times, it switches to a backup
 * endpoint first. Connect failures, lost connections, network returns and foreground checks all
 * drive the reconnect timer, which calls connect() again until the client reports connected.
 * Subscriptions made while disconnected wait in mPendingTopicList and are replayed on connect, and
 * TopicCache counts confirmed subscriptions per topic so that a broker unsubscribe happens only
 * when a topic's count reaches zero. Incoming token notices force a release and reconnect, and
 * other messages go to EventBus or the conversation manager.
 */
package com.seldetia.app.message.mqtt;

import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.AnalyticsFacade;
import app.conversation.ConversationManager;
import app.helper.NetworkUtils;

import com.seldetia.app.MyApplication;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.component.networklistener.core.NetListen;
import com.seldetia.app.component.networklistener.core.NetType;
import com.seldetia.app.data.entity.MqttEndpointEntity;
import com.seldetia.app.data.entity.MqttTokenEntity;
import com.seldetia.app.data.entity.live.MqConfigEntity;
import com.seldetia.app.logic.AccountManager;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.message.chat.ChatBaseMsg;
import com.seldetia.app.message.island.IslandBaseMsg;
import com.seldetia.app.message.live.LiveBaseMsg;
import com.seldetia.app.message.mqtt.event.MqttStateChangeEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import network.NetworkStatus;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;

import report.ReportManager;

import startup.StartupManager;

import stream.ListStream;

import timer.RxTimer;

public class MqttManager {

    /**
     * QoS 0 is used both for publishing and for subscribing, so delivery is at most once and
     * nothing is redelivered after a drop.
     */
    private static final int DEFAULT_QOS = 0;

    /**
     * connect() adds this prefix to the fetched config host and to each backup host, so host
     * always carries the scheme and getBroker only appends the port.
     */
    private static final String HOST_PREFIX = "tcp://";

    /**
     * volatile lets the double-checked locking in getInstance see a fully built instance.
     */
    private static volatile MqttManager instance = null;

    /**
     * The client's broker URI is fixed when it is created, so switching hosts means closing this
     * client and building a new one; releaseAnyway sets it back to null.
     */
    private MqttAndroidClient mqClient = null;
    /**
     * Starts at the constant host and is replaced through setMqttEndpoint after each token fetch
     * or when a backup endpoint is chosen.
     */
    private String host = MqttConstants.HOST;
    private String token;

    /**
     * Topics requested while disconnected wait here. They are drained on connect, removed by
     * unsubscribeTopic and dropped by releaseAnyway.
     */
    private ConcurrentLinkedQueue<String> mPendingTopicList = new ConcurrentLinkedQueue<>();

    /**
     * The reconnect timer compares this flag with mqClient.isConnected(); a connected client with
     * the flag still false gets its topics subscribed again.
     */
    private boolean isMqttConnected = false;
    /**
     * Number of failures after which a host counts as unavailable: 10 until a config arrives, then
     * the config value with a floor of 5.
     */
    private int retryNumber = 10;
    /**
     * Seconds between reconnect ticks; it stays 0 until a config arrives, and the timer floors it
     * at 10.
     */
    private int retryInterval;
    private int heartbeat;

    /**
     * findAvailableEndpoint tries these in list order.
     */
    private List<MqttEndpointEntity> backupEndpoints;
    private MqConfigEntity config;
    private RxTimer mReconnectTimer;
    private RxTimer mCheckSubTimer;

    private static final String EVENT_TYPE_CONNECT_SUCCESS = "connectSuccess";
    private static final String EVENT_TYPE_CONNECT_FAIL = "connectFail";
    private static final String EVENT_TYPE_LOST_CONNECT = "lostConnect";
    /**
     * Holds the System.nanoTime of the latest connect attempt; reportEvent turns the elapsed time
     * into milliseconds, and 0 means no attempt has been made yet.
     */
    private long connectStartTime = 0;

    /**
     * Maps each host string to its consecutive connect failures. A host's entry is cleared when it
     * connects, and the whole map is cleared when no endpoint is left under the threshold.
     */
    private Map<String, Integer> connectFailCountMap = new HashMap<>();
    /**
     * Installed on every client right before connect, so losses and messages from any client
     * instance land here.
     */
    private LiveMqttCallback mLiveMqttCallback = new LiveMqttCallback() {
        // Counts every lost connection for the lifetime of the manager; a successful connect does
        // not reset it.
        public int lostCount = 0;

        @Override
        public void connectionLost(Throwable cause) {
            isMqttConnected = false;
            // Each loss restarts the timer without reset, so reconnection starts from the timer
            // itself.
            startReconnectTimer(false);

            // lostCount is tested before it is incremented, so the disconnect event and report
            // fire on the 1st, 11th, 21st loss (counts 0, 10, 20).
            if (lostCount % 10 == 0) {
                // 每十次对外界发一下连接失败的事件，方便通知
                EventBus.getDefault().post(MqttStateChangeEvent.disconnect);
                reportEvent(EVENT_TYPE_LOST_CONNECT, host, getConnectFailCount(host));
            }
            // The increment happens here, so the 30th, 60th and later multiples of 30 restart the
            // timer a second time, with reset true.
            if (++lostCount % 30 == 0) {
                // 每三十次重置重连定时器，快速重连
                startReconnectTimer(true);
            }
        }

        @Override
        public void messageArrived(String s, MqttMessage mqttMessage) throws Exception {
            // Token notices are consumed here and never reach the superclass handling.
            if (checkIfTokenInvalid(s, mqttMessage)) {
                return;
            }

            super.messageArrived(s, mqttMessage);
        }

        @Override
        public void handleLiveMessage(LiveBaseMsg liveBaseMsg) {
            EventBus.getDefault().post(liveBaseMsg);
        }

        @Override
        public void handleIslandMessage(IslandBaseMsg islandBaseMsg) {
            EventBus.getDefault().post(islandBaseMsg);
        }

        @Override
        public void handleChatMessage(ChatBaseMsg msg) {
            ConversationManager.getInstance().handleChatPushMsg(msg);
        }
    };

    /**
     * Matches two system topics. On a match it reports the error, closes the current client and
     * calls connect(), which fetches a new token before reconnecting.
     */
    private boolean checkIfTokenInvalid(String topic, MqttMessage mqttMsg) {
        if ("$SYS/tokenExpireNotice".equals(topic)
                || "$SYS/tokenInvalidNotice".equals(topic)) {
            ReportManager.getInstance().reportError("mqtt token is invalid!");

            // release() does nothing when the client is already disconnected, but connect() still
            // runs, so a token refresh happens either way.
            release();
            connect();

            return true;
        }

        return false;
    }

    /**
     * Seeded once at construction and updated only when handleNetworkConnected sees a state
     * change.
     */
    private boolean isNetworkConnected = NetworkStatus.isConnected();
    private TopicCache mTopicCache = new TopicCache();


    private MqttManager() {
        StartupManager.getInstance().register(this);
    }

    private static final String LOG_TAG = "[" + MqttManager.class.getSimpleName() + "] ";

    /**
     * Double-checked locking: the unsynchronized read skips the lock once the instance exists.
     */
    public static MqttManager getInstance() {
        if (null == instance) {
            synchronized (MqttManager.class) {
                if (null == instance) {
                    instance = new MqttManager();
                }
            }
        }
        return instance;
    }

    @NetListen(netType = NetType.WIFI)
    public void onNetConnectWIFI(NetType netType) {
        // All four listeners pass NetType.NONE as a loss and anything else as connected, then
        // funnel into one handler.
        handleNetworkConnected(netType != NetType.NONE);
    }

    @NetListen(netType = NetType.CMNET)
    public void onNetConnectCMNET(NetType netType) {
        handleNetworkConnected(netType != NetType.NONE);
    }

    @NetListen(netType = NetType.CMWAP)
    public void onNetConnectCMWAP(NetType netType) {
        handleNetworkConnected(netType != NetType.NONE);
    }

    @NetListen(netType = NetType.OTHER)
    public void onNetConnectOTHER(NetType netType) {
        handleNetworkConnected(netType != NetType.NONE);
    }


    /**
     * 处理网络连接事件
     */
    private void handleNetworkConnected(boolean isConnected) {
        // Only transitions act, so repeated "connected" notifications do not restart the timer
        // again and again; a return from offline restarts it with reset true.
        if (isNetworkConnected && !isConnected) {
            // 从连接变为断开
            isNetworkConnected = false;
        } else if (!isNetworkConnected && isConnected) {
            // 从断开变为连接
            isNetworkConnected = true;

            startReconnectTimer(true);
        }
    }

    /**
     * 设置 Endpoint；注意，虽然有设置登录密码的地方，但实际的实现还是以 Token 为主导
     */
    private void setMqttEndpoint(String host, String token) {
        // host feeds getBroker and token feeds getConnectPassword, so both take effect on the next
        // client creation and connect.
        this.host = host;
        this.token = token;
    }

    private void resetFailCountMap() {
        connectFailCountMap.clear();
    }

    private void incConnectFailCount(@NonNull String host) {
        // A host with no entry starts at 0, so its first failure stores 1.
        Integer count = connectFailCountMap.get(host);
        if (null == count) {
            count = 0;
        }

        connectFailCountMap.put(host, ++count);
    }

    private void clearConnectFailCount(@NonNull String host) {
        connectFailCountMap.remove(host);
    }

    private int getConnectFailCount(@NonNull String host) {
        Integer count = connectFailCountMap.get(host);
        return count != null ? count : 0;
    }

    private boolean isHostAvailable(String host) {
        // With retryNumber 5, failures 1 to 4 keep a host available, and the fifth (5 < 5 is
        // false) marks it unavailable.
        Integer count = connectFailCountMap.get(host);
        if (null == count) {
            return true;
        } else {
            return count < retryNumber;
        }
    }

    private boolean ensureTokenExists() {
        if (StringUtils.isEmpty(token)) {
            return false;
        }

        return true;
    }

    private void connectInternal() {
        // With no token, this returns without scheduling a retry; the next attempt depends on
        // another caller.
        if (!ensureTokenExists()) {
            return;
        }

        boolean restartClient = false;
        // When the current host is exhausted, the first backup under the threshold is taken along
        // with its own token. If none is left, all counts are cleared so the unchanged host and
        // every backup get a fresh budget. In both cases the old client is closed, because its
        // broker URI cannot change.
        if (!isHostAvailable(host)) {
            MqttEndpointEntity endpointEntity = findAvailableEndpoint();
            if (endpointEntity != null) {
                setMqttEndpoint(endpointEntity.host, endpointEntity.token);
            } else {
                resetFailCountMap();
            }

            restartClient = true;
        }

        // The broker is computed after any switch, so it reflects the chosen host.
        String broker = getBroker();
        try {
            createClient(restartClient);

            MqttConnectOptions options = new MqttConnectOptions();
            String username = getConnectUserName();
            String password = getConnectPassword();
            options.setUserName(username);
            // Only one server URI is given, so Paho itself never fails over; failover comes only
            // from the fail counts above.
            options.setServerURIs(new String[]{broker});
            options.setPassword(password.toCharArray());
            // With a clean session the broker keeps no subscriptions between connects, which is
            // why onSuccess subscribes every topic again.
            options.setCleanSession(true);
            // heartbeat is already floored at 60 once a config arrives; this floor also covers the
            // value 0 before any config.
            options.setKeepAliveInterval(Math.max(60, heartbeat));
            options.setConnectionTimeout(60);
            // Automatic reconnect is off, so reconnection is driven entirely by the reconnect
            // timer.
            options.setAutomaticReconnect(false);

            // The callback is set before connect so that a loss or a message right after
            // connecting is not missed.
            mqClient.setCallback(mLiveMqttCallback);

            connectStartTime = System.nanoTime();
            mqClient.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    // The success path sets the flag, posts the event and resubscribes. It then
                    // reports the failure count before clearing it, so connectNum shows how many
                    // failures came before this success.
                    isMqttConnected = true;
                    // MQTT 连接成功
                    EventBus.getDefault().post(MqttStateChangeEvent.connected);

                    // 订阅 Topic 信息
                    subscribeAllTopicListOnConnected();

                    // 统计上报
                    reportEvent(EVENT_TYPE_CONNECT_SUCCESS, host, getConnectFailCount(host));

                    // 清理 FailCount
                    clearConnectFailCount(host);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    // 更新失败次数
                    incConnectFailCount(host);

                    // 统计上报
                    reportEvent(EVENT_TYPE_CONNECT_FAIL, host, getConnectFailCount(host));

                    // The retry runs without reset; once the count reaches retryNumber, the next
                    // connectInternal switches endpoints.
                    startReconnectTimer(false);
                }
            });
        } catch (final Exception e) {
            Logger.error(LOG_TAG, "connect fail! broker=" + broker + ", ex=" + e.getMessage());

            // A failure while building the client or starting connect is retried the same way as
            // an async failure, but the fail count is not raised.
            startReconnectTimer(false);
        }
    }


    /**
     * Returns the first backup still under the threshold, or null when there is no list or every
     * backup is exhausted.
     */
    @Nullable
    private MqttEndpointEntity findAvailableEndpoint() {
        if (backupEndpoints == null) {
            return null;
        }

        for (MqttEndpointEntity endpoint : backupEndpoints) {
            if (isHostAvailable(endpoint.host)) {
                return endpoint;
            }
        }

        return null;
    }

    /**
     * Every connect fetches a new token first, so each reconnect tick is also a token refresh.
     */
    public void connect() {
        // 每次连接前先刷新 Token，接受参数
        LogicFactory.createAppConfigLogic(MyApplication.getAppContext()).fetchMqttToken(new ResultCallback<MqttTokenEntity>() {
            @Override
            public void onFinish(MqttTokenEntity entity) {
                MqConfigEntity config = entity.config;
                // A response without a config ends the attempt without scheduling a retry.
                if (config == null) {
                    return;
                }

                MqttManager.this.config = config;
                // The scheme is prefixed here once per fetch, so the stored hosts compare equal to
                // the keys used in connectFailCountMap.
                if (StringUtils.isNotEmpty(MqttManager.this.config.host)) {
                    MqttManager.this.config.host = HOST_PREFIX + MqttManager.this.config.host;
                }
                if (MqttManager.this.config.endpoints != null
                        && MqttManager.this.config.endpoints.size() > 0) {
                    for (MqttEndpointEntity endpoint : MqttManager.this.config.endpoints) {
                        if (StringUtils.isNotEmpty(endpoint.host)) {
                            endpoint.host = HOST_PREFIX + endpoint.host;
                        }
                    }
                }

                // Each fetch resets host to the config's main host, even if a backup was in use.
                // Fail counts persist, so connectInternal may switch away again at once.
                setMqttEndpoint(MqttManager.this.config.host, entity.token);
                if (StringUtils.isNotEmpty(MqttManager.this.config.groupId)) {
                    // GROUP_ID feeds getClientId, so a change affects only clients created after
                    // this point.
                    MqttConstants.GROUP_ID = MqttManager.this.config.groupId;
                }
                backupEndpoints = MqttManager.this.config.endpoints;
                // The config values get floors: for example, retryNumber 3 becomes 5,
                // retryInterval 0 becomes 10 seconds and heartbeat 30 becomes 60 seconds.
                retryNumber = Math.max(5, MqttManager.this.config.retryNumber);
                retryInterval = Math.max(10, MqttManager.this.config.retryInterval);
                heartbeat = Math.max(60, MqttManager.this.config.heartbeat);

                connectInternal();
            }

            @Override
            public void onError(int code, String message) {
                // A failed token fetch is retried through the timer without reset.
                startReconnectTimer(false);
            }
        });
    }

    private void startReconnectTimer(boolean reset) {
        // Without a logged-in uid, nothing is scheduled, so no reconnection happens until a later
        // call after login.
        if (AccountManager.getCurrentUid() <= 0) {
            // 如果没有登录信息的话，就不要连接了
            return;
        }

        if (mReconnectTimer == null) {
            // The timer is created once, so its period uses retryInterval as it was at that
            // moment. Each tick either confirms the connection and cancels itself, or calls
            // connect() when the network is up, or posts disconnect.
            mReconnectTimer = RxTimer.create(2, Math.max(10, retryInterval), TimeUnit.SECONDS, next -> {
                        // If creating the client throws, the tick does nothing and waits for the
                        // next one.
                        if (!ensureMqClientExists()) {
                            return;
                        }

                        if (mqClient.isConnected()) {
                            // The client reports connected while the flag is false, so onSuccess
                            // may not have run; subscribing here restores the topics.
                            if (!isMqttConnected) {
                                subscribeAllTopicListOnConnected();
                            }

                            // 已连接，关闭重连定时器
                            if (null != mReconnectTimer) {
                                mReconnectTimer.cancel();
                            }

                            EventBus.getDefault().post(MqttStateChangeEvent.connected);
                        } else {
                            if (NetworkUtils.isNetworkAvailable(MyApplication.getAppContext())) {
                                // 已断开，发起连接
                                EventBus.getDefault().post(MqttStateChangeEvent.connecting);

                                connect();
                            } else {
                                // 网络不能用了
                                EventBus.getDefault().post(MqttStateChangeEvent.disconnect);
                            }
                        }
                    }, null).setTag("mqtt.reconnectTimer")
                    .setRetry(true, 30)
                    .setOnError(next -> {
                        // On a timer error, the posted state follows the client's actual state.
                        if (mqClient != null && mqClient.isConnected()) {
                            EventBus.getDefault().post(MqttStateChangeEvent.connected);
                        } else {
                            EventBus.getDefault().post(MqttStateChangeEvent.disconnect);
                        }
                    });
        }

        mReconnectTimer.restart(reset);
    }

    private boolean ensureMqClientExists() {
        try {
            // Exceptions from createClient are swallowed; callers learn the outcome only from the
            // return value.
            if (mqClient == null) {
                createClient();
            }
        } catch (Exception e) {
        }

        return mqClient != null;
    }

    private void stopReconnectTimer() {
        if (null != mReconnectTimer) {
            mReconnectTimer.stop();
        }
    }

    private void startCheckSubTimer() {
        if (null == mCheckSubTimer) {
            // Every 10 seconds, after a 20-second start delay, this retries failed topics. It
            // skips ticks with no client or no network and cancels itself once no topic is marked
            // failed.
            mCheckSubTimer = RxTimer.create(2L, 10L, TimeUnit.SECONDS, next -> {
                        if (null == mqClient
                                || !NetworkUtils.isNetworkAvailable(MyApplication.getAppContext())) {
                            return;
                        }

                        List<String> failTopicList = mTopicCache.getFailTopicList();
                        if (null == failTopicList || failTopicList.size() == 0) {
                            // 订阅无失败的时候，检查定时器停止
                            if (mCheckSubTimer != null) {
                                mCheckSubTimer.cancel();
                            }

                            return;
                        }
                        for (String topic : failTopicList) {
                            // needCheck false keeps a failed retry from calling startCheckSubTimer
                            // from inside this loop; the topic just stays failed for the next
                            // tick.
                            subscribeTopic(topic, false);
                        }
                    }, null).setTag("mqtt.checkSubTimer")
                    .setRetry(true, 30)
                    .setRunOnStart(true)
                    .setStartDelay(20L);
        }

        mCheckSubTimer.start();
    }

    private void stopCheckSubTimer() {
        if (null != mCheckSubTimer) {
            mCheckSubTimer.stop();
        }
    }

    private void createClient() throws MqttException {
        createClient(false);
    }

    private void createClient(boolean closeOldIfExists) throws MqttException {
        // Unregistering and closing the old client before nulling it releases its service binding
        // before the replacement is built.
        if (closeOldIfExists) {
            if (mqClient != null) {
                mqClient.unregisterResources();
                mqClient.close();
            }

            mqClient = null;
        }

        if (null == mqClient) {
            // The class lock with a second null check keeps concurrent callers from building two
            // clients.
            synchronized (MqttManager.class) {
                if (null == mqClient) {
                    String broker = getBroker();
                    // A missing uid is only reported; the client is still built with that uid in
                    // its client id.
                    if (AccountManager.getCurrentUid() <= 0) {
                        ReportManager.getInstance().reportError("[MqttManager.createClient] localUid does not exist!");
                    }

                    // Memory persistence means no in-flight state survives a process restart.
                    MemoryPersistence persistence = new MemoryPersistence();
                    String clientId = getClientId(AccountManager.getCurrentUid());

                    mqClient = new MqttAndroidClient(MyApplication.getAppContext(), broker, clientId, persistence);
                }
            }
        }
    }


    /**
     * 发送 MQTT 数据
     */
    public void sendData(@NonNull String data) {
        // Data sent while disconnected is dropped, not queued.
        if (!isConnected()) {
            return;
        }

        MqttMessage msg = new MqttMessage(data.getBytes());
        msg.setQos(DEFAULT_QOS);
        msg.setRetained(false);

        // The publish topic depends only on the application's debug flag.
        String topic = MyApplication.getInstance().isDebug() ? "lullaby_chat_dev/dodo_cmd/" : "lullaby_chat/dodo_cmd/";
        try {
            mqClient.publish(topic, msg);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void sendData(@NonNull MqttMessageEntity msg) {
        sendData(msg.toString());
    }

    public boolean isConnected() {
        return mqClient != null && mqClient.isConnected();
    }

    /**
     * 同步重置 MQTT
     */
    public void release() {
        // Does nothing while disconnected; use releaseAnyway to close a client that never
        // connected.
        if (!isConnected()) {
            return;
        }

        releaseAnyway();
    }

    /**
     * 强制重置 MQTT，无论是否已经连接
     */
    public void releaseAnyway() {
        // TopicCache is kept, so topics marked successful are subscribed again on the next
        // connect. The catch still nulls the client so that the next createClient starts fresh.
        try {
            mPendingTopicList.clear();

            // 停止定时器
            if (mReconnectTimer != null) {
                mReconnectTimer.cancel();
            }
            if (mCheckSubTimer != null) {
                mCheckSubTimer.cancel();
            }

            // 关闭并置空 MQTT Client
            if (mqClient != null) {
                mqClient.unregisterResources();
                mqClient.close();
                mqClient = null;
            }
        } catch (Exception e) {
            mqClient = null;
        }
    }

    public void checkOnAppGotoForeGround() {
        // Coming back to the foreground restarts the reconnect timer with reset when disconnected;
        // when connected, it only retries topics that failed.
        boolean connected = isConnected();
        if (!connected) {
            startReconnectTimer(true);
        } else if (mTopicCache.getFailCount() > 0) {
            // 对于回到前台的用户，检查一下失败的 Topic
            startCheckSubTimer();
        }
    }

    public void checkOnAppGotoBackGround() {
        // Only the timers stop; an open connection stays open in the background.
        stopReconnectTimer();
        stopCheckSubTimer();
    }

    /**
     * 订阅 Topic 的本地队列
     * 1. 客户端调用 subscribe 订阅时，本地先将其放入这个队列
     * 2. 调用成功后，执行订阅的操作
     */
    private void subscribeAllTopicListOnConnected() {
        // Pending topics go first, and since the client is connected they are sent straight to the
        // broker; the queue is then cleared.
        if (mPendingTopicList.size() > 0) {
            for (String topic : mPendingTopicList) {
                subscribeTopic(topic);
            }
        }

        mPendingTopicList.clear();
        // Counts are saved, then zeroed, and each topic is subscribed that many times. Example: a
        // count of 3 is zeroed, then three subscribes each add 1 back on success, ending at 3
        // instead of 6. A zero count still gets one subscribe.
        List<String> topicList = mTopicCache.getSuccessTopicList();
        Map<String, Integer> countMap = new HashMap<>();
        for (String topic : topicList) {
            countMap.put(topic, mTopicCache.getTopicCount(topic));
        }
        mTopicCache.resetAllCount();
        for (String topic : topicList) {
            int subCount = Math.max(1, countMap.get(topic));
            for (int i = 0; i < subCount; i++) {
                subscribeTopic(topic);
            }
        }
    }

    /**
     * 针对需要异步调用的场景，使用异步方式订阅
     */
    public void subscribeTopicAsync(MqConfigEntity topicEntity) {
        // AsyncTask.execute moves the subscribe off the calling thread; a null entity is ignored.
        if (topicEntity == null) {
            return;
        }

        AsyncTask.execute(() -> {
            subscribeTopic(topicEntity.getWholeTopic());
        });
    }

    public void subscribeTopic(MqConfigEntity topicEntity) {
        if (topicEntity == null) {
            return;
        }

        subscribeTopic(topicEntity.getWholeTopic());
    }

    public void subscribeTopic(String topic) {
        // needCheck true means a failure also starts the check-subscription timer.
        subscribeTopic(topic, true);
    }

    /**
     * 订阅 Topic
     */
    public void subscribeTopic(String topic, boolean needCheck) {
        if (StringUtils.isEmpty(topic)) {
            return;
        }

        // The topic is queued and its cache entry removed. On connect, the queued copy is
        // subscribed once and is not also replayed from the cache.
        if (!isConnected()) {
            mPendingTopicList.add(topic);
            // 从缓存中移除相同的 topic
            mTopicCache.removeTopicTotally(topic);

            return;
        }

        try {
            mqClient.subscribe(topic, DEFAULT_QOS, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    // The count rises only when the broker confirms the subscription.
                    mTopicCache.addSubTopic(topic);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    // A failure keeps the existing count but moves the topic from the success list
                    // to the fail list.
                    mTopicCache.setTopicFail(topic);

                    if (needCheck) {
                        startCheckSubTimer();
                    }
                }
            });
        } catch (Exception e) {
            mTopicCache.setTopicFail(topic);

            if (needCheck) {
                startCheckSubTimer();
            }
        }
    }

    public void unsubscribeTopicAsync(MqConfigEntity topicEntity) {
        if (null == topicEntity) {
            return;
        }

        AsyncTask.execute(() -> {
            unsubscribeTopic(topicEntity.getWholeTopic());
        });
    }

    public void unsubscribeTopic(MqConfigEntity topicEntity) {
        if (null == topicEntity) {
            return;
        }

        unsubscribeTopic(topicEntity.getWholeTopic());
    }

    /**
     * 取消订阅指定 Topic
     */
    public void unsubscribeTopic(String topic) {
        // When disconnected, Queue.remove drops only one queued occurrence of the topic.
        try {
            if (!isConnected()) {
                // 只从待订阅队列中移除目标 topic
                mPendingTopicList.remove(topic);
                return;
            }

            // Example: a topic subscribed twice has count 2. The first unsubscribe drops it to 1
            // with no broker call; the second reaches 0, removes the entry and unsubscribes at the
            // broker. A topic not in the cache also unsubscribes.
            if (mTopicCache.removeTopicAndCheckIfNeedUnsub(topic)) {
                mqClient.unsubscribe(topic, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    private void reportEvent(String eventType, String endpoint, int connectNum) {
        // ut is the number of milliseconds since the latest connect attempt, or 0 if none was
        // made; clinetId is empty when no client exists.
        Map<String, Object> params = new HashMap<>();
        params.put("type", eventType);
        params.put("endpoint", endpoint);
        params.put("clinetId", mqClient != null ? mqClient.getClientId() : "");
        params.put("connectNum", connectNum);
        params.put("ut", connectStartTime > 0 ? TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - connectStartTime) : 0L);

        AnalyticsFacade.trackEventWithParams(MyApplication.getAppContext(), "mqtt_event", params);
    }

    public void checkClientAndEnsureConnected() {
        // With no client yet, nothing is scheduled; only an existing disconnected client restarts
        // the timer with reset.
        if (mqClient == null) {
            return;
        }

        if (!mqClient.isConnected()) {
            startReconnectTimer(true);
        }
    }

    private String getBroker() {
        // The port the token response's config gives (MqConfigEntity.port), else the default one.
        return host + ":" + (config != null && StringUtils.isNotEmpty(config.port) ? config.port : MqttConstants.PORT);
    }

    private String getConnectUserName() {
        // The username combines fixed text with the instance id from MqttConstants.
        String username = "Token|YOUR_ACCESS_KEY_ID|" + MqttConstants.getInstanceId();
        return username;
    }

    private String getConnectPassword() {
        // Authentication rides on the token; a null token is turned into an empty string by
        // nullToEmpty.
        String password = "R|" + StringUtils.nullToEmpty(token);
        return password;
    }

    private String getClientId(long uid) {
        // The client id combines the current GROUP_ID with the uid, so it changes after a group id
        // update or a login change.
        String clientId = MqttConstants.GROUP_ID + "@@@" + "app" + "_" + uid;
        return clientId;
    }

    /**
     * Holds per-topic subscription state. Every method is synchronized on the cache, because
     * broker callbacks, async tasks and timers all reach it.
     */
    class TopicCache {

        private Map<String, SubState> topicMap = new HashMap<>();

        void incTopicCount() {

        }

        /**
         * 1. 每次 Topic 订阅成功时，缓存中对应 Topic 订阅数量+1; 这个过程会累积
         * 2. 每次执行 unsubscribe() 时，传入 Topic，缓存中对应 Topic 订阅数量-1，如果缓存中的订阅为没有了，则返回 true。表示需要执行取消订阅操作
         *
         * @return true - 订阅数量已经为0，需要执行取消订阅操作
         */
        synchronized boolean removeTopicAndCheckIfNeedUnsub(String topic) {
            // A topic with no entry keeps count 0, so the method returns true and the caller
            // unsubscribes at the broker.
            int count = 0;
            SubState subTopic = topicMap.get(topic);
            if (null != subTopic) {
                subTopic.dec();
                count = subTopic.count;

                if (count == 0) {
                    topicMap.remove(topic);
                }
            }

            return count == 0;
        }

        synchronized void resetAllCount() {
            // Only counts are zeroed and statuses are kept, so topics stay in the success list for
            // resubscription.
            ListStream.of(topicMap.values())
                    .forEach(state -> {
                        state.resetCount();
                    });
        }

        synchronized void removeTopicTotally(String topic) {
            // Removes the entry whatever its count, unlike the counted removal above.
            topicMap.remove(topic);
        }

        synchronized void addSubTopic(String topic) {
            // The first success creates the entry; later successes keep increasing the same count.
            SubState subTopic = topicMap.get(topic);
            if (null == subTopic) {
                subTopic = new SubState();
                topicMap.put(topic, subTopic);
            }

            subTopic.inc();
            subTopic.setStatus(SubState.SUCCESS);
        }

        synchronized void setTopicFail(String topic) {
            // A failure on an unknown topic creates an entry with count 0 so that the check timer
            // can find it.
            SubState state = topicMap.get(topic);
            if (null == state) {
                state = new SubState();
                topicMap.put(topic, state);
            }

            state.setStatus(SubState.FAIL);
        }

        private synchronized int getTopicCount(String topic) {
            SubState state = topicMap.get(topic);
            return state != null ? state.count : 0;
        }

        /**
         * Feeds the foreground check in checkOnAppGotoForeGround.
         */
        synchronized int getFailCount() {
            return (int) ListStream.of(topicMap.values())
                    .filter(state -> state.isFail())
                    .count();
        }

        synchronized List<String> getFailTopicList() {
            return ListStream.of(topicMap.entrySet())
                    .filter(entry -> entry.getValue() != null && entry.getValue().isFail())
                    .map(entry -> entry.getKey())
                    .toList();
        }

        synchronized List<String> getSuccessTopicList() {
            return ListStream.of(topicMap.entrySet())
                    .filter(entry -> entry.getValue() != null && entry.getValue().isSuccess())
                    .map(entry -> entry.getKey())
                    .toList();
        }

        public @Override
        synchronized String toString() {
            StringBuilder sb = new StringBuilder();
            ListStream.of(topicMap.entrySet())
                    .forEach(entry -> {
                        sb.append(entry.getKey() + " - " + entry.getValue() + "\n");
                    });

            return sb.toString();
        }
    }

    /**
     * Stores a topic's confirmed subscription count and the status of its latest attempt.
     */
    class SubState {

        static final int NONE = 0;
        static final int SUCCESS = 1;
        static final int FAIL = -1;

        int count = 0;

        int status = NONE;

        public @Override
        String toString() {
            return "SubState{"
                    + "count=" + count
                    + ", status=" + getStatusStr()
                    + '}';
        }

        String getStatusStr() {
            return status == SUCCESS ? "成功" : status == FAIL ? "失败" : "未定";
        }

        void inc() {
            this.count++;
        }

        void dec() {
            // The floor at zero keeps extra unsubscribes from driving the count negative.
            this.count = Math.max(0, this.count - 1);
        }

        void resetCount() {
            this.count = 0;
        }

        boolean isFail() {
            return status == FAIL;
        }

        boolean isSuccess() {
            return status == SUCCESS;
        }

        void setStatus(int status) {
            // Any positive value becomes SUCCESS, any negative value becomes FAIL and zero becomes
            // NONE.
            this.status = status > 0 ? SUCCESS : status < 0 ? FAIL : NONE;
        }
    }

    public void debugClient() {
        NetworkUtils.isNetworkAvailable(MyApplication.getAppContext());
    }

    public String debugCache() {
        // Gives the host line followed by one line per cached topic with its count and status.
        String cacheInfo = "Host: " + StringUtils.nullToEmpty(host) + "\n";
        cacheInfo += mTopicCache.toString();

        return cacheInfo;
    }
}
