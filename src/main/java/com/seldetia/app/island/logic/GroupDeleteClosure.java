/*
 * Adapts IslandLogic.deleteGroupAdvice to AspectJ's AroundClosure by unpacking the captured state
 * array by position, ignoring run's arguments and returning null.
 */
package com.seldetia.app.island.logic;

import com.seldetia.app.logic.ResultCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GroupDeleteClosure extends AroundClosure {
    public GroupDeleteClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 is unboxed with Conversions.longValue, but slot 2 is only cast to Long and may
        // stay null.
        IslandLogic.deleteGroupAdvice((IslandLogic) state[0], Conversions.longValue(state[1]), (Long) state[2], (ResultCallback) state[3], (JoinPoint) state[4]);
        return null;
    }
}
