/*
 * Serializable holder for a list of IslandSimpleInfoEntity items, with no logic of its own.
 */
package com.seldetia.app.data.entity.island.invitegroup;

import com.seldetia.app.data.entity.island.IslandSimpleInfoEntity;

import java.io.Serializable;
import java.util.List;

public class IslandAdminListResultEntity implements  Serializable{

	public List<IslandSimpleInfoEntity> list;
}
