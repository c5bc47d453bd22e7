/*
 * Adapts IslandLogic.updateGroupAdvice to AspectJ's AroundClosure. It reads six captured state
 * slots by position and returns null.
 */
package com.seldetia.app.island.logic;

import com.seldetia.app.logic.ResultCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GroupUpdateClosure extends AroundClosure {
    public GroupUpdateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 1 and 2 both go through Conversions.longValue, so both must hold numbers, and slot
        // 3 must be a String.
        IslandLogic.updateGroupAdvice((IslandLogic) state[0], Conversions.longValue(state[1]), Conversions.longValue(state[2]), (String) state[3], (ResultCallback) state[4], (JoinPoint) state[5]);
        return null;
    }
}
