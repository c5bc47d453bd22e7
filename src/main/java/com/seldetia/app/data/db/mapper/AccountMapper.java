package com.seldetia.app.data.db.mapper;

import com.seldetia.app.data.db.po.Account;
import com.seldetia.app.data.entity.AccountDataEntity;
import com.seldetia.app.data.entity.user.UserInfoEntity;

/**
 * Turns a login or profile answer into the Account row kept for the current user.
 */
public class AccountMapper {

    /** null when the answer carries no account info. */
    public Account transform(AccountDataEntity entity) {
        if (entity == null || entity.accountInfo == null) {
            return null;
        }
        UserInfoEntity info = entity.accountInfo;
        return new Account(info.uid, info.mobile, info.countryCode, info.nickName, info.auditNickName,
                info.avatarUrl, info.auditAvatarUrl, info.sign, info.auditSign, info.sex, info.birthday,
                info.province, info.city, info.regionStatus, info.wechat, info.height, info.weight,
                info.dNo, info.acHemisphere, info.usingNftAvatar);
    }
}
