/*
 * Handles the result of kicking a member from the list screen. On success it shows a toast and
 * posts a UserIslandChangedEvent with the owner's islandId and selectedUid, which the list's
 * subscriber uses to remove that row. On error it only shows the server message.
 */
package com.seldetia.app.island.ui.activity;

import app.island.state.UserIslandChangedEvent;

import com.seldetia.app.R;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.logic.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import toast.ToastUtils2;

class MemberActionCallback implements ResultCallback<EmptyDataEntity> {

  final IsIslandUserListActivity owner;

  MemberActionCallback(IsIslandUserListActivity owner) {
    this.owner = owner;
  }

  @Override
  public void onFinish(EmptyDataEntity data) {
    ToastUtils2.show(R.string.set_success);
    // selectedUid is read when the response arrives, not when the request was sent.
    EventBus.getDefault().post(new UserIslandChangedEvent(owner.islandId, owner.selectedUid));
  }

  @Override
  public void onError(int code, String msg) {
    ToastUtils2.show(msg);
  }
}
