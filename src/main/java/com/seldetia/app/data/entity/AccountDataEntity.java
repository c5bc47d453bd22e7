/*
 * Holds the login result as public fields: user info, token info, a registration flag, follow
 * counts, a temporary-block flag and a register code. toString prints every field for logging.
 */
package com.seldetia.app.data.entity;

import com.seldetia.app.data.entity.user.UserInfoEntity;

/**
 * 登录帐号信息
 */
public class AccountDataEntity {
    public UserInfoEntity accountInfo;
    public TokenInfoEntity tokenInfo;
    public boolean fromReg;
    public int followCount;
    public int followerCount;
    public boolean temporaryBlock; //是否被临时拉黑
    public String registerCode; //注册码

    /**
     * Bean-style getter that mirrors the public temporaryBlock field.
     */
    public boolean isTemporaryBlock() {
        return temporaryBlock;
    }

    @Override
    public String toString() {
        return "AccountDataEntity{" +
                "accountInfo=" + accountInfo +
                ", tokenInfo=" + tokenInfo +
                ", fromReg=" + fromReg +
                ", followCount=" + followCount +
                ", followerCount=" + followerCount +
                ", temporaryBlock=" + temporaryBlock +
                ", registerCode='" + registerCode + '\'' +
                '}';
    }
}
