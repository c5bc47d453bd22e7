/*
 * Extends ResultCallback with onUserInfo, a separate hook that receives a UserInfoEntity.
 */
package com.seldetia.app.logic;

import com.seldetia.app.data.entity.user.UserInfoEntity;

public interface UserInfoCallback<Result> extends ResultCallback<Result>{
    void onUserInfo(UserInfoEntity result);
}
