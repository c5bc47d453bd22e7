package com.seldetia.app.island.logic;

import com.seldetia.app.logic.ResultCallback;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/* Around-advice closure that runs the woven body with the captured state. */
public class IslandRequestClosure extends AroundClosure {
    public IslandRequestClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state slots must keep the order they were packed in: target, two converted values,
        // callback, then the JoinPoint object.
        IsPostLogic.runPostMove((IsPostLogic) this.state[0], Conversions.longValue(this.state[1]), Conversions.longValue(this.state[2]), (ResultCallback) this.state[3], (org.aspectj.lang.JoinPoint) this.state[4]);
        return null;
    }
}
