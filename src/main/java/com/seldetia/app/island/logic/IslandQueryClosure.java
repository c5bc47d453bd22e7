/*
 * Holds the state an around advice captured and, when the advice proceeds, passes the packed
 * target, two long values, callback and JoinPoint to IsPostLogic.runPostTopCancel.
 */
package com.seldetia.app.island.logic;

import com.seldetia.app.logic.ResultCallback;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/* Around-advice closure that runs the woven body with the captured state. */
public class IslandQueryClosure extends AroundClosure {
    public IslandQueryClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots 1 and 2 are kept as objects in the state array, so Conversions.longValue turns
        // them back into long values.
        IsPostLogic.runPostTopCancel((IsPostLogic) this.state[0], Conversions.longValue(this.state[1]), Conversions.longValue(this.state[2]), (ResultCallback) this.state[3], (org.aspectj.lang.JoinPoint) this.state[4]);
        return null;
    }
}
