/*
 * Wraps the hb endpoints of mRestClient, passing each request with a callback to addSubscription
 * inherited from BaseLogic. listAnimals drops query entries whose value is the string "-999"
 * before sending. setAnimalHave and setItemCount wrap the caller's callback so that, on success,
 * an EventBus event is posted before the caller's onFinish runs. setItemHave reuses setItemCount,
 * while setItemCountExact hits the same endpoint but posts nothing. The wrapping callbacks accept
 * a null caller callback.
 */
package app.service;

import android.content.Context;

import androidx.annotation.NonNull;

import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.StatusResultEntity;
import com.seldetia.app.data.entity.ac.hb.HbAnimalEntity;
import com.seldetia.app.data.entity.ac.hb.HbExchangeResultEntity;
import com.seldetia.app.data.entity.ac.hb.HbItemEntity;
import com.seldetia.app.data.entity.ac.hb.HbItemListResultEntity;
import com.seldetia.app.data.entity.ac.hb.HbItemResultEntity;
import com.seldetia.app.data.entity.ac.hb.HbItemUserEntity;
import com.seldetia.app.data.entity.ac.hb.HbTypeEntity;
import com.seldetia.app.data.entity.ac.hb.HbUserStatResultEntity;
import com.seldetia.app.data.entity.ac.req.HbUserItemListParams;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.logic.BaseLogic;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import app.model.FlagState;
import app.model.StatusFlags;
import stream.StreamCollectors;
import stream.ListStream;

public class HbService extends BaseLogic {

    public HbService(Context context) {
        super(context);
    }

    /**
     * params must not be null. An entry passes the filter unless its value equals "-999", and null
     * values pass because the comparison is made on the literal. For example, {type=1, sub=-999}
     * is sent as {type=1}.
     */
    public void listAnimals(@NonNull Map<String, String> params, ResultCallback<CommonListResultEntity<HbAnimalEntity>> callback) {

        //去掉一些特殊参数
        Map<String, String> newParams = ListStream.of(params)
                .filter(e -> !"-999".equals(e.getValue()))
                .collect(StreamCollectors.toMap(Map.Entry::getKey, Map.Entry::getValue));

        addSubscription(mRestClient.hbAnimalList(newParams), callback);
    }

    /**
     * Unlike listAnimals, the bug, fish, item and sea creature lists send params unfiltered, so
     * "-999" values reach the client as they are.
     */
    public void listBugs(Map<String, String> params, ResultCallback<HbItemListResultEntity> callback) {
        addSubscription(mRestClient.hbBugList(params), callback);
    }

    public void listFish(Map<String, String> params, ResultCallback<HbItemListResultEntity> callback) {
        addSubscription(mRestClient.hbFishList(params), callback);
    }

    public void listItems(Map<String, String> params, ResultCallback<HbItemListResultEntity> callback) {
        addSubscription(mRestClient.hbItemList(params), callback);
    }

    /**
     * iid, type and typeSub go through as given. listWantUsers takes the same three arguments for
     * the want endpoint.
     */
    public void listHaveUsers(long iid, int type, String typeSub, ResultCallback<CommonListResultEntity<HbItemUserEntity>> callback) {
        addSubscription(mRestClient.hbListItemHaveUser(iid, type, typeSub), callback);
    }

    public void listWantUsers(long iid, int type, String typeSub, ResultCallback<CommonListResultEntity<HbItemUserEntity>> callback) {
        addSubscription(mRestClient.hbListItemWantUser(iid, type, typeSub), callback);
    }

    public void listSeaCreatures(Map<String, String> params, ResultCallback<HbItemListResultEntity> callback) {
        addSubscription(mRestClient.hbSeaCreatureList(params), callback);
    }

    public void listUserAnimals(long userId, ResultCallback<CommonListResultEntity<HbAnimalEntity>> callback) {
        addSubscription(mRestClient.hbUserAnimalList(userId), callback);
    }

    public void setAnimalFollow(long animalId, ResultCallback<StatusResultEntity> callback) {
        addSubscription(mRestClient.hbAnimalSetFollow(animalId), callback);
    }

    /**
     * Wraps callback so the new have state is broadcast before the caller is told.
     */
    public void setAnimalHave(long animalId, ResultCallback<StatusResultEntity> callback) {
        addSubscription(mRestClient.hbAnimalSetHave(animalId), new ResultCallback<StatusResultEntity>() {
            @Override
            public void onFinish(StatusResultEntity data) {
                // A null result posts no event but still reaches onFinish, so the caller sees the
                // null as well.
                if (data != null) {
                    // The event carries animalId and the status returned in the response, not a
                    // value computed here.
                    EventBus.getDefault().post(FlagState.ofFlagB(animalId, data.status));
                }
                // callback may be null. Without this check, a call made without a callback would
                // throw after the event had already been posted.
                if (callback != null) {
                    callback.onFinish(data);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    public void likeAnimal(long animalId, ResultCallback<StatusResultEntity> callback) {
        addSubscription(mRestClient.hbAnimalLike(animalId), callback);
    }

    public void setItemCount(final long itemId, final int state, final int count, ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.hbSetItemCount(itemId, state, count), new ResultCallback<EmptyDataEntity>() {
            @Override
            public void onFinish(EmptyDataEntity data) {
                // Only states 0 and 1 post an event. Any other state still reaches the server, but
                // subscribers hear nothing.
                if (state == 0 || state == 1) {
                    // flagC stays null for state 0 and becomes false for state 1. For example,
                    // setItemCount(7, 1, 3, cb) posts StatusFlags.ofAll(7, true, 3, false), while
                    // state 0 posts (7, false, 3, null).
                    Boolean flagC = null;
                    if (state > 0) {
                        flagC = false;
                    }
                    EventBus.getDefault().post(StatusFlags.ofAll(itemId, state > 0, count, flagC));
                }
                if (callback != null) {
                    callback.onFinish(data);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    public void setItemHave(final long itemId, final int state, ResultCallback<EmptyDataEntity> callback) {
        // Forwards with count 0, so for states 0 and 1 the posted event carries a count of 0 too.
        setItemCount(itemId, state, 0, callback);
    }

    /**
     * Sets the item count without posting a change event.
     */
    public void setItemCountExact(final long itemId, final int state, final int count, ResultCallback<EmptyDataEntity> callback) {
        // State and count reach the server unchanged, including states other than 0 and 1, and no
        // subscriber is notified for any of them.
        addSubscription(mRestClient.hbSetItemCount(itemId, state, count), callback);
    }

    public void setItemWanted(final long itemId, int state, ResultCallback<EmptyDataEntity> callback) {
        // Unlike setItemCount, a wanted change posts no event.
        addSubscription(mRestClient.hbSetWanted(itemId, state), callback);
    }

    public void clearAllItems(ResultCallback<EmptyDataEntity> callback) {
        // Posts no event, so subscribers tracking StatusFlags see no change from this call.
        addSubscription(mRestClient.hbClearAll(), callback);
    }

    public void getAnimalInfo(long animalId, ResultCallback<HbItemResultEntity> callback) {
        addSubscription(mRestClient.hbAnimalInfo(animalId), callback);
    }

    /**
     * itemType and itemId go to the client in that order.
     */
    public void getExchangeInfo(int itemType, long itemId, ResultCallback<HbExchangeResultEntity> callback) {
        addSubscription(mRestClient.hbExchangeInfo(itemType, itemId), callback);
    }

    public void getItemInfo(long itemId, ResultCallback<HbItemResultEntity> callback) {
        addSubscription(mRestClient.hbItemInfo(itemId), callback);
    }

    /**
     * Lists sub types.
     *
     */
    public void listSubTypes(int itemType, ResultCallback<CommonListResultEntity<HbTypeEntity>> callback) {
        addSubscription(mRestClient.hbGetSubType(itemType), callback);
    }

    /**
     * listUserItems takes userId as a separate argument, while this call and listUserWantInMine
     * take only params.
     */
    public void listUserHaveExceptMine(HbUserItemListParams params, ResultCallback<CommonListResultEntity<HbItemEntity>> resultCallback) {
        addSubscription(mRestClient.hbUserHaveListExceptMine(params), resultCallback);
    }

    public void listUserItems(long userId, HbUserItemListParams params, ResultCallback<CommonListResultEntity<HbItemEntity>> resultCallback) {
        addSubscription(mRestClient.hbUserItemList(userId, params), resultCallback);
    }

    /**
     * Returns the stat for userId independently of the list calls.
     */
    public void getUserItemStat(long userId, ResultCallback<HbUserStatResultEntity> resultCallback) {
        addSubscription(mRestClient.hbUserItemStat(userId), resultCallback);
    }

    public void listUserWantInMine(HbUserItemListParams params, ResultCallback<CommonListResultEntity<HbItemEntity>> resultCallback) {
        addSubscription(mRestClient.hbUserWantListInMine(params), resultCallback);
    }
}
