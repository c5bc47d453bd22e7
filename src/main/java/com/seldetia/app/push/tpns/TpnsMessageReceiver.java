/*
 * Receives Tencent push (TPNS) callbacks and acts on two of them, leaving every other callback
 * empty. A notification click is reported to analytics as a click_push event carrying the
 * payload's jumpUrl. A text message carries a JSON array of entries, each with baseType, subType
 * and a msg object. handleMessageArray parses that array, decrypting it first when asked, and
 * passes each entry to handleSingleMessage. handleSingleMessage dispatches on the type pair to
 * MMKV writes, LiveEventBus alerts, EventBus posts or, for island join requests,
 * handleIslandJoinApply, which delivers by the activity in front.
 */
package com.seldetia.app.push.tpns;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.analytics.AnalyticsFacade;
import app.conversation.ConversationManager;
import app.conversation.DialogState;
import app.conversation2.DraftText;
import app.conversation2.IsNotificationEvent;
import app.island.state.IslandApplyHandledEvent;
import app.prefs.CacheKeys;
import app.prefs.MmkvStore;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.seldetia.app.MyApplication;
import com.seldetia.app.ac.ui.activity.AcMarketLineActivity;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.common.util.cipher.CipherUtil;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.data.db.po.IsNotification;
import com.seldetia.app.data.entity.island.IslandJoinApplyEntity;
import com.seldetia.app.island.ui.activity.msg.IsNotificationListActivity;
import com.seldetia.app.island.util.IslandLinkHelper;
import com.seldetia.app.message.ac.AcLineCheckPswMsg;
import com.seldetia.app.message.ac.AcLineCreateMsg;
import com.seldetia.app.message.ac.AcLineFirstMsg;
import com.seldetia.app.message.ac.AcLineUpdatePswMsg;
import com.seldetia.app.message.entity.SysRingMsg;
import com.seldetia.app.message.island.IslandHandleApplyMsg;
import com.seldetia.app.message.island.IslandJoinApplyMsg;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.android.tpush.NotificationAction;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TpnsMessageReceiver extends XGPushBaseReceiver {

	/**
	 * Log prefix built once from the simple class name, giving "[TpnsMessageReceiver] " with a
	 * trailing space.
	 */
	private static final String TAG = "[" + TpnsMessageReceiver.class
			.getSimpleName() + "] ";

	@Override
	public void onRegisterResult(Context context, int errorCode,
	                             XGPushRegisterResult message) {
	}

	/**
	 * 收到通知的回调
	 */
	@Override
	public void onNotificationShowedResult(Context context,
	                                       XGPushShowedResult xgPushShowedResult) {
	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
	}

	@Override
	public void onSetAttributeResult(Context context, int errorCode,
	                                 String accountKey) {
	}

	@Override
	public void onSetAccountResult(Context context, int errorCode,
	                               String accountKey) {

	}

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {

	}

	@Override
	public void onDeleteAttributeResult(Context context, int errorCode,
	                                    String attributeKey) {

	}

	@Override
	public void onQueryTagsResult(Context context, int errorCode, String content,
	                              String tagName) {

	}

	@Override
	public void onDeleteAccountResult(Context context, int errorCode,
	                                  String accountKey) {
	}

	@Override
	public void onNotificationClickedResult(Context context,
	                                        XGPushClickedResult message) {
		// Both arguments are dereferenced later, so a null from the push SDK ends the callback
		// without tracking anything.
		if (context == null || message == null) {
			return;
		}
		// Only a plain click is tracked; any other action type reported through this callback is
		// ignored.
		if (message.getActionType() == NotificationAction.clicked.getType()) {
			// 在通知栏被点击啦。。。。。
			// APP自己处理点击的相关动作
			handleNotificationClick(context, message);
		}
	}

	private void handleNotificationClick(Context context,
	                                     XGPushClickedResult message) {
		// The custom content is the JSON attached to the notification; when it is null the event
		// is still tracked, with an empty parameter map.
		String customContent = message.getCustomContent();
		Map<String, Object> params = new HashMap<>();
		if (customContent != null) {
			try {
				JSONObject obj = new JSONObject(customContent);
				// optString yields an empty string when jumpUrl is absent, so link is then present
				// but empty rather than missing; for content {jumpUrl: x} the params become
				// {link=x}.
				Object url = obj.optString("jumpUrl");
				params.put("link", url);
			} catch (JSONException e) {
				// Content that is not a JSON object is rethrown as an unchecked exception, so the
				// analytics call below is not reached for it.
				throw new RuntimeException(e);
			}
		}
		AnalyticsFacade.trackEventWithParams(context, "click_push", params);
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		if (message == null) {
			return;
		}
		String content = message.getCustomContent();
		// isEnc is false here, so the custom content is parsed as-is with no decryption step.
		handleMessageArray(content, false);
	}

	/**
	 * 处理多数据类型情况
	 */
	public void handleMessageArray(String message, boolean isEnc) {
		// Null or empty input is dropped before any decryption or parsing.
		if (StringUtils.isEmpty(message)) {
			return;
		}
		JSONArray messages;
		try {
			// With isEnc true the whole string is decrypted first and the plaintext must itself be
			// a JSON array; a decryption or parse failure is printed and the whole batch is
			// dropped.
			messages = JSON.parseArray(isEnc ? CipherUtil
					.decrypt(message) : message);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		if (messages.size() == 0) {
			return;
		}
		// Each entry runs in its own try block, so an entry that throws, for example a known type
		// pair whose msg is missing, is printed and the loop goes on to the next entry.
		for (int i = 0; i < messages.size(); i++) {
			com.alibaba.fastjson.JSONObject msg = messages.getJSONObject(i);
			try {
				handleSingleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 处理单个消息
	 */
	private void handleSingleMessage(com.alibaba.fastjson.JSONObject msg) {
		// These zero defaults survive a failed read: a missing baseType fails on unboxing and
		// leaves baseType 0, which no case below handles.
		int baseType = 0;
		int subType = 0;
		com.alibaba.fastjson.JSONObject msgObj = null;

		try {
			baseType = msg.getInteger("baseType");
			subType = msg.getInteger("subType");
			// msgObj stays null when msg is absent; a matched type pair then throws on
			// toJavaObject, and that exception reaches the per-entry catch in handleMessageArray.
			msgObj = msg.getJSONObject("msg");
		} catch (Exception e) {
			e.printStackTrace();
		}

		Logger.e(TAG, String.format("[handleSingleMessage] baseType=%d, " +
				"subType=%d, " + "msgObj=%s", baseType, subType, msgObj));

		// Example: {baseType 5, subType 1, msg {...}} reaches the join-apply branch, and {baseType
		// 1, subType 6} posts an island apply result; baseType 2 to 4 and unknown values end with
		// no effect.
		switch (baseType) {
			case 1:// 系统消息
				if (subType == 1) {// 普通系统消息
					SysRingMsg sysRingMsg = msgObj.toJavaObject(SysRingMsg
							.class);
					// Only non-empty content overwrites the stored interactive_content, so an
					// empty message keeps the previous value; the status fetch below still runs,
					// with null content passed as an empty string.
					if (!TextUtils.isEmpty(sysRingMsg.content)) {
						MmkvStore.putString("interactive_content",
										sysRingMsg.content
						);
					}
					ConversationManager.getInstance().fetchNotificationStatus(sysRingMsg
							.content == null ?
							"" : sysRingMsg.content);
				} else if (subType == 2) {// 排队上岛提醒（发密码）
					AcLineCheckPswMsg acLineCheckPswMsg = msgObj.toJavaObject(AcLineCheckPswMsg
							.class);
					// The queue alert is posted only when DialogState.dialog is non-null and not
					// an AcMarketLineActivity; subtypes 3 and 4 below repeat the same check and
					// message.
					if (DialogState.dialog != null && !(DialogState.dialog instanceof AcMarketLineActivity)) {

						LiveEventBus.get("showAlarmDialog").post("有人来排队了！快去发送上岛密码吧");
					}
				} else if (subType == 3) {// 排队上岛提醒（修改）
					AcLineUpdatePswMsg acLineUpdatePswMsg = msgObj.toJavaObject(AcLineUpdatePswMsg
							.class);
					if (DialogState.dialog != null && !(DialogState.dialog instanceof AcMarketLineActivity)) {

						LiveEventBus.get("showAlarmDialog").post("有人来排队了！快去发送上岛密码吧");
					}
				} else if (subType == 4) {
					AcLineFirstMsg acLineFirstMsg = msgObj.toJavaObject(AcLineFirstMsg.class);
					if (DialogState.dialog != null && !(DialogState.dialog instanceof AcMarketLineActivity)) {

						LiveEventBus.get("showAlarmDialog").post("有人来排队了！快去发送上岛密码吧");
					}
				} else if (subType == 5) {// 创建成功
					AcLineCreateMsg acLineCreateMsg = msgObj.toJavaObject(AcLineCreateMsg.class);
				} else if (subType == 6) {// 岛主处理消息应答
					IslandHandleApplyMsg msgObject = msgObj.toJavaObject(IslandHandleApplyMsg
							.class);
					// The island id and result from the payload go out on the default greenrobot
					// EventBus to whatever subscribers are registered for IslandApplyHandledEvent.
					EventBus.getDefault().post(new IslandApplyHandledEvent(msgObject.islandId,
							msgObject.result));
				}
				break;
			case 2:
				break;
			case 3:
				break;
			case 4:
				break;
			case 5:
				if (subType == 1) { // 申请加入岛屿消息
					// The msg object is mapped to IslandJoinApplyEntity and wrapped in a message
					// whose type fields are set to the matched values, 5 and 1, before delivery.
					IslandJoinApplyEntity islandJoinApplyMsg = msgObj.toJavaObject
							(IslandJoinApplyEntity.class);
					Logger.e(TAG, "[handleSingleMessage] 2 " + msgObj);
					IslandJoinApplyMsg msgObject = new IslandJoinApplyMsg();
					msgObject.baseType = 5;
					msgObject.subType = 1;
					msgObject.entity = islandJoinApplyMsg;
					handleIslandJoinApply(msgObject);

				}
				break;
		}

	}

	private void handleIslandJoinApply(IslandJoinApplyMsg islandJoinMsg) {
		// A null entity ends handling before anything is saved or posted.
		if (islandJoinMsg.entity == null) {
			return;
		}
		// Both the notification and the cache key below are scoped to the current user id from
		// ConversationManager.
		long currentUid = ConversationManager.getInstance().getCurrentUid();
		IsNotification notification = IsNotification.createBy(currentUid, islandJoinMsg.subType, islandJoinMsg.entity);
		// The activity in front is used both to build the stored join-apply text and to choose the
		// delivery path below.
		Activity activity = MyApplication.getCurrentActivity();
		// 保存消息
		MmkvStore.putString(CacheKeys.lastIslandNotifyMsgKey(currentUid), IslandLinkHelper
				.getJoinApplyText(activity,
						islandJoinMsg.entity));

		// When the notification list page is in front, it gets the item through
		// IsNotificationEvent; otherwise the item is queued in ConversationManager, so each
		// notification takes exactly one of the two paths.
		if (activity instanceof IsNotificationListActivity) {// 多人岛消息通知页面，通过EventBus
			// 添加新消息
			EventBus.getDefault().post(new IsNotificationEvent(notification));
		} else { // 其他页面，直接添加到通知队列
			ConversationManager.getInstance().addNotification(notification);
		}
		// DraftText is posted after either delivery path, so subscribers see it for every join
		// request that has an entity.
		EventBus.getDefault().post(new DraftText());
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
	}
}
