/*
 * Wraps the island live-voice endpoints so callers get a ResultCallback instead of raw responses.
 * Most public methods run a blocking repository call on a Bolts background thread through
 * Task.callInBackground. The finished Task then goes to a matching static handler on
 * Task.UI_THREAD_EXECUTOR, so onFinish or onError runs on the UI thread. Each handler casts the
 * response data to its own entity type, or reports an error code and message when the task has no
 * usable result. joinIslandChannelWithType and moveChannelConfirm work differently: they pass an
 * mRestClient request to addSubscription, which comes from BaseLogic.
 */
package app.island;

import android.content.Context;

import bolts.CancellationTokenSource;
import bolts.Task;

import com.seldetia.app.common.util.Logger;
import com.seldetia.app.data.entity.ApiResponse;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.island.EmptyResultEntity;
import com.seldetia.app.data.entity.island.IsChannelQuitResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity;
import com.seldetia.app.data.entity.island.channel.JoinIslandChannelResultEntity;
import com.seldetia.app.data.entity.island.live.IsLiveResultEntity;
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity;
import com.seldetia.app.logic.BaseLogic;
import com.seldetia.app.logic.IsLiveLogicServiceRepository;
import com.seldetia.app.logic.ResultCallback;

import app.prefs.MmkvStore;

import java.util.Map;

/**
 * mRestClient and addSubscription are inherited from BaseLogic rather than declared here.
 */
public class IsLiveService extends BaseLogic {
    /**
     * Created once in the constructor and shared by every blocking request helper below. Nothing
     * in this class reassigns it.
     */
    private IsLiveLogicServiceRepository repository;

    public IsLiveService(Context context) {
        // BaseLogic receives the context first. The repository is assigned afterwards, so it is
        // set before any public method can be called.
        super(context);
        repository = new IsLiveLogicServiceRepository();
    }

    /**
     * Runs only inside the background lambda. The repository call blocks until it returns, and any
     * exception it throws leaves the Bolts task faulted rather than reaching the caller.
     */
    private ApiResponse requestLiveStatus() throws Exception {
        return repository.isLiveRecentlyStateBlock();
    }

    /**
     * Success needs a completed task, a non-null ApiResponse and non-null data, which is then cast
     * to IsLiveResultEntity. Otherwise the code starts at -1, takes errorCode when present and
     * falls back to status. For example, a null errorCode with status 500 gives onError(500,
     * errorMsg). A faulted task also counts as completed in Bolts, but its result is null, so it
     * yields onError(-1, "").
     */
    private static Void handleLiveResult(ResultCallback callback, Task task) throws Exception {
        if (task.isCompleted() && task.getResult() != null && ((ApiResponse) task.getResult()).getData() != null) {
            IsLiveResultEntity result = (IsLiveResultEntity) ((ApiResponse) task.getResult()).getData();
            callback.onFinish(result);
            return null;
        }
        int code = -1;
        String message = "";
        if (task.isCompleted() && task.getResult() != null) {
            ApiResponse body = (ApiResponse) task.getResult();
            if (body.getErrorCode() != null) {
                code = body.getErrorCode();
            } else if (body.getStatus() != null) {
                code = body.getStatus();
            }
            // The message always comes from errorMsg, even when the code was taken from status.
            message = body.getErrorMsg();
        }
        callback.onError(code, message);
        return null;
    }


    public void fetchLiveStatus(final ResultCallback<IsLiveResultEntity> callback) {
        CancellationTokenSource tokenSource = new CancellationTokenSource();
        // The lambda runs on the Bolts background executor. continueWith then runs the handler on
        // the UI thread whether the request returned normally or threw.
        Task.callInBackground(() -> {
            return this.requestLiveStatus();
        }, tokenSource.getToken()).continueWith(task -> {
            return handleLiveResult(callback, task);
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * channelId, userCode and userType go to isLiveUserListBlock unchanged; no range or null check
     * happens here.
     */
    private ApiResponse requestVoiceStates(long channelId, String userCode, int userType) throws Exception {
        return this.repository.isLiveUserListBlock(channelId, userCode, userType);
    }

    /**
     * Uses the same success and error rules as handleLiveResult, but casts the data to a
     * CommonListResultEntity of IsLiveVoiceStateEntity. Because generics are erased, the element
     * type is not checked at this cast.
     */
    private static Void handleVoiceStateList(ResultCallback callback, Task task) throws Exception {
        if (task.isCompleted() && task.getResult() != null && ((ApiResponse) task.getResult()).getData() != null) {
            CommonListResultEntity<IsLiveVoiceStateEntity> result = (CommonListResultEntity<IsLiveVoiceStateEntity>) ((ApiResponse) task.getResult()).getData();
            callback.onFinish(result);
            return null;
        }
        int code = -1;
        String message = "";
        if (task.isCompleted() && task.getResult() != null) {
            ApiResponse body = (ApiResponse) task.getResult();
            if (body.getErrorCode() != null) {
                code = body.getErrorCode();
            } else if (body.getStatus() != null) {
                code = body.getStatus();
            }
            message = body.getErrorMsg();
        }
        callback.onError(code, message);
        return null;
    }

    /**
     * The three request values are captured by the background lambda. The list callback is
     * delivered on the UI thread.
     */
    public void fetchVoiceStates(long channelId, String userCode, int userType, final ResultCallback<CommonListResultEntity<IsLiveVoiceStateEntity>> callback) {
        CancellationTokenSource tokenSource = new CancellationTokenSource();
        Task.callInBackground(() -> {
            return this.requestVoiceStates(channelId, userCode, userType);
        }, tokenSource.getToken()).continueWith(task -> {
            return handleVoiceStateList(callback, task);
        }, Task.UI_THREAD_EXECUTOR);
    }


    /**
     * Same as joinIslandChannelWithType with isHelpMic false, so the request carries 0 for that
     * flag.
     */
    public void joinIslandChannel(long channelId, int channelPos, final ResultCallback<IslandChannelResultEntity> callback) {
        this.joinIslandChannelWithType(channelId, channelPos, false, callback);
    }

    /**
     * Converts the flag for the REST call: true sends 1 and false sends 0. Threading and callback
     * dispatch are left to BaseLogic.addSubscription, not to a Bolts task.
     */
    public void joinIslandChannelWithType(long channelId, int channelPos, boolean isHelpMic, final ResultCallback<IslandChannelResultEntity> callback) {
        addSubscription(this.mRestClient.islandChannelJoin(channelId, channelPos, isHelpMic ? 1 : 0), callback);
    }

    /**
     * options is the map joinVoiceChannel received, already holding channelType when it was
     * non-null. A null map is passed on as null.
     */
    private ApiResponse requestJoinChannel(long channelId, Map options) throws Exception {
        return this.repository.islandChannelJoinBlock(channelId, options);
    }

    /**
     * Casts the data to JoinIslandChannelResultEntity. The error code and message follow the same
     * errorCode-then-status order as the other handlers.
     */
    private static Void handleJoinChannelResult(ResultCallback callback, Task task) throws Exception {
        if (task.isCompleted() && task.getResult() != null && ((ApiResponse) task.getResult()).getData() != null) {
            JoinIslandChannelResultEntity result = (JoinIslandChannelResultEntity) ((ApiResponse) task.getResult()).getData();
            callback.onFinish(result);
            return null;
        }
        int code = -1;
        String message = "";
        if (task.isCompleted() && task.getResult() != null) {
            ApiResponse body = (ApiResponse) task.getResult();
            if (body.getErrorCode() != null) {
                code = body.getErrorCode();
            } else if (body.getStatus() != null) {
                code = body.getStatus();
            }
            message = body.getErrorMsg();
        }
        callback.onError(code, message);
        return null;
    }

    public void joinVoiceChannel(long channelId, Map<String, String> options, final ResultCallback<JoinIslandChannelResultEntity> callback) {
        Logger.error("alex IsLiveLogic joinVoiceChannel once channelId:" + channelId);
        // The caller's map is changed in place. channelType becomes "2", overwriting any earlier
        // value under that key, before the background request reads the map. A null map skips this
        // step.
        if (options != null) {
            options.put("channelType", "2");
        }
        CancellationTokenSource tokenSource = new CancellationTokenSource();
        // Starts only after the map update above, so a non-null options map already holds
        // channelType when the repository reads it.
        Task.callInBackground(() -> {
            return this.requestJoinChannel(channelId, options);
        }, tokenSource.getToken()).continueWith(task -> {
            return handleJoinChannelResult(callback, task);
        }, Task.UI_THREAD_EXECUTOR);
    }
    /**
     * Sends the id to repository.isLiveKeepAliveBlock and returns its ApiResponse unchanged.
     */
    private ApiResponse requestEmptyData(long id) throws Exception {
        return this.repository.isLiveKeepAliveBlock(id);
    }

    /**
     * Success still needs non-null data, even though the data is an EmptyDataEntity. A response
     * whose data is null goes to onError with its errorCode or status.
     */
    private static Void handleEmptyData(ResultCallback callback, Task task) throws Exception {
        if (task.isCompleted() && task.getResult() != null && ((ApiResponse) task.getResult()).getData() != null) {
            EmptyDataEntity result = (EmptyDataEntity) ((ApiResponse) task.getResult()).getData();
            callback.onFinish(result);
            return null;
        }
        int code = -1;
        String message = "";
        if (task.isCompleted() && task.getResult() != null) {
            ApiResponse body = (ApiResponse) task.getResult();
            if (body.getErrorCode() != null) {
                code = body.getErrorCode();
            } else if (body.getStatus() != null) {
                code = body.getStatus();
            }
            message = body.getErrorMsg();
        }
        callback.onError(code, message);
        return null;
    }

    /**
     * Same background-then-UI-thread flow as fetchLiveStatus, with the single id captured for the
     * request.
     */
    public void fetchEmptyData(long id, final ResultCallback<EmptyDataEntity> callback) {
        CancellationTokenSource tokenSource = new CancellationTokenSource();
        Task.callInBackground(() -> {
            return this.requestEmptyData(id);
        }, tokenSource.getToken()).continueWith(task -> {
            return handleEmptyData(callback, task);
        }, Task.UI_THREAD_EXECUTOR);
    }


    /**
     * The four values reach repository.operateApplyMicBlock in the order they are received.
     */
    private ApiResponse requestEmptyResult(long channelId, long applyUserId, long operateUserId, int status) throws Exception {
        return this.repository.operateApplyMicBlock(channelId, applyUserId, operateUserId, status);
    }

    /**
     * Casts the data to EmptyResultEntity, a different type from the EmptyDataEntity used by
     * handleEmptyData and handleDataOnlyResult.
     */
    private static Void handleEmptyResult(ResultCallback callback, Task task) throws Exception {
        if (task.isCompleted() && task.getResult() != null && ((ApiResponse) task.getResult()).getData() != null) {
            EmptyResultEntity result = (EmptyResultEntity) ((ApiResponse) task.getResult()).getData();
            callback.onFinish(result);
            return null;
        }
        int code = -1;
        String message = "";
        if (task.isCompleted() && task.getResult() != null) {
            ApiResponse body = (ApiResponse) task.getResult();
            if (body.getErrorCode() != null) {
                code = body.getErrorCode();
            } else if (body.getStatus() != null) {
                code = body.getStatus();
            }
            message = body.getErrorMsg();
        }
        callback.onError(code, message);
        return null;
    }

    /**
     * The request sent is repository.operateApplyMicBlock with all four arguments.
     * quitVoiceChannel is the method here that calls islandChannelQuitBlock.
     */
    public void leaveChannel(long channelId, long applyUserId, long operateUserId, int status, final ResultCallback<EmptyResultEntity> callback) {
        CancellationTokenSource tokenSource = new CancellationTokenSource();
        Task.callInBackground(() -> {
            return this.requestEmptyResult(channelId, applyUserId, operateUserId, status);
        }, tokenSource.getToken()).continueWith(task -> {
            return handleEmptyResult(callback, task);
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Sends only the channel id to repository.islandChannelQuitBlock.
     */
    private ApiResponse requestChannelQuit(long channelId) throws Exception {
        return this.repository.islandChannelQuitBlock(channelId);
    }

    /**
     * Casts the data to IsChannelQuitResultEntity. Error handling is the same as in the other
     * handlers.
     */
    private static Void handleChannelQuitResult(ResultCallback callback, Task task) throws Exception {
        if (task.isCompleted() && task.getResult() != null && ((ApiResponse) task.getResult()).getData() != null) {
            IsChannelQuitResultEntity result = (IsChannelQuitResultEntity) ((ApiResponse) task.getResult()).getData();
            callback.onFinish(result);
            return null;
        }
        int code = -1;
        String message = "";
        if (task.isCompleted() && task.getResult() != null) {
            ApiResponse body = (ApiResponse) task.getResult();
            if (body.getErrorCode() != null) {
                code = body.getErrorCode();
            } else if (body.getStatus() != null) {
                code = body.getStatus();
            }
            message = body.getErrorMsg();
        }
        callback.onError(code, message);
        return null;
    }

    public void quitVoiceChannel(long channelId, final ResultCallback<IsChannelQuitResultEntity> callback) {
        // Removes the VOICE_PASSWORD entry before the request is sent, so it is gone whether the
        // quit succeeds, fails or throws.
        MmkvStore.remove("VOICE_PASSWORD");
        CancellationTokenSource tokenSource = new CancellationTokenSource();
        Task.callInBackground(() -> {
            return this.requestChannelQuit(channelId);
        }, tokenSource.getToken()).continueWith(task -> {
            return handleChannelQuitResult(callback, task);
        }, Task.UI_THREAD_EXECUTOR);
    }


    /**
     * Forwards to repository.refuseOpenMicBlock, with param as the second argument unchanged.
     */
    private ApiResponse requestRoomAction(long channelId, long param) throws Exception {
        return this.repository.refuseOpenMicBlock(channelId, param);
    }

    /**
     * Same logic as handleEmptyData: both cast the data to EmptyDataEntity and report errors the
     * same way.
     */
    private static Void handleDataOnlyResult(ResultCallback callback, Task task) throws Exception {
        if (task.isCompleted() && task.getResult() != null && ((ApiResponse) task.getResult()).getData() != null) {
            EmptyDataEntity result = (EmptyDataEntity) ((ApiResponse) task.getResult()).getData();
            callback.onFinish(result);
            return null;
        }
        int code = -1;
        String message = "";
        if (task.isCompleted() && task.getResult() != null) {
            ApiResponse body = (ApiResponse) task.getResult();
            if (body.getErrorCode() != null) {
                code = body.getErrorCode();
            } else if (body.getStatus() != null) {
                code = body.getStatus();
            }
            message = body.getErrorMsg();
        }
        callback.onError(code, message);
        return null;
    }

    /**
     * The request is repository.refuseOpenMicBlock, sent through requestRoomAction. The callback
     * runs on the UI thread.
     */
    public void fetchRoomData(long channelId, long param, final ResultCallback<EmptyDataEntity> callback) {
        CancellationTokenSource tokenSource = new CancellationTokenSource();
        Task.callInBackground(() -> {
            return this.requestRoomAction(channelId, param);
        }, tokenSource.getToken()).continueWith(task -> {
            return handleDataOnlyResult(callback, task);
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * channelId, param and subType reach isLiveSetMicStatusBlock in that order.
     */
    private ApiResponse requestLiveInfo(long channelId, long param, int subType) throws Exception {
        return this.repository.isLiveSetMicStatusBlock(channelId, param, subType);
    }

    /**
     * Same cast and error path as handleLiveResult and handleLiveDetail.
     */
    private static Void handleLiveInfo(ResultCallback callback, Task task) throws Exception {
        if (task.isCompleted() && task.getResult() != null && ((ApiResponse) task.getResult()).getData() != null) {
            IsLiveResultEntity result = (IsLiveResultEntity) ((ApiResponse) task.getResult()).getData();
            callback.onFinish(result);
            return null;
        }
        int code = -1;
        String message = "";
        if (task.isCompleted() && task.getResult() != null) {
            ApiResponse body = (ApiResponse) task.getResult();
            if (body.getErrorCode() != null) {
                code = body.getErrorCode();
            } else if (body.getStatus() != null) {
                code = body.getStatus();
            }
            message = body.getErrorMsg();
        }
        callback.onError(code, message);
        return null;
    }

    /**
     * fetchLiveInfo and fetchLiveDetail both deliver IsLiveResultEntity. They call different
     * repository methods: isLiveSetMicStatusBlock here and isLiveSetSpeakerStatusBlock there.
     */
    public void fetchLiveInfo(long channelId, long param, int subType, final ResultCallback<IsLiveResultEntity> callback) {
        // Follows the pattern of fetchLiveStatus but captures three request arguments for the
        // background lambda.
        CancellationTokenSource tokenSource = new CancellationTokenSource();
        Task.callInBackground(() -> {
            return this.requestLiveInfo(channelId, param, subType);
        }, tokenSource.getToken()).continueWith(task -> {
            return handleLiveInfo(callback, task);
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * channelId, param and subType reach isLiveSetSpeakerStatusBlock in that order.
     */
    private ApiResponse requestLiveDetail(long channelId, long param, int subType) throws Exception {
        return this.repository.isLiveSetSpeakerStatusBlock(channelId, param, subType);
    }

    /**
     * Casts the data to IsLiveResultEntity with the shared errorCode-then-status fallback.
     */
    private static Void handleLiveDetail(ResultCallback callback, Task task) throws Exception {
        if (task.isCompleted() && task.getResult() != null && ((ApiResponse) task.getResult()).getData() != null) {
            IsLiveResultEntity result = (IsLiveResultEntity) ((ApiResponse) task.getResult()).getData();
            callback.onFinish(result);
            return null;
        }
        int code = -1;
        String message = "";
        if (task.isCompleted() && task.getResult() != null) {
            ApiResponse body = (ApiResponse) task.getResult();
            if (body.getErrorCode() != null) {
                code = body.getErrorCode();
            } else if (body.getStatus() != null) {
                code = body.getStatus();
            }
            message = body.getErrorMsg();
        }
        callback.onError(code, message);
        return null;
    }

    /**
     * Only the repository call made through requestLiveDetail differs from fetchLiveInfo.
     */
    public void fetchLiveDetail(long channelId, long param, int subType, final ResultCallback<IsLiveResultEntity> callback) {
        CancellationTokenSource tokenSource = new CancellationTokenSource();
        Task.callInBackground(() -> {
            return this.requestLiveDetail(channelId, param, subType);
        }, tokenSource.getToken()).continueWith(task -> {
            return handleLiveDetail(callback, task);
        }, Task.UI_THREAD_EXECUTOR);
    }


    /**
     * Like joinIslandChannelWithType, this goes through mRestClient and addSubscription instead of
     * the repository and a Bolts task.
     */
    public void moveChannelConfirm(long channelId, long param, final ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.isLiveMoveChannelConfirm(channelId, param), callback);
    }

}
