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

import wj.h_2;

public interface AcApiService {

    /**
     * 举报
     */
    @FormUrlEncoded
    @POST("/animalCrossing/offenceReport/report")
    h_2<HttpResult<ReportResultEntity>> reportOffence(@FieldMap Map<String, String> map);

    @POST("/animalCrossing/banners")
    h_2<HttpResult<IsDiscoverBannerEntity>> getBanners();

    /**
     * 用户拥有的动物列表
     */
    @POST("/animalCrossing/user/{userId}/animalHave")
    h_2<HttpResult<CommonListResultEntity<HbAnimalEntity>>> hbUserAnimalList(
            @Path("userId") long userId);

    /**
     * 更新动物拥有状态
     */
    @POST("/animalCrossing/animal/{animalId}/setHaveStatus")
    h_2<HttpResult<StatusResultEntity>> hbAnimalSetHave(
            @Path("animalId") long animalId);

    /**
     * 获取指定的动物信息
     */
    @POST("/animalCrossing/animal/{animalId}")
    h_2<HttpResult<HbItemResultEntity>> hbAnimalInfo(
            @Path("animalId") long animalId);

    /**
     * 动物喜爱切换
     */
    @POST("/animalCrossing/animal/{animalId}/like")
    h_2<HttpResult<StatusResultEntity>> hbAnimalLike(
            @Path("animalId") long animalId);

    /**
     * 切换动物关注状态
     */
    @POST("/animalCrossing/animal/{animalId}/follow")
    h_2<HttpResult<StatusResultEntity>> hbAnimalSetFollow(
            @Path("animalId") long animalId);

    /**
     * 动物搜索列表
     */
    @FormUrlEncoded
    @POST("/animalCrossing/animal/listV2")
    h_2<HttpResult<CommonListResultEntity<HbAnimalEntity>>> hbAnimalList(
            @FieldMap Map<String, String> map);

    /**
     * 清空全部
     */
    @POST("/animalCrossingItem/users/@me/ac-data/cleanup")
    h_2<HttpResult<EmptyDataEntity>> hbClearAll();

    /**
     * 设置拥有状态
     */
    @FormUrlEncoded
    @POST("/animalCrossingItem/setItemCount")
    h_2<HttpResult<EmptyDataEntity>> hbSetItemCount(
            @Field("itemId") long itemId,
            @Field("count") int count,
            @Field("exchangeTag") int exchangeTag);

    /**
     * 设置想要状态
     */
    @FormUrlEncoded
    @POST("/animalCrossingItem/setWanted")
    h_2<HttpResult<EmptyDataEntity>> hbSetWanted(
            @Field("itemId") long itemId,
            @Field("status") int status);

    /**
     * 获取二级分类列表
     */
    @FormUrlEncoded
    @POST("/animalCrossingItem/getSubType")
    h_2<HttpResult<CommonListResultEntity<HbTypeEntity>>> hbGetSubType(
            @Field("type") int type);

    /**
     * 获取道具列表
     */
    @FormUrlEncoded
    @POST("/animalCrossingItem/listV2")
    h_2<HttpResult<HbItemListResultEntity>> hbItemList(
            @FieldMap Map<String, String> map);

    /**
     * 指定的道具拥有列表
     */
    @FormUrlEncoded
    @POST("/animalCrossingItem/listItemHaveUser")
    h_2<HttpResult<CommonListResultEntity<HbItemUserEntity>>> hbListItemHaveUser(
            @Field("itemId") long itemId,
            @Field("size") Integer size,
            @Field("context") String context);

    /**
     * 指定的道具想要列表
     */
    @FormUrlEncoded
    @POST("/animalCrossingItem/listItemWantUser")
    h_2<HttpResult<CommonListResultEntity<HbItemUserEntity>>> hbListItemWantUser(
            @Field("itemId") long itemId,
            @Field("size") Integer size,
            @Field("context") String context);

    /**
     * 获取指定的道具信息
     */
    @FormUrlEncoded
    @POST("/animalCrossingItem/info")
    h_2<HttpResult<HbItemResultEntity>> hbItemInfo(
            @Field("itemId") long itemId);

    /**
     * 交换信息
     */
    @FormUrlEncoded
    @POST("/animalCrossingItem/exchangeInfo")
    h_2<HttpResult<HbExchangeResultEntity>> hbExchangeInfo(
            @Field("type") Integer type,
            @Field("otherUid") long otherUid);

    /**
     * 用户的信息统计
     */
    @FormUrlEncoded
    @POST("/animalCrossingItem/userPageStatistic")
    h_2<HttpResult<HbUserStatResultEntity>> hbUserItemStat(
            @Field("otherUid") long otherUid);

    /**
     * 用户的拥有列表
     */
    @FormUrlEncoded
    @POST("/animalCrossingItem/u/{otherUid}/items")
    h_2<HttpResult<CommonListResultEntity<HbItemEntity>>> hbUserItemList(
            @Path("otherUid") long otherUid, @FieldMap Map<String, String> map);

    /**
     * 对方想要且我拥有的道具列表
     */
    @FormUrlEncoded
    @POST("/animalCrossingItem/listItem4WantIHave")
    h_2<HttpResult<CommonListResultEntity<HbItemEntity>>> hbUserWantListInMine(
            @FieldMap Map<String, String> map);

    /**
     * 可交换且我未拥有的道具列表
     */
    @FormUrlEncoded
    @POST("/animalCrossingItem/listItem4CanExchangeIDontHave")
    h_2<HttpResult<CommonListResultEntity<HbItemEntity>>> hbUserHaveListExceptMine(
            @FieldMap Map<String, String> map);

    /**
     * 虫的列表接口
     */
    @FormUrlEncoded
    @POST("/animalCrossing/handbook/bug/v2")
    h_2<HttpResult<HbItemListResultEntity>> hbBugList(
            @FieldMap Map<String, String> map);

    /**
     * 鱼的列表接口
     */
    @FormUrlEncoded
    @POST("/animalCrossing/handbook/fish/v2")
    h_2<HttpResult<HbItemListResultEntity>> hbFishList(
            @FieldMap Map<String, String> map);


    /**
     * 海生物的列表接口
     */
    @FormUrlEncoded
    @POST("/animalCrossing/handbook/diveFish")
    h_2<HttpResult<HbItemListResultEntity>> hbSeaCreatureList(
            @FieldMap Map<String, String> map);


    /**
     * 发表评论
     */
    @FormUrlEncoded
    @POST("/animalCrossing/commentV2")
    h_2<HttpResult<AcCommentResultEntity>> acComment(@FieldMap Map<String, String> map);

    /**
     * 评论列表
     */
    @FormUrlEncoded
    @POST("/animalCrossing/commentV2/list")
    h_2<HttpResult<CommonListResultEntity<AcCommentEntity>>> acCommentList(@FieldMap Map<String, String> map);

    /**
     * 获取评论
     */
    @POST("/animalCrossing/commentV2/{commentId}")
    h_2<HttpResult<AcCommentResultEntity>> acGetComment(@Path("commentId") long commentId);

    /**
     * 删除评论
     */
    @POST("/animalCrossing/commentV2/{commentId}/delete")
    h_2<HttpResult<EmptyDataEntity>> acDeleteComment(@Path("commentId") long commentId);

    /**
     * 详情
     */
    @FormUrlEncoded
    @POST("/animalCrossing/visitLog/info")
    h_2<HttpResult<AcVisitResultEntity>> acGetVisitLog(
            @Field("visitorUid") Long visitorUid,
            @Field("relatedId") Long relatedId);

    /**
     * 感谢示例
     */
    @POST("/animalCrossing/visitLog/gratitudeSample")
    h_2<HttpResult<AcGratitudeSampleEntity>> acGetGratitudeSample();

    /**
     * 感谢
     */
    @FormUrlEncoded
    @POST("/animalCrossing/visitLog/gratitude")
    h_2<HttpResult<AcVisitResultEntity>> acSendGratitude(@Field("id") Long id);

    /**
     * 岛探访记录
     */
    @FormUrlEncoded
    @POST("/animalCrossing/visitLog/listVisitHistory")
    h_2<HttpResult<CommonListResultEntity<AcVisitLogEntity>>> acListVisitHistory(
            @Field("islandId") long islandId,
            @Field("size") Integer size,
            @Field("context") String context);

    /**
     * 探访访客
     */
    @FormUrlEncoded
    @POST("/animalCrossing/visitLog/listVisitor")
    h_2<HttpResult<CommonListResultEntity<AcVisitLogEntity>>> acListVisitor(
            @Field("islandId") long islandId,
            @Field("size") Integer size,
            @Field("context") String context);

    /**
     * 房间最近评论
     */
    @POST("/acRoom/{roomId}/recentlyComment")
    h_2<HttpResult<LiveRecentCommentResultEntity>>
    liveRecentComments(@Path("roomId") long roomId);

    /**
     * 创建直播
     */
    @FormUrlEncoded
    @POST("/acRoom/live/create")
    h_2<HttpResult<LiveResultEntity>>
    liveCreate(@Field("roomId") long roomId,
               @Field("topic") String topic,
               @Field("pwd") String pwd);

    /**
     * 副主持申请
     */
    @POST("/acRoom/live/{liveId}/deputyHostApply")
    h_2<HttpResult<EmptyDataEntity>>
    liveDeputyHostApply(@Path("liveId") long liveId);


    /**
     * 副主持设置
     */
    @FormUrlEncoded
    @POST("/acRoom/live/{liveId}/deputyHost/{operate}")
    h_2<HttpResult<EmptyDataEntity>>
    liveDeputyHostOp(@Path("liveId") long liveId,
                     @Path("operate") String operate,
                     @Field("deputyHostUid") long deputyHostUid);

    /**
     * 直播信息
     */
    @POST("/acRoom/live/{liveId}")
    h_2<HttpResult<LiveResultEntity>>
    liveInfo(@Path("liveId") long liveId);

    /**
     * 加入房间
     */
    @FormUrlEncoded
    @POST("/acRoom/{roomId}/join")
    h_2<HttpResult<RoomResultEntity>>
    liveJoinRoom(@Path("roomId") long roomId,
                 @Field("pwd") String pwd,
                 @Field("isReturn") int isReturn);

    /**
     * 保活
     */
    @POST("/acRoom/live/{liveId}/keepAlive")
    h_2<HttpResult<EmptyDataEntity>>
    liveKeepAlive(@Path("liveId") long liveId);

    /**
     * 剔除
     */
    @POST("/acRoom/{roomId}/kick/user/{userId}")
    h_2<HttpResult<EmptyDataEntity>>
    liveKickUser(
            @Path("roomId") long roomId,
            @Path("userId") long userId);

    /**
     * 用户房间
     */
    @POST("/acRoom/myRoomId")
    h_2<HttpResult<RoomResultEntity>>
    liveMyRoomId();

    /**
     * 结束直播
     */
    @POST("/acRoom/live/{liveId}/over")
    h_2<HttpResult<LiveResultEntity>>
    liveOver(@Path("liveId") long liveId);

    /**
     * 退出房间
     */
    @POST("/acRoom/{roomId}/quit")
    h_2<HttpResult<EmptyDataEntity>>
    liveQuitRoom(@Path("roomId") long roomId);

    /**
     * 直播间的真实观众
     */
    @POST("/acRoom/{roomId}/realAudiences")
    h_2<HttpResult<RoomAudiencesResultEntity>>
    liveRoomAudiences(@Path("roomId") long roomId);

    /**
     * 房间信息
     */
    @POST("/acRoom/{roomId}")
    h_2<HttpResult<RoomResultEntity>>
    liveRoomInfo(@Path("roomId") long roomId);

    /**
     * 房间列表
     */
    @FormUrlEncoded
    @POST("/acRoom/listRoom")
    h_2<HttpResult<CommonListResultEntity<RoomEntity>>>
    liveRoomList(@Field("size") Integer size,
                 @Field("context") String context);

    /**
     * 根据用户ID获取房间状态
     */
    @FormUrlEncoded
    @POST("/acRoom/getRoomByUid")
    h_2<HttpResult<RoomStatusEntity>>
    liveRoomStatus(
            @Field("userId") long userId);

    /**
     * 麦克风状态
     */
    @FormUrlEncoded
    @POST("/acRoom/live/{liveId}/setMicStatus/u/{userId}")
    h_2<HttpResult<EmptyDataEntity>>
    liveSetMicStatus(@Path("liveId") long liveId,
                     @Path("userId") long userId,
                     @Field("status") int status);

    /**
     * 更新股票价格
     */
    @FormUrlEncoded
    @POST("/animalCrossing/stock/update")
    h_2<HttpResult<EmptyDataEntity>> marketUpdateStockPrice(@FieldMap Map<String, String> map);

    /**
     * 我的股票价格排名
     */
    @POST("/animalCrossing/stock/myStockPriceRank")
    h_2<HttpResult<AcStockResultEntity>> marketMyStockPriceRank();

    /**
     * 列表
     */
    @FormUrlEncoded
    @POST("/animalCrossing/stock/list")
    h_2<HttpResult<CommonListResultEntity<AcStockPriceRankEntity>>> marketStockRankList(
            @Field("stockPriceId") Long stockPriceId,
            @Field("size") Integer size,
            @Field("context") String context);

    /**
     * 我的股票价格状态
     */
    @POST("/animalCrossing/stock/myStockPriceStatus")
    h_2<HttpResult<AcStockMyResultEntity>> marketMyStockPrice();

    /**
     * 指定用户的股票价格状态
     */
    @POST("/animalCrossing/stock/u/{otherUid}/StockPriceStatus")
    h_2<HttpResult<AcStockMyResultEntity>> marketUserStockPrice(@Path("otherUid") long otherUid);

    /**
     * 创建股票价格
     */
    @FormUrlEncoded
    @POST("/animalCrossing/stock/newStockPrice")
    h_2<HttpResult<AcStockResultEntity>> marketCreateStockPrice(@FieldMap Map<String, String> map);

    /**
     * 创建股票价格排名
     */
    @FormUrlEncoded
    @POST("/animalCrossing/stock/newStockPriceRank")
    h_2<HttpResult<AcStockResultEntity>> marketCreateStockPriceRank(
            @Field("stockPriceId") Long stockPriceId,
            @Field("remark") String remark,
            @Field("gameNickName") String gameNickName,
            @Field("times") int times);

    /**
     * 设置状态
     */
    @FormUrlEncoded
    @POST("/animalCrossing/stock/setStockPriceStatus")
    h_2<HttpResult<EmptyDataEntity>> marketSetStockPriceStatus(
            @Field("stockPriceId") Long stockPriceId,
            @Field("status") Integer status);

    /**
     * 删除
     */
    @FormUrlEncoded
    @POST("/animalCrossing/stock/delete")
    h_2<HttpResult<EmptyDataEntity>> marketDeleteStockPrice(
            @Field("stockPriceId") Long stockPriceId);

    /**
     * 设置
     */
    @FormUrlEncoded
    @POST("/animalCrossing/stock/setStockPriceRankStatus")
    h_2<HttpResult<EmptyDataEntity>> marketSetStockPriceRankStatus(
            @Field("stockPriceId") Long stockPriceId,
            @Field("status") Integer status,
            @Field("rankId") Long rankId,
            @Field("password") String password);

    /**
     * 大头菜价格列表
     */
    @FormUrlEncoded
    @POST("/animalCrossing/stocksV3")
    h_2<HttpResult<CommonListResultEntity<AcStockPriceEntity>>> marketStocks(@FieldMap Map<String, String> map);

    /**
     * 详情
     */
    @FormUrlEncoded
    @POST("/animalCrossing/stock/getStockPriceById")
    h_2<HttpResult<AcStockResultEntity>> marketStockPrice(
            @Field("stockPriceId") long stockPriceId);

    /**
     * 大头菜价格类型
     */
    @POST("/animalCrossing/stocksTypes")
    h_2<HttpResult<AcStockTypeListEntity>> marketStocksTypes();


}
