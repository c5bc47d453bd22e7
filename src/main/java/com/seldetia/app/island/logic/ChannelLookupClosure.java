package com.seldetia.app.island.logic;

import com.seldetia.app.logic.ResultCallback;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that forwards the captured state to createGroupAdvice.
 */
public class ChannelLookupClosure extends AroundClosure {
    public ChannelLookupClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order must be: IslandLogic, a boxed Long, a String, callback, JoinPoint.
        IslandLogic.createGroupAdvice((IslandLogic) state[0], (Long) state[1], (String) state[2], (ResultCallback) state[3], (org.aspectj.lang.JoinPoint) state[4]);
        return null;
    }
}
