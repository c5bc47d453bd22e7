/*
 * Holds the channel screen's server calls and their results. Each public method runs one
 * repository request through the launch or launchWithLoading helper inherited from BaseViewModel.
 * The response then goes either into one StateLiveData field for the screen to observe, or
 * straight to a callback from the caller. The repository is the only state shared by the methods,
 * and no method depends on another being called first.
 */
package com.seldetia.app.island.ui.activity.create.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.ClientConfigEntity
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.entity.channel.ResponseStatusEntity
import com.seldetia.app.data.entity.island.IslandMemberEntity
import com.seldetia.app.data.entity.island.IslandResultEntity
import com.seldetia.app.data.entity.island.channel.ComplainCountEntity
import com.seldetia.app.data.entity.island.channel.ComplainType
import com.seldetia.app.data.entity.island.channel.ComplainVerifyConfigEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelResultClassifyEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity
import com.seldetia.app.data.entity.island.live.IsLiveResultEntity
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import com.seldetia.app.data.entity.permission.DoRoleEntity
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.island.repository.IsChannelRepository

/**
 *频道模块vm
 */
class IsChannelViewModel : BaseViewModel() {

    var flag = false

    /**
     * Built on first use, so a single repository instance serves every request from this
     * ViewModel.
     */
    private val repository by lazy {
        IsChannelRepository()
    }


    /**
     * Filled only by channelUpdate; channelCreateV5 publishes to channelClassifyLiveData instead,
     * so create and update results arrive on different fields.
     */
    val channelLiveData = StateLiveData<IslandChannelResultEntity>()

    val channelClassifyLiveData = StateLiveData<IslandChannelResultClassifyEntity>()

    val complainTypesLiveData = StateLiveData<List<ComplainType>>()

    val emptyDataLiveData = StateLiveData<EmptyDataEntity>()


    val complainCountLiveData = StateLiveData<ComplainCountEntity>()

    val clientConfigLiveData = StateLiveData<ClientConfigEntity>()

    val complainVerifyConfigLiveData = StateLiveData<ComplainVerifyConfigEntity>()


    val islandMembersLiveData = StateLiveData<CommonListResultEntity<IslandMemberEntity>>()
    val islandLiveData = StateLiveData<IslandResultEntity>()

    val doRolesLiveData = StateLiveData<CommonListResultEntity<DoRoleEntity>>()

    /**
     * 发送业务卡片的返回值
     */
    val responseStatusLiveData = StateLiveData<ResponseStatusEntity>()

    //开播中语音参与者成员列表
    val voiceStatesLiveData = StateLiveData<CommonListResultEntity<IsLiveVoiceStateEntity>>()


    /**
     * Results go to voiceStatesLiveData through launchWithLoading, replacing whatever list was
     * published before.
     */
    fun queryVoiceUserList(
        channelId: Long,
        context: String?,
        size: Int,
        nickName: String
    ) {
        // A null context is turned into an empty string so the repository always receives a
        // non-null value; size and nickName pass through unchanged.
        launchWithLoading({
            repository.fetchVoiceUserList(channelId, context ?: "", size, nickName)
        }, {
            voiceStatesLiveData.setValue(it)
        })
    }

    /**
     * 查询岛主所有成员列表
     */
    fun searchMemberList(islandId: Long, params: Map<String, String>) {
        // Uses plain launch rather than launchWithLoading, as getIslandInfo and getRoleList also
        // do; the member page is published as-is to islandMembersLiveData.
        launch({
            repository.searchIslandMemberList(islandId, params)
        }, islandMembersLiveData::setValue)
    }

    fun channelCreateV5(islandId: Long, params: Map<String, String>) {
        launchWithLoading({
            repository.channelCreateV5(islandId, params)
        }, channelClassifyLiveData::setValue)
    }

    fun channelUpdate(islandId: Long, channelId: Long, params: Map<String, String>) {
        launchWithLoading({
            repository.channelUpdate(
                islandId,
                channelId,
                params
            )
        }, channelLiveData::setValue)
    }

    /**
     *查询岛主信息
     */
    fun getIslandInfo(islandId: Long) {
        launch({
            repository.fetchIslandInfo(islandId)
        }, islandLiveData::setValue)
    }

    /**
     * 查询 岛主中定制的权限组列表
     */
    fun getRoleList(islandId: Long) {
        launch({
            repository.fetchIslandRoleList(islandId)
        }, doRolesLiveData::setValue)
    }

    /**
     * Nothing is stored in a LiveData here; the response goes only to the caller's callback, so
     * other observers never see it.
     */
    fun isLiveRecentlyState(resultCallback: (ApiResponse<IsLiveResultEntity>) -> Unit) {
        launchWithLoading({
            repository.fetchIsLiveRecentlyState()
        }, resultCallback)
    }


    /**
     * showToast defaults to true and is attached to the result rather than sent with the request.
     */
    fun postCardMsgContent(params: HashMap<String, Any>, showToast: Boolean = true) {
        launchWithLoading({
            repository.postCardMsgContent(params)
        }, {
            // Only a success response with non-null data gets the flag; error responses and null
            // data are published without it. For example, postCardMsgContent(params, false) yields
            // data whose showToast is false for observers to read.
            if (it is ApiSuccessResponse) {
                it.data?.apply {
                    this.showToast = showToast
                }
            }
            // The response is re-typed to ApiResponse<ResponseStatusEntity> to fit the LiveData;
            // the annotation only silences the unchecked generic cast warning.
            @Suppress("UNCHECKED_CAST")
            responseStatusLiveData.setValue(it as ApiResponse<ResponseStatusEntity>)
        })
    }

    /**
     * 举报投诉
     */
    fun postComplain(map: Map<String, String>) {
        // The complaint reply has no useful payload, so observers of emptyDataLiveData react to
        // its success or error state alone.
        launchWithLoading({
            repository.postComplain(map)
        }, emptyDataLiveData::setValue)
    }

    /**
     * 查询 投诉类型
     */
    fun queryComplainType() {
        launchWithLoading({
            repository.queryComplainType()
        }, complainTypesLiveData::setValue)
    }


    fun queryComplainVerifyConfig() {
        // The verification config and the client config from queryVerifyOrg are published to
        // separate fields, so a screen needing both must observe both.
        launchWithLoading({
            repository.queryComplainVerifyConfig()
        }, complainVerifyConfigLiveData::setValue)
    }


    /**
     * 查询 是否开启认证后投诉功能
     */
    fun queryVerifyOrg() {
        launchWithLoading({
            repository.queryVerifyOrg()
        }, clientConfigLiveData::setValue)
    }
}
