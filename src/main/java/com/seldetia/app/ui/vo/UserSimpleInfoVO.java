/*
 * Pairs a user's summary entity with a status flag that starts true.
 */
package com.seldetia.app.ui.vo;

import com.seldetia.app.data.entity.user.UserSimpleInfoEntity;

public class UserSimpleInfoVO {
    public boolean status = true;
    public UserSimpleInfoEntity userSimpleInfoEntity;
}
