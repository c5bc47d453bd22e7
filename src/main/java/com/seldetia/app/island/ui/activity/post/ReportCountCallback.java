/*
 * Sends the report count from the server onto the default EventBus as a PostReportEvent, tagged
 * with the listener's post id. Failures are ignored without any message.
 */
package com.seldetia.app.island.ui.activity.post;

import app.island.state.PostReportEvent;

import com.seldetia.app.data.entity.post.PostReportEntity;
import com.seldetia.app.logic.ResultCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 举报计数回调
 */
class ReportCountCallback implements ResultCallback<PostReportEntity> {

    final SharePostListener listener;

    ReportCountCallback(SharePostListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFinish(PostReportEntity data) {
        EventBus.getDefault().post(new PostReportEvent(listener.detailPost.id, data.count));
    }

    @Override
    public void onError(int errCode, String errMsg) {
    }
}
