/*
 * Wraps the expression and reaction calls of IsExprLogicRepository in asynchronous requests whose
 * results come back on the UI thread. Every public request method works in two steps. First, a
 * private fetch method makes the blocking repository call on a Bolts background thread. Then a
 * static notify method, chained with continueWith on Task.UI_THREAD_EXECUTOR, turns the
 * ApiResponse into an onFinish or onError call on the ResultCallback. getInstance offers a lazily
 * created shared instance built from the application context, and all calls made through one
 * instance share its repository.
 */
package com.seldetia.app.island.logic;

import android.content.Context;

import androidx.annotation.NonNull;

import bolts.CancellationTokenSource;
import bolts.Task;

import com.seldetia.app.MyApplication;
import com.seldetia.app.data.entity.ApiResponse;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.expression.IsExIslandEntity;
import com.seldetia.app.data.entity.expression.IsExprResultEntity;
import com.seldetia.app.data.entity.expression.IsExpressionEntity;
import com.seldetia.app.data.entity.island.IsReactionListResultEntity;
import com.seldetia.app.data.entity.island.setting.UserPrivacySettingEntity;
import com.seldetia.app.island.repository.IsExprLogicRepository;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.logic.BaseLogic;

import java.util.HashMap;
import java.util.Map;

public class ExpressionLogic extends BaseLogic {
    /**
     * Created once in the constructor and used by every fetch method, so every request from one
     * instance goes through this object on background threads.
     */
    private IsExprLogicRepository repository;
    /**
     * Filled by getInstance on first use. Because it is public and non-final, outside code can
     * replace or clear it, and after it is cleared getInstance builds a new one.
     */
    public static ExpressionLogic instance;

    /**
     * Builds a fresh repository for each instance, so an instance created directly rather than
     * through getInstance does not share the singleton's repository.
     */
    public ExpressionLogic(Context context) {
        super(context);
        repository = new IsExprLogicRepository();
    }

    public static ExpressionLogic getInstance() {
        // The first call builds the instance with the application context from MyApplication.
        // Later calls return that same object for as long as the field stays non-null.
        if (instance==null){
            instance = new ExpressionLogic(MyApplication.getAppContext());
        }
        return instance;
    }

    /**
     * Starts the privacy-setting request off the UI thread and returns at once, and the callback
     * receives the outcome later on the UI thread. The map must be a HashMap at run time, because
     * fetchPrivacySetting casts it. Any other Map type makes the background task fail, which
     * reaches the callback as onError(-1, "").
     */
    public void loadPrivacySetting(final Map<String,Object> params, final ResultCallback<UserPrivacySettingEntity> callback){
        // The source is created per call and never stored, so nothing can cancel this request. Its
        // token is still handed to callInBackground, which only skips the work if the token is
        // cancelled before the task starts.
        CancellationTokenSource source = new CancellationTokenSource();
        // continueWith runs even when the background task faults or is cancelled, so failures also
        // reach the callback. Running it on UI_THREAD_EXECUTOR means callbacks may touch views.
        Task.callInBackground(()->fetchPrivacySetting(params), source.getToken()
        ).continueWith(task -> notifyPrivacySetting(callback, task), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * A blocking call that runs on the background thread. An exception thrown here faults the task
     * instead of reaching the caller of loadPrivacySetting.
     */
    private ApiResponse fetchPrivacySetting(final Map<String,Object> params) throws Exception {
        return repository.postUserPrivacySettingInfo((HashMap) params);
    }

    /**
     * Chooses which callback method to call. Success needs three things: the task completed, it
     * produced a non-null ApiResponse, and that response carries non-null data, which is then cast
     * to UserPrivacySettingEntity. Otherwise the code starts at -1 and the message starts empty.
     * Example: a response with null data, null errorCode and status 500 gives onError(500,
     * errorMsg), while a faulted task has a null result and gives onError(-1, "").
     */
    private static Void notifyPrivacySetting(ResultCallback<UserPrivacySettingEntity> callback, Task<ApiResponse> task) throws Exception {
        String errorMsg = "";
        int code = -1;
        // In Bolts, isCompleted is also true for faulted and cancelled tasks, and getResult is
        // null for them. The null check on the result is what sends those cases to onError.
        if (task.isCompleted() && task.getResult() != null && task.getResult().getData() != null) {
            callback.onFinish((UserPrivacySettingEntity) task.getResult().getData());
        } else {
            if (task.isCompleted() && task.getResult() != null) {
                // errorCode is checked first and status is only a fallback, so a response carrying
                // both reports its errorCode.
                if (task.getResult().getErrorCode() != null) {
                    code = task.getResult().getErrorCode();
                }
                else if (task.getResult().getStatus() != null) {
                    code = task.getResult().getStatus();
                }
                // Copied even when it is null, so onError can receive a null message when a
                // response exists but has no text.
                errorMsg = task.getResult().getErrorMsg();
            }
            callback.onError(code, errorMsg);
        }

        // The continuation's result is never read, and null satisfies its Void type.
        return null;
    }

    /**
     * 加载表情表态数据
     * @param islandId 岛屿id
     * @param postId 动态id
     * @param tableScene 表态场景
     * @param callback 加载回调
     */
    public void loadReactionList(final long islandId, final String type, final String postId, final int tableScene,final ResultCallback<IsReactionListResultEntity> callback) {
        CancellationTokenSource source = new CancellationTokenSource();
        Task.callInBackground(()->fetchReactionList(islandId,type,postId, tableScene), source.getToken()
        ).continueWith(task -> notifyReactionList(callback, task), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Runs on a Bolts background thread and forwards type and postId exactly as given.
     */
    private ApiResponse fetchReactionList(final long islandId, final String type, final String postId, final int tableScene) throws Exception {
        return repository.islandReactionListBlock(islandId,type,postId, tableScene);
    }

    /**
     * Uses the same success test and error-code order as notifyPrivacySetting, and only the cast
     * target differs. If the response data is not an IsReactionListResultEntity, the cast throws
     * inside the continuation and neither callback method runs.
     */
    private static Void notifyReactionList(ResultCallback<IsReactionListResultEntity> callback, Task<ApiResponse> task) throws Exception {
        String errorMsg = "";
        int code = -1;
        if (task.isCompleted() && task.getResult() != null && task.getResult().getData() != null) {
            callback.onFinish((IsReactionListResultEntity) task.getResult().getData());
        } else {
            if (task.isCompleted() && task.getResult() != null) {
                if (task.getResult().getErrorCode() != null) {
                    code = task.getResult().getErrorCode();
                }
                else if (task.getResult().getStatus() != null) {
                    code = task.getResult().getStatus();
                }
                errorMsg = task.getResult().getErrorMsg();
            }
            callback.onError(code, errorMsg);
        }

        return null;
    }

    /**
     * 加载个人表情数据
     * @param islandId 岛屿id
     * @param postId 动态id
     * @param callback 请求回调
     */
    public void loadExpressionList(final long islandId,final String postId,final ResultCallback<CommonListResultEntity<IsExpressionEntity>> callback) {
        CancellationTokenSource source = new CancellationTokenSource();
        Task.callInBackground(()->fetchExpressionDetailByUser(islandId,postId), source.getToken()
        ).continueWith(task -> notifyExpressionByUser(callback, task), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Calls islandExprSortBlock with islandId and then postId, the same order as this method's
     * parameters.
     */
    private ApiResponse fetchExpressionDetailByUser(final long islandId,final String postId) throws Exception {
        return repository.islandExprSortBlock(islandId,postId);
    }

    /**
     * The data is cast to the raw CommonListResultEntity type, so its element type is not checked
     * here. A list holding another entity type only fails later, where an element is read as
     * IsExpressionEntity.
     */
    private static Void notifyExpressionByUser(ResultCallback<CommonListResultEntity<IsExpressionEntity>> callback, Task<ApiResponse> task) throws Exception {
        String errorMsg = "";
        int code = -1;
        // Example: a completed task whose response has data set gives onFinish(data), and
        // errorCode and status are never read even if present.
        if (task.isCompleted() && task.getResult() != null && task.getResult().getData() != null) {
            callback.onFinish((CommonListResultEntity) task.getResult().getData());
        } else {
            if (task.isCompleted() && task.getResult() != null) {
                if (task.getResult().getErrorCode() != null) {
                    code = task.getResult().getErrorCode();
                }
                else if (task.getResult().getStatus() != null) {
                    code = task.getResult().getStatus();
                }
                errorMsg = task.getResult().getErrorMsg();
            }
            callback.onError(code, errorMsg);
        }

        return null;
    }

    /**
     * 通过关键字加载表情数据
     * @param keyword 关键字
     * @param callback 请求回调
     */
    public void loadExpressionByKey(final String keyword,final ResultCallback<CommonListResultEntity<IsExpressionEntity>> callback) {
        CancellationTokenSource source = new CancellationTokenSource();
        Task.callInBackground(()->fetchExpressionByKey(keyword), source.getToken()
        ).continueWith(task -> notifyExpressionList(callback, task), Task.UI_THREAD_EXECUTOR);
    }

    private ApiResponse fetchExpressionByKey(final String keyword) throws Exception {
        return repository.islandExprUserSortBlock(keyword);
    }

    /**
     * Follows the same rules as notifyExpressionByUser. Each notify method in this class holds its
     * own copy of the error mapping, so a change to that mapping has to be made in every one of
     * them.
     */
    private static Void notifyExpressionList(ResultCallback<CommonListResultEntity<IsExpressionEntity>> callback, Task<ApiResponse> task) throws Exception {
        String errorMsg = "";
        int code = -1;
        if (task.isCompleted() && task.getResult() != null && task.getResult().getData() != null) {
            callback.onFinish((CommonListResultEntity) task.getResult().getData());
        } else {
            if (task.isCompleted() && task.getResult() != null) {
                if (task.getResult().getErrorCode() != null) {
                    code = task.getResult().getErrorCode();
                }
                else if (task.getResult().getStatus() != null) {
                    code = task.getResult().getStatus();
                }
                errorMsg = task.getResult().getErrorMsg();
            }
            callback.onError(code, errorMsg);
        }

        return null;
    }

    /**
     * 加载表情结果
     * @param postId 动态id
     * @param sortId 表情分类id
     * @param callback 请求回调
     */
    public void loadExprResult(final long postId, final String sortId, final int call, final ResultCallback<IsExprResultEntity> callback) {
        CancellationTokenSource source = new CancellationTokenSource();
        Task.callInBackground(()->fetchExpression(postId,sortId,call), source.getToken()
        ).continueWith(task -> notifyExprResult(callback, task), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Arguments reach islandExprAddBlock in the order postId, sortId, call.
     */
    private ApiResponse fetchExpression(final long postId, final String sortId, final int call) throws Exception {
        return repository.islandExprAddBlock(postId,sortId,call);
    }

    /**
     * Example: a response with null data and errorCode 0 gives code 0, not the status, because any
     * non-null errorCode wins.
     */
    private static Void notifyExprResult(ResultCallback<IsExprResultEntity> callback, Task<ApiResponse> task) throws Exception {
        String errorMsg = "";
        int code = -1;
        if (task.isCompleted() && task.getResult() != null && task.getResult().getData() != null) {
            callback.onFinish((IsExprResultEntity) task.getResult().getData());
        } else {
            if (task.isCompleted() && task.getResult() != null) {
                if (task.getResult().getErrorCode() != null) {
                    code = task.getResult().getErrorCode();
                }
                else if (task.getResult().getStatus() != null) {
                    code = task.getResult().getStatus();
                }
                errorMsg = task.getResult().getErrorMsg();
            }
            callback.onError(code, errorMsg);
        }

        return null;
    }

    /**
     * 加载个人表情结果
     * @param text 表情文字
     * @param postId 动态id
     * @param type 表情分类id
     * @param callback 请求回调
     */
    public void loadExprResultByText(final String text,final long postId, final int type, final ResultCallback<IsExprResultEntity> callback) {
        CancellationTokenSource source = new CancellationTokenSource();
        Task.callInBackground(()->fetchExpressionByText(text,postId,type), source.getToken()
        ).continueWith(task -> notifyExprResultByText(callback, task), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Forwards text, postId and type, in that order, to islandExprUserAddBlock.
     */
    private ApiResponse fetchExpressionByText(final String text,final long postId,final int type) throws Exception {
        return repository.islandExprUserAddBlock(text,postId,type);
    }

    /**
     * Uses the same mapping as notifyExprResult, so both result loaders report errors the same
     * way. A cancelled task ends in onError(-1, "").
     */
    private static Void notifyExprResultByText(ResultCallback<IsExprResultEntity> callback, Task<ApiResponse> task) throws Exception {
        String errorMsg = "";
        int code = -1;
        if (task.isCompleted() && task.getResult() != null && task.getResult().getData() != null) {
            callback.onFinish((IsExprResultEntity) task.getResult().getData());
        } else {
            if (task.isCompleted() && task.getResult() != null) {
                if (task.getResult().getErrorCode() != null) {
                    code = task.getResult().getErrorCode();
                }
                else if (task.getResult().getStatus() != null) {
                    code = task.getResult().getStatus();
                }
                errorMsg = task.getResult().getErrorMsg();
            }
            callback.onError(code, errorMsg);
        }

        return null;

    }

    /**
     * 加载表情默认结果
     * @param text 表情文字
     * @param postId 动态id
     * @param callback 请求回调
     */
    public void loadExprResultDefault(final String text,final long postId, final ResultCallback<IsExprResultEntity> callback) {
        // Fixes type to 1 and otherwise behaves exactly like loadExprResultByText, including the
        // callback thread and the error mapping.
        loadExprResultByText(text,postId,1,callback);
    }

    /**
     * 提交表情
     * @param postId 动态id
     * @param islandId 岛屿id
     * @param exprId 表情id
     * @param callback 请求回调
     */
    public void submitExpressionByIds(final long postId,final long islandId, final String exprId,final ResultCallback<EmptyDataEntity> callback) {
        CancellationTokenSource source = new CancellationTokenSource();
        Task.callInBackground(()->fetchExpressionDetail(islandId,exprId), source.getToken()
        ).continueWith(task -> notifyEmptyDataA(callback, task), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Passes islandId and exprId to islandCreateReactionBlock on the background thread.
     */
    private ApiResponse fetchExpressionDetail(final long islandId, final String exprId) throws Exception {
        return repository.islandCreateReactionBlock(islandId,exprId);
    }

    /**
     * Success still requires non-null data even though the payload type is EmptyDataEntity. A
     * response whose data is null counts as an error, reported with code -1 when it has neither
     * errorCode nor status.
     */
    private static Void notifyEmptyDataA(ResultCallback<EmptyDataEntity> callback, Task<ApiResponse> task) throws Exception {
        String errorMsg = "";
        int code = -1;
        if (task.isCompleted() && task.getResult() != null && task.getResult().getData() != null) {
            callback.onFinish((EmptyDataEntity) task.getResult().getData());
        } else {
            if (task.isCompleted() && task.getResult() != null) {
                if (task.getResult().getErrorCode() != null) {
                    code = task.getResult().getErrorCode();
                }
                else if (task.getResult().getStatus() != null) {
                    code = task.getResult().getStatus();
                }
                errorMsg = task.getResult().getErrorMsg();
            }
            callback.onError(code, errorMsg);
        }

        return null;

    }

    /**
     * 删除表情
     * @param postId 动态id
     * @param exprId 表情id
     * @param callback 请求回调
     */
    public void submitExpressionStatus(final long postId, final String exprId,final ResultCallback<EmptyDataEntity> callback) {
        // Goes to islandExprDeleteBlock with postId and exprId, although its name shares the
        // submit prefix with submitExpressionByIds.
        CancellationTokenSource source = new CancellationTokenSource();
        Task.callInBackground(()->fetchExpressionStatus(postId,exprId), source.getToken()
        ).continueWith(task -> notifyEmptyDataB(callback, task), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Runs islandExprDeleteBlock(postId, exprId) on the background thread.
     */
    private ApiResponse fetchExpressionStatus(final long postId, final String exprId) throws Exception {
        return repository.islandExprDeleteBlock(postId,exprId);
    }

    /**
     * Example: a response with null data, null errorCode and status 200 gives onError(200,
     * errorMsg). A status alone never makes the call succeed, only non-null data does.
     */
    private static Void notifyEmptyDataB(ResultCallback<EmptyDataEntity> callback, Task<ApiResponse> task) throws Exception {
        String errorMsg = "";
        int code = -1;
        if (task.isCompleted() && task.getResult() != null && task.getResult().getData() != null) {
            callback.onFinish((EmptyDataEntity) task.getResult().getData());
        } else {
            if (task.isCompleted() && task.getResult() != null) {
                if (task.getResult().getErrorCode() != null) {
                    code = task.getResult().getErrorCode();
                }
                else if (task.getResult().getStatus() != null) {
                    code = task.getResult().getStatus();
                }
                errorMsg = task.getResult().getErrorMsg();
            }
            callback.onError(code, errorMsg);
        }

        return null;

    }

    /**
     * 删除岛屿表情数据
     * @param islandId 岛屿id
     * @param postId 动态id
     * @param tag 标签
     * @param callback 请求回调
     */
    public void deleteExpressionByIds(final long islandId,final long postId, String tag,final ResultCallback<EmptyDataEntity> callback) {
        // tag is not declared final, but the lambda can capture it because it is never reassigned,
        // which makes it effectively final.
        CancellationTokenSource source = new CancellationTokenSource();
        Task.callInBackground(()->fetchExpressionByIds(islandId,postId,tag), source.getToken()
        ).continueWith(task -> notifyEmptyDataC(callback, task), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Forwards islandId, postId and tag, in that order, to islandDeleteReactionBlock.
     */
    private ApiResponse fetchExpressionByIds(final long islandId,final long postId, String tag) throws Exception {
        return repository.islandDeleteReactionBlock(islandId,postId,tag);
    }

    /**
     * Follows the same rules as notifyEmptyDataA. A response with data set gives onFinish even if
     * it also carries an errorCode.
     */
    private static Void notifyEmptyDataC(ResultCallback<EmptyDataEntity> callback, Task<ApiResponse> task) throws Exception {
        String errorMsg = "";
        int code = -1;
        if (task.isCompleted() && task.getResult() != null && task.getResult().getData() != null) {
            callback.onFinish((EmptyDataEntity) task.getResult().getData());
        } else {
            if (task.isCompleted() && task.getResult() != null) {
                if (task.getResult().getErrorCode() != null) {
                    code = task.getResult().getErrorCode();
                }
                else if (task.getResult().getStatus() != null) {
                    code = task.getResult().getStatus();
                }
                errorMsg = task.getResult().getErrorMsg();
            }
            callback.onError(code, errorMsg);
        }

        return null;

    }

    /**
     * 删除个人表情数据
     * @param text 表情文字
     * @param callback 请求回调
     */
    public void deleteExpressionTag(final String text,final ResultCallback<EmptyDataEntity> callback) {
        // Deletes a personal expression identified by its text through islandExprUserDeleteBlock,
        // and reports an EmptyDataEntity on success.
        CancellationTokenSource source = new CancellationTokenSource();
        Task.callInBackground(()->fetchExpressionTag(text), source.getToken()
        ).continueWith(task -> notifyEmptyDataD(callback, task), Task.UI_THREAD_EXECUTOR);
    }

    private ApiResponse fetchExpressionTag(final String text) throws Exception {
        return repository.islandExprUserDeleteBlock(text);
    }

    /**
     * An exception thrown by onFinish or onError here faults the task that continueWith returns.
     * deleteExpressionTag does not keep that task, so its caller never sees the exception.
     */
    private static Void notifyEmptyDataD(ResultCallback<EmptyDataEntity> callback, Task<ApiResponse> task) throws Exception {
        String errorMsg = "";
        int code = -1;
        if (task.isCompleted() && task.getResult() != null && task.getResult().getData() != null) {
            callback.onFinish((EmptyDataEntity) task.getResult().getData());
        } else {
            if (task.isCompleted() && task.getResult() != null) {
                if (task.getResult().getErrorCode() != null) {
                    code = task.getResult().getErrorCode();
                }
                else if (task.getResult().getStatus() != null) {
                    code = task.getResult().getStatus();
                }
                errorMsg = task.getResult().getErrorMsg();
            }
            callback.onError(code, errorMsg);
        }

        return null;

    }

    /**
     * 加载表情信息数据
     * @param id 动态id
     * @param callback 请求回调
     */
    public void loadExpressionPage(final long id,@NonNull final ResultCallback<CommonListResultEntity<IsExpressionEntity>> callback) {
        // Loads the expression list for one id through getIslandExprListBlock. The continuation
        // calls the callback without a null check, so a null callback would throw there, as it
        // would in every loader in this class.
        CancellationTokenSource source = new CancellationTokenSource();
        Task.callInBackground(()->fetchExpressionList(id), source.getToken()
        ).continueWith(task -> notifyExpressionPage(callback, task), Task.UI_THREAD_EXECUTOR);
    }

    private ApiResponse fetchExpressionList(final long id) throws Exception {
        return repository.getIslandExprListBlock(id);
    }

    /**
     * Example: a completed task whose response carries a list gives onFinish with that same list
     * object. Nothing is filtered or copied on the way.
     */
    private static Void notifyExpressionPage(ResultCallback<CommonListResultEntity<IsExpressionEntity>> callback, Task<ApiResponse> task) throws Exception {
        String errorMsg = "";
        int code = -1;
        if (task.isCompleted() && task.getResult() != null && task.getResult().getData() != null) {
            callback.onFinish((CommonListResultEntity) task.getResult().getData());
        } else {
            if (task.isCompleted() && task.getResult() != null) {
                if (task.getResult().getErrorCode() != null) {
                    code = task.getResult().getErrorCode();
                }
                else if (task.getResult().getStatus() != null) {
                    code = task.getResult().getStatus();
                }
                errorMsg = task.getResult().getErrorMsg();
            }
            callback.onError(code, errorMsg);
        }

        return null;

    }

    /**
     * 加载表情岛屿列表
     * @param callback 请求回调
     */
    public void loadIslandExList(final ResultCallback<CommonListResultEntity<IsExIslandEntity>> callback) {
        // Takes no request arguments, so what is fetched depends entirely on the repository's
        // getIslandListBlock. The result is handed over as a list of IsExIslandEntity.
        CancellationTokenSource source = new CancellationTokenSource();
        Task.callInBackground(()->fetchIslandExList(), source.getToken()
        ).continueWith(task -> notifyIslandExList(callback, task), Task.UI_THREAD_EXECUTOR);
    }

    private ApiResponse fetchIslandExList() throws Exception {
        return repository.getIslandListBlock();
    }

    /**
     * The raw CommonListResultEntity cast leaves the IsExIslandEntity element type unchecked until
     * the list's elements are used.
     */
    private static Void notifyIslandExList(ResultCallback<CommonListResultEntity<IsExIslandEntity>> callback, Task<ApiResponse> task) throws Exception {
        String errorMsg = "";
        int code = -1;
        if (task.isCompleted() && task.getResult() != null && task.getResult().getData() != null) {
            callback.onFinish((CommonListResultEntity) task.getResult().getData());
        } else {
            if (task.isCompleted() && task.getResult() != null) {
                if (task.getResult().getErrorCode() != null) {
                    code = task.getResult().getErrorCode();
                }
                else if (task.getResult().getStatus() != null) {
                    code = task.getResult().getStatus();
                }
                errorMsg = task.getResult().getErrorMsg();
            }
            callback.onError(code, errorMsg);
        }

        return null;

    }

    /**
     * 加载用户表情列表
     * @param callback 请求回调
     */
    public void loadExpressionHot(@NonNull final ResultCallback<CommonListResultEntity<IsExpressionEntity>> callback) {
        // Fetches through getUserExprListBlock, which takes no arguments, and delivers the
        // resulting list on the UI thread.
        CancellationTokenSource source = new CancellationTokenSource();
        Task.callInBackground(()->fetchExpressionHot(), source.getToken()
        ).continueWith(task -> notifyExpressionHot(callback, task), Task.UI_THREAD_EXECUTOR);
    }

    private ApiResponse fetchExpressionHot() throws Exception {
        return repository.getUserExprListBlock();
    }

    /**
     * If data is present, onFinish is called. Otherwise the code is errorCode, else status, else
     * -1, and the message is errorMsg when a response exists, else empty.
     */
    private static Void notifyExpressionHot(ResultCallback<CommonListResultEntity<IsExpressionEntity>> callback, Task<ApiResponse> task) throws Exception {
        String errorMsg = "";
        int code = -1;
        if (task.isCompleted() && task.getResult() != null && task.getResult().getData() != null) {
            callback.onFinish((CommonListResultEntity) task.getResult().getData());
        } else {
            if (task.isCompleted() && task.getResult() != null) {
                if (task.getResult().getErrorCode() != null) {
                    code = task.getResult().getErrorCode();
                }
                else if (task.getResult().getStatus() != null) {
                    code = task.getResult().getStatus();
                }
                errorMsg = task.getResult().getErrorMsg();
            }
            callback.onError(code, errorMsg);
        }

        return null;

    }


}
