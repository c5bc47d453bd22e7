package com.seldetia.app.ui.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Watches the soft keyboard of an activity's window: whenever it opens, closes or changes height,
 * the callback gets (visible, keyboard height in px). It stops when the owner is destroyed.
 */
public class KeyboardStatusWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View decorView;
    private final Function2<Boolean, Integer, Unit> callback;
    private int lastHeight = -1;

    public KeyboardStatusWatcher(Activity activity, LifecycleOwner owner, Function2<Boolean, Integer, Unit> callback) {
        this.decorView = activity.getWindow().getDecorView();
        this.callback = callback;
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        int height = Math.max(0, decorView.getRootView().getHeight() - visible.bottom);
        if (height != lastHeight) {
            lastHeight = height;
            // Heights below a sixth of the screen are system bars, not a keyboard.
            boolean shown = height > decorView.getRootView().getHeight() / 6;
            callback.invoke(shown, height);
        }
    }
}
