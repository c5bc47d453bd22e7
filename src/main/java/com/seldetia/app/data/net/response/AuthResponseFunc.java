/*
 * Unwraps the server response of a sign-in call and passes the account data on. When that data
 * carries a usable account, it first stores the token and uid through AuthManager. Unlike the base
 * ResponseFunc.apply, a nonzero status throws HttpApiException here without calling
 * clearAuthIfBadToken.
 */
package com.seldetia.app.data.net.response;

import android.content.Context;

import com.seldetia.app.data.entity.AccountDataEntity;
import com.seldetia.app.data.entity.TokenInfoEntity;
import com.seldetia.app.data.entity.user.UserInfoEntity;
import com.seldetia.app.data.exception.HttpApiException;
import com.seldetia.app.data.net.auth.AuthManager;

/**
 * 授权调用
 */

public class AuthResponseFunc extends ResponseFunc<AccountDataEntity> {
    public AuthResponseFunc(Context context) {
        super(context);
    }

    @Override
    public AccountDataEntity apply(HttpResult<AccountDataEntity> accountDataEntityCallResult) {
        // A nonzero status means failure; its status code and message travel in the thrown
        // exception.
        if (accountDataEntityCallResult.status != 0) {
            throw new HttpApiException(accountDataEntityCallResult.status, accountDataEntityCallResult.message);
        } else if (accountDataEntityCallResult.data != null && accountDataEntityCallResult.data.accountInfo != null
                && accountDataEntityCallResult.data.tokenInfo != null && !accountDataEntityCallResult.data.accountInfo.isAccountBanForever()) {
            // Auth is saved only when data, account info and token info are all present and the
            // account is not banned forever; in any other case the data is still returned,
            // possibly null, and nothing is stored.
            AuthManager instance = AuthManager.getInstance(mApplicationContext);
            TokenInfoEntity tokenInfo = accountDataEntityCallResult.data.tokenInfo;
            UserInfoEntity accountInfo = accountDataEntityCallResult.data.accountInfo;
            instance.saveAuthInfo(tokenInfo.token, accountInfo.uid);
        }
        return accountDataEntityCallResult.data;
    }
}
