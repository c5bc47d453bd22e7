/*
 * Island message carrying one user's IsLiveVoiceStateEntity, with action codes for join, quit, mic
 * and speaker.
 */
package com.seldetia.app.message.island;

import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity;

public class IslandLiveMsg extends IslandBaseMsg {

    /**
     * 直播间相关
     * IslandLiveMsg {
     * user: object
     * }
     */
    public static final int ACTION_JOIN = 4;
    public static final int ACTION_QUIT = 5;
    public static final int ACTION_MIC = 6;
    public static final int ACTION_SPEAKER = 43;
    public IsLiveVoiceStateEntity user;

    public boolean isActionJoin() {
        return action == ACTION_JOIN;
    }

    /**
     * True for codes 4 and 5, while mic 6 and speaker 43 give false.
     */
    public boolean isActionJoinOrQuit(){
        return action == ACTION_JOIN || action == ACTION_QUIT;
    }
}
