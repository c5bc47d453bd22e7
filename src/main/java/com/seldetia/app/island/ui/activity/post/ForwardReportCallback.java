/*
 * Receives the share-count result for a post shared from the channel list and republishes it on
 * the default EventBus as a PostReportEvent keyed by the listener's post id. Errors are ignored,
 * so a failed lookup leaves the displayed count unchanged.
 */
package com.seldetia.app.island.ui.activity.post;

import app.island.state.PostReportEvent;

import com.seldetia.app.data.entity.post.PostReportEntity;
import com.seldetia.app.logic.ResultCallback;

import org.greenrobot.eventbus.EventBus;

class ForwardReportCallback implements ResultCallback<PostReportEntity> {
    final SharePostListener listener;

    ForwardReportCallback(SharePostListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(int errorCode, String message) {

    }

    @Override
    public void onFinish(PostReportEntity result) {
        EventBus.getDefault().post(new PostReportEvent(listener.post.getId(), result.count));
    }
}
