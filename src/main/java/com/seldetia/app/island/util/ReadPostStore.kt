/*
 * Tracks which post ids are read, kept in memory as a set. The set is loaded lazily from the
 * "IsPostRead" preferences file, where it is stored as JSON under "READ_POST_KEY". markRead and
 * isRead load it on first use, so no setup call is needed. Calling loadReadPosts directly replaces
 * the in-memory set.
 */
package com.seldetia.app.island.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.tools.SPUtils
import java.lang.reflect.Type

/**
 * 帖子的存储
 * (目前已读是本地存储)
 * */
object ReadPostStore {

    private val spUtils: SPUtils
        get() {
            return SPUtils.getInstance("IsPostRead")
        }

    private var readPosts: HashSet<Long>? = null

    fun loadReadPosts() {
        readPosts =
            try {
                val json =
                    spUtils.getString("READ_POST_KEY", null)
                val gson = Gson()
                val type: Type = object :
                    TypeToken<HashSet<Long>>() {}.getType()
                // A missing key gives a null string, which Gson turns into null and then an empty
                // set; corrupt JSON throws, which deletes the key and starts empty.
                val set = gson.fromJson<HashSet<Long>>(json, type)
                set ?: HashSet()
            } catch (ex: Exception) {
                spUtils.remove("READ_POST_KEY")
                HashSet()
            }
    }

    // 已读状态只记录在内存中
    fun markRead(postId: Long) {
        if (readPosts == null) {
            loadReadPosts()
        }
        readPosts?.add(postId)
    }

    fun isRead(postId: Long): Boolean {
        if (readPosts == null) {
            loadReadPosts()
        }
        return readPosts?.contains(postId) ?: false
    }
}
