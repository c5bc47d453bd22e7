/*
 * Passes a group-delete result or error straight to the caller's callback, which may be null. It
 * keeps the island and group ids from construction so that a successful delete can hand them to
 * IslandEntryListHelper.updateGroupSortConfig with the value 1.
 */
package com.seldetia.app.island.logic;

import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.island.ui.helper.IslandEntryListHelper;
import com.seldetia.app.logic.ResultCallback;

class IslandGroupDeleteCallback implements ResultCallback<EmptyDataEntity> {

    final ResultCallback callback;
    final long islandId;
    final Long groupId;

    IslandGroupDeleteCallback(IslandLogic instance, ResultCallback resultCallback, long islandId, Long groupId) {
        this.callback = resultCallback;
        this.islandId = islandId;
        this.groupId = groupId;
    }

    @Override
    public void onFinish(EmptyDataEntity result) {
        if (callback != null) {
            callback.onFinish(result);
        }
        // Runs after the caller's onFinish, and also runs when the caller gave no callback.
        IslandEntryListHelper.updateGroupSortConfig(islandId, groupId, 1);
    }

    @Override
    public void onError(int errNo, String errMsg) {
        if (callback != null) {
            callback.onError(errNo, errMsg);
        }
    }
}
