/*
 * A second Gson type token of the same type, List<IsResourceInfoEntity>, as
 * ResourceInfoListTypeToken.
 */
package com.seldetia.app.island.ui.activity.post

import com.seldetia.app.data.entity.island.IsResourceInfoEntity
import com.google.gson.reflect.TypeToken

@Suppress("unused")
class ResourceInfoListTypeToken2 :
    TypeToken<List<IsResourceInfoEntity>>()
