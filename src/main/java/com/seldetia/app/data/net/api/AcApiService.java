/*
 * Defines the client side of the animal-crossing HTTP API as Retrofit method declarations:
 * handbook animals and items, comments, visit logs, live rooms and stock prices. Retrofit builds
 * the implementation at runtime, and each call returns an Observable of an HttpResult wrapper
 * around the entity type shown in its signature. Request data reaches the server in one of three
 * ways: path placeholders filled from @Path arguments, single form fields from @Field, or
 * caller-built maps from @FieldMap. The interface holds no state of its own, and it enforces no
 * order between calls.
 */
package com.seldetia.app.data.net.api;

import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.ReportResultEntity;
import com.seldetia.app.data.entity.StatusResultEntity;
import com.seldetia.app.data.entity.ac.AcCommentEntity;
import com.seldetia.app.data.entity.ac.AcCommentResultEntity;
import com.seldetia.app.data.entity.ac.AcGratitudeSampleEntity;
import com.seldetia.app.data.entity.ac.AcStockMyResultEntity;
import com.seldetia.app.data.entity.ac.AcStockPriceEntity;
import com.seldetia.app.data.entity.ac.AcStockPriceRankEntity;
import com.seldetia.app.data.entity.ac.AcStockResultEntity;
import com.seldetia.app.data.entity.ac.AcStockTypeListEntity;
import com.seldetia.app.data.entity.ac.AcVisitLogEntity;
import com.seldetia.app.data.entity.ac.AcVisitResultEntity;
import com.seldetia.app.data.entity.ac.hb.HbAnimalEntity;
import com.seldetia.app.data.entity.ac.hb.HbExchangeResultEntity;
import com.seldetia.app.data.entity.ac.hb.HbItemEntity;
import com.seldetia.app.data.entity.ac.hb.HbItemListResultEntity;
import com.seldetia.app.data.entity.ac.hb.HbItemResultEntity;
import com.seldetia.app.data.entity.ac.hb.HbItemUserEntity;
import com.seldetia.app.data.entity.ac.hb.HbTypeEntity;
import com.seldetia.app.data.entity.ac.hb.HbUserStatResultEntity;
import com.seldetia.app.data.entity.island.IsDiscoverBannerEntity;
import com.seldetia.app.data.entity.live.LiveRecentCommentResultEntity;
import com.seldetia.app.data.entity.live.LiveResultEntity;
import com.seldetia.app.data.entity.live.RoomAudiencesResultEntity;
import com.seldetia.app.data.entity.live.RoomEntity;
import com.seldetia.app.data.entity.live.RoomResultEntity;
import com.seldetia.app.data.entity.live.RoomStatusEntity;
import com.seldetia.app.data.net.response.HttpResult;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.rxjava3.core.Observable;

public interface AcApiService {

    /**
     * 举报
     */
    @FormUrlEncoded
    @POST("/animalCrossing/offenceReport/report")
    Observable<HttpResult<ReportResultEntity>> reportOffence(@FieldMap Map<String, String> map);

    @POST("/animalCrossing/banners")
    Observable<HttpResult<IsDiscoverBannerEntity>> getBanners();

    /**
     * 用户拥有的动物列表
     */
    @POST("/animalCrossing/user/{userId}/animalHave")
    Observable<HttpResult<CommonListResultEntity<HbAnimalEntity>>> hbUserAnimalList(
            @Path("userId") long userId);

    /**
     * 更新动物拥有状态
     */
    @POST("/animalCrossing/animal/{animalId}/setHaveStatus")
    Observable<HttpResult<StatusResultEntity>> hbAnimalSetHave(
            @Path("animalId") long animalId);

    /**
     * 获取指定的动物信息
     */
    @POST("/animalCrossing/animal/{animalId}")
    Observable<HttpResult<HbItemResultEntity>> hbAnimalInfo(
            @Path("animalId") long animalId);

    /**
     * 动物喜爱切换
     */
    @POST("/animalCrossing/animal/{animalId}/like")
    Observable<HttpResult<StatusResultEntity>> hbAnimalLike(
            @Path("animalId") long animalId);

    /**
     * 切换动物关注状态
     */
    @POST("/animalCrossing/animal/{animalId}/follow")
    Observable<HttpResult<StatusResultEntity>> hbAnimalSetFollow(
            @Path("animalId") long animalId);

    /**
     * 动物搜索列表
     */
    @FormUrlEncoded
    @POST("/animalCrossing/animal/listV2")
    Observable<HttpResult<CommonListResultEntity<HbAnimalEntity>>> hbAnimalList(
            @FieldMap Map<String, String> map);

    /**
     * 清空全部
     */
    @POST("/animalCrossingItem/users/@me/ac-data/cleanup")
    Observable<HttpResult<EmptyDataEntity>> hbClearAll();

    /**
     * 设置拥有状态
     */
    @FormUrlEncoded
    @POST("/animalCrossingItem/setItemCount")
    Observable<HttpResult<EmptyDataEntity>> hbSetItemCount(
            @Field("itemId") long itemId,
            @Field("count") int count,
            @Field("exchangeTag") int exchangeTag);

    /**
     * 设置想要状态
     */
    @FormUrlEncoded
    @POST("/animalCrossingItem/setWanted")
    Observable<HttpResult<EmptyDataEntity>> hbSetWanted(
            @Field("itemId") long itemId,
            @Field("status") int status);

    /**
     * 获取二级分类列表
     */
    @FormUrlEncoded
    @POST("/animalCrossingItem/getSubType")
    Observable<HttpResult<CommonListResultEntity<HbTypeEntity>>> hbGetSubType(
            @Field("type") int type);

    /**
     * 获取道具列表
     */
    @FormUrlEncoded
    @POST("/animalCrossingItem/listV2")
    Observable<HttpResult<HbItemListResultEntity>> hbItemList(
            @FieldMap Map<String, String> map);

    /**
     * 指定的道具拥有列表
     */
    @FormUrlEncoded
    @POST("/animalCrossingItem/listItemHaveUser")
    Observable<HttpResult<CommonListResultEntity<HbItemUserEntity>>> hbListItemHaveUser(
            @Field("itemId") long itemId,
            @Field("size") Integer size,
            @Field("context") String context);

    /**
     * 指定的道具想要列表
     */
    @FormUrlEncoded
    @POST("/animalCrossingItem/listItemWantUser")
    Observable<HttpResult<CommonListResultEntity<HbItemUserEntity>>> hbListItemWantUser(
            @Field("itemId") long itemId,
            @Field("size") Integer size,
            @Field("context") String context);

    /**
     * 获取指定的道具信息
     */
    @FormUrlEncoded
    @POST("/animalCrossingItem/info")
    Observable<HttpResult<HbItemResultEntity>> hbItemInfo(
            @Field("itemId") long itemId);

    /**
     * 交换信息
     */
    @FormUrlEncoded
    @POST("/animalCrossingItem/exchangeInfo")
    Observable<HttpResult<HbExchangeResultEntity>> hbExchangeInfo(
            @Field("type") Integer type,
            @Field("otherUid") long otherUid);

    /**
     * 用户的信息统计
     */
    @FormUrlEncoded
    @POST("/animalCrossingItem/userPageStatistic")
    Observable<HttpResult<HbUserStatResultEntity>> hbUserItemStat(
            @Field("otherUid") long otherUid);

    /**
     * 用户的拥有列表
     */
    @FormUrlEncoded
    @POST("/animalCrossingItem/u/{otherUid}/items")
    Observable<HttpResult<CommonListResultEntity<HbItemEntity>>> hbUserItemList(
            @Path("otherUid") long otherUid, @FieldMap Map<String, String> map);

    /**
     * 对方想要且我拥有的道具列表
     */
    @FormUrlEncoded
    @POST("/animalCrossingItem/listItem4WantIHave")
    Observable<HttpResult<CommonListResultEntity<HbItemEntity>>> hbUserWantListInMine(
            @FieldMap Map<String, String> map);

    /**
     * 可交换且我未拥有的道具列表
     */
    @FormUrlEncoded
    @POST("/animalCrossingItem/listItem4CanExchangeIDontHave")
    Observable<HttpResult<CommonListResultEntity<HbItemEntity>>> hbUserHaveListExceptMine(
            @FieldMap Map<String, String> map);

    /**
     * 虫的列表接口
     */
    @FormUrlEncoded
    @POST("/animalCrossing/handbook/bug/v2")
    Observable<HttpResult<HbItemListResultEntity>> hbBugList(
            @FieldMap Map<String, String> map);

    /**
     * 鱼的列表接口
     */
    @FormUrlEncoded
    @POST("/animalCrossing/handbook/fish/v2")
    Observable<HttpResult<HbItemListResultEntity>> hbFishList(
            @FieldMap Map<String, String> map);


    /**
     * 海生物的列表接口
     */
    @FormUrlEncoded
    @POST("/animalCrossing/handbook/diveFish")
    Observable<HttpResult<HbItemListResultEntity>> hbSeaCreatureList(
            @FieldMap Map<String, String> map);


    /**
     * 发表评论
     */
    @FormUrlEncoded
    @POST("/animalCrossing/commentV2")
    Observable<HttpResult<AcCommentResultEntity>> acComment(@FieldMap Map<String, String> map);

    /**
     * 评论列表
     */
    @FormUrlEncoded
    @POST("/animalCrossing/commentV2/list")
    Observable<HttpResult<CommonListResultEntity<AcCommentEntity>>> acCommentList(@FieldMap Map<String, String> map);

    /**
     * 获取评论
     */
    @POST("/animalCrossing/commentV2/{commentId}")
    Observable<HttpResult<AcCommentResultEntity>> acGetComment(@Path("commentId") long commentId);

    /**
     * 删除评论
     */
    @POST("/animalCrossing/commentV2/{commentId}/delete")
    Observable<HttpResult<EmptyDataEntity>> acDeleteComment(@Path("commentId") long commentId);

    /**
     * 详情
     */
    @FormUrlEncoded
    @POST("/animalCrossing/visitLog/info")
    Observable<HttpResult<AcVisitResultEntity>> acGetVisitLog(
            @Field("visitorUid") Long visitorUid,
            @Field("relatedId") Long relatedId);

    /**
     * 感谢示例
     */
    @POST("/animalCrossing/visitLog/gratitudeSample")
    Observable<HttpResult<AcGratitudeSampleEntity>> acGetGratitudeSample();

    /**
     * 感谢
     */
    @FormUrlEncoded
    @POST("/animalCrossing/visitLog/gratitude")
    Observable<HttpResult<AcVisitResultEntity>> acSendGratitude(@Field("id") Long id);

    /**
     * 岛探访记录
     */
    @FormUrlEncoded
    @POST("/animalCrossing/visitLog/listVisitHistory")
    Observable<HttpResult<CommonListResultEntity<AcVisitLogEntity>>> acListVisitHistory(
            @Field("islandId") long islandId,
            @Field("size") Integer size,
            @Field("context") String context);

    /**
     * 探访访客
     */
    @FormUrlEncoded
    @POST("/animalCrossing/visitLog/listVisitor")
    Observable<HttpResult<CommonListResultEntity<AcVisitLogEntity>>> acListVisitor(
            @Field("islandId") long islandId,
            @Field("size") Integer size,
            @Field("context") String context);

    /**
     * 房间最近评论
     */
    @POST("/acRoom/{roomId}/recentlyComment")
    Observable<HttpResult<LiveRecentCommentResultEntity>>
    liveRecentComments(@Path("roomId") long roomId);

    /**
     * 创建直播
     */
    @FormUrlEncoded
    @POST("/acRoom/live/create")
    Observable<HttpResult<LiveResultEntity>>
    liveCreate(@Field("roomId") long roomId,
               @Field("topic") String topic,
               @Field("pwd") String pwd);

    /**
     * 副主持申请
     */
    @POST("/acRoom/live/{liveId}/deputyHostApply")
    Observable<HttpResult<EmptyDataEntity>>
    liveDeputyHostApply(@Path("liveId") long liveId);


    /**
     * 副主持设置
     */
    @FormUrlEncoded
    @POST("/acRoom/live/{liveId}/deputyHost/{operate}")
    Observable<HttpResult<EmptyDataEntity>>
    liveDeputyHostOp(@Path("liveId") long liveId,
                     @Path("operate") String operate,
                     @Field("deputyHostUid") long deputyHostUid);

    /**
     * 直播信息
     */
    @POST("/acRoom/live/{liveId}")
    Observable<HttpResult<LiveResultEntity>>
    liveInfo(@Path("liveId") long liveId);

    /**
     * 加入房间
     */
    @FormUrlEncoded
    @POST("/acRoom/{roomId}/join")
    Observable<HttpResult<RoomResultEntity>>
    liveJoinRoom(@Path("roomId") long roomId,
                 @Field("pwd") String pwd,
                 @Field("isReturn") int isReturn);

    /**
     * 保活
     */
    @POST("/acRoom/live/{liveId}/keepAlive")
    Observable<HttpResult<EmptyDataEntity>>
    liveKeepAlive(@Path("liveId") long liveId);

    /**
     * 剔除
     */
    @POST("/acRoom/{roomId}/kick/user/{userId}")
    Observable<HttpResult<EmptyDataEntity>>
    liveKickUser(
            @Path("roomId") long roomId,
            @Path("userId") long userId);

    /**
     * 用户房间
     */
    @POST("/acRoom/myRoomId")
    Observable<HttpResult<RoomResultEntity>>
    liveMyRoomId();

    /**
     * 结束直播
     */
    @POST("/acRoom/live/{liveId}/over")
    Observable<HttpResult<LiveResultEntity>>
    liveOver(@Path("liveId") long liveId);

    /**
     * 退出房间
     */
    @POST("/acRoom/{roomId}/quit")
    Observable<HttpResult<EmptyDataEntity>>
    liveQuitRoom(@Path("roomId") long roomId);

    /**
     * 直播间的真实观众
     */
    @POST("/acRoom/{roomId}/realAudiences")
    Observable<HttpResult<RoomAudiencesResultEntity>>
    liveRoomAudiences(@Path("roomId") long roomId);

    /**
     * 房间信息
     */
    @POST("/acRoom/{roomId}")
    Observable<HttpResult<RoomResultEntity>>
    liveRoomInfo(@Path("roomId") long roomId);

    /**
     * 房间列表
     */
    @FormUrlEncoded
    @POST("/acRoom/listRoom")
    Observable<HttpResult<CommonListResultEntity<RoomEntity>>>
    liveRoomList(@Field("size") Integer size,
                 @Field("context") String context);

    /**
     * 根据用户ID获取房间状态
     */
    @FormUrlEncoded
    @POST("/acRoom/getRoomByUid")
    Observable<HttpResult<RoomStatusEntity>>
    liveRoomStatus(
            @Field("userId") long userId);

    /**
     * 麦克风状态
     */
    @FormUrlEncoded
    @POST("/acRoom/live/{liveId}/setMicStatus/u/{userId}")
    Observable<HttpResult<EmptyDataEntity>>
    liveSetMicStatus(@Path("liveId") long liveId,
                     @Path("userId") long userId,
                     @Field("status") int status);

    /**
     * 更新股票价格
     */
    @FormUrlEncoded
    @POST("/animalCrossing/stock/update")
    Observable<HttpResult<EmptyDataEntity>> marketUpdateStockPrice(@FieldMap Map<String, String> map);

    /**
     * 我的股票价格排名
     */
    @POST("/animalCrossing/stock/myStockPriceRank")
    Observable<HttpResult<AcStockResultEntity>> marketMyStockPriceRank();

    /**
     * 列表
     */
    @FormUrlEncoded
    @POST("/animalCrossing/stock/list")
    Observable<HttpResult<CommonListResultEntity<AcStockPriceRankEntity>>> marketStockRankList(
            @Field("stockPriceId") Long stockPriceId,
            @Field("size") Integer size,
            @Field("context") String context);

    /**
     * 我的股票价格状态
     */
    @POST("/animalCrossing/stock/myStockPriceStatus")
    Observable<HttpResult<AcStockMyResultEntity>> marketMyStockPrice();

    /**
     * 指定用户的股票价格状态
     */
    @POST("/animalCrossing/stock/u/{otherUid}/StockPriceStatus")
    Observable<HttpResult<AcStockMyResultEntity>> marketUserStockPrice(@Path("otherUid") long otherUid);

    /**
     * 创建股票价格
     */
    @FormUrlEncoded
    @POST("/animalCrossing/stock/newStockPrice")
    Observable<HttpResult<AcStockResultEntity>> marketCreateStockPrice(@FieldMap Map<String, String> map);

    /**
     * 创建股票价格排名
     */
    @FormUrlEncoded
    @POST("/animalCrossing/stock/newStockPriceRank")
    Observable<HttpResult<AcStockResultEntity>> marketCreateStockPriceRank(
            @Field("stockPriceId") Long stockPriceId,
            @Field("remark") String remark,
            @Field("gameNickName") String gameNickName,
            @Field("times") int times);

    /**
     * 设置状态
     */
    @FormUrlEncoded
    @POST("/animalCrossing/stock/setStockPriceStatus")
    Observable<HttpResult<EmptyDataEntity>> marketSetStockPriceStatus(
            @Field("stockPriceId") Long stockPriceId,
            @Field("status") Integer status);

    /**
     * 删除
     */
    @FormUrlEncoded
    @POST("/animalCrossing/stock/delete")
    Observable<HttpResult<EmptyDataEntity>> marketDeleteStockPrice(
            @Field("stockPriceId") Long stockPriceId);

    /**
     * 设置
     */
    @FormUrlEncoded
    @POST("/animalCrossing/stock/setStockPriceRankStatus")
    Observable<HttpResult<EmptyDataEntity>> marketSetStockPriceRankStatus(
            @Field("stockPriceId") Long stockPriceId,
            @Field("status") Integer status,
            @Field("rankId") Long rankId,
            @Field("password") String password);

    /**
     * 大头菜价格列表
     */
    @FormUrlEncoded
    @POST("/animalCrossing/stocksV3")
    Observable<HttpResult<CommonListResultEntity<AcStockPriceEntity>>> marketStocks(@FieldMap Map<String, String> map);

    /**
     * 详情
     */
    @FormUrlEncoded
    @POST("/animalCrossing/stock/getStockPriceById")
    Observable<HttpResult<AcStockResultEntity>> marketStockPrice(
            @Field("stockPriceId") long stockPriceId);

    /**
     * 大头菜价格类型
     */
    @POST("/animalCrossing/stocksTypes")
    Observable<HttpResult<AcStockTypeListEntity>> marketStocksTypes();



    /**
     * 直播间评论 (如关注主播的提示)
     */
    @FormUrlEncoded
    @POST("/acRoom/{roomId}/comment")
    Observable<HttpResult<EmptyDataEntity>>
    liveComment(@Path("roomId") long roomId, @Field("uid") long uid, @Field("commentType") String commentType);
}
