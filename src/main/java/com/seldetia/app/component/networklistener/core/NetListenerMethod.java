/*
 * Holds a reflected Method together with the NetType it is tied to and the listener class passed
 * in. All three values are set only in the constructor and are then only read through the getters.
 */
package com.seldetia.app.component.networklistener.core;

import java.lang.reflect.Method;

public class NetListenerMethod {

    private Method method;
    private NetType netType;
    private Class<?> listenerClass;

    public NetListenerMethod(Class<?> listenerClass, NetType netType, Method method) {
        this.listenerClass=listenerClass;
        this.netType = netType;
        this.method = method;
    }

    public Method getMethod() {
        return method;
    }

    public NetType getNetType() {
        return netType;
    }

    public Class<?> getListenerClass() {
        return listenerClass;
    }
}
