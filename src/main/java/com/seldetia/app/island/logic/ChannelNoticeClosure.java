package com.seldetia.app.island.logic;

import com.seldetia.app.data.entity.island.req.IslandChannelNoticeParams;
import com.seldetia.app.logic.ResultCallback;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure that forwards the captured state to updateChannelNoticeAdvice.
 */
public class ChannelNoticeClosure extends AroundClosure {
    public ChannelNoticeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order must be: IslandLogic, the value converted by Conversions.f, params,
        // callback, JoinPoint. The run args are ignored.
        IslandLogic.updateChannelNoticeAdvice((IslandLogic) state[0], Conversions.longValue(state[1]), (IslandChannelNoticeParams) state[2], (ResultCallback) state[3], (org.aspectj.lang.JoinPoint) state[4]);
        return null;
    }
}
