/*
 * Wraps a list of simple user infos; it is the body type of the blacklist endpoint, and the list
 * stays null until set.
 */
package com.seldetia.app.data.entity.user;

import java.util.List;

public class UserSimpleInfoListEntity {

    public List<UserSimpleInfoEntity> list;

}
