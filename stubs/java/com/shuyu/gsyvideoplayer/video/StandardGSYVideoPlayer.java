// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.github.CarGuo GSYVideoPlayer, JitPack; not in
// the registry): a player view over the platform VideoView with a title, a back button and a
// full-screen button on top. Only the members the app calls.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * Lays a back button, title and full-screen button over a platform VideoView; startPlayLogic
 * registers with GSYVideoManager, which stops the previous player, then plays the set URL.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    protected final VideoView videoView;
    private final TextView titleTextView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private String url;
    private int pausedPosition = -1;
    private boolean touchWidget;
    private VideoAllCallBack videoAllCallBack;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_media_previous);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        top.addView(backButton);
        top.addView(titleTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(top, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(fullscreenButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /** Sets the video and its title; playback starts with startPlayLogic. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay is ignored in this stub, unlike GSYVideoPlayer, which caches the stream
        // while playing when it is true.
        this.url = url;
        titleTextView.setText(title);
        return true;
    }

    public void startPlayLogic() {
        if (url == null) {
            return;
        }
        GSYVideoManager.setCurrent(this);
        videoView.setVideoPath(url);
        videoView.start();
    }

    public void onVideoPause() {
        if (videoView.isPlaying()) {
            pausedPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    public void onVideoResume() {
        if (pausedPosition >= 0) {
            videoView.seekTo(pausedPosition);
            videoView.start();
            pausedPosition = -1;
        }
    }

    /** Stops playback and frees the player. */
    public void release() {
        videoView.stopPlayback();
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** With touch widgets on, a tap on the video shows the playback controls. */
    public void setIsTouchWiget(boolean isTouchWiget) {
        this.touchWidget = isTouchWiget;
        videoView.setMediaController(isTouchWiget ? new MediaController(getContext()) : null);
    }

    /**
     * The callback is only stored and never called in this stub, whereas GSYVideoPlayer reports
     * playback events to it.
     */
    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }
}
