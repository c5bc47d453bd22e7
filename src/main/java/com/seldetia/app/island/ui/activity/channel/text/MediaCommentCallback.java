/*
 * Receives the chosen media file together with its channel comment request parameters when a
 * comment is submitted.
 */
package com.seldetia.app.island.ui.activity.channel.text;

import com.seldetia.app.data.entity.island.req.IslandChannelCmtParams;
import com.seldetia.app.logic.upload.MediaFile;

public interface MediaCommentCallback {

    // 评论提交请求
    void onCommentSubmit(MediaFile mediaFile, IslandChannelCmtParams requestParams);
}
