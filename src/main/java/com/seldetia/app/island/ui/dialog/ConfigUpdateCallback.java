/*
 * Result handler for a sort-config save. On success it hides the owning IslandEntrySortDialog; on
 * failure it toasts the server message and leaves the dialog open.
 */
package com.seldetia.app.island.ui.dialog;

import toast.ToastUtils2;

import com.seldetia.app.data.entity.island.IsIslandConfigResultEntity;
import com.seldetia.app.logic.ResultCallback;

class ConfigUpdateCallback implements ResultCallback<IsIslandConfigResultEntity> {
    final IslandEntrySortDialog dialog;

    ConfigUpdateCallback(IslandEntrySortDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFinish(IsIslandConfigResultEntity data) {
        dialog.hide();
    }

    @Override
    public void onError(int errorCode, String desc) {
        ToastUtils2.show(desc);
    }
}
