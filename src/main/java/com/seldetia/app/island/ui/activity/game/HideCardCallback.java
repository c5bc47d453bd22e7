/*
 * Completes a request that hides the career card. On success it flips the activity's
 * career.display flag, switches the bottom menu to its show-option items and posts a
 * GameUpdateEvent with no game. On failure it only shows the error message.
 */
package com.seldetia.app.island.ui.activity.game;

import app.island.state.GameUpdateEvent;
import toast.ToastUtils2;

import com.seldetia.app.R;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.logic.ResultCallback;

import org.greenrobot.eventbus.EventBus;

class HideCardCallback implements ResultCallback<EmptyDataEntity> {

    final IsSwitchGameCareerActivity activity;

    HideCardCallback(IsSwitchGameCareerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(EmptyDataEntity data) {
        activity.career.display = !activity.career.display;

        activity.menuDialog.setItemsArray(activity.getResources().getStringArray(R.array.pop_switch_info_set_show));
        EventBus.getDefault().post(new GameUpdateEvent(null));
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtils2.show(msg);
    }
}
