package com.seldetia.app.island.ui.activity;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs IsIslandCreateActivity.showImgPicker from saved state. run's own args are ignored.
 */
public class IslandCreateAspectClosure extends AroundClosure {
    public IslandCreateAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order is target, then join point.
        ((IsIslandCreateActivity) state[0]).showImgPicker();
        return null;
    }
}
