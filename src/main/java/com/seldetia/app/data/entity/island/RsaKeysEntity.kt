/*
 * Wraps a key list and reads its second entry as the public key.
 */
package com.seldetia.app.data.entity.island

data class RsaKeysEntity (
  val list: List<String>? = null,
){
    fun getRsaPubKey():String?{
        // A null or single-entry list gives null; index 0 is never returned.
        return if (!list.isNullOrEmpty() && list.size > 1) list[1] else null
    }
}
