/*
 * Broadcasts a post's new report count on the default EventBus when the report request returns a
 * result; a null result or an error is dropped silently.
 */
package com.seldetia.app.island.ui.activity.post

import app.island.state.PostReportEvent
import com.seldetia.app.data.entity.island.IsPostPublicEntity
import com.seldetia.app.data.entity.post.PostReportEntity
import com.seldetia.app.logic.ResultCallback
import org.greenrobot.eventbus.EventBus

class ReportCallback(private val postEntity: IsPostPublicEntity) :
    ResultCallback<PostReportEntity> {
    override fun onFinish(entity: PostReportEntity?) {
        if (entity != null) {
            EventBus.getDefault().post(PostReportEvent(postEntity.id, entity.count))
        }
    }

    override fun onError(code: Int, reason: String) {
    }
}
