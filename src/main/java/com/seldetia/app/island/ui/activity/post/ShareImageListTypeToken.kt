package com.seldetia.app.island.ui.activity.post

import com.seldetia.app.data.entity.island.IsResourceInfoEntity
import com.google.gson.reflect.TypeToken

/**
 * Gson type token for a non-null list of resources to share.
 */
class ShareImageListTypeToken : TypeToken<List<IsResourceInfoEntity>>() {

}
