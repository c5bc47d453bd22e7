package com.seldetia.app.island.logic;

import com.seldetia.app.logic.ResultCallback;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure that forwards the captured state to closePublicAdvice.
 */
public class ChannelSyncClosure extends AroundClosure {
    public ChannelSyncClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order must be: IslandLogic, the value converted by Conversions.f, callback,
        // JoinPoint. The args are ignored.
        IslandLogic.closePublicAdvice((IslandLogic) state[0], Conversions.longValue(state[1]), (ResultCallback) state[2], (org.aspectj.lang.JoinPoint) state[3]);
        return null;
    }
}
