/*
 * Forwards visit log, gratitude and stock price requests to mRestClient. Each method passes the
 * request and the caller's callback unchanged to addSubscription from BaseLogic. Every method
 * except listVisits is a one-line passthrough with no state or checks of its own. listVisits alone
 * chooses between two endpoints, based on its type argument.
 */
package app.service;

import android.content.Context;

import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.ac.AcGratitudeSampleEntity;
import com.seldetia.app.data.entity.ac.AcStockMyResultEntity;
import com.seldetia.app.data.entity.ac.AcStockPriceEntity;
import com.seldetia.app.data.entity.ac.AcStockPriceRankEntity;
import com.seldetia.app.data.entity.ac.AcStockResultEntity;
import com.seldetia.app.data.entity.ac.AcStockTypeListEntity;
import com.seldetia.app.data.entity.ac.AcVisitLogEntity;
import com.seldetia.app.data.entity.ac.AcVisitResultEntity;
import com.seldetia.app.data.entity.ac.req.AcStockPriceParams;
import com.seldetia.app.data.entity.ac.req.AcStockPriceUpdateParams;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.logic.BaseLogic;

public class AcStockService extends BaseLogic {

    public AcStockService(Context context) {
        super(context);
    }

    /**
     * Fetches one page of the visit history of userId. key is forwarded as given, and this method
     * adds no check for null or empty values.
     */
    public void listVisitHistory(long userId, int page, String key, ResultCallback<CommonListResultEntity<AcVisitLogEntity>> callback) {
        addSubscription(mRestClient.acListVisitHistory(userId, page, key), callback);
    }

    /**
     * Picks the endpoint from type. Only 0 selects the history list; every other value, negatives
     * included, selects the visitor list. For example, type 1 and type -1 both reach listVisitors
     * with the same userId, page and key.
     */
    public void listVisits(int type, long userId, int page, String key, ResultCallback<CommonListResultEntity<AcVisitLogEntity>> callback) {
        if (type == 0) {
            listVisitHistory(userId, page, key, callback);
        } else {
            listVisitors(userId, page, key, callback);
        }
    }

    /**
     * Takes the same arguments as listVisitHistory but routes them to the visitor endpoint.
     */
    public void listVisitors(long userId, int page, String key, ResultCallback<CommonListResultEntity<AcVisitLogEntity>> callback) {
        addSubscription(mRestClient.acListVisitor(userId, page, key), callback);
    }

    /**
     * Sends for a single visit log id and reports through AcVisitResultEntity, the same type
     * getVisitLog returns.
     */
    public void sendGratitude(long visitLogId, ResultCallback<AcVisitResultEntity> callback) {
        addSubscription(mRestClient.acSendGratitude(visitLogId), callback);
    }

    /**
     * All four arguments reach the client in this order. gid and state match setStockPriceStatus,
     * and id and n are added on top.
     */
    public void setStockPriceRankStatus(long gid, int state, long id, String n, ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.marketSetStockPriceRankStatus(gid, state, id, n), callback);
    }

    public void setStockPriceStatus(long gid, int state, ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.marketSetStockPriceStatus(gid, state), callback);
    }

    /**
     * Success carries only an EmptyDataEntity, so a caller that needs the stored values must fetch
     * them again, for example with getStockPrice.
     */
    public void updateStockPrice(AcStockPriceUpdateParams params, ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.marketUpdateStockPrice(params), callback);
    }

    //创建行情
    public void createStockPrice(AcStockPriceParams params, ResultCallback<AcStockResultEntity> callback) {
        addSubscription(mRestClient.marketCreateStockPrice(params), callback);
    }

    /**
     * _s and _t are forwarded untouched after type and text.
     */
    public void createStockPriceRank(long type, String text, String _s, int _t, ResultCallback<AcStockResultEntity> callback) {
        addSubscription(mRestClient.marketCreateStockPriceRank(type, text, _s, _t), callback);
    }

    public void deleteStockPrice(long id, ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.marketDeleteStockPrice(id), callback);
    }

    public void getGratitudeSample(ResultCallback<AcGratitudeSampleEntity> callback) {
        addSubscription(mRestClient.acGetGratitudeSample(), callback);
    }

    public void getMyStockPrice(ResultCallback<AcStockMyResultEntity> callback) {
        addSubscription(mRestClient.marketMyStockPrice(), callback);
    }

    public void getStockPrice(long id, ResultCallback<AcStockResultEntity> callback) {
        addSubscription(mRestClient.marketStockPrice(id), callback);
    }

    /**
     * id, p and orderBy go through as given, with no defaults applied here.
     */
    public void listStockRanks(long id, int p, String orderBy, ResultCallback<CommonListResultEntity<AcStockPriceRankEntity>> callback) {
        addSubscription(mRestClient.marketStockRankList(id, p, orderBy), callback);
    }

    public void listStockTypes(ResultCallback<AcStockTypeListEntity> callback) {
        addSubscription(mRestClient.marketStocksTypes(), callback);
    }

    /**
     * All six filters go to the client in the given order. No defaults are supplied, so each
     * caller must pass every filter value itself.
     */
    public void listStocks(int type, int subType, long fid, String kw, int rankStatus, String orderBy, ResultCallback<CommonListResultEntity<AcStockPriceEntity>> callback) {
        addSubscription(mRestClient.marketStocks(type, subType, fid, kw, rankStatus, orderBy), callback);
    }

    /**
     * Takes both uid and id, whereas sendGratitude needs only the log id.
     */
    public void getVisitLog(long uid, long id, ResultCallback<AcVisitResultEntity> callback) {
        addSubscription(mRestClient.acGetVisitLog(uid, id), callback);
    }
}
