/*
 * Fetches three kinds of island message data (pages of official messages, the official message
 * update time, and pages of join applications) by running a repository call on a Bolts background
 * thread and then passing the ApiResponse to a static handler on the UI thread executor. Each
 * public load method pairs one private fetch method with one handler, and the three paths share
 * nothing except the repository field. Each handler turns the task into a single onFinish or
 * onError call, so callers can update views directly in the callback.
 */
package com.seldetia.app.island.logic;

import android.content.Context;

import bolts.CancellationTokenSource;
import bolts.Task;

import com.seldetia.app.data.entity.ApiResponse;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.IslandJoinApplyEntity;
import com.seldetia.app.data.entity.island.msg.IsOfficialMsgEntity;
import com.seldetia.app.data.entity.island.msg.IsOfficialMsgResultEntity;
import com.seldetia.app.logic.BaseLogic;
import com.seldetia.app.logic.IslandServiceRepository;
import com.seldetia.app.logic.ResultCallback;

/**
 * Runs three repository calls off the calling code via Task.d, each with its own token, and
 * reports every outcome to a ResultCallback through the matching handler on Task.UI_THREAD_EXECUTOR.
 */
public class IslandMessageService extends BaseLogic {
    /**
     * There is one repository per service instance, and every fetch method calls it from a
     * background thread, so its calls run off the UI thread.
     */
    private IslandServiceRepository repository = new IslandServiceRepository();

    public IslandMessageService(Context context) {
        super(context);
    }

    /**
     * targetId, cursor and pageSize reach the repository in that order, which differs from this
     * method's parameter order; the handler then casts the response data to
     * CommonListResultEntity.
     */
    public void loadMsgList(long targetId, int pageSize, String cursor, final ResultCallback<CommonListResultEntity<IsOfficialMsgEntity>> resultCallback) {
        // If the fetch throws, the Bolts task is faulted with a null result, and
        // handleMsgListResult reports that as code -1 with an empty message.
        Task.callInBackground(() -> fetchMsgList(targetId, cursor, pageSize), new CancellationTokenSource().getToken())
                .continueWith(task -> handleMsgListResult(resultCallback, task), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Runs on the background thread, and any exception it throws is captured by the task instead
     * of reaching the caller of loadMsgList.
     */
    private ApiResponse fetchMsgList(long targetId, String cursor, int pageSize) throws Exception {
        return this.repository.listOfficialMsgBlock(targetId, cursor, pageSize);
    }

    /**
     * Calls onFinish only when task.isCompleted() is true and both the response and its data are non-null.
     * Otherwise it calls onError. If task.isCompleted() is false or the response is null, the code is -1 and
     * the message is empty. If only the data is null, the code is errorCode, then status, then -1,
     * and the message is the response's errorMsg, which may be null. Example: errorCode null and
     * status 403 give onError(403, errorMsg).
     */
    private static Void handleMsgListResult(ResultCallback resultCallback, Task task) throws Exception {
        int code;
        String errorMsg;
        // The outer test catches all three failure cases at once, and the inner test then tells a
        // missing response apart from a response that carries no data.
        if (!task.isCompleted() || task.getResult() == null || ((ApiResponse) task.getResult()).getData() == null) {
            if (!task.isCompleted() || task.getResult() == null) {
                code = -1;
                errorMsg = ""; // 初始化错误信息
            } else {
                if (((ApiResponse) task.getResult()).getErrorCode() != null) {
                    code = ((ApiResponse) task.getResult()).getErrorCode().intValue();
                } else {
                    code = ((ApiResponse) task.getResult()).getStatus() != null
                            ? ((ApiResponse) task.getResult()).getStatus().intValue()
                            : -1;
                }
                errorMsg = ((ApiResponse) task.getResult()).getErrorMsg();
            }
            resultCallback.onError(code, errorMsg);
        } else {
            resultCallback.onFinish((CommonListResultEntity) ((ApiResponse) task.getResult()).getData());
        }
        return null; // 表示任务完成
    }

    /**
     * Follows the same flow as loadMsgList, but the handler casts the data to
     * IsOfficialMsgResultEntity instead of a list page.
     */
    public void loadOfficialMsg(long targetId, final ResultCallback<IsOfficialMsgResultEntity> resultCallback) {
        Task.callInBackground(() -> fetchOfficialMsg(targetId), new CancellationTokenSource().getToken())
                .continueWith(task -> handleOfficialMsgResult(resultCallback, task), Task.UI_THREAD_EXECUTOR);
    }

    private ApiResponse fetchOfficialMsg(long targetId) throws Exception {
        return this.repository.getOfficialMsgUpdateTimeBlock(targetId);
    }

    /**
     * Applies the same success and error-code rule as handleMsgListResult; only the cast of the
     * data on success differs.
     */
    private static Void handleOfficialMsgResult(ResultCallback resultCallback, Task task) throws Exception {
        int code;
        String errorMsg;
        if (!task.isCompleted() || task.getResult() == null || ((ApiResponse) task.getResult()).getData() == null) {
            if (!task.isCompleted() || task.getResult() == null) {
                code = -1;
                errorMsg = ""; // 初始化错误信息
            } else {
                if (((ApiResponse) task.getResult()).getErrorCode() != null) {
                    code = ((ApiResponse) task.getResult()).getErrorCode().intValue();
                } else {
                    code = ((ApiResponse) task.getResult()).getStatus() != null
                            ? ((ApiResponse) task.getResult()).getStatus().intValue()
                            : -1;
                }
                errorMsg = ((ApiResponse) task.getResult()).getErrorMsg();
            }
            resultCallback.onError(code, errorMsg);
        } else {
            resultCallback.onFinish((IsOfficialMsgResultEntity) ((ApiResponse) task.getResult()).getData());
        }
        return null; // 任务处理完成
    }

    /**
     * pageSize comes before cursor here, unlike loadMsgList, and no target id is passed to the
     * repository.
     */
    public void loadJoinApplies(int pageSize, String cursor, final ResultCallback<CommonListResultEntity<IslandJoinApplyEntity>> resultCallback) {
        Task.callInBackground(() -> fetchJoinApplies(pageSize, cursor), new CancellationTokenSource().getToken())
                .continueWith(task -> handleJoinApplyResult(resultCallback, task), Task.UI_THREAD_EXECUTOR);
    }

    private ApiResponse fetchJoinApplies(int pageSize, String cursor) throws Exception {
        return this.repository.islandApplyJoinListBlock(pageSize, cursor);
    }

    /**
     * Its decision logic is identical to handleMsgListResult, so a change to the error-code rule
     * has to be made in all three handlers to keep callers consistent.
     */
    private static Void handleJoinApplyResult(ResultCallback resultCallback, Task task) throws Exception {
        int code;
        String errorMsg;
        if (!task.isCompleted() || task.getResult() == null || ((ApiResponse) task.getResult()).getData() == null) {
            if (!task.isCompleted() || task.getResult() == null) {
                code = -1;
                errorMsg = ""; // 初始化错误信息
            } else {
                if (((ApiResponse) task.getResult()).getErrorCode() != null) {
                    code = ((ApiResponse) task.getResult()).getErrorCode().intValue();
                } else {
                    code = ((ApiResponse) task.getResult()).getStatus() != null
                            ? ((ApiResponse) task.getResult()).getStatus().intValue()
                            : -1;
                }
                errorMsg = ((ApiResponse) task.getResult()).getErrorMsg();
            }
            resultCallback.onError(code, errorMsg);
        } else {
            resultCallback.onFinish((CommonListResultEntity) ((ApiResponse) task.getResult()).getData());
        }
        return null; // 任务完成
    }
}
