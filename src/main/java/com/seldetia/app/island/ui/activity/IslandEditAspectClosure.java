package com.seldetia.app.island.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs IsIslandEditActivity.showImgPickerBody from saved state. run's own args are ignored.
 */
public class IslandEditAspectClosure extends AroundClosure {
    public IslandEditAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order is target, then argument converted through Conversions.intValue, then join
        // point.
        IsIslandEditActivity.showImgPickerBody((IsIslandEditActivity) state[0],
                Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
