/*
 * A county-level area of the address data that holds its city's id.
 */
package com.seldetia.app.ui.pickers.entity;

/**
 * 区/县
 */
public class County extends ItemBean {
	private String cityId;

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
}
