/*
 * Extends AspectJ's AroundClosure. Its run ignores the arguments it is given, calls ChatActivity's
 * picture selector body with the ChatActivity and JoinPoint stored in its state, and returns null.
 */
package com.seldetia.app.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatActivityClosure extends AroundClosure {
    public ChatActivityClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChatActivity.openPictureSelector_aroundBody0((ChatActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
