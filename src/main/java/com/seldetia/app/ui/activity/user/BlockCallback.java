/*
 * Handles the reply to a block request from BlackListActivity. On success it copies the returned
 * status into the row's VO, adds the uid to ConversationManager's blacklist and redraws only that
 * row; on error it shows the message as a toast.
 */
package com.seldetia.app.ui.activity.user;

import app.conversation.ConversationManager;

import toast.ToastUtils2;

import com.seldetia.app.data.entity.StatusResultEntity;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.vo.UserSimpleInfoVO;

class BlockCallback implements ResultCallback<StatusResultEntity> {
    final BlackListActivity activity;
    final UserSimpleInfoVO vo;
    final int position;

    BlockCallback(BlackListActivity activity, UserSimpleInfoVO vo, int position) {
        this.activity = activity;
        this.vo = vo;
        this.position = position;
    }

    @Override
    public void onFinish(StatusResultEntity responseBody) {
        vo.status = responseBody.status;

        ConversationManager.getInstance().addBlacklisted(vo.userSimpleInfoEntity.uid);

        // The position was captured at tap time, and the row's button style follows the new
        // status.
        activity.adapter.notifyItemChanged(position);
    }

    @Override
    public void onError(int code, String message) {
        ToastUtils2.show(message);
    }
}
