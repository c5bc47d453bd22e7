/*
 * Carries a connection state as an int; the three shared constants hold states 0, 1 and 2, so
 * senders and receivers can use one instance per state.
 */
package com.seldetia.app.message.mqtt.event;

public class MqttStateChangeEvent {


    public int state;


    public final static MqttStateChangeEvent connected = new MqttStateChangeEvent(0);
    public final static MqttStateChangeEvent connecting = new MqttStateChangeEvent(1);
    public final static MqttStateChangeEvent disconnect = new MqttStateChangeEvent(2);


    public MqttStateChangeEvent(int state) {
        this.state = state;
    }
}
