/*
 * ButterKnife binding for VideoPlayActivity: the constructor finds the required video_player view
 * under source and assigns it to the activity's field. unbind clears both that field and the
 * target, and a second unbind throws IllegalStateException.
 */
package com.seldetia.app.ui.activity.media;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.R;
import com.seldetia.app.ui.view.video.SimpleVideoPlayer;

import butterknife.internal.Utils;

public class VideoPlayActivity_ViewBinding implements Unbinder {
    private VideoPlayActivity target;

    @UiThread
    public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
        this.target = target;
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", SimpleVideoPlayer.class);
    }

    @Override
    public void unbind() {
        VideoPlayActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.videoPlayer = null;
    }
}
