/*
 * Finishes a logout once the server replies. On success it unregisters push, informs the caller,
 * clears auth data, posts LogoutEvent and releases MQTT. On failure it informs the caller and
 * still clears auth data.
 */
package com.seldetia.app.logic;

import com.seldetia.app.message.mqtt.MqttManager;

import org.greenrobot.eventbus.EventBus;

import app.push.PushServiceFactory;

import app.model2.LogoutEvent;

class LogoutCallback implements ResultCallback<Boolean> {
    final AccountLogic accountLogic;
    final ResultCallback callback;

    LogoutCallback(AccountLogic accountLogic, ResultCallback callback) {
        this.accountLogic = accountLogic;
        this.callback = callback;
    }

    /**
     * 注销成功回调
     *
     * @param aBoolean 返回值
     */
    @Override
    public void onFinish(Boolean aBoolean) {
        //注销推送
        PushServiceFactory.create(accountLogic.mContext).unregister();
        if (callback != null) {
            callback.onFinish(aBoolean);
        }
        // Runs after the caller's onFinish, so that callback still sees the old auth data.
        AccountLogic.clearAuthData();
        EventBus.getDefault().post(new LogoutEvent());
        MqttManager.getInstance().release();
    }

    /**
     * 注销失败回调
     *
     * @param code    状态码
     * @param message 错误信息
     */
    @Override
    public void onError(int code, String message) {
        if (callback != null) {
            callback.onError(code, message);
        }
        AccountLogic.clearAuthData();
    }

}
