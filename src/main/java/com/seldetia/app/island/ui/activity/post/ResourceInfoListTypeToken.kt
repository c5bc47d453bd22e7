/*
 * A Gson type token for List<IsResourceInfoEntity>, so the element type survives erasure.
 */
package com.seldetia.app.island.ui.activity.post

import com.seldetia.app.data.entity.island.IsResourceInfoEntity
import com.google.gson.reflect.TypeToken

@Suppress("unused")
class ResourceInfoListTypeToken :
    TypeToken<List<IsResourceInfoEntity>>()
