package com.seldetia.app.island.ui.activity.post;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The state array holds the activity and the join point in that order. run replays the gallery
 * opening once the permission check lets it through.
 */
class ShowImgPickerClosure extends AroundClosure {
    ShowImgPickerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IsPostCommentDetailActivity.aroundOpenGallery((IsPostCommentDetailActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
