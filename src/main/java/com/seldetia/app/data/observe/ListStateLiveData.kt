/*
 * Holds list responses as LiveData and adds two helpers: observeState lets a caller register
 * optional lambdas for success, empty, failure and completion, and setData stores a response,
 * appending a new page to the held list when loading more. Observers built by observeState route
 * each update through IListStateObserver, which then calls the matching lambda.
 */
package com.seldetia.app.data.observe

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.seldetia.app.data.entity.ApiFailedResponse
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.CommonListResultEntity

class ListStateLiveData<T> : MutableLiveData<ApiResponse<CommonListResultEntity<T>>>() {

    /**
     * Collects the lambdas set inside observeState's block, and any left null is skipped when its
     * state arrives.
     */
    inner class ListenerBuilder {
        internal var mSuccessListenerAction: ((data: CommonListResultEntity<T>) -> Unit)? = null
        internal var mEmptyDataListenerAction: (() -> Unit)? = null
        internal var mFailedListenerAction: ((errorCode: Int?, errorMsg: String?) -> Unit)? = null
        internal var mCompleteListenerAction: (() -> Unit)? = null

        /**
         * 监听成功
         */
        fun onSuccess(action: (data: CommonListResultEntity<T>) -> Unit) {
            this.mSuccessListenerAction = action
        }

        /**
         * 监听数据为空
         */
        fun onEmpty(action: () -> Unit) {
            this.mEmptyDataListenerAction = action
        }

        /**
         * 监听数据失败
         */
        fun onFailed(action: (errorCode: Int?, errorMsg: String?) -> Unit) {
            this.mFailedListenerAction = action
        }

        /**
         * 监听结束
         */
        fun onComplete(action: () -> Unit) {
            this.mCompleteListenerAction = action
        }
    }

    /**
     * 监听状态
     *
     * @param owner: 关联对象，一般是Activity, Fragment
     * @param listenerBuilder 初始化监听
     */
    fun observeState(owner: LifecycleOwner, listenerBuilder: ListenerBuilder.() -> Unit) {
        val listener = ListenerBuilder().apply(listenerBuilder)

        this.observe(owner, object : IListStateObserver<T>() {
            override fun onSuccess(data: CommonListResultEntity<T>) {
                listener.mSuccessListenerAction?.invoke(data)
            }

            override fun onDataEmpty() {
                listener.mEmptyDataListenerAction?.invoke()
            }

            override fun onFailed(errorCode: Int?, errorMsg: String?) {
                listener.mFailedListenerAction?.invoke(errorCode, errorMsg)
            }

            override fun onComplete() {
                 listener.mCompleteListenerAction?.invoke()
            }
        })
    }

    /**
     * 设置值
     * @param value 具体值
     * @param isLoadMore 是否是加载更多
     */
    fun setData(value: ApiResponse<CommonListResultEntity<T>>, isLoadMore: Boolean = false) {
        // Failed responses and any other type, such as empty, are stored as given; success
        // responses have their list merged first.
        if (value is ApiFailedResponse) {
            this.value = value
        } else if (value is ApiSuccessResponse) {
            // A new success wrapper is built, so the stored value is a different object each time,
            // even when its list is the appended one.
            val data = ApiSuccessResponse(value.response)
            // when loading more, the new items are appended to the list already held
            val list = if (isLoadMore && !this.value?.data?.list.isNullOrEmpty()) {
                // Appends in place to the held list: with 20 items held and a 10-item page, the
                // same list now holds 30. A null page list adds nothing.
                this.value!!.data!!.list!!.apply { addAll(value.data?.list ?: arrayListOf()) }
            } else {
                // A first load, a refresh, or load-more onto an empty held list replaces the list,
                // and a missing page list becomes an empty one.
                value.data?.list ?: arrayListOf()
            }
            data.data!!.list = list

            this.value = data
        } else {
            this.value = value
        }
    }
}
