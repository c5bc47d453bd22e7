package com.seldetia.app.data.net.api;

import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.expression.IsExIslandEntity;
import com.seldetia.app.data.entity.expression.IsExprResultEntity;
import com.seldetia.app.data.entity.expression.IsExpressionEntity;
import com.seldetia.app.data.entity.island.IsReactionListResultEntity;
import com.seldetia.app.data.net.response.HttpResult;

import uo.c_2;
import uo.e_2;
import uo.o_2;
import uo.s_2;

import wj.h_2;

/**
 * Declares island emoji, user emoji and reaction calls. Island-scoped calls take islandId in the
 * path. User-scoped calls under /islandExpression/user take no island or user id in the path.
 * islandExprSort and islandExprUserSort return the resulting emoji list. Only the single-add call
 * carries a sort value, and the batch add does not. Both delete calls pass ids as one String
 * field. islandReactionList is keyed by channelCmtId under /islandExpression. Creating or removing
 * reactions is keyed by messageId under /island/v3/messages. islandExprUserAdd also sends a
 * relatedUid beside the resource JSON.
 */
public interface IslandExpressionApiService {


    /**
     * 获取我的所有岛和频道的表情
     * @return
     */
    @o_2("/islandExpression/listJoined")
    h_2<HttpResult<CommonListResultEntity<IsExIslandEntity>>> islandExprIslandList();


    // 表情包接口
    /**
     * 表情列表
     * @param islandId
     * @param context
     * @param size
     * @return
     */
    @o_2("/islandExpression/{islandId}/expressions")
    h_2<HttpResult<CommonListResultEntity<IsExpressionEntity>>> islandExprList(@s_2("islandId") long islandId, @c_2("context") String context, @c_2("size") int size);

    /**
     * 表情列表(全部)
     * @return
     */
    @o_2("/island/v3/islands/{islandId}/expressions")
    h_2<HttpResult<CommonListResultEntity<IsExpressionEntity>>> islandExprListAll(@s_2("islandId") long islandId);


    /**
     * 表情排序
     * @param expressionArrStr
     * @return
     */
    @e_2
    @o_2("/island/v3/islands/{islandId}/expressions/resort")
    h_2<HttpResult<CommonListResultEntity<IsExpressionEntity>>> islandExprSort(@s_2("islandId") long islandId, @c_2("expressionArrStr") String expressionArrStr);

    /**
     * 表情添加
     * @param resourceInfo 资源Json，原始包括文件地址，和尺寸，type(0-usual  2-APNG)
     * @param sort
     * @return
     */
    @e_2
    @o_2("/island/v3/islands/{islandId}/expressions/create")
    h_2<HttpResult<IsExprResultEntity>> islandExprAdd(@s_2("islandId") long islandId, @c_2("resourceInfo") String resourceInfo, @c_2("sort") int sort);

    /**
     * 表情批量添加
     * @param resourceInfo 资源Json，原始包括文件地址，和尺寸，type(0-usual  2-APNG)
     * @return
     */
    @e_2
    @o_2("/island/v3/islands/{islandId}/expressions/create/batch")
    h_2<HttpResult<IsExprResultEntity>> islandExprAddBatch(@s_2("islandId") long islandId, @c_2("resourceInfo") String resourceInfo);


    /**
     * 表情包删除
     * @param ids
     * @return
     */
    @e_2
    @o_2("/island/v3/islands/{islandId}/expressions/delete")
    h_2<HttpResult<EmptyDataEntity>> islandExprDelete(@s_2("islandId") long islandId, @c_2("ids") String ids);




    // 用户自己的表情



    /**
     * 我的表情用户接口-
     * @return
     */
    @o_2("/islandExpression/user/all/expressions")
    h_2<HttpResult<CommonListResultEntity<IsExpressionEntity>>> islandExprUserListAll();


    /**
     * 表情用户排序
     * @param expressionArrStr
     * @return
     */
    @e_2
    @o_2("/islandExpression/user/expression/move")
    h_2<HttpResult<CommonListResultEntity<IsExpressionEntity>>> islandExprUserSort(@c_2("expressionArrStr") String expressionArrStr);

    /**
     * 表情用户添加
     * @param resourceInfo 资源Json，原始包括文件地址，和尺寸，type(0-usual  2-APNG)
     * @param isFavorite 是否是收藏的, / 1-是  0-不是 (0)
     * @return
     */
    @e_2
    @o_2("/islandExpression/user/expression/add")
    h_2<HttpResult<IsExprResultEntity>> islandExprUserAdd(@c_2("resourceInfo") String resourceInfo, @c_2("relatedUid") long relatedUid, @c_2("isFavorite") int isFavorite);

    /**
     * 表情用户删除
     * @param ids
     * @return
     */
    @e_2
    @o_2("/islandExpression/user/expression/delete")
    h_2<HttpResult<EmptyDataEntity>> islandExprUserDelete( @c_2("ids") String ids);


    // 表态接口

    /**
     * 查看表态列表
     * @param channelCmtId
     * @param reaction
     * @param context
     * @param size
     * @return
     */
    @e_2
    @o_2("/islandExpression/reaction/{channelCmtId}/list")
    h_2<HttpResult<IsReactionListResultEntity>> islandReactionList(@s_2("channelCmtId") long channelCmtId, @c_2("reaction") String reaction, @c_2("context") String context, @c_2("size") int size);

    /**
     * 表态创建
     * @param messageId
     * @param reaction
     * @return
     */
    @e_2
    @o_2("/island/v3/messages/{messageId}/reactions/create")
    h_2<HttpResult<EmptyDataEntity>> islandCreateReaction(@s_2("messageId") long messageId, @c_2("reaction") String reaction);

    /**
     * 指定dose表情 表态添加
     * @param messageId
     * @param reactionJson [{"id":13,"reaction":"activity"},{"id":12,"reaction":"dose"},{"id":3,"reaction":"smile"}]
     * @return
     */
    @e_2
    @o_2("/island/v3/messages/{messageId}/reactions/specify/create")
    h_2<HttpResult<EmptyDataEntity>> islandCreateSpecifyReaction(@s_2("messageId") long messageId, @c_2("reactionJson") String reactionJson);

    /**
     * 指定表情删除
     * @param messageId
     * @param reactionJson [{"id":13,"reaction":"activity"},{"id":12,"reaction":"dose"},{"id":3,"reaction":"smile"}]
     * @return
     */
    @e_2
    @o_2("/island/v3/messages/{messageId}/reactions/specify/delete")
    h_2<HttpResult<EmptyDataEntity>> islandDeleteSpecifyReaction(@s_2("messageId") long messageId, @c_2("reactionJson") String reactionJson);
}
