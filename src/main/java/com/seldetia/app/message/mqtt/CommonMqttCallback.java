/*
 * Paho MQTT callback whose handlers only write debug logs. It logs lost connections, arriving
 * messages with their topic and payload text, and finished deliveries by message id.
 */
package com.seldetia.app.message.mqtt;

import com.seldetia.app.component.log.Logger;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class CommonMqttCallback implements MqttCallback {

    private static final String LOG_TAG = "[CommonMqttCallback] ";

    /**
     * Empty hook that neither stores the client nor changes the options.
     */
    public void init(MqttClient mqttClient, MqttConnectOptions connectOptions) {
    }

    @Override
    public void connectionLost(Throwable cause) {
        Logger.d(LOG_TAG, "mqtt connection lost");
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        // The payload bytes are decoded with the platform default charset before logging.
        Logger.d(LOG_TAG, "messageArrived:" + topic + "------" + new String(message.getPayload()));
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        Logger.d(LOG_TAG, "deliveryComplete:" + token.getMessageId());
    }
}
