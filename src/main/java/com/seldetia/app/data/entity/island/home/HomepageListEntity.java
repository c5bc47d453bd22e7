/*
 * Wraps a list of HomepageEntity items as one response holder.
 */
package com.seldetia.app.data.entity.island.home;

import java.util.List;

public class HomepageListEntity {
	public List<HomepageEntity> list;
}
