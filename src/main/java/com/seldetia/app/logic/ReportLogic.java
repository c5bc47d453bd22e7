/*
 * Sends report requests through BaseLogic's subscription helpers, with results and mapped errors
 * arriving on the main thread. A successful channel-message report also posts
 * IslandChannelReportedEvent on EventBus before notifying the caller. getInstance keeps one lazily
 * built object on the application context.
 */
package com.seldetia.app.logic;

import android.content.Context;

import island.IslandChannelReportedEvent;

import com.seldetia.app.MyApplication;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.ReportResultEntity;
import com.seldetia.app.data.net.req.ReportParams;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.core.Observable;

public class ReportLogic extends BaseLogic {

	public static ReportLogic instance = null;
	public static ReportLogic getInstance() {
		if(instance == null) {
			instance = new ReportLogic(MyApplication.getAppContext());
		}

		return instance;
	}

	public ReportLogic(Context context) {
		super(context);
	}

	public void reportIslandChannelMsg(long channelId, long cmtId, final ResultCallback<EmptyDataEntity> callback) {
		Observable<EmptyDataEntity> observable = mRestClient.reportIslandChannelMsgId(channelId, cmtId);
		addSubscription(observable, new ResultCallback<EmptyDataEntity>() {
			@Override
			public void onFinish(EmptyDataEntity body) {
				// Posted even when callback is null; on failure no event is posted and the error
				// is only forwarded.
				EventBus.getDefault().post(new IslandChannelReportedEvent(channelId));

				if(callback != null) {
					callback.onFinish(body);
				}
			}

			@Override
			public void onError(int errorCode, String errorInfo) {
				if(callback != null) {
					callback.onError(errorCode, errorInfo);
				}
			}
		});
	}

	public void reportOffence(ReportParams params, ResultCallback<ReportResultEntity> callback) {
		Observable<ReportResultEntity> observable = mRestClient.reportOffence(params);
		addSubscription(observable, callback);
	}

	public void reportUserOnline(boolean isOnline, ResultCallback<EmptyDataEntity> callback) {
		// Maps the flag to 1 for online and -1 for offline.
		Observable<EmptyDataEntity> observable = mRestClient.reportUserOnline(isOnline ? 1 : -1);
		addSubscription(observable, callback);
	}
}
