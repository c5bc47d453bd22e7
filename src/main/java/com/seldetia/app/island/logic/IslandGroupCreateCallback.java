/*
 * Passes a group-create result or error straight to the caller's callback, which may be null.
 * After a successful result that carries a group, it records that group in the island's sort
 * config through IslandEntryListHelper.updateGroupSortConfig with the value 0.
 */
package com.seldetia.app.island.logic;

import com.seldetia.app.data.entity.island.IslandGroupEntity;
import com.seldetia.app.data.entity.island.IslandGroupResultEntity;
import com.seldetia.app.island.ui.helper.IslandEntryListHelper;
import com.seldetia.app.logic.ResultCallback;

class IslandGroupCreateCallback implements ResultCallback<IslandGroupResultEntity> {

    final ResultCallback callback;

    IslandGroupCreateCallback(IslandLogic instance, ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void onFinish(IslandGroupResultEntity result) {
        if (callback != null){
            callback.onFinish(result);
        }
        // The caller hears first, so the sort-config update runs after it. A result whose group is
        // null skips the update.
        if (result.group != null) {
            IslandGroupEntity group = result.group;
            IslandEntryListHelper.updateGroupSortConfig(group.islandId, group.id, 0);
        }
    }

    @Override
    public void onError(int errNo, String errMsg) {
        if (callback != null) {
            callback.onError(errNo, errMsg);
        }
    }
}
