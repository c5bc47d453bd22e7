package com.seldetia.app.island.ui.activity.post

import com.seldetia.app.data.entity.island.IsResourceInfoEntity
import com.google.gson.reflect.TypeToken

/**
 * Gson reads a generic type from a subclass's type argument, so this class carries the nullable
 * resource list type for deserializing.
 */
class ResourceListTypeToken :
    TypeToken<MutableList<out IsResourceInfoEntity?>?>() {
}
