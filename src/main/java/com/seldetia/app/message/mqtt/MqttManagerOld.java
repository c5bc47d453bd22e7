/*
 * Keeps one shared MQTT connection through the Paho client. `connect` fetches a token and optional
 * host and group settings, then `connectInternal` builds the client, connects and re-subscribes
 * the topics recorded in `TopicCache`. Incoming messages pass through the callback: token notices
 * are intercepted, chat messages go to the conversation manager, and island and live messages are
 * posted to EventBus. Two `RxTimer`s share the client state. The reconnect timer calls `connect`
 * until the client reports connected, and the check-sub timer retries failed topics until none
 * remain. `release` disconnects, closes and drops the client and cancels both timers.
 */
package com.seldetia.app.message.mqtt;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import app.conversation.ConversationManager;

import com.seldetia.app.MyApplication;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.data.entity.MqttTokenEntity;
import com.seldetia.app.data.entity.live.MqConfigEntity;
import com.seldetia.app.logic.AccountManager;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.message.chat.ChatBaseMsg;
import com.seldetia.app.message.island.IslandBaseMsg;
import com.seldetia.app.message.live.LiveBaseMsg;
import com.seldetia.app.message.mqtt.event.MqttStateChangeEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.eclipse.paho.client.mqttv3.util.Debug;
import org.greenrobot.eventbus.EventBus;

import app.helper.NetworkUtils;

import report.ReportManager;

import stream.ListStream;

import timer.RxTimer;

public class MqttManagerOld {
    private static final String LOG_TAG = "[" + MqttManagerOld.class.getSimpleName() + "] ";
    /**
     * Volatile so that the double-checked locking in `getInstance` never hands out a partly built
     * instance.
     */
    private static volatile MqttManagerOld instance = null;
    /**
     * Set by the callback in `connect`; while it is empty, `connectInternal` returns without
     * connecting, and the password is built from it.
     */
    private String token;
    private MqConfigEntity config;
    /**
     * Created lazily by `createClient` and set back to null by `release`, so every use checks it
     * for null first.
     */
    private MqttClient mqClient = null;
    private RxTimer mReconnectTimer;
    private RxTimer mCheckSubTimer;

    private LiveMqttCallback mLiveMqttCallback = new LiveMqttCallback() {
        // Counts `connectionLost` calls for the manager's whole lifetime and is never reset.
        public int lostCount = 0;

        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            Logger.e(LOG_TAG, "messageArrived from " + topic);
            // Token notices are consumed here and never reach the superclass dispatch.
            if (checkIfTokenInvalid(topic, message)) {
                return;
            }
            super.messageArrived(topic, message);
        }

        @Override
        public void connectionLost(Throwable cause) {
            Logger.d(LOG_TAG, "mqtt connection lost!! th=" + (cause != null ? cause.toString() : ""));
            Logger.d(LOG_TAG, "[startReconnectTimer] due to connectionLost");
            // Every loss schedules a delayed reconnect, and a disconnect event is posted only on
            // the 1st, 11th, 21st and later tenth losses. On every 30th loss the timer is
            // restarted at once; for example, on the 30th loss `lostCount` goes from 29 to 30, and
            // `restart(true)` follows the delayed one.
            startReconnectTimer(false);
            if (lostCount % 10 == 0) {
                EventBus.getDefault().post(MqttStateChangeEvent.disconnect);
            }
            lostCount++;
            if (lostCount % 30 == 0) {
                startReconnectTimer(true);
            }
        }

        @Override
        public void handleChatMessage(ChatBaseMsg msg) {
            ConversationManager.getInstance().handleChatPushMsg(msg);
        }

        @Override
        public void handleIslandMessage(IslandBaseMsg msg) {
            EventBus.getDefault().post(msg);
        }

        @Override
        public void handleLiveMessage(LiveBaseMsg msg) {
            EventBus.getDefault().post(msg);
        }
    };

    private MqttManagerOld() {

    }

    /**
     * Only the topic is checked and the message body is not read. The release and reconnect run on
     * the AsyncTask executor, off the Paho thread that is delivering this message.
     */
    private boolean checkIfTokenInvalid(String topic, MqttMessage message) {
        if ("$SYS/tokenExpireNotice".equals(topic) || "$SYS/tokenInvalidNotice".equals(topic)) {
            Logger.d(LOG_TAG, "============> Token is invalid!");
            ReportManager.getInstance().report("mqtt token is invalid!");
            AsyncTask.execute(() -> {
                release();
                connect();
            });
            return true;
        }
        return false;
    }

    /**
     * Precondition: `connect` has stored a token. After connecting, each topic's subscription
     * count is captured before `resetAllCount`, because `subscribeTopic` increments it again. For
     * example, a count of 3 is reset to 0, the topic is subscribed 3 times, and the count is back
     * at 3. `Math.max` still subscribes once when the count is 0.
     */
    private void connectInternal() {
        if (!ensureTokenExists()) {
            return;
        }
        String broker = getBroker();
        Logger.d(LOG_TAG, "connect start: " + broker);
        try {
            // An existing client is reused, so a new host or uid only takes effect after `release`
            // has nulled the client.
            createClient();
            MqttConnectOptions connOpts = new MqttConnectOptions();
            String userName = getConnectUserName();
            Logger.d(LOG_TAG, "connect start, userName=" + userName);
            String password = getConnectPassword();
            // the password carries the token, so it is not written to the log
            Logger.d(LOG_TAG, "connect start, password=***");

            connOpts.setUserName(userName);
            connOpts.setServerURIs(new String[]{broker});
            connOpts.setPassword(password.toCharArray());
            // With a clean session the broker keeps no subscriptions across connections, which is
            // why topics are re-subscribed below.
            connOpts.setCleanSession(true);
            connOpts.setMaxInflight(100);
            connOpts.setKeepAliveInterval(60);
            // Paho's own automatic reconnect runs alongside the reconnect timer.
            connOpts.setAutomaticReconnect(true);

            // The callback is set before `connect` so that messages arriving right after the
            // connection are not missed.
            mqClient.setCallback(mLiveMqttCallback);

            mqClient.connect(connOpts);
            EventBus.getDefault().post(MqttStateChangeEvent.connected);
            // Only topics in SUCCESS state are re-subscribed here; FAIL topics are left to the
            // check-sub timer.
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
            if (mTopicCache.getFailCount() > 0) {
                startCheckSubTimer();
            }
            Logger.d(LOG_TAG, "connect success!!! topic size=" + topicList.size());
        } catch (Exception e) {
            Logger.error(e, LOG_TAG + "connect fail! broker=" + broker);
            startReconnectTimer(false);
        }
    }

    /**
     * Double-checked under the same class lock as `getInstance`. The client id carries the current
     * uid, so a user change needs a `release` first.
     */
    private void createClient() throws MqttException {
        if (mqClient == null) {
            synchronized (MqttManagerOld.class) {
                if (mqClient == null) {
                    String broker = getBroker();
                    Logger.d(LOG_TAG, "create mqtt client, broker=" + broker);
                    MemoryPersistence persistence = new MemoryPersistence();
                    String clientId = getClientId(AccountManager.getCurrentUid());
                    mqClient = new MqttClient(broker, clientId, persistence);
                }
            }
        }
    }

    private boolean ensureTokenExists() {
        if (StringUtils.isEmpty(token)) {
            Logger.d(LOG_TAG, "token does not exist!!!");
            return false;
        }
        return true;
    }

    private String getBroker() {
        return MqttConstants.HOST + ":" + MqttConstants.PORT;
    }

    private String getClientId(long userId) {
        return MqttConstants.GROUP_ID + "@@@app_" + userId;
    }

    private String getConnectPassword() {
        return "R|" + StringUtils.valueOf(token);
    }

    private String getConnectUserName() {
        return "Token|ACCESS_KEY_PLACEHOLDER|" + MqttConstants.getInstanceId();
    }

    public static MqttManagerOld getInstance() {
        if (instance == null) {
            synchronized (MqttManagerOld.class) {
                if (instance == null) {
                    instance = new MqttManagerOld();
                }
            }
        }
        return instance;
    }

    /**
     * The timer is built once and reused, and every call starts it. Each tick skips when there is
     * no client or network, and cancels itself once no topic is failed. Otherwise it retries the
     * failed topics with `doWithFailParam` false, so the tick does not start itself again.
     */
    private void startCheckSubTimer() {
        if (mCheckSubTimer == null) {
            Logger.log("create new checkSubTimer");
            mCheckSubTimer = RxTimer.create(2L, 10L, TimeUnit.SECONDS, timer -> {
                if (mqClient == null || !NetworkUtils.isNetworkAvailable(MyApplication.getAppContext())) {
                    Logger.d(LOG_TAG, "[startCheckSubTimer] network is not available...");
                    return;
                }
                List<String> failTopicList = mTopicCache.getFailTopicList();
                if (failTopicList == null || failTopicList.size() == 0) {
                    Logger.d(LOG_TAG, "[startCheckSubTimer] complete and stop!");
                    if (mCheckSubTimer != null) {
                        mCheckSubTimer.cancel();
                    }
                    return;
                }

                Logger.d(LOG_TAG, "[startCheckSubTimer] resub fail topic list...");
                for (String topic : failTopicList) {
                    subscribeTopic(topic, false);
                }
            }, null)
                    .setTag("mqtt.checkSubTimer")
                    .setRetry(true, 30)
                    .setRunOnStart(true)
                    .setStartDelay(20L)
                    ;
        }
        mCheckSubTimer.start();
    }

    /**
     * The timer is built once, and every call restarts it, immediately or not. Each tick cancels
     * the timer and posts connected when the client is connected. It posts disconnect and waits
     * when there is no network. Otherwise it posts connecting and calls `connect`, which fetches a
     * fresh token asynchronously.
     */
    private void startReconnectTimer(boolean immediate) {
        if (mReconnectTimer == null) {
            Logger.log("create new reconnectTimer");
            mReconnectTimer = RxTimer.create(2L, 10L, TimeUnit.SECONDS, timer -> {
                    if (mqClient != null && mqClient.isConnected()) {
                        Logger.d(LOG_TAG, "[startReconnectTimer] mqClient is connected, close ReconnectTimer!");
                        if (mReconnectTimer != null) {
                            mReconnectTimer.cancel();
                        }
                        EventBus.getDefault().post(MqttStateChangeEvent.connected);
                        return;
                    }
                    if (!NetworkUtils.isNetworkAvailable(MyApplication.getAppContext())) {
                        EventBus.getDefault().post(MqttStateChangeEvent.disconnect);
                        return;
                    }
                    Logger.d(LOG_TAG, "[startReconnectTimer] do reconnect");
                    EventBus.getDefault().post(MqttStateChangeEvent.connecting);
                    connect();
                }, null)
                    .setTag("mqtt.reconnectTimer")
                    .setRetry(true, 30)
                    .setOnError((liveSchedule) -> {
                        if (mqClient != null && mqClient.isConnected()) {
                            EventBus.getDefault().post(MqttStateChangeEvent.connected);
                        } else {
                            EventBus.getDefault().post(MqttStateChangeEvent.disconnect);
                        }
                    })
                    ;
        }
        mReconnectTimer.restart(immediate);
    }

    /**
     * Unlike `release`, stopping leaves the timer object in place for a later `start`.
     */
    private void stopCheckSubTimer() {
        if (mCheckSubTimer != null) {
            mCheckSubTimer.stop();
        }
    }

    private void stopReconnectTimer() {
        if (mReconnectTimer != null) {
            mReconnectTimer.stop();
        }
    }

    /**
     * Does nothing until a client has been created, so `connect` must have run at least once.
     */
    public void checkClientAndEnsureConnected() {
        if (mqClient == null) {
            Logger.log("client does not exist!");
            return;
        }

        boolean isConnected = mqClient.isConnected();
        Logger.log("client connected=" + isConnected);

        if (!isConnected) {
            startReconnectTimer(true);
        }
    }

    /**
     * Only the timers are stopped; the client and its subscriptions stay as they are.
     */
    public void checkOnAppGotoBackGround() {
        stopReconnectTimer();
        stopCheckSubTimer();
    }

    /**
     * Reconnects immediately when disconnected; otherwise it resumes retrying any failed topics.
     */
    public void checkOnAppGotoForeGround() {
        if (!isConnected()) {
            startReconnectTimer(true);
        } else {
            if (mTopicCache.getFailCount() > 0) {
                startCheckSubTimer();
            }
        }
    }

    public void connect() {
        LogicFactory.createAppConfigLogic(MyApplication.getAppContext()).fetchMqttToken(new ResultCallback<MqttTokenEntity>() {
            @Override
            public void onError(int errCode, String reason) {
                Logger.d(LOG_TAG, "Fail to get token!!! reason=" + reason);
                Logger.d(LOG_TAG, "[startReconnectTimer] due to no token!");
                startReconnectTimer(false);
            }

            @Override
            public void onFinish(MqttTokenEntity data) {
                String token = data.token;
                MqttManagerOld.this.token = token;
                MqConfigEntity config = data.config;
                if(config !=null ){
                    MqttManagerOld.this.config= config;
                    if(StringUtils.isNotEmpty(MqttManagerOld.this.config.host)){
                        MqttConstants.HOST = "tcp://" + MqttManagerOld.this.config.host ;
                    }
                    if(StringUtils.isNotEmpty(MqttManagerOld.this.config.groupId)){
                        MqttConstants.GROUP_ID =  MqttManagerOld.this.config.groupId;
                    }
                }
                connectInternal();
            }
        });
    }

    /**
     * Logs network and connection state and dumps Paho's debug information, without changing any
     * state.
     */
    public void debugClient() {
        boolean available = NetworkUtils.isNetworkAvailable(MyApplication.getAppContext());
        Logger.e(LOG_TAG, "network available=" + available);
        if (mqClient == null) {
            Logger.e(LOG_TAG, "mqClient is null!");
            return;
        }
        boolean isConnected = mqClient.isConnected();
        Logger.e(LOG_TAG, "mqClient isConnected=" + isConnected);

        Debug debug = mqClient.getDebug();
        debug.dumpClientDebug();
        debug.dumpBaseDebug();
        debug.dumpClientComms();
        debug.dumpClientState();
        debug.dumpSystemProperties();
    }

    public boolean isConnected() {
        return null != mqClient && mqClient.isConnected();
    }

    /**
     * Disconnect and close are tried separately, so a failing disconnect still closes the client.
     * The topic cache is kept, so the next connect re-subscribes the same topics with their
     * counts.
     */
    public void release() {
        Logger.d(LOG_TAG, "[release]");
        if (mqClient != null) {
            try {
                Logger.d(LOG_TAG, "[release] mqtt disconnect");
                mqClient.disconnect();
            } catch (MqttException me) {
                me.printStackTrace();
            }
            try {
                mqClient.close();
            } catch (MqttException me) {
                me.printStackTrace();
            }
            mqClient = null;
        }
        if (mReconnectTimer != null) {
            mReconnectTimer.cancel();
        }
        if (mCheckSubTimer != null) {
            mCheckSubTimer.cancel();
        }
    }

    /**
     * The entity is serialized to JSON by its `toString`.
     */
    public void sendData(@NonNull MqttMessageEntity msg) {
        Logger.d(LOG_TAG, "[sendData] msg=" + msg.toString());
        sendData(msg.toString());
    }

    /**
     * A null config is ignored; otherwise its full topic string is subscribed on the calling
     * thread.
     */
    public void subscribeTopic(MqConfigEntity mqConfig) {
        if(mqConfig == null){
            return;
        }
        String topic = mqConfig.getWholeTopic();
        subscribeTopic(topic);
    }

    /**
     * Same as the synchronous form, but the subscribe runs on the AsyncTask executor.
     */
    public void subscribeTopicAsync(MqConfigEntity mqConfig) {
        if(mqConfig == null){
            return;
        }
        AsyncTask.execute(() -> subscribeTopic(mqConfig.getWholeTopic()));
    }

    public void unsubscribeTopic(MqConfigEntity mqConfig) {
        if(mqConfig == null){
            return;
        }
        String topic = mqConfig.getWholeTopic();
        unsubscribeTopic(topic);
    }

    public void unsubscribeTopicAsync(MqConfigEntity mqConfig) {
        if(mqConfig == null){
            return;
        }
        AsyncTask.execute(() -> unsubscribeTopic(mqConfig.getWholeTopic()));
    }

    public void subscribeTopic(String topic) {
        subscribeTopic(topic, true);
    }

    /**
     * Does nothing while disconnected, leaving the cache unchanged. The broker unsubscribe is sent
     * only when the topic's count reaches zero: a topic subscribed twice is ignored on the first
     * call and unsubscribed on the second. For an unknown topic the count stays 0, so the
     * unsubscribe is still sent.
     */
    public void unsubscribeTopic(String topic) {
        if (!isConnected()) {
            return;
        }
        try {
            if (mTopicCache.removeTopicAndCheckIfNeedUnsub(topic)) {
                mqClient.unsubscribe(topic);
            } else {
                Logger.d(LOG_TAG, "[unsubscribeTopic] ignore this unsub topic=" + topic);
            }
        } catch (Exception e) {
            Logger.d(LOG_TAG, "[unsubscribeTopic] error topic=" + topic);
        }
    }

    /**
     * The message is dropped when not connected. It is published at QoS 0 and not retained, to a
     * topic that depends on the debug flag.
     */
    public void sendData(@NonNull String msg) {
        if (!isConnected()) {
            Logger.d(LOG_TAG, "[sendData] client is not ready!");
            return;
        }
        MqttMessage message = new MqttMessage(msg.getBytes());
        message.setQos(0);
        message.setRetained(false);
        String topic = "lullaby_chat/dodo_cmd/";
        if(MyApplication.getInstance().isDebug()){
            topic = "lullaby_chat_dev/dodo_cmd/";
        }
        try {
            mqClient.publish(topic, message);
        } catch (MqttException me) {
            me.printStackTrace();
        }
    }

    /**
     * A success increments the topic's count and marks it SUCCESS. A failure, including being
     * disconnected, marks it FAIL without touching the count, and starts the retry timer only when
     * `doWithFailParam` is true.
     */
    public void subscribeTopic(String topic, boolean doWithFailParam) {
        if (!isConnected()) {
            mTopicCache.setTopicFail(topic);
            if (doWithFailParam) {
                startCheckSubTimer();
            }
            return;
        }
        try {
            mqClient.subscribe(topic);
            mTopicCache.addSubTopic(topic);
        } catch (Exception e) {
            mTopicCache.setTopicFail(topic);
            Logger.d(LOG_TAG, "[subscribeTopic] error topic=" + topic);
            if (doWithFailParam) {
                startCheckSubTimer();
            }
        }
    }

    private TopicCache mTopicCache = new TopicCache();

    /**
     * Maps each topic to a `SubState` holding its successful subscription count and last outcome.
     * Every method except the empty one is synchronized on the cache, so calls from AsyncTask,
     * timers and the callback see consistent counts.
     */
    class TopicCache {
        private Map<String, SubState> topicMap = new HashMap<>();

        void incTopicCount() {

        }

        /**
         * Only counts are cleared; statuses are kept, so the lists of successful and failed topics
         * do not change.
         */
        synchronized void resetAllCount() {
            ListStream.of(topicMap.values())
                    .forEach(state -> state.resetCount());
        }

        synchronized void addSubTopic(String topic) {
            SubState state = topicMap.get(topic);
            if (state == null) {
                state = new SubState();
                topicMap.put(topic, state);
            }
            state.inc();
            state.setStatus(SubState.SUCCESS);
        }

        /**
         * The count is left as it is, so a topic that failed on re-subscribe keeps its earlier
         * count.
         */
        synchronized void setTopicFail(String topic) {
            SubState state = topicMap.get(topic);
            if (state == null) {
                state = new SubState();
                topicMap.put(topic, state);
            }
            state.setStatus(SubState.FAIL);
        }

        /**
         * Returns true when the count reaches zero, or when the topic is unknown, and removes the
         * topic from the map once it reaches zero.
         */
        synchronized boolean removeTopicAndCheckIfNeedUnsub(String topic) {
            SubState state = topicMap.get(topic);
            int count = 0;
            if (state != null) {
                state.dec();
                count = state.count;
                if (count == 0) {
                    state.setStatus(SubState.FAIL);
                    topicMap.remove(topic);
                }
            }
            return count == 0;
        }

        synchronized int getTopicCount(String topic) {
            SubState state = topicMap.get(topic);
            return state != null ? state.count : 0;
        }

        synchronized int getFailCount() {
            return (int) ListStream.of(topicMap.values())
                    .filter(state -> state.isFail())
                    .count();
        }

        /**
         * The list is built under the cache lock, so the retry loop can call `subscribeTopic`
         * while iterating it without locking out the cache.
         */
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
    }

    class SubState {
        static final int FAIL = -1;
        static final int NONE = 0;
        static final int SUCCESS = 1;

        int status = NONE;   // FAIL, NONE or SUCCESS
        int count = 0;

        boolean isFail() {
            return status == FAIL;
        }

        boolean isSuccess() {
            return status == SUCCESS;
        }

        void inc() {
            count++;
        }

        void dec() {
            count--;
        }

        void resetCount() {
            count = 0;
        }

        void setStatus(int status) {
            // Normalizes any positive value to SUCCESS and any negative one to FAIL; for example,
            // `setStatus(5)` stores 1 and `setStatus(-3)` stores -1.
            this.status = status > 0 ? SUCCESS : status < 0 ? FAIL : 0;
        }

    }
}
