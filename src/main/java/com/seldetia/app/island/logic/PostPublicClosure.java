/*
 * Replays the advised publish call by reading the captured state slots in a fixed order and
 * passing them to runPostPublish. run returns null whatever the advice does.
 */
package com.seldetia.app.island.logic;

import com.seldetia.app.data.entity.island.req.IsPostPublicParams;
import com.seldetia.app.logic.ResultCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * AspectJ around-closure that invokes IsPostLogic.runPostPublish. It ignores its args and uses
 * only the captured state.
 */
public class PostPublicClosure extends AroundClosure {
    public PostPublicClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 is unboxed to long and slot 2 is cast to IsPostPublicParams, so reordering the
        // state array breaks these casts.
        IsPostLogic.runPostPublish((IsPostLogic) state[0], Conversions.longValue(state[1]), (IsPostPublicParams) state[2], (ResultCallback) state[3], (JoinPoint) state[4]);
        return null;
    }
}
