/*
 * Exposes the island game endpoints as one-line methods. Each method builds a request from the
 * inherited mRestClient, passing its arguments in the same order, and hands that request together
 * with its ResultCallback to addSubscription. None of these methods validates, converts or caches
 * anything itself, and the class keeps no state of its own beyond what BaseLogic holds.
 */
package com.seldetia.app.island.logic;

import android.content.Context;

import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.island.IsGameMarkEntity;
import com.seldetia.app.data.entity.island.IsSwitchAchievementEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandGameEntity;
import com.seldetia.app.data.entity.island.IslandGameInFoEntity;
import com.seldetia.app.data.entity.island.IslandGameUserMarkEntity;
import com.seldetia.app.data.entity.island.game.IsGameCardEntity;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.logic.BaseLogic;

public class IslandGameLogic extends BaseLogic {
    public IslandGameLogic(Context context) {
        super(context);
    }

    /**
     * 加载用户游戏卡片列表
     */
    public void loadUserGameCards(long uid, long gid, int page, String cursor, ResultCallback<CommonListResultEntity<IsGameCardEntity>> callback) {
        addSubscription(mRestClient.islandUserGameCardList(uid, gid, page, cursor), callback);
    }

    /**
     * 查询游戏标记时长
     */
    public void loadMarkGameDuration(Long gid, Long uid, ResultCallback<IsGameMarkEntity> callback) {
        // Takes boxed Long ids and passes them in the order gid, then uid.
        addSubscription(mRestClient.isMarkGameDuration(gid, uid), callback);
    }

    /**
     * 标记游戏
     */
    public void markGameRecord(Long gid, Integer type, ResultCallback<IsGameMarkEntity> callback) {
        // Sends the game id with a boxed Integer type to markGame, and the callback receives an
        // IsGameMarkEntity.
        addSubscription(mRestClient.markGame(gid, type), callback);
    }

    /**
     * 搜索游戏列表
     */
    public void searchGames(String name, int gid, String cursor, ResultCallback<CommonListResultEntity<IslandGameEntity>> callback) {
        // gid is an int here, while every other method taking a gid uses long or Long. name and
        // cursor go through unchanged.
        addSubscription(mRestClient.searchGame(name, gid, cursor), callback);
    }

    /**
     * 添加游戏卡片
     */
    public void addGameCard(long id, ResultCallback<EmptyDataEntity> callback) {
        // Uses a single card id; deleteGameCard takes the same kind of id for the opposite call.
        addSubscription(mRestClient.islandAddGameCard(id), callback);
    }

    /**
     * 删除游戏卡片
     */
    public void deleteGameCard(long id, ResultCallback<EmptyDataEntity> callback) {
        // Sends one id to islandDeleteGameCard and reports an EmptyDataEntity on success.
        addSubscription(mRestClient.islandDeleteGameCard(id), callback);
    }

    /**
     * 加载游戏信息
     */
    public void loadGameInfo(Long gid, ResultCallback<IslandGameInFoEntity> callback) {
        addSubscription(mRestClient.gameInfo(gid), callback);
    }

    /**
     * 加载游戏卡片
     */
    public void loadGameCards(long gid, int mark, String postId, ResultCallback<CommonListResultEntity<IsGameCardEntity>> callback) {
        // Has no page or cursor. postId is a String, while gid and mark are numeric.
        addSubscription(mRestClient.islandGameCardList(gid, mark, postId), callback);
    }

    /**
     * 根据游戏id加载群组
     */
    public void loadGameGroup(Long gid, int page, String cursor, ResultCallback<CommonListResultEntity<IslandEntity>> callback) {
        // Forwards gid, page and cursor, in that order, to gameGroup, and the results are
        // IslandEntity items.
        addSubscription(mRestClient.gameGroup(gid, page, cursor), callback);
    }

    /**
     * 加载游戏引导列表
     */
    public void loadGameBootstrapList(ResultCallback<CommonListResultEntity<IslandGameEntity>> callback) {
        // Takes no request arguments, so what is fetched depends on isGameBootstrapList alone.
        addSubscription(mRestClient.isGameBootstrapList(), callback);
    }

    /**
     * 加载游戏列表
     */
    public void loadGameList(int cId, int page, String cursor, ResultCallback<CommonListResultEntity<IslandGameEntity>> callback) {
        // cId is forwarded as the first argument of isGameList, ahead of page and cursor.
        addSubscription(mRestClient.isGameList(cId, page, cursor), callback);
    }

    /**
     * 根据用户ID和游戏标记状态获取列表
     */
    public void loadMarkedGames(Long uid, Integer type, int page, String cursor, ResultCallback<CommonListResultEntity<IslandGameUserMarkEntity>> callback) {
        // uid and type are boxed and are forwarded with page and cursor to gameMarkedList.
        addSubscription(mRestClient.gameMarkedList(uid, type, page, cursor), callback);
    }

    /**
     * 获取switch生涯信息
     */
    public void loadSwitchCareerInfo(long uid, ResultCallback<IsSwitchAchievementEntity> callback) {
        // Takes only the user id and reports an IsSwitchAchievementEntity.
        addSubscription(mRestClient.isSwitchGameCareerInfo(uid), callback);
    }

    /**
     * switch游戏生涯游戏列表
     */
    public void loadSwitchCareerGames(long uid, int page, String cursor, ResultCallback<CommonListResultEntity<IslandGameEntity>> callback) {
        // Pages the user's game list with page and cursor, both passed unchanged.
        addSubscription(mRestClient.isSwitchGameCareerGameList(uid, page, cursor), callback);
    }
}
