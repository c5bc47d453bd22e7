/*
 * Holds the data for one post in a list: ids, text, raw JSON strings for images and link preview,
 * timestamps, author display fields, counters and flags.
 */
package com.seldetia.app.data.entity.island

/**
 * Every field is a var with a default, so an instance can be built with no arguments and filled in
 * afterwards; imageListJson and linkOgJson stay unparsed strings here.
 */
data class IsPostListSimpleEntity(var id: Long = 0, var uid: Long = 0, var islandId: Long = 0,
                                  var channelId: Long = 0, var content: String = "",
                                  var articleTitle: String = "",var imageListJson: String = "",
                                  var linkUrl: String = "",
                                  var linkOgJson: String = "", var createTime: Long = 0, var lastUpdateTime: Long = 0,
                                  var nickName: String = "", var avatarUrl: String = "", var color: String = "",
                                  var type: Int = 0, var countLike: Int = 0,
                                  var countComment: Int = 0, var liked: Boolean = false, var topped: Boolean = false,
                                  var countShare: Int = 0, var essence: Int = 0, var level: Int = 0)
