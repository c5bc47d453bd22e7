package com.seldetia.app.data.net.api;

import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.IsPostCommentEntity;
import com.seldetia.app.data.entity.island.IsPostCommentPublicEntity;
import com.seldetia.app.data.entity.island.IsPostCommentReplyEntity;
import com.seldetia.app.data.entity.island.IsPostDetailEntity;
import com.seldetia.app.data.entity.island.IsPostListEntity;
import com.seldetia.app.data.entity.island.IsPostPublicEntity;
import com.seldetia.app.data.entity.island.IsPostReplyEntity;
import com.seldetia.app.data.entity.post.IsLikeEntity;
import com.seldetia.app.data.entity.post.PostReportEntity;
import com.seldetia.app.data.net.response.HttpResult;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.rxjava3.core.Observable;

/**
 * Declares article, comment, reply and collection calls. The paths mix /island/v3, /island/v4,
 * /islandArticle and /user prefixes, so check the prefix when moving a call. List calls page with
 * a String context plus an int size. getIsPostCollectedList sends context only, and isPostTopList
 * and isCommentHotList send neither. isPostLike serves three kinds of target, and relatedId must
 * be an id of the kind named by type. isPostLock takes an int lock with no listed values.
 * isPostLock and the collection calls return HttpResult of Object, not a typed entity.
 * isCommentDelete and isCommentReplyDelete take noticeChannelId as a boxed Long, so it may be
 * null, while every other id here is a primitive long. isUserPostList and isUserPostListV2 both
 * list a user's articles. Only V2 narrows by islandId and uses the /island/v3 path.
 */
public interface IslandArticleApiService {

    //文章相关接口

    /**
     * 文章列表
     * @param channelId
     * @param context
     * @param size
     * @param essence 内容类型(0-所有， 1-精华)
     * @param sort 排序(0-创建时间  1-评论时间  2-贴文结束时间)
     * @param articleDisplay 文章显示类别(0-列表  1-网格)
     * @return
     */
    @FormUrlEncoded
    @POST("/island/v3/channels/{channelId}/articles")
    Observable<HttpResult<CommonListResultEntity<IsPostListEntity>>> isPostList(@Path("channelId") long channelId, @Field("context") String context, @Field("size") int size, @Field("essence") int essence, @Field("sort") int sort, @Field("articleDisplay") int articleDisplay);

    /**
     * 岛的置顶帖子列表
     * @param channelId
     * @return
     */
    @POST("/island/v3/channels/{channelId}/articles/tops")
    Observable<HttpResult<CommonListResultEntity<IsPostListEntity>>> isPostTopList(@Path("channelId") long channelId);

    /**
     * 文章点赞
     * @param type 类别 1:文章 2:评论 3:评论回复
     * @param relatedId 相关id
     * @return
     */
    @FormUrlEncoded
    @POST("/islandArticle/like")
    Observable<HttpResult<IsLikeEntity>> isPostLike(@Field("relatedId") long relatedId, @Field("type") int type);

    /**
     * 文章阅读量上报
     * @param articleId 相关id
     * @return
     */
    @POST("/islandArticle/article/{articleId}/report/read")
    Observable<HttpResult<PostReportEntity>> isPostReadReport(@Path("articleId") long articleId);

    /**
     * 文章转发量上报
     * @param articleId 相关id
     * @return
     */
    @POST("/islandArticle/article/{articleId}/report/share")
    Observable<HttpResult<PostReportEntity>> isPostShareReport(@Path("articleId") long articleId);
    /**
     * 帖子移动
     * @param articleId
     * @return
     */
    @FormUrlEncoded
    @POST("/island/v3/articles/{articleId}/move")
    Observable<HttpResult<PostReportEntity>> isPostMove(@Path("articleId") long articleId, @Field("channelId") long channelId);


    /**
     * 删除帖子
     * @param articleId
     * @return
     */
    @POST("/island/v3/articles/{articleId}/delete")
    Observable<HttpResult<IsPostPublicEntity>> isPostDelete(@Path("articleId") long articleId);

    /**
     * 精华帖管理
     * @param articleId
     * @param essence 0-取消精华  1-设为精华
     * @return
     */
    @FormUrlEncoded
    @POST("/island/v3/articles/{articleId}/essence")
    Observable<HttpResult<IsPostPublicEntity>> isPostEssence(@Path("articleId") long articleId, @Field("essence") int essence);

    /**
     * 锁定帖子
     * @param articleId
     * @return
     */
    @FormUrlEncoded
    @POST("/island/v4/articles/{articleId}/lock")
    Observable<HttpResult<Object>> isPostLock(@Path("articleId") long articleId, @Field("lock") int lock);

    /**
     * 将帖子置顶
     * @param articleId
     * @return
     */
    @POST("/island/v3/articles/{articleId}/top")
    Observable<HttpResult<IsPostPublicEntity>> isPostTop(@Path("articleId") long articleId);

    /**
     * 将帖子取消置顶
     * @param articleId
     * @return
     */
    @POST("/island/v3/articles/{articleId}/top/cancel")
    Observable<HttpResult<IsPostPublicEntity>> isPostTopCancel(@Path("articleId") long articleId);

    /**
     * 发布帖子
     * @param channelId 频道Id
     * @param fields
     * @return
     */
    @FormUrlEncoded
    @POST("/island/v3/channels/{channelId}/articles/publish")
    Observable<HttpResult<IsPostDetailEntity>> isPostPublish(@Path("channelId") long channelId, @FieldMap Map<String, Object> fields);

    //评论相关接口
    /**
     * 评论列表
     * @param articleId
     * @param context
     * @param size
     * @param sort 排序(0-时间升序  1-时间逆序)
     * @return
     */
    @FormUrlEncoded
    @POST("/islandArticle/article/{articleId}/comment/list")
    Observable<HttpResult<CommonListResultEntity<IsPostCommentPublicEntity>>> isCommentList(@Path("articleId") long articleId, @Field("context") String context, @Field("size") int size, @Field("sort") int sort);

    /**
     * 评论发布
     * @param articleId
     * @param fields
     * @return
     */
    @FormUrlEncoded
    @POST("/islandArticle/article/{articleId}/comment/publish")
    Observable<HttpResult<IsPostCommentEntity>> isCommentPublish(@Path("articleId") long articleId, @FieldMap Map<String, Object> fields);

    /**
     * 删除评论
     * @param commentId
     * @param reason
     * @return
     */
    @FormUrlEncoded
    @POST("/island/v3/comments/{commentId}/delete")
    Observable<HttpResult<IsPostCommentEntity>> isCommentDelete(@Path("commentId") long commentId, @Field("reason") String reason, @Field("noticeChannelId") Long noticeChannelId);

    /**
     * 删除热评
     * @param commentId
     * @return
     */
    @POST("/island/v3/comments/{commentId}/hots/remove")
    Observable<HttpResult<IsPostCommentEntity>> isHotCommentDelete(@Path("commentId") long commentId);

    /**
     * 删除评论回复
     * @param replyId
     * @param reason
     * @return
     */
    @FormUrlEncoded
    @POST("/island/v3/replys/{replyId}/delete")
    Observable<HttpResult<IsPostCommentEntity>> isCommentReplyDelete(@Path("replyId") long replyId, @Field("reason") String reason, @Field("noticeChannelId") Long noticeChannelId);

    /**
     * Fetches one comment by commentId, with no form fields. It returns the same
     * IsPostCommentEntity type that the comment publish and delete calls return.
     */
    @POST("/islandArticle/comment/{commentId}")
    Observable<HttpResult<IsPostCommentEntity>> isCommentDetail(@Path("commentId") long commentId);

    /**
     * 评论热评列表
     * @param articleId
     * @return
     */
    @POST("/islandArticle/article/{articleId}/comment/hot/list")
    Observable<HttpResult<CommonListResultEntity<IsPostCommentPublicEntity>>> isCommentHotList(@Path("articleId") long articleId);

    /**
     * 评论回复发布
     * @param commentId
     * @param fields
     * @return
     */
    @FormUrlEncoded
    @POST("/islandArticle/comment/{commentId}/reply/publish")
    Observable<HttpResult<IsPostReplyEntity>> isCommentReplyPublish(@Path("commentId") long commentId, @FieldMap Map<String, Object> fields);

    /**
     * 评论回复列表
     * @param commentId
     * @param context
     * @param size
     * @return
     */
    @FormUrlEncoded
    @POST("/islandArticle/comment/{commentId}/reply/list")
    Observable<HttpResult<CommonListResultEntity<IsPostCommentReplyEntity>>> isCommentRelyList(@Path("commentId") long commentId, @Field("context") String context, @Field("size") int size);

    /**
     * 帖子收藏接口
     * @param articleId
     * @return
     */
    @POST("/user/article/{articleId}/collect")
    Observable<HttpResult<Object>> isPostCollection(@Path("articleId") long articleId);

    /**
     * 取消帖子收藏接口
     * @param articleId
     * @return
     */
    @POST("/user/article/{articleId}/collect/cancel")
    Observable<HttpResult<Object>> isPostCollectionCancel(@Path("articleId") long articleId);

    /**
     * 文章收藏列表
     * @param context
     * @return
     */
    @FormUrlEncoded
    @POST("/user/article/collections")
    Observable<HttpResult<CommonListResultEntity<IsPostListEntity>>> getIsPostCollectedList(@Field("context") String context);

    /**
     * 查看用户文章
     * @param userId
     * @param context
     * @param size
     * @return
     */
    @FormUrlEncoded
    @POST("/islandArticle/user/{userId}/article/list")
    Observable<HttpResult<CommonListResultEntity<IsPostListEntity>>> isUserPostList(@Path("userId") long userId, @Field("context") String context, @Field("size") int size);

    /**
     * 查看用户在岛内的文章
     * @param userId
     * @param islandId
     * @param context
     * @param size
     * @return
     */
    @FormUrlEncoded
    @POST("/island/v3/users/{userId}/articles")
    Observable<HttpResult<CommonListResultEntity<IsPostListEntity>>> isUserPostListV2(@Path("userId") long userId, @Field("islandId") long islandId, @Field("context") String context, @Field("size") int size);
}
