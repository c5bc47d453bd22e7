package com.seldetia.app.ui.pickers.entity;

/**
 * One entry behind a picker column whose labels are kept apart in BaseData.showContents.
 */
public class TimeWrapperEntity extends JavaBean {
}
