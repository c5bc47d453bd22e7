/*
 * Kinds of network, each carrying a fixed integer code that getValue returns.
 */
package com.seldetia.app.component.networklistener.core;

public enum NetType {
    /**
     * Codes run 0 to 5 in declaration order, so value equals ordinal() for every constant.
     */
    NONE(0), AUTO(1), WIFI(2), CMNET(3), CMWAP(4), OTHER(5);
    int value;

    NetType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
