/*
 * Writes one line through Logger.log for each start, resume, pause, stop and destroy event of the
 * lifecycle it observes; each line is prefix followed by the event name in brackets.
 */
package com.seldetia.app.component.log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

class LifecycleLogObserver implements LifecycleObserver {

    /**
     * Put before every line; a null prefix is written as the text null.
     */
    String prefix;

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Logger.log(prefix + "[onStart]");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Logger.log(prefix + "[onResume]");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Logger.log(prefix + "[onPause]");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        Logger.log(prefix + "[onStop]");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Logger.log(prefix + "[onDestroy]");
    }
}
