/*
 * Declares game-library endpoints as Retrofit POST methods: platform types, game lists and search,
 * marking games and their durations, users who marked a game, islands linked to a game, and a
 * user's Switch achievements. Each method returns an Observable of an HttpResult that wraps a
 * single entity or a CommonListResultEntity. Paged calls take a size and a context string
 * alongside their filter arguments.
 */
package com.seldetia.app.data.net.api;

import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.StatusResultEntity;
import com.seldetia.app.data.entity.island.IsGameMarkEntity;
import com.seldetia.app.data.entity.island.IsSwitchAchievementEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandGameEntity;
import com.seldetia.app.data.entity.island.IslandGameInFoEntity;
import com.seldetia.app.data.entity.island.IslandGameTypeEntity;
import com.seldetia.app.data.entity.island.IslandGameUserMarkEntity;
import com.seldetia.app.data.net.response.HttpResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.rxjava3.core.Observable;

public interface GameApiService {

    /**
     * 游戏列表-引导列表
     */
    @POST("/gamelib/list/bootstrap")
    Observable<HttpResult<CommonListResultEntity<IslandGameEntity>>> isGameBootstrapList();


    /**
     * 游戏平台类型列表
     */
    @FormUrlEncoded
    @POST("/gamelib/platform/types")
    Observable<HttpResult<CommonListResultEntity<IslandGameTypeEntity>>> islandGameTypeList(
            @Field("fromDiscover") String fromDiscover
    );

    /**
     * 游戏列表
     */
    @FormUrlEncoded
    @POST("/gamelib/list")
    Observable<HttpResult<CommonListResultEntity<IslandGameEntity>>> isGameList(
            @Field("platformId") Integer platformId,
            @Field("size") Integer size,
            @Field("context") String context
    );

    /**
     * 游戏列表- 初始化标记
     */
    @FormUrlEncoded
    @POST("/gamelib/initial-mark")
    Observable<HttpResult<StatusResultEntity>> isGameInitialMark(
            @Field("gameIdJson") String gameIdJson);

    /**
     * 游戏标记- 设置
     */
    @FormUrlEncoded
    @POST("/gamelib/mark")
    Observable<HttpResult<IsGameMarkEntity>> isMarkGame(
            @Field("gameId") Long gameId,
            @Field("status") Integer status
    );

    /**
     * 游戏标记- 时长设置
     */
    @FormUrlEncoded
    @POST("/gamelib/markDuration")
    Observable<HttpResult<IsGameMarkEntity>> isMarkGameDuration(
            @Field("gameId") Long gameId,
            @Field("duration") Long duration
    );

    /**
     * 游戏列表 -- 搜索
     */
    @FormUrlEncoded
    @POST("/gamelib/search")
    Observable<HttpResult<CommonListResultEntity<IslandGameEntity>>> isSearchGame(
            @Field("query") String query,
            @Field("size") Integer size,
            @Field("context") String context
    );

    /**
     * 相关游戏 -- 岛屿列表
     */
    @FormUrlEncoded
    @POST("/gamelib/game/list/islands")
    Observable<HttpResult<CommonListResultEntity<IslandEntity>>> isGameGroup(
            @Field("gameId") Long gameId,
            @Field("size") Integer size,
            @Field("context") String context
    );


    /**
     * 游戏列表 --标记用户列表
     */
    @FormUrlEncoded
    @POST("/gamelib/marked/list/users")
    Observable<HttpResult<CommonListResultEntity<IslandGameUserMarkEntity>>> isGameMarkedList(
            @Field("gameId") Long gameId,
            @Field("status") Integer status,
            @Field("size") Integer size,
            @Field("context") String context
    );

    /**
     * 游戏 --信息
     */
    @FormUrlEncoded
    @POST("/gamelib/info")
    Observable<HttpResult<IslandGameInFoEntity>> isGameInfo(
            @Field("gameId") Long gameId);


    /**
     * 用户 Switch 成就 -- 游戏列表
     */
    @FormUrlEncoded
    @POST("/gamelib/users/{userId}/achievement/switch/list")
    Observable<HttpResult<CommonListResultEntity<IslandGameEntity>>> isSwitchGameCareerGameList(
            @Path("userId") long userId,
            @Field("size") Integer size,
            @Field("context") String context
    );

    /**
     * 用户 Switch 成就 -- 信息
     */
    @POST("/gamelib/users/{userId}/achievement/switch")
    Observable<HttpResult<IsSwitchAchievementEntity>> isSwitchGameCareerInfo(
            @Path("userId") long userId);

}
