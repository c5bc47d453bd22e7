/*
 * Unpacks five captured state slots by position for IsPostLogic.runPostTop. run returns null, so
 * the advised call produces no value.
 */
package com.seldetia.app.island.logic;

import com.seldetia.app.logic.ResultCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * AspectJ around-closure that invokes IsPostLogic.runPostTop. It ignores its args.
 */
public class PostActionClosure extends AroundClosure {
    public PostActionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 1 and 2 are both unboxed with Conversions.longValue. Slot 3 must be a
        // ResultCallback and slot 4 the JoinPoint.
        IsPostLogic.runPostTop((IsPostLogic) state[0], Conversions.longValue(state[1]), Conversions.longValue(state[2]), (ResultCallback) state[3], (JoinPoint) state[4]);
        return null;
    }
}
