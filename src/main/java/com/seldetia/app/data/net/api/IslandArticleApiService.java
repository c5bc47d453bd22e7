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

import uo.c_2;
import uo.d_2;
import uo.e_2;
import uo.o_2;
import uo.s_2;

import wj.h_2;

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
    @e_2
    @o_2("/island/v3/channels/{channelId}/articles")
    h_2<HttpResult<CommonListResultEntity<IsPostListEntity>>> isPostList(@s_2("channelId") long channelId, @c_2("context") String context, @c_2("size") int size, @c_2("essence") int essence, @c_2("sort") int sort, @c_2("articleDisplay") int articleDisplay);

    /**
     * 岛的置顶帖子列表
     * @param channelId
     * @return
     */
    @o_2("/island/v3/channels/{channelId}/articles/tops")
    h_2<HttpResult<CommonListResultEntity<IsPostListEntity>>> isPostTopList(@s_2("channelId") long channelId);

    /**
     * 文章点赞
     * @param type 类别 1:文章 2:评论 3:评论回复
     * @param relatedId 相关id
     * @return
     */
    @e_2
    @o_2("/islandArticle/like")
    h_2<HttpResult<IsLikeEntity>> isPostLike(@c_2("relatedId") long relatedId, @c_2("type") int type);

    /**
     * 文章阅读量上报
     * @param articleId 相关id
     * @return
     */
    @o_2("/islandArticle/article/{articleId}/report/read")
    h_2<HttpResult<PostReportEntity>> isPostReadReport(@s_2("articleId") long articleId);

    /**
     * 文章转发量上报
     * @param articleId 相关id
     * @return
     */
    @o_2("/islandArticle/article/{articleId}/report/share")
    h_2<HttpResult<PostReportEntity>> isPostShareReport(@s_2("articleId") long articleId);
    /**
     * 帖子移动
     * @param articleId
     * @return
     */
    @e_2
    @o_2("/island/v3/articles/{articleId}/move")
    h_2<HttpResult<PostReportEntity>> isPostMove(@s_2("articleId") long articleId, @c_2("channelId") long channelId);


    /**
     * 删除帖子
     * @param articleId
     * @return
     */
    @o_2("/island/v3/articles/{articleId}/delete")
    h_2<HttpResult<IsPostPublicEntity>> isPostDelete(@s_2("articleId") long articleId);

    /**
     * 精华帖管理
     * @param articleId
     * @param essence 0-取消精华  1-设为精华
     * @return
     */
    @e_2
    @o_2("/island/v3/articles/{articleId}/essence")
    h_2<HttpResult<IsPostPublicEntity>> isPostEssence(@s_2("articleId") long articleId, @c_2("essence") int essence);

    /**
     * 锁定帖子
     * @param articleId
     * @return
     */
    @e_2
    @o_2("/island/v4/articles/{articleId}/lock")
    h_2<HttpResult<Object>> isPostLock(@s_2("articleId") long articleId, @c_2("lock") int lock);

    /**
     * 将帖子置顶
     * @param articleId
     * @return
     */
    @o_2("/island/v3/articles/{articleId}/top")
    h_2<HttpResult<IsPostPublicEntity>> isPostTop(@s_2("articleId") long articleId);

    /**
     * 将帖子取消置顶
     * @param articleId
     * @return
     */
    @o_2("/island/v3/articles/{articleId}/top/cancel")
    h_2<HttpResult<IsPostPublicEntity>> isPostTopCancel(@s_2("articleId") long articleId);

    /**
     * 发布帖子
     * @param channelId 频道Id
     * @param fields
     * @return
     */
    @e_2
    @o_2("/island/v3/channels/{channelId}/articles/publish")
    h_2<HttpResult<IsPostDetailEntity>> isPostPublish(@s_2("channelId") long channelId, @d_2 Map<String, Object> fields);

    //评论相关接口
    /**
     * 评论列表
     * @param articleId
     * @param context
     * @param size
     * @param sort 排序(0-时间升序  1-时间逆序)
     * @return
     */
    @e_2
    @o_2("/islandArticle/article/{articleId}/comment/list")
    h_2<HttpResult<CommonListResultEntity<IsPostCommentPublicEntity>>> isCommentList(@s_2("articleId") long articleId, @c_2("context") String context, @c_2("size") int size, @c_2("sort") int sort);

    /**
     * 评论发布
     * @param articleId
     * @param fields
     * @return
     */
    @e_2
    @o_2("/islandArticle/article/{articleId}/comment/publish")
    h_2<HttpResult<IsPostCommentEntity>> isCommentPublish(@s_2("articleId") long articleId, @d_2 Map<String, Object> fields);

    /**
     * 删除评论
     * @param commentId
     * @param reason
     * @return
     */
    @e_2
    @o_2("/island/v3/comments/{commentId}/delete")
    h_2<HttpResult<IsPostCommentEntity>> isCommentDelete(@s_2("commentId") long commentId, @c_2("reason") String reason, @c_2("noticeChannelId") Long noticeChannelId);

    /**
     * 删除热评
     * @param commentId
     * @return
     */
    @o_2("/island/v3/comments/{commentId}/hots/remove")
    h_2<HttpResult<IsPostCommentEntity>> isHotCommentDelete(@s_2("commentId") long commentId);

    /**
     * 删除评论回复
     * @param replyId
     * @param reason
     * @return
     */
    @e_2
    @o_2("/island/v3/replys/{replyId}/delete")
    h_2<HttpResult<IsPostCommentEntity>> isCommentReplyDelete(@s_2("replyId") long replyId, @c_2("reason") String reason, @c_2("noticeChannelId") Long noticeChannelId);

    /**
     * Fetches one comment by commentId, with no form fields. It returns the same
     * IsPostCommentEntity type that the comment publish and delete calls return.
     */
    @o_2("/islandArticle/comment/{commentId}")
    h_2<HttpResult<IsPostCommentEntity>> isCommentDetail(@s_2("commentId") long commentId);

    /**
     * 评论热评列表
     * @param articleId
     * @return
     */
    @o_2("/islandArticle/article/{articleId}/comment/hot/list")
    h_2<HttpResult<CommonListResultEntity<IsPostCommentPublicEntity>>> isCommentHotList(@s_2("articleId") long articleId);

    /**
     * 评论回复发布
     * @param commentId
     * @param fields
     * @return
     */
    @e_2
    @o_2("/islandArticle/comment/{commentId}/reply/publish")
    h_2<HttpResult<IsPostReplyEntity>> isCommentReplyPublish(@s_2("commentId") long commentId, @d_2 Map<String, Object> fields);

    /**
     * 评论回复列表
     * @param commentId
     * @param context
     * @param size
     * @return
     */
    @e_2
    @o_2("/islandArticle/comment/{commentId}/reply/list")
    h_2<HttpResult<CommonListResultEntity<IsPostCommentReplyEntity>>> isCommentRelyList(@s_2("commentId") long commentId, @c_2("context") String context, @c_2("size") int size);

    /**
     * 帖子收藏接口
     * @param articleId
     * @return
     */
    @o_2("/user/article/{articleId}/collect")
    h_2<HttpResult<Object>> isPostCollection(@s_2("articleId") long articleId);

    /**
     * 取消帖子收藏接口
     * @param articleId
     * @return
     */
    @o_2("/user/article/{articleId}/collect/cancel")
    h_2<HttpResult<Object>> isPostCollectionCancel(@s_2("articleId") long articleId);

    /**
     * 文章收藏列表
     * @param context
     * @return
     */
    @e_2
    @o_2("/user/article/collections")
    h_2<HttpResult<CommonListResultEntity<IsPostListEntity>>> getIsPostCollectedList(@c_2("context") String context);

    /**
     * 查看用户文章
     * @param userId
     * @param context
     * @param size
     * @return
     */
    @e_2
    @o_2("/islandArticle/user/{userId}/article/list")
    h_2<HttpResult<CommonListResultEntity<IsPostListEntity>>> isUserPostList(@s_2("userId") long userId, @c_2("context") String context, @c_2("size") int size);

    /**
     * 查看用户在岛内的文章
     * @param userId
     * @param islandId
     * @param context
     * @param size
     * @return
     */
    @e_2
    @o_2("/island/v3/users/{userId}/articles")
    h_2<HttpResult<CommonListResultEntity<IsPostListEntity>>> isUserPostListV2(@s_2("userId") long userId, @c_2("islandId") long islandId, @c_2("context") String context, @c_2("size") int size);
}
