/*
 * Holder for a list of full UserInfoEntity records, kept under the field name list.
 */
package com.seldetia.app.data.entity.user;

import java.util.List;

public class SimpleUserInfoListEntity {
    public List<UserInfoEntity> list;
}
