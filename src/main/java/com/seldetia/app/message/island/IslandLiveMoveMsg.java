/*
 * Island message about moving a live room, carrying a voice state and a move application entity.
 * Three checks compare the action code with 40 (apply), 41 (success) and 42 (fail).
 */
package com.seldetia.app.message.island;

import com.seldetia.app.data.entity.island.live.IsLiveMoveApplyEntity;
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity;

public class IslandLiveMoveMsg extends IslandBaseMsg {

    /**
     * 直播间换岛相关
     * IslandLiveMoveMsg {
     * voice_state: object
     * move_apply: object
     * }
     */
    public static final int ACTION_MOVE_APPLY = 40;
    public static final int ACTION_MOVE_SUCCESS = 41;
    public static final int ACTION_MOVE_FAIL = 42;

    public IsLiveVoiceStateEntity voiceState;

    public IsLiveMoveApplyEntity moveApply;

    /**
     * These checks read the inherited action field, whereas IslandCmtMsg classifies by subType.
     */
    public boolean isActionMoveApply() {
        return action == ACTION_MOVE_APPLY;
    }

    public boolean isActionMoveFail() {
        return action == ACTION_MOVE_FAIL;
    }

    public boolean isActionMoveSuccess() {
        return action == ACTION_MOVE_SUCCESS;
    }

}
