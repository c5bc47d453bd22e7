/*
 * Looks up a single User by its uid key through BaseDao's keyed query.
 */
package com.seldetia.app.data.repository;

import com.seldetia.app.data.db.BaseDao;
import com.seldetia.app.data.db.po.User;

public class UserRepository extends BaseDao<User> {

    public User getByUid(Long uid) {
        return queryByKey(uid, User.class);
    }

}
