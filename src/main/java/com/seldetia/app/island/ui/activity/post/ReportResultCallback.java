/*
 * Receives the report status requested after a link is copied and posts it on the default EventBus
 * as a PostReportEvent with the post id and result count; the activity's subscriber then dismisses
 * the share dialog. Errors are ignored.
 */
package com.seldetia.app.island.ui.activity.post;

import app.island.state.PostReportEvent;

import com.seldetia.app.data.entity.post.PostReportEntity;
import com.seldetia.app.logic.ResultCallback;

import org.greenrobot.eventbus.EventBus;

class ReportResultCallback implements ResultCallback<PostReportEntity> {

    final PostShareHandler shareHandler;

    ReportResultCallback(PostShareHandler shareHandler) {
        this.shareHandler = shareHandler;
    }

    @Override
    public void onFinish(PostReportEntity result) {
        EventBus.getDefault().post(new PostReportEvent(shareHandler.entity.id, result.count));
    }

    @Override
    public void onError(int code, String message) {
        // do nothing
    }

}
