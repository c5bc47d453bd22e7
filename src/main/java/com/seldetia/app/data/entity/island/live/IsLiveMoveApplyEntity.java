/*
 * Holds one move request in a live channel: who issued it and which user it targets. The helpers
 * compare a given user id with the target or the issuer. toString prints only the island, channel
 * and issuer fields.
 */
package com.seldetia.app.data.entity.island.live;

import com.seldetia.app.common.util.NumberParser;

public class IsLiveMoveApplyEntity {

	private static final int CLIENT_TYPE = NumberParser.parse("2");

	public long islandId;
	public long channelId;
	public long operationUid;
	public int operationClientType;
	public String operationNickName;
	public long id;
	public long uid;
	public String nickName;
	public String auditNickName;
	public String auditAvatarUrl;
	public int clientType;
	public long lastUpdateTime;
	public long createTime;
	
	public long getTargetUserId() {
		return uid;
	}

	/**
	 * Both the target uid and clientType must match; clientType is compared with CLIENT_TYPE,
	 * which is parsed once at class load.
	 */
	public boolean needHandleMove(long uid) {
		return this.uid == uid && clientType == CLIENT_TYPE;
	}

	public boolean isOperationUser(long uid) {
		return operationUid == uid;
	}

	public boolean isNotTargetUser(long uid) {
		return this.uid != uid;
	}

	@Override public String toString() {
		return "IsLiveMoveApplyEntity{" + "islandId=" + islandId + ", channelId=" + channelId + ", operationUid=" + operationUid +
				", operationClientType=" + operationClientType + '}';
	}
}
