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
        // callback, then the a_2 object.
        IsPostLogic.requestAroundBody((IsPostLogic) this.state[0], Conversions.f(this.state[1]), Conversions.f(this.state[2]), (ResultCallback) this.state[3], (org.aspectj.lang.a_2) this.state[4]);
        return null;
    }
}
