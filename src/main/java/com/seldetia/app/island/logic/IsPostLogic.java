/*
 * Turns post and comment operations into asynchronous calls that end in a ResultCallback, and it
 * uses three routes to do so. Most comment, list and moderation calls hand an mRestClient request
 * to addSubscription, which comes from BaseLogic. Detail, like, report, publish-v2, top and list
 * fetches run a blocking repository method on a Bolts background thread. A continuation on the UI
 * thread then turns the ApiResponse into one onFinish or onError call. publishPost, reportPost,
 * getPostTop and cancelPostTop build an AspectJ join point from static parts prepared in the
 * static initializer, then pass a closure, their DelaysMillis annotation and channelId to
 * AspectRegistry.around.
 */
package com.seldetia.app.island.logic;

import android.content.Context;

import bolts.CancellationTokenSource;
import bolts.Task;

import com.seldetia.app.MyApplication;
import com.seldetia.app.data.entity.ApiResponse;
import com.seldetia.app.data.entity.BiliUrlParserEntity;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.IsPostCommentEntity;
import com.seldetia.app.data.entity.island.IsPostCommentPublicEntity;
import com.seldetia.app.data.entity.island.IsPostCommentReplyEntity;
import com.seldetia.app.data.entity.island.IsPostDetailEntity;
import com.seldetia.app.data.entity.island.IsPostListEntity;
import com.seldetia.app.data.entity.island.IsPostPublicEntity;
import com.seldetia.app.data.entity.island.IsPostReplyEntity;
import com.seldetia.app.data.entity.island.req.IsPostPublicParams;
import com.seldetia.app.data.entity.post.IsLikeEntity;
import com.seldetia.app.data.entity.post.PostReportEntity;
import com.seldetia.app.island.repository.IsPostLogicRepository;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.logic.BaseLogic;

import app.annotation.DelaysMillis;

import aspect.AspectRegistry;

import org.aspectj.runtime.reflect.Factory;

import io.reactivex.rxjava3.disposables.Disposable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

import java.lang.annotation.Annotation;
import java.util.Map;

/**
 * Each instance owns its own repository, which serves every blocking fetch, while the
 * addSubscription route uses the mRestClient inherited from BaseLogic.
 */
public class IsPostLogic extends BaseLogic {
    /**
     * Does not go through the aspect, unlike publishPost. params.toMap() is called inside the
     * background lambda, so the map is built off the UI thread, and handlePublishResult reports
     * the outcome on the UI thread.
     */
    @DelaysMillis(8192L)
    public void publishPostV2(IsPostPublicParams params, ResultCallback<IsPostDetailEntity> callBack) {
        // The token source is local and nothing here cancels it, so the background call always
        // starts once scheduled.
        CancellationTokenSource telescopeTask = new CancellationTokenSource();
        // continueWith runs its continuation on the UI thread whether the background call
        // returned, threw or was cancelled, so the handler has to cope with a missing result.
        Task.callInBackground(() -> this.requestPublish(params), telescopeTask.getToken())
                .continueWith(task -> handlePublishResult(callBack, task), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Blocks until the repository answers, so it belongs inside the background task that
     * publishPostV2 starts.
     */
    private ApiResponse<IsPostDetailEntity> requestPublish(IsPostPublicParams params) throws Exception {
        return IsPostLogic.this.repository.isPostPublishV2Block(params.toMap());
    }

    /**
     * Reports exactly one outcome: onFinish with the data, or onError. A response with no data
     * also goes to onError, even when isCompleted() is true.
     */
    private static Void handlePublishResult(ResultCallback<IsPostDetailEntity> callBack, Task<ApiResponse<IsPostDetailEntity>> task) throws Exception {
        // In Bolts, a task whose callable threw still counts as completed but holds no result, so
        // it lands here with -1 and an empty message, and the exception itself never reaches the
        // callback.
        if (!task.isCompleted() || task.getResult() == null || task.getResult().getData() == null) {
            // The error code wins over the status, and -1 covers the rest. Example: errorCode null
            // and status 500 gives 500. Both null gives -1. If isCompleted() is false or there is no
            // response, the result is -1 and neither is read.
            int status = task.isCompleted() && task.getResult() != null ? (task.getResult().getErrorCode() != null ? task.getResult().getErrorCode() : task.getResult().getStatus() != null ? task.getResult().getStatus() : -1) : -1;
            String msg = task.isCompleted() && task.getResult() != null ? task.getResult().getErrorMsg() : "";
            callBack.onError(status, msg);
        } else {
            callBack.onFinish(task.getResult().getData());
        }
        // A continueWith continuation must return a value, so every handler in this class returns
        // a null Void.
        return null;
    }

    /**
     * On the first call, builds the shared instance from the application context rather than an
     * Activity context. Later calls return whatever the public instance field holds.
     */
    public static IsPostLogic getInstance() {
        if (instance == null) {
            instance = new IsPostLogic(MyApplication.getAppContext());
        }
        return instance;
    }

    /**
     * Public, so callers may create instances apart from getInstance, and each gets a fresh
     * repository.
     */
    public IsPostLogic(Context context) {
        super(context);
    }

    /**
     * Continuation for getUserPosts, with the same outcome rules as handlePublishResult: no result
     * or no data goes to onError, and the code is taken from errorCode, then status, then -1.
     */
    private static Void handleCommonListResult(ResultCallback<CommonListResultEntity<IsPostListEntity>> callBack, Task<ApiResponse<CommonListResultEntity<IsPostListEntity>>> task) throws Exception {
        if (!task.isCompleted() || task.getResult() == null || task.getResult().getData() == null) {
            int status = task.isCompleted() && task.getResult() != null ? (task.getResult().getErrorCode() != null ? task.getResult().getErrorCode() : task.getResult().getStatus() != null ? task.getResult().getStatus() : -1) : -1;
            String msg = task.isCompleted() && task.getResult() != null ? task.getResult().getErrorMsg() : "";
            callBack.onError(status, msg);
        } else {
            callBack.onFinish(task.getResult().getData());
        }
        return null;
    }

    /**
     * Blocking call that passes userId to the repository's isPostTopListBlock. It runs only inside
     * the task that getUserPosts starts.
     */
    private ApiResponse<CommonListResultEntity<IsPostListEntity>> fetchUserPosts(long userId) throws Exception {
        return IsPostLogic.this.repository.isPostTopListBlock(userId);
    }

    /**
     * Same shape as publishPostV2: fetch in the background, then deliver on the UI thread through
     * handleCommonListResult.
     */
    public void getUserPosts(long userId, ResultCallback<CommonListResultEntity<IsPostListEntity>> callBack) {
        CancellationTokenSource tel = new CancellationTokenSource();
        Task.callInBackground(() -> this.fetchUserPosts(userId), tel.getToken())
                .continueWith(task -> handleCommonListResult(callBack, task), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Uses addSubscription instead of a Bolts task, so the thread and the error handling for this
     * result come from BaseLogic, not from the handlers below.
     */
    public void getUserPostList(long userId, String userZID, int pageNum, ResultCallback<CommonListResultEntity<IsPostListEntity>> logicCallback) {
        addSubscription(mRestClient.isUserPostList(userId, userZID, pageNum), logicCallback);
    }

    /**
     * Same route as getUserPostList, with channelId placed first in the request.
     */
    public void getUserPostListV2(long channelId, long userId, String userZID, int pageNum, ResultCallback<CommonListResultEntity<IsPostListEntity>> logicCallback) {
        addSubscription(mRestClient.isUserPostListV2(channelId, userId, userZID, pageNum), logicCallback);
    }

    /**
     * Takes the same arguments, in the same order, as the array reportPost builds. Note that isPostMove
     * receives articleId before channelId.
     */
    static final void runPostMove(IsPostLogic target, long channelId, long articleId, ResultCallback<PostReportEntity> resultCallback, JoinPoint joinPoint) {
        target.addSubscription(target.mRestClient.isPostMove(articleId, channelId), resultCallback);
    }

    /**
     * Only articleId reaches the repository. The channelId given to getPostTop stays with the join
     * point and the around call.
     */
    private ApiResponse<IsPostPublicEntity> fetchPostTop(long articleId) throws Exception {
        return IsPostLogic.this.repository.isPostTopBlock(articleId);
    }

    /**
     * Fetches through isPostShareReportBlock, while getPostReport uses isPostReadReportBlock. Both
     * deliver a PostReportEntity, each through its own handler.
     */
    public void getPostReportStatus(long articleId, ResultCallback<PostReportEntity> callBack) {
        CancellationTokenSource tel = new CancellationTokenSource();
        Task.callInBackground(() -> this.fetchPostReportStatus(articleId), tel.getToken())
                .continueWith(task -> handlePostReportStatusResult(callBack, task), Task.UI_THREAD_EXECUTOR);
    }

    private ApiResponse<PostReportEntity> fetchPostReportStatus(long articleId) throws Exception {
        return IsPostLogic.this.repository.isPostShareReportBlock(articleId);
    }

    /**
     * Continuation for getPostReportStatus. If the response has a status but no data, the callback
     * gets onError with that status, never onFinish with null.
     */
    private static Void handlePostReportStatusResult(ResultCallback<PostReportEntity> callBack, Task<ApiResponse<PostReportEntity>> task) throws Exception {
        if (!task.isCompleted() || task.getResult() == null || task.getResult().getData() == null) {
            int status = task.isCompleted() && task.getResult() != null ? (task.getResult().getErrorCode() != null ? task.getResult().getErrorCode() : task.getResult().getStatus() != null ? task.getResult().getStatus() : -1) : -1;
            String msg = task.isCompleted() && task.getResult() != null ? task.getResult().getErrorMsg() : "";
            callBack.onError(status, msg);
        } else {
            callBack.onFinish(task.getResult().getData());
        }
        return null;
    }

    /**
     * Continuation for getPostReport, with the same outcome rules as handlePostReportStatusResult.
     */
    private static Void handlePostReportResult(ResultCallback<PostReportEntity> callBack, Task<ApiResponse<PostReportEntity>> task) throws Exception {
        if (!task.isCompleted() || task.getResult() == null || task.getResult().getData() == null) {
            int status = task.isCompleted() && task.getResult() != null ? (task.getResult().getErrorCode() != null ? task.getResult().getErrorCode() : task.getResult().getStatus() != null ? task.getResult().getStatus() : -1) : -1;
            String msg = task.isCompleted() && task.getResult() != null ? task.getResult().getErrorMsg() : "";
            callBack.onError(status, msg);
        } else {
            callBack.onFinish(task.getResult().getData());
        }
        return null;
    }

    private ApiResponse<PostReportEntity> fetchPostReport(long articleId) throws Exception {
        return IsPostLogic.this.repository.isPostReadReportBlock(articleId);
    }

    /**
     * The callback is always invoked on the UI thread, because the continuation is scheduled on
     * Task.UI_THREAD_EXECUTOR.
     */
    public void getPostReport(long articleId, ResultCallback<PostReportEntity> callBack) {
        CancellationTokenSource tel = new CancellationTokenSource();
        Task.callInBackground(() -> this.fetchPostReport(articleId), tel.getToken())
                .continueWith(task -> handlePostReportResult(callBack, task), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Continuation for runPostTop. An exception thrown by onFinish or onError here is captured in
     * the task that continueWith returns, and that task is not kept.
     */
    private static Void handleTopResult(ResultCallback<IsPostPublicEntity> callBack, Task<ApiResponse<IsPostPublicEntity>> task) throws Exception {
        if (!task.isCompleted() || task.getResult() == null || task.getResult().getData() == null) {
            int status = task.isCompleted() && task.getResult() != null ? (task.getResult().getErrorCode() != null ? task.getResult().getErrorCode() : task.getResult().getStatus() != null ? task.getResult().getStatus() : -1) : -1;
            String msg = task.isCompleted() && task.getResult() != null ? task.getResult().getErrorMsg() : "";
            callBack.onError(status, msg);
        } else {
            callBack.onFinish(task.getResult().getData());
        }
        return null;
    }

    /**
     * Continuation for runPostTopCancel, with the same outcome rules as handleTopResult.
     */
    private static Void handleTopCancelResult(ResultCallback<IsPostPublicEntity> callBack, Task<ApiResponse<IsPostPublicEntity>> task) throws Exception {
        if (!task.isCompleted() || task.getResult() == null || task.getResult().getData() == null) {
            int status = task.isCompleted() && task.getResult() != null ? (task.getResult().getErrorCode() != null ? task.getResult().getErrorCode() : task.getResult().getStatus() != null ? task.getResult().getStatus() : -1) : -1;
            String msg = task.isCompleted() && task.getResult() != null ? task.getResult().getErrorMsg() : "";
            callBack.onError(status, msg);
        } else {
            callBack.onFinish(task.getResult().getData());
        }
        return null;
    }

    /**
     * The argument order matches the array getPostTop builds: target, channelId, articleId, callback,
     * joinPoint.
     */
    static final void runPostTop(IsPostLogic target, long channelId, long articleId, ResultCallback<IsPostPublicEntity> callBack, JoinPoint joinPoint) {
        // Static, so it reaches the instance through target, which is the first element of the
        // closure array that getPostTop builds.
        CancellationTokenSource tel = new CancellationTokenSource();
        Task.callInBackground(() -> target.fetchPostTop(articleId), tel.getToken())
                .continueWith(task -> handleTopResult(callBack, task), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * The argument order matches the array cancelPostTop builds. It fetches through fetchTopCancel rather
     * than fetchPostTop.
     */
    static final void runPostTopCancel(IsPostLogic target, long channelId, long articleId, ResultCallback<IsPostPublicEntity> callBack, JoinPoint joinPoint) {
        // Like runPostTop, the fetch uses only articleId and ignores channelId.
        CancellationTokenSource tel = new CancellationTokenSource();
        Task.callInBackground(() -> target.fetchTopCancel(articleId), tel.getToken())
                .continueWith(task -> handleTopCancelResult(callBack, task), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Blocking repository call, run only inside the task that runPostTopCancel starts.
     */
    private ApiResponse<IsPostPublicEntity> fetchTopCancel(long articleId) throws Exception {
        return IsPostLogic.this.repository.isPostTopCancelBlock(articleId);
    }

    /**
     * opt is passed through unchanged, and its meaning rests with the rest client.
     */
    public void lockPost(long articleId, int opt, ResultCallback<Object> callBack) {
        addSubscription(mRestClient.isPostLock(articleId, opt), callBack);
    }

    public void setPostEssence(long articleId, int opt, ResultCallback<IsPostPublicEntity> callBack) {
        addSubscription(mRestClient.isPostEssence(articleId, opt), callBack);
    }

    public void collectPost(long articleId, boolean collect, ResultCallback<Object> callBack) {
        addSubscription(mRestClient.isPostCollection(articleId, collect), callBack);
    }

    /**
     * The only method here that returns its Disposable, so a caller can dispose of this one list
     * request without touching the others that BaseLogic tracks.
     */
    public Disposable queryPostList(long groupId, String zId, int postTabType, int type, int version, int debug, ResultCallback<CommonListResultEntity<IsPostListEntity>> callBack) {
        return addAndReturnSubscription(mRestClient.isPostList(groupId, zId, postTabType, type, version, debug), callBack);
    }

    /**
     * isLike is passed as an int exactly as given, and the background fetch forwards it to
     * isPostLikeBlock.
     */
    public void likePost(long postId, int isLike, ResultCallback<IsLikeEntity> callBack) {
        CancellationTokenSource tel = new CancellationTokenSource();
        Task.callInBackground(() -> this.fetchPostLike(postId, isLike), tel.getToken())
                .continueWith(task -> handleLikeResult(callBack, task), Task.UI_THREAD_EXECUTOR);
    }

    private ApiResponse<IsLikeEntity> fetchPostLike(long postId, int isLike) throws Exception {
        return IsPostLogic.this.repository.isPostLikeBlock(postId, isLike);
    }

    /**
     * Continuation for likePost. If the response carries no IsLikeEntity, the error code comes
     * from errorCode, then status, then -1.
     */
    private static Void handleLikeResult(ResultCallback<IsLikeEntity> callBack, Task<ApiResponse<IsLikeEntity>> task) throws Exception {
        if (!task.isCompleted() || task.getResult() == null || task.getResult().getData() == null) {
            int status = task.isCompleted() && task.getResult() != null ? (task.getResult().getErrorCode() != null ? task.getResult().getErrorCode() : task.getResult().getStatus() != null ? task.getResult().getStatus() : -1) : -1;
            String msg = task.isCompleted() && task.getResult() != null ? task.getResult().getErrorMsg() : "";
            callBack.onError(status, msg);
        } else {
            callBack.onFinish(task.getResult().getData());
        }
        return null;
    }

    /**
     * postId is handed to fetchPostDetail, whose parameter is named articleId.
     */
    public void getPostDetail(long postId, ResultCallback<IsPostDetailEntity> callBack) {
        CancellationTokenSource tel = new CancellationTokenSource();
        Task.callInBackground(() -> this.fetchPostDetail(postId), tel.getToken())
                .continueWith(task -> handlePostDetailResult(callBack, task), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Continuation for getPostDetail, with the same null checks as handlePublishResult.
     */
    private static Void handlePostDetailResult(ResultCallback<IsPostDetailEntity> callBack, Task<ApiResponse<IsPostDetailEntity>> task) throws Exception {
        if (!task.isCompleted() || task.getResult() == null || task.getResult().getData() == null) {
            int status = task.isCompleted() && task.getResult() != null ? (task.getResult().getErrorCode() != null ? task.getResult().getErrorCode() : task.getResult().getStatus() != null ? task.getResult().getStatus() : -1) : -1;
            String msg = task.isCompleted() && task.getResult() != null ? task.getResult().getErrorMsg() : "";
            callBack.onError(status, msg);
        } else {
            callBack.onFinish(task.getResult().getData());
        }
        return null;
    }

    /**
     * Blocking repository call, run only from getPostDetail's background task.
     */
    private ApiResponse<IsPostDetailEntity> fetchPostDetail(long articleId) throws Exception {
        return IsPostLogic.this.repository.isPostDetailBlock(articleId);
    }

    /**
     * Delegates with userZID and tagId both null, so the repository receives articleId alone.
     */
    public void getPostPublic(long channelId, long articleId, ResultCallback<IsPostPublicEntity> callBack) {
        getPostPublicWithTag(channelId, articleId, null, null, callBack);
    }

    /**
     * tagId is a boxed Long, so callers can pass null, as getPostPublic does.
     */
    public void getPostPublicWithTag(long channelId, long articleId, String userZID, Long tagId, ResultCallback<IsPostPublicEntity> callBack) {
        CancellationTokenSource tel = new CancellationTokenSource();
        Task.callInBackground(() -> this.fetchPostPublic(articleId, userZID, tagId), tel.getToken())
                .continueWith(task -> handlePostPublicResult(callBack, task), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Delegates to the repository's isPostDeleteBlock with all three values as given.
     */
    private ApiResponse<IsPostPublicEntity> fetchPostPublic(long articleId, String userZID, Long tagId) throws Exception {
        return IsPostLogic.this.repository.isPostDeleteBlock(articleId, userZID, tagId);
    }

    /**
     * Continuation for getPostPublicWithTag, with the same outcome rules as the other handlers.
     */
    private static Void handlePostPublicResult(ResultCallback<IsPostPublicEntity> callBack, Task<ApiResponse<IsPostPublicEntity>> task) throws Exception {
        if (!task.isCompleted() || task.getResult() == null || task.getResult().getData() == null) {
            int status = task.isCompleted() && task.getResult() != null ? (task.getResult().getErrorCode() != null ? task.getResult().getErrorCode() : task.getResult().getStatus() != null ? task.getResult().getStatus() : -1) : -1;
            String msg = task.isCompleted() && task.getResult() != null ? task.getResult().getErrorMsg() : "";
            callBack.onError(status, msg);
        } else {
            callBack.onFinish(task.getResult().getData());
        }
        return null;
    }

    /**
     * channelId is a String here, unlike the long ids elsewhere, and is passed unchanged to
     * getIsPostCollectedListBlock.
     */
    public void getPostList(String channelId, ResultCallback<CommonListResultEntity<IsPostListEntity>> callBack) {
        CancellationTokenSource tel = new CancellationTokenSource();
        Task.callInBackground(() -> this.fetchPostList(channelId), tel.getToken())
                .continueWith(task -> handlePostListResult(callBack, task), Task.UI_THREAD_EXECUTOR);
    }

    private ApiResponse<CommonListResultEntity<IsPostListEntity>> fetchPostList(String channelId) throws Exception {
        return IsPostLogic.this.repository.getIsPostCollectedListBlock(channelId);
    }

    /**
     * Continuation for getPostList. It reports onError when the list entity itself is null; a
     * non-null but empty list still goes to onFinish.
     */
    private static Void handlePostListResult(ResultCallback<CommonListResultEntity<IsPostListEntity>> callBack, Task<ApiResponse<CommonListResultEntity<IsPostListEntity>>> task) throws Exception {
        if (!task.isCompleted() || task.getResult() == null || task.getResult().getData() == null) {
            int status = task.isCompleted() && task.getResult() != null ? (task.getResult().getErrorCode() != null ? task.getResult().getErrorCode() : task.getResult().getStatus() != null ? task.getResult().getStatus() : -1) : -1;
            String msg = task.isCompleted() && task.getResult() != null ? task.getResult().getErrorMsg() : "";
            callBack.onError(status, msg);
        } else {
            callBack.onFinish(task.getResult().getData());
        }
        return null;
    }

    public void deleteHotComment(long commentId, ResultCallback<IsPostCommentEntity> callBack) {
        addSubscription(mRestClient.isHotCommentDelete(commentId), callBack);
    }

    /**
     * The map is forwarded as the request body source without being copied or checked here.
     */
    public void publishCommentReply(long articleId, Map<String, Object> map, ResultCallback<IsPostReplyEntity> callBack) {
        addSubscription(mRestClient.isCommentReplyPublish(articleId, map), callBack);
    }

    /**
     * articleId is a String and commentId a boxed Long here, while publishComment takes a long
     * articleId.
     */
    public void deleteCommentReply(long categoryId, String articleId, Long commentId, ResultCallback<IsPostCommentEntity> callBack) {
        addSubscription(mRestClient.isCommentReplyDelete(categoryId, articleId, commentId), callBack);
    }

    public void getCommentReplyList(long commentId, String articleId, int page, ResultCallback<CommonListResultEntity<IsPostCommentReplyEntity>> callBack) {
        addSubscription(mRestClient.isCommentRelyList(commentId, articleId, page), callBack);
    }

    public void publishComment(long articleId, Map<String, Object> map, ResultCallback<IsPostCommentEntity> callBack) {
        addSubscription(mRestClient.isCommentPublish(articleId, map), callBack);
    }

    /**
     * page and pageSize go to the rest client as given. Nothing here checks that they are
     * positive.
     */
    public void getCommentList(long articleId, String categoryId, int page, int pageSize, ResultCallback<CommonListResultEntity<IsPostCommentPublicEntity>> callBack) {
        addSubscription(mRestClient.isCommentList(articleId, categoryId, page, pageSize), callBack);
    }

    public void deleteComment(long categoryId, String articleId, Long commentId, ResultCallback<IsPostCommentEntity> callBack) {
        addSubscription(mRestClient.isCommentDelete(categoryId, articleId, commentId), callBack);
    }

    public void getCommentDetail(long commentId, ResultCallback<IsPostCommentEntity> callBack) {
        addSubscription(mRestClient.isCommentDetail(commentId), callBack);
    }

    /**
     * The URL string is passed through unchanged. Any parsing is left to the rest client.
     */
    public void checkBiliUrl(String biliUrl, ResultCallback<BiliUrlParserEntity> callBack) {
        addSubscription(mRestClient.checkBiliUrl(biliUrl), callBack);
    }

    public void getCommentHotList(long commentId, ResultCallback<CommonListResultEntity<IsPostCommentPublicEntity>> callBack) {
        addSubscription(mRestClient.isCommentHotList(commentId), callBack);
    }

    /**
     * These null initializers run in textual order before the static block below. That order is
     * what keeps ajc$preClinit's assignments. Placing the static block above these fields would
     * let the initializers reset the static parts to null.
     */
    private static JoinPoint.StaticPart publishPart = null;
    /**
     * Each annotation field starts null and is filled on the first call of its method, after which
     * the reflection lookup is skipped.
     */
    private static Annotation publishAnnotation;
    private static JoinPoint.StaticPart topPart = null;
    private static Annotation topAnnotation;
    private static JoinPoint.StaticPart topCancelPart = null;
    private static Annotation topCancelAnnotation;
    private static JoinPoint.StaticPart movePart = null;
    private static Annotation moveAnnotation;

    /**
     * Public and mutable, so getInstance returns whatever was last stored here.
     */
    public static IsPostLogic instance;

    /**
     * Created during construction, after super(context) has returned.
     */
    private IsPostLogicRepository repository = new IsPostLogicRepository();

    static {
        // Must run before publishPost, reportPost, getPostTop or cancelPostTop is first called, since each one builds its join point
        // from a static part set here.
        ajc$preClinit();
        // Runs after ajc$preClinit. It leaves the shared instance unset until getInstance is first
        // called.
        instance = null;
    }

    /**
     * Takes the same arguments, in the same order, as the array publishPost builds: target, channelId,
     * params, callback, joinPoint.
     */
    static final void runPostPublish(IsPostLogic target, long channelId, IsPostPublicParams params, ResultCallback<IsPostDetailEntity> resultCallback, JoinPoint joinPoint) {
        // Sends channelId and the params object to isPostPublish through addSubscription, not
        // through the repository route that publishPostV2 uses.
        target.addSubscription(target.mRestClient.isPostPublish(channelId, params), resultCallback);
    }

    // Builds the join point static parts for the methods routed through the aspect.
    private static void ajc$preClinit() {
        // The file name and class given here become the source location recorded in every static
        // part this factory makes.
        Factory factory = new Factory("IsPostLogic.java", IsPostLogic.class);
        // The parameter-type string lists long, IsPostPublicParams and LogicCallback, the same
        // types publishPost declares.
        publishPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getIsPostPublish", "com.seldetia.app.island.logic.IsPostLogic", "long:com.seldetia.app.data.entity.island.req.IsPostPublicParams:com.seldetia.app.logic.LogicCallback", "channelId:map:callback", "", "void"), 57);
        // topPart and topCancelPart have the same parameter shape, two longs and a callback,
        // matching getPostTop and cancelPostTop.
        topPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getIsPostTop", "com.seldetia.app.island.logic.IsPostLogic", "long:long:com.seldetia.app.logic.LogicCallback", "channelId:articleId:callback", "", "void"), 150);
        topCancelPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getIsPostTopCancel", "com.seldetia.app.island.logic.IsPostLogic", "long:long:com.seldetia.app.logic.LogicCallback", "channelId:articleId:callback", "", "void"), 178);
        // movePart is the static part that reportPost uses when it builds its join point.
        movePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getIsPostMove", "com.seldetia.app.island.logic.IsPostLogic", "long:long:com.seldetia.app.logic.LogicCallback", "channelId:articleId:callback", "", "void"), 390);
    }

    /**
     * Routed through AspectRegistry.around, unlike publishPostV2. The DelaysMillis value read from
     * this method is what the aspect receives.
     */
    @DelaysMillis(8192L)
    @Deprecated
    public void publishPost(long channelId, IsPostPublicParams params, ResultCallback<IsPostDetailEntity> callBack) {
        try {
            // The join point's argument array leaves out this, which is passed separately as both
            // this and target. channelId is boxed so it fits in the Object array.
            JoinPoint joinPoint = Factory.makeJP(publishPart, this, this, new Object[]{Conversions.longObject(channelId), params, callBack});
            AspectRegistry aspectInstance = AspectRegistry.aspectOf();
            Annotation annotation = publishAnnotation;
            if (annotation == null) {
                // The lookup needs the exact parameter types. If it fails, the
                // NoSuchMethodException is caught below and rethrown unchanged.
                annotation = IsPostLogic.class.getDeclaredMethod("publishPost", new Class[]{Long.TYPE, IsPostPublicParams.class, ResultCallback.class}).getAnnotation(DelaysMillis.class);
                publishAnnotation = annotation;
            }
            // The closure array is this, boxed channelId, params, callback and joinPoint, the same
            // order in which runPostPublish declares its parameters.
            aspectInstance.around(new PostPublicClosure(new Object[]{this, Conversions.longObject(channelId), params, callBack, joinPoint}).linkClosureAndJoinPoint(69648), (DelaysMillis) annotation, channelId);
        } catch (Throwable th) {
            // The catch covers the reflection lookup and the around call alike, so any checked
            // exception escapes without wrapping.
            throw rethrow(th);
        }
    }

    /**
     * Same route as publishPost, but reportPost uses IslandRequestClosure and the annotation
     * cached in moveAnnotation.
     */
    @DelaysMillis(16384L)
    public void reportPost(long channelId, long articleId, ResultCallback<PostReportEntity> callBack) {
        try {
            // Pairs reportPost with movePart and IslandRequestClosure. Swapping the static part would attach
            // the wrong method signature to the join point.
            JoinPoint joinPoint = Factory.makeJP(movePart, this, this, new Object[]{Conversions.longObject(channelId), Conversions.longObject(articleId), callBack});
            // aspectOf returns the aspect instance that receives this call.
            AspectRegistry aspectInstance = AspectRegistry.aspectOf();
            Annotation annotation = moveAnnotation;
            if (annotation == null) {
                // Looks up reportPost by name with two long parameters. A change to reportPost's signature has to
                // be repeated here.
                annotation = IsPostLogic.class.getDeclaredMethod("reportPost", new Class[]{Long.TYPE, Long.TYPE, ResultCallback.class}).getAnnotation(DelaysMillis.class);
                moveAnnotation = annotation;
            }
            // Same order as in publishPost, with articleId in place of params. Only channelId is passed to
            // around on its own.
            aspectInstance.around(new IslandRequestClosure(new Object[]{this, Conversions.longObject(channelId), Conversions.longObject(articleId), callBack, joinPoint}).linkClosureAndJoinPoint(69648), (DelaysMillis) annotation, channelId);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @DelaysMillis(16384L)
    public void getPostTop(long channelId, long articleId, ResultCallback<IsPostPublicEntity> callBack) {
        try {
            // Pairs getPostTop with topPart and PostActionClosure.
            JoinPoint joinPoint = Factory.makeJP(topPart, this, this, new Object[]{Conversions.longObject(channelId), Conversions.longObject(articleId), callBack});
            AspectRegistry aspectInstance = AspectRegistry.aspectOf();
            Annotation annotation = topAnnotation;
            if (annotation == null) {
                // Looks up getPostTop by name with two long parameters. A change to getPostTop's signature has to
                // be repeated here.
                annotation = IsPostLogic.class.getDeclaredMethod("getPostTop", new Class[]{Long.TYPE, Long.TYPE, ResultCallback.class}).getAnnotation(DelaysMillis.class);
                topAnnotation = annotation;
            }
            // The closure array is this, boxed channelId, boxed articleId, callback and joinPoint,
            // the same order as runPostTop's parameters.
            aspectInstance.around(new PostActionClosure(new Object[]{this, Conversions.longObject(channelId), Conversions.longObject(articleId), callBack, joinPoint}).linkClosureAndJoinPoint(69648), (DelaysMillis) annotation, channelId);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @DelaysMillis(16384L)
    public void cancelPostTop(long channelId, long articleId, ResultCallback<IsPostPublicEntity> callBack) {
        try {
            // Pairs cancelPostTop with topCancelPart and IslandQueryClosure.
            JoinPoint joinPoint = Factory.makeJP(topCancelPart, this, this, new Object[]{Conversions.longObject(channelId), Conversions.longObject(articleId), callBack});
            AspectRegistry aspectInstance = AspectRegistry.aspectOf();
            Annotation annotation = topCancelAnnotation;
            if (annotation == null) {
                // Looks up cancelPostTop by name with two long parameters. A change to cancelPostTop's signature has to
                // be repeated here.
                annotation = IsPostLogic.class.getDeclaredMethod("cancelPostTop", new Class[]{Long.TYPE, Long.TYPE, ResultCallback.class}).getAnnotation(DelaysMillis.class);
                topCancelAnnotation = annotation;
            }
            // Same array layout as getPostTop, built into IslandQueryClosure, which matches
            // runPostTopCancel's parameters.
            aspectInstance.around(new IslandQueryClosure(new Object[]{this, Conversions.longObject(channelId), Conversions.longObject(articleId), callBack, joinPoint}).linkClosureAndJoinPoint(69648), (DelaysMillis) annotation, channelId);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked throwable escapes without being
        // declared. The RuntimeException return type only lets callers write throw rethrow(th),
        // since this method never returns normally.
        throw (T) thrown;
    }
}
