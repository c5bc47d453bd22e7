/*
 * A province area holding its cities; the list starts empty, and setCities replaces it, null
 * included.
 */
package com.seldetia.app.ui.pickers.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 省
 */
public class Province extends ItemBean {
	private List<City> cities = new ArrayList<>();

	public List<City> getCities() {
		return cities;
	}

	public void setCities(List<City> cities) {
		this.cities = cities;
	}
}
