package com.seldetia.app.island.repository

import com.seldetia.app.common.AppConstants
import com.seldetia.app.data.entity.ApiEmptyResponse
import com.seldetia.app.data.entity.ApiErrorResponse
import com.seldetia.app.data.entity.ApiFailedResponse
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.ClientConfigEntity
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.entity.channel.ResponseStatusEntity
import com.seldetia.app.data.entity.island.IslandMemberEntity
import com.seldetia.app.data.entity.island.IslandResultEntity
import com.seldetia.app.data.entity.island.channel.ComplainType
import com.seldetia.app.data.entity.island.channel.ComplainVerifyConfigEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelResultClassifyEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity
import com.seldetia.app.data.entity.island.live.IsLiveResultEntity
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import com.seldetia.app.data.entity.permission.DoRoleEntity
import com.seldetia.app.data.net.ApiServiceMvvm
import com.seldetia.app.data.net.GapisServiceMvvm
import com.seldetia.app.data.net.IsLiveLogicService
import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.ui.base.BaseRepository

/**
 * Channel-related remote calls.
 */
class IsChannelRepository : BaseRepository() {

    /** Gapis service facade lazy holder. */
    private val gapiService: GapisServiceMvvm by lazy { RetrofitClient.gapisService }

    /** API service facade lazy holder. */
    private val apiService: ApiServiceMvvm by lazy { RetrofitClient.service }

    /** Voice logic service facade lazy holder. */
    private val voiceService: IsLiveLogicService by lazy {
        // Unlike the other two services, this one is obtained with an explicit host,
        // AppConstants.REMOTE_API_HOST. The lazy delegate defers creating it until the first voice
        // call on this repository.
        RetrofitClient.getService(
            IsLiveLogicService::class.java,
            AppConstants.REMOTE_API_HOST
        )
    }

    /**
     * Create a channel on an island.
     * @param server island id.
     * @param params request parameters.
     * @return channel create result.
     */
    suspend fun channelCreateV5(
        server: Long,
        params: Map<String, String>,
    ): ApiResponse<IslandChannelResultClassifyEntity> {
        return executeHttp {
            apiService.islandChannelCreateV5(server, params)
        }
    }

    /**
     * Update a channel.
     * @param server not used by the request.
     * @param cid channel id.
     * @param params request parameters.
     * @return channel update result mapped to [IslandChannelResultEntity].
     */
    suspend fun channelUpdate(
        server: Long,
        cid: Long,
        params: Map<String, String>,
    ): ApiResponse<IslandChannelResultEntity> {
        // The service returns the classify entity, so every branch is rebuilt to carry the
        // IslandChannelResultEntity type. The failure code, message and throwable pass through
        // unchanged. A success always holds data (executeHttp turns a null-data success into an
        // empty response), so the conversion always runs. Any other response kind, including an empty one, becomes a new
        // ApiEmptyResponse.
        return when (val response = executeHttp {
            // Only cid and params are sent. The server argument is accepted but never used.
            apiService.islandChannelUpdateV5(cid, params)
        }) {
            is ApiSuccessResponse -> ApiSuccessResponse(
                response
                    .response
                    .transferToIslandChannelEntity()
            )

            is ApiFailedResponse -> ApiFailedResponse(
                response.errorCode,
                response.errorMsg
            )

            is ApiErrorResponse -> ApiErrorResponse(response.throwable)
            else -> ApiEmptyResponse()
        }
    }

    /**
     * Fetch the recent live state.
     * @return recent live state result.
     */
    suspend fun fetchIsLiveRecentlyState(): ApiResponse<IsLiveResultEntity> {
        // This goes through the voice service, so it uses REMOTE_API_HOST, the same as
        // fetchVoiceUserList.
        return executeHttp {
            voiceService.isLiveRecentlyState()
        }
    }

    /**
     * Fetch island base information.
     * @param server island id.
     * @return island information result.
     */
    suspend fun fetchIslandInfo(server: Long): ApiResponse<IslandResultEntity> {
        return executeHttp {
            apiService.islandInfo(server)
        }
    }

    /**
     * Fetch island role data.
     * @param server island id.
     * @return island role list result.
     */
    suspend fun fetchIslandRoleList(server: Long): ApiResponse<CommonListResultEntity<DoRoleEntity>> {
        return executeHttp {
            apiService.islandRoleList(server)
        }
    }

    /**
     * Search island members.
     * @param server island id.
     * @param params search request parameters.
     * @return member search result.
     */
    suspend fun searchIslandMemberList(
        server: Long,
        params: Map<String, String>,
    ): ApiResponse<CommonListResultEntity<IslandMemberEntity>> {
        return executeHttp {
            // The server id and the search params go to the service as separate arguments. The
            // params map is passed on unchanged.
            apiService.islandSearchMemberList(server, params)
        }
    }

    /**
     * Post card msg content.
     * @param params request parameters
     * @return response status
     */
    suspend fun postCardMsgContent(
        params: HashMap<String, Any>,
    ): ApiResponse<ResponseStatusEntity?> {
        // This takes a HashMap with Any values, unlike the other calls that take String maps, so
        // non-string values reach the gapis service as they are.
        return executeHttp {
            gapiService.postCardMsgContent(params)
        }
    }

    /**
     * Post complain data.
     * @param map complain parameters
     * @return empty data entity
     */
    suspend fun postComplain(map: Map<String, String>): ApiResponse<EmptyDataEntity> {
        return executeHttp {
            apiService.postComplain(map)
        }
    }

    /**
     * Query the complain types.
     *
     * @return [ComplainType]
     */
    suspend fun queryComplainType(): ApiResponse<List<ComplainType>> {
        return executeHttp {
            apiService.queryComplainType()
        }
    }

    /**
     * Query the complain verify config.
     *
     * @return [ComplainVerifyConfigEntity]
     */
    suspend fun queryComplainVerifyConfig(): ApiResponse<ComplainVerifyConfigEntity> {
        return executeHttp {
            apiService.queryComplainVerifyConfig()
        }
    }

    /**
     * Query the verify org.
     *
     * @return [ClientConfigEntity]
     */
    suspend fun queryVerifyOrg(): ApiResponse<ClientConfigEntity> {
        return executeHttp {
            apiService.queryVerifyOrg()
        }
    }

    /**
     * Fetch the live voice user list of a channel.
     *
     * @return list
     */
    suspend fun fetchVoiceUserList(
        cid: Long,
        context: String,
        limit: Int,
        nickName: String,
    ): ApiResponse<CommonListResultEntity<IsLiveVoiceStateEntity>> {
        return executeHttp {
            // The cid, context, limit and nickName values are forwarded as given. No defaults,
            // bounds or trimming are applied here.
            voiceService.isLiveUserList(cid, context, limit, nickName)
        }
    }

}
