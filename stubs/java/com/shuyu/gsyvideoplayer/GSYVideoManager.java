// Stand-in for GSYVideoPlayer's GSYVideoManager (com.github.CarGuo GSYVideoPlayer, JitPack; not in the
// registry): keeps the player that plays now, so all playback can be stopped at once.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class GSYVideoManager {
    private static StandardGSYVideoPlayer current;

    private GSYVideoManager() {
    }

    /** Called by a player when it starts; a player that was playing before is stopped. */
    public static void setCurrent(StandardGSYVideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
    }

    /** Stops and releases the playing player, if any. */
    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
