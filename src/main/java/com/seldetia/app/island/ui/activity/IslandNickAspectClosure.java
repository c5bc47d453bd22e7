/*
 * Replays IsIslandNickActivity.changeNickName from the state saved at construction: the target, a
 * long unboxed by Conversions.longValue, then the join point. run ignores its own args and returns
 * null.
 */
package com.seldetia.app.island.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IslandNickAspectClosure extends AroundClosure {
    public IslandNickAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IsIslandNickActivity.changeNickName((IsIslandNickActivity) state[0],
                Conversions.longValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
