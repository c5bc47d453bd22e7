/*
 * Handles a result that carries no data. On success it releases the MqttManager instance,
 * unregisters push for the owner's activity and only then restarts the app, so the restart is the
 * last step. On error it only shows the message as a toast.
 */
package com.seldetia.app.ui.activity.test;

import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.message.mqtt.MqttManager;

import app.helper.ImageSaveUtils;

import app.push.PushServiceFactory;

import toast.ToastUtils2;

class LogoutCallback implements ResultCallback<Void> {
    final TestActivity owner;
    LogoutCallback(TestActivity owner){
        this.owner = owner;
    }

    @Override
    public void onFinish(Void entity) {
        MqttManager.getInstance().release();
        PushServiceFactory.create(owner.activity).unregister();

        ImageSaveUtils.restartApp(owner.activity);
    }

    @Override
    public void onError(int state, String msg) {
        ToastUtils2.show(msg);
    }
}
