/*
 * Holds a code string together with a single DoRoleEntity and a list of them.
 */
package com.seldetia.app.data.entity.island;

import com.seldetia.app.data.entity.permission.DoRoleEntity;

import java.util.List;

public class CreateIdentityEntity {

    public String code;
    public DoRoleEntity role;
    public List<DoRoleEntity> list;
}
