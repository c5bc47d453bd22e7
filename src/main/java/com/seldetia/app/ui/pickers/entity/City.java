/*
 * Entity with a province id string and a list of County entries; counties starts empty, but
 * setCounties stores whatever reference it gets, null included.
 */
package com.seldetia.app.ui.pickers.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 市
 */
public class City extends ItemBean {

	private List<County> counties = new ArrayList<>();
	private String provinceId;

	public List<County> getCounties() {
		return counties;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setCounties(List<County> counties) {
		this.counties = counties;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

}
