/*
 * Handles the reply to a nickname update: on success it posts the updated member for the island
 * and closes the nickname page; on failure it shows the error message.
 */
package com.seldetia.app.island.ui.activity;

import app.island.state.IslandMemberChangedEvent;

import toast.ToastUtils2;

import com.seldetia.app.data.entity.island.IslandMemberResultEntity;
import com.seldetia.app.logic.ResultCallback;

class NickUpdateCallback implements ResultCallback<IslandMemberResultEntity> {
    final IsIslandNickActivity activity;
    final long islandId;

    NickUpdateCallback(IsIslandNickActivity activity, long islandId) {
        this.activity = activity;
        this.islandId = islandId;
    }

    @Override
    public void onFinish(IslandMemberResultEntity result) {
        this.activity.postEvent(new IslandMemberChangedEvent(this.islandId, result.member));
        // The page closes only after the event has been posted; on error it stays open so the user
        // can try again.
        this.activity.finish();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        ToastUtils2.show(errorMessage);
    }
}
