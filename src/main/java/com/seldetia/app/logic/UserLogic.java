package com.seldetia.app.logic;

import android.content.Context;

import com.seldetia.app.data.db.po.User;

/**
 * A user as the app knows it, for AppNavigator: read through AccountLogic.getUser from the local
 * store (a placeholder when none is stored), and handed to the callback.
 */
public class UserLogic {

    private final AccountLogic accountLogic;

    private UserLogic(Context context) {
        this.accountLogic = LogicFactory.createAccountLogic(context);
    }

    public static UserLogic from(Context context) {
        return new UserLogic(context);
    }

    public void getUser(long uid, ResultCallback<User> callback) {
        callback.onFinish(accountLogic.getUser(uid));
    }
}
