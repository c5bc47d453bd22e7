/*
 * Serializable holder for a list of roles, kept under the field name list.
 */
package com.seldetia.app.data.entity.permission;

import java.io.Serializable;
import java.util.List;

public class DoRoleListEntity implements Serializable {

    public List<DoRoleEntity> list;
}
