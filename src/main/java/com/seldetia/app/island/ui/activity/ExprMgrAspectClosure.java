/*
 * Replays IsExprMgrActivity.openImagePicker from the state saved at construction: the target, an
 * int unboxed by Conversions.intValue, then the join point. run ignores its own args.
 */
package com.seldetia.app.island.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ExprMgrAspectClosure extends AroundClosure {
    public ExprMgrAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IsExprMgrActivity.openImagePicker((IsExprMgrActivity) state[0],
                Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
