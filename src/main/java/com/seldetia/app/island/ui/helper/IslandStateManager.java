/*
 * Tracks at most one island session: its id, its entity and a state of 0 (closed), 1 (opened) or 2
 * (updated). A session starts from a cache lookup or a change event while idle. It is then updated
 * only by events with the same id, and it is closed explicitly. Each transition stores the new
 * values and then posts a listener callback through a Handler, so the callback runs later on the
 * Handler's thread. Opening subscribes the entity's subConfig over MQTT, and closing unsubscribes
 * it.
 */
package com.seldetia.app.island.ui.helper;

import android.os.Handler;

import com.seldetia.app.data.entity.island.IslandWholeResultEntity;
import com.seldetia.app.island.control.IslandCache;
import com.seldetia.app.message.mqtt.MqttManager;

/**
 * 状态改变管理，
 * 状态改变时，派发给监听者
 */
public class IslandStateManager {
    // 0：关闭，1：打开，2：已更新
    private int state;
    /**
     * May be null, in which case the notify methods do nothing.
     */
    private IslandStateListener listener;

    // 区分会话
    private long sessionId;

    // 会话条目
    private IslandWholeResultEntity entity;
    /**
     * A no-argument Handler binds to the Looper of the thread that runs create, so the manager
     * must be built on a thread that has a Looper.
     */
    private Handler handler = new Handler();

    /**
     * 监听器
     */
    public interface IslandStateListener {
        /**
         * 会话更新后派发
         * @param sessionId
         * @param entity
         */
        void onOpened(long sessionId, IslandWholeResultEntity entity);

        /**
         * 会话关闭后派发
         * @param sessionId
         * @param entity
         */
        void onUpdated(long sessionId, IslandWholeResultEntity entity);

        /**
         * 会话打开后派发
         * @param sessionId
         * @param entity
         */
        void onClosed(long sessionId, IslandWholeResultEntity entity);
    }

    /**
     * 构造
     */
    private IslandStateManager() {
    }

    /**
     * 创建管理器
     */
    public static IslandStateManager create(IslandStateListener  listener) {
        // The constructor is private, so the listener can only be supplied here.
        IslandStateManager manager = new IslandStateManager();
        manager.listener = listener;
        return manager;
    }


    /**
     * 通知监听者 onOpened
     */
    private void notifyOpened(long sessionId, IslandWholeResultEntity entity) {
        if (listener != null) {
            listener.onOpened(sessionId, entity);
        }
    }

    /**
     * 通知监听者 onUpdated
     */
    private void notifyUpdated(long sessionId, IslandWholeResultEntity entity) {
        if (listener != null) {
            listener.onUpdated(sessionId, entity);
        }
    }

    /**
     * 通知监听者 onClosed
     */
    private void notifyClosed(long sessionId, IslandWholeResultEntity entity){
        if (listener != null) {
            listener.onClosed(sessionId, entity);
        }
    }

    /**
     * 打开会话
     */
    private void openSession(long sessionId, IslandWholeResultEntity entity) {
        // A non-positive id or a null entity is ignored and leaves the current state untouched.
        if(sessionId <=0 || entity==null) return;

        this.sessionId = sessionId;
        this.entity = entity;
        this.state = 1;

        // 通知派发
        handler.post(() -> notifyClosed(sessionId, entity));

        // The same subConfig object is unsubscribed in closeSession.
        if(entity.subConfig!=null){
            MqttManager.getInstance().subscribeTopicAsync(entity.subConfig);
        }

    }

    /**
     * 获取 条目信息
     */
    public IslandWholeResultEntity getEntity(){
        return entity;
    }

    /**
     * 是否空闲
     */
    public boolean isIdle() {
        // An open session always has a positive id, so either test alone means no session is held.
        return sessionId <= 0 || state == 0;
    }

    public boolean isActive() {
        return state == 1;
    }


    /**
     * 更新会话
     */
    public void updateSession(long sessionId, IslandWholeResultEntity entity) {
        if(sessionId <=0 || entity==null) return;
        // An update for a different id is dropped rather than replacing the session; a different
        // session has to be closed first.
        if(sessionId != this.sessionId) return;

        // 更新会话
        this.sessionId = sessionId;
        this.entity = entity;
        this.state = 2;

        // 通知派发
        handler.post(() -> IslandStateManager.this.notifyOpened(sessionId, entity));
    }

    /**
     * 关闭会话
     */
    public void closeSession(){
        // The values are copied before the fields are cleared below, so the posted callback still
        // receives the closing session's id and entity.
        long preId = sessionId;
        IslandWholeResultEntity preEntity = entity;

        // 通知派发
        handler.post(() -> notifyUpdated(preId, preEntity));

        if(preEntity != null && preEntity.subConfig!=null){
            MqttManager.getInstance().unsubscribeTopicAsync(preEntity.subConfig);
        }

        // Called while idle, this still posts a callback, with id 0 and a null entity.
        sessionId = 0;
        entity = null;
        state = 0;
    }

    /**
     * 关闭会话 - 指定Id  条目
     */
    public void closeIfSameId(long itemId) {
        if(isIdle()) return;
        if(sessionId != itemId) return;

        closeSession();
    }

    /**
     * 打开缓存会话条目
     */
    public boolean openFromCache(long id) {
        // Returns false when a session is already held or the cache has no entry for id.
        if(isIdle()){
            IslandWholeResultEntity entity = IslandCache.getInstance().getIsland(id);
            if(entity != null) {
                openSession(id, entity);
                return true;
            }
        }
        return false;
    }

    /**
     * 状态改变
     */
    public void onEntityChanged(long id, IslandWholeResultEntity entity) {
        // For example, starting idle, an event for id 5 opens (state 1), another for 5 updates
        // (state 2), and one for 7 is then ignored.
        if(state == 1 || state == 2) {
            updateSession(id, entity);
        } else if(isIdle()){
            openSession(id, entity);
        }
    }
}
