/*
 * Records a request to join an island with requester, reason, status and the operator who handled
 * it. The status and action codes are kept as constants.
 */
package com.seldetia.app.data.entity.island;

import android.text.TextUtils;

import com.seldetia.app.common.util.StringUtils;

public class IslandJoinApplyEntity {

    public long id;
    public long islandId;
    public String islandTitle;
    public long uid;
    public long createTime;
    public long lastUpdateTime;
    public String reason;
    public String nickName;
    public String avatarUrl;

    public int status;
    public long operator;
    public String operatorNickName;
    public String operatorAuditNickName;
    public String resourceJson;

    public String getOperatorNickName() {
        // A non-empty operatorAuditNickName wins. Otherwise operatorNickName is returned
        // unchanged, and it may be null.
        if (!TextUtils.isEmpty(operatorAuditNickName)) {
            return StringUtils.emptyIfNull(operatorAuditNickName);
        }
        return operatorNickName;
    }

    /**
     * Status codes differ from action codes: a refused status is -1, while the refuse action sent
     * is -11.
     */
    public static final int STATUS_REFUSE = -1;
    public static final int STATUS_APPLYING = 1;
    public static final int STATUS_APPROVE = 2;

    public static final int ACTION_APPROVE = 1;
    public static final int ACTION_REFUSE = -11;
}
