// Stand-in for GSYVideoPlayer's VideoAllCallBack (com.github.CarGuo GSYVideoPlayer, JitPack; not in the
// registry): the type of the player's event callback. The app only clears it (passes null), so no
// event method is declared.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
}
