/*
 * Holder for a list of TimeWrapperEntity items and a list of display strings, both null until set;
 * setters keep the given references, not copies.
 */
package com.seldetia.app.ui.pickers.entity;

import java.util.List;

public class BaseData {

	private List<TimeWrapperEntity> contentEntity;
	private List<String> showContents;

	public List<TimeWrapperEntity> getContentEntity() {
		return contentEntity;
	}

	public List<String> getShowContents() {
		return showContents;
	}

	public void setContentEntity(List<TimeWrapperEntity> contentEntity) {
		this.contentEntity = contentEntity;
	}

	public void setShowContents(List<String> showContents) {
		this.showContents = showContents;
	}

}
