/*
 * Plain data holder pairing a channel id with its name and icon.
 */
package com.seldetia.app.data.entity.island.home;

public class HomepageEntity {
	/** 频道ID **/
	public long channelId;
	/** 频道名 **/
	public String channelName;
	/** 频道图标 **/
	public String icon;
}
