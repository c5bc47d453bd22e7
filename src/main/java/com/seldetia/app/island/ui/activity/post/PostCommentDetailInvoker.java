/*
 * Holds the target activity at state index 0 and its join point at index 1, and when run hands
 * both to the activity's static aroundOpenGallery, ignoring run's arguments and always returning
 * null.
 */
package com.seldetia.app.island.ui.activity.post;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven activity method with its join point.
public class PostCommentDetailInvoker extends AroundClosure {

    public PostCommentDetailInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        JoinPoint joinPoint;
        IsPostCommentDetailActivity activity = (IsPostCommentDetailActivity) state[0];
        joinPoint = (JoinPoint) state[1];
        IsPostCommentDetailActivity.aroundOpenGallery(activity, joinPoint);
        return null;
    }
}
