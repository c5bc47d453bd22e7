/*
 * After a successful read-count report, it saves a record to MMKV as JSON, keyed by the post id
 * string. The record holds the post id, device id, current time and returned count. If the header
 * exists, it then shows the read count plus one. Errors are ignored.
 */
package com.seldetia.app.island.ui.activity.post

import com.seldetia.app.data.entity.island.IsPostPublicEntity
import com.seldetia.app.data.entity.post.PostReportEntity
import com.seldetia.app.logic.ResultCallback
import com.google.gson.Gson
import app.prefs.MmkvStore
import app.sysinfo.SysInfoUtil

class ReadCountReportCallback(
    private val post: IsPostPublicEntity,
    private val activity: IsPostDetailV2Activity
) :
    ResultCallback<PostReportEntity?> {
    override fun onFinish(result: PostReportEntity?) {
        val postReportEntity = PostReportEntity()
        postReportEntity.article = post.id
        postReportEntity.deviceId = (SysInfoUtil.getDeviceId(activity.mActivity))
        postReportEntity.lastUpdateTime = System.currentTimeMillis()
        // A null result, or a null count inside it, throws here, before anything is stored.
        postReportEntity.count = result?.count!!
        MmkvStore.putString(
            post.id.toString(),
            Gson().toJson(postReportEntity)
        )

        if (activity.headerHolder != null) {
            // The label shows postEntity.countRead + 1, so a stored 40 is shown as 41.
            activity.applyTextStyle(
                activity.headerHolder!!.headerVb.tvReadCount,
                activity.postEntity!!.countRead + 1
            )
        }
    }

    override fun onError(errorCode: Int, reason: String) {
    }
}
