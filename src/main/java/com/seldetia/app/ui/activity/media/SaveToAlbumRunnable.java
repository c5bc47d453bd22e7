/*
 * Closure that holds the activity, video detail and join point; running it passes them from its
 * state array to VideoPlayActivity.saveToAlbumJoinPoint and returns null.
 */
package com.seldetia.app.ui.activity.media;

import com.seldetia.app.ui.vo.VideoDetailVO;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaveToAlbumRunnable extends AroundClosure {
    public SaveToAlbumRunnable(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        VideoPlayActivity.saveToAlbumJoinPoint((VideoPlayActivity) state[0], (VideoDetailVO) state[1], (JoinPoint) state[2]);
        return null;
    }
}
