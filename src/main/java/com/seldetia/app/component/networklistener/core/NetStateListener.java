/*
 * Callback contract for losing the network and for a switch to a given NetType.
 */
package com.seldetia.app.component.networklistener.core;

public interface NetStateListener {

     void onNetUnavailable();
     void onNetChanged(NetType type);
}
