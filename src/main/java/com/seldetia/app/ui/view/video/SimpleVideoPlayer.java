package com.seldetia.app.ui.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import choice.ChoiceOption;

/**
 * A video player that takes its video as a list of quality options (the first one plays) and tells
 * a listener when the video is long-pressed.
 */
public class SimpleVideoPlayer extends StandardGSYVideoPlayer {

    public interface OnVideoLongClickListener {
        void onLongClick(View view);
    }

    private final List<ChoiceOption> options = new ArrayList<>();

    public SimpleVideoPlayer(Context context) {
        super(context);
    }

    public SimpleVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the options and sets up the first one's video under the title; false when there is none. */
    public boolean setUpSwitchVideos(List<ChoiceOption> options, boolean cacheWithPlay, String title) {
        this.options.clear();
        this.options.addAll(options);
        if (options.isEmpty()) {
            return false;
        }
        return setUp(options.get(0).getUrl(), cacheWithPlay, title);
    }

    public void setVideoLongClickListener(OnVideoLongClickListener listener) {
        View.OnLongClickListener longClick = listener == null ? null : v -> {
            listener.onLongClick(v);
            return true;
        };
        setOnLongClickListener(longClick);
        videoView.setOnLongClickListener(longClick);
    }
}
