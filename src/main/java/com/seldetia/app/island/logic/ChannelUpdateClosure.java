/*
 * Adapts IslandLogic.updateChannelAdvice to AspectJ's AroundClosure. run ignores its arguments and
 * reads the five captured state slots by position, casting each to the advice's parameter type and
 * unboxing slot 1 to long. It then returns null.
 */
package com.seldetia.app.island.logic;

import com.seldetia.app.data.entity.island.req.IslandChannelUpdateParams;
import com.seldetia.app.logic.ResultCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChannelUpdateClosure extends AroundClosure {
    public ChannelUpdateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order must match the advice signature, because a value of the wrong type in any
        // slot makes run throw.
        IslandLogic.updateChannelAdvice((IslandLogic) state[0], Conversions.longValue(state[1]), (IslandChannelUpdateParams) state[2], (ResultCallback) state[3], (JoinPoint) state[4]);
        return null;
    }
}
