// Stand-in for GSYVideoPlayer's OrientationUtils (com.github.CarGuo GSYVideoPlayer, JitPack; not in the
// registry): turns the player's activity between portrait and landscape when the full-screen button is
// pressed. Screen types are the ActivityInfo orientations (0 = landscape, 1 = portrait).
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

public class OrientationUtils {
    private final Activity activity;
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public OrientationUtils(Activity activity, View videoPlayer) {
        this.activity = activity;
    }

    /** Switches to the other orientation. */
    public void resolveByClick() {
        screenType = screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        activity.setRequestedOrientation(screenType);
    }

    public int getScreenType() {
        return screenType;
    }

    /** Nothing to release: this stand-in does not follow the orientation sensor. */
    public void releaseListener() {
    }
}
