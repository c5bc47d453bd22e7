package com.seldetia.app.data.entity.island.friends

import java.io.Serializable

/**
 * 近期拜访过自己名片的未读数量 rest实体类
 */
class VisitorUnreadCountEntity : Serializable
