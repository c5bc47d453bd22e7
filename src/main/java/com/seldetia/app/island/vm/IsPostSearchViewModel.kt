/*
 * Runs a keyword search for posts within one channel and publishes the resulting list through
 * posts.
 */
package com.seldetia.app.island.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.IsPostListEntity
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.island.repository.IsPostRepository

class IsPostSearchViewModel : BaseViewModel() {

    private val repository by lazy { IsPostRepository() }

    val posts: StateLiveData<CommonListResultEntity<IsPostListEntity>> = StateLiveData()

    /**
     * Each call passes its four arguments to the repository unchanged and replaces posts with the
     * new result, so earlier results are not kept here.
     */
    fun searchPosts(channelId: Long, reqSize: Int, reqCtx: String, keyword: String) {
        launchWithLoading({

            repository.searchPost(
                channelId,
                reqSize,
                reqCtx,
                keyword
            )
        }, { posts.value = it })

    }
}
