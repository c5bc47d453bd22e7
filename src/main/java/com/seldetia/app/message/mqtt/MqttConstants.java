package com.seldetia.app.message.mqtt;

import com.seldetia.app.common.AppConstants;

/**
 * Where the MQTT broker is: the app's server host (from the one host setting) on the MQTT port,
 * with the client group and instance ids. The token response may replace HOST and GROUP_ID, and
 * the port its config gives is used instead of PORT.
 */
public class MqttConstants {
    public static String HOST = "tcp://" + AppConstants.HOST.split(":")[0];
    public static final int PORT = 1883;
    public static String GROUP_ID = "GID_app";
    private static final String INSTANCE_ID = "app";

    public static String getInstanceId() {
        return INSTANCE_ID;
    }
}
