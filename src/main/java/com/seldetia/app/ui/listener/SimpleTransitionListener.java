package com.seldetia.app.ui.listener;

import android.transition.Transition;

/**
 * A Transition.TransitionListener whose callbacks do nothing, so a caller overrides only those it
 * needs.
 */
public class SimpleTransitionListener implements Transition.TransitionListener {
    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
