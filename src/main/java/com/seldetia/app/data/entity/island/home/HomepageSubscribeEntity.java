/*
 * Plain field holder for a subscribable channel: id, cover image, title, bell text, a numeric
 * period with its description, and a type code.
 */
package com.seldetia.app.data.entity.island.home;

public class HomepageSubscribeEntity {
    /** id **/
    public long id;
    /** 频道背景图 **/
    public String coverUrl;
    /** 标题 **/
    public String title;
    /** 公告 **/
    public String subscriptionBell;
    /** 订阅周期 **/
    public int subscriptionPeriod;
    /** 订阅周期描述 **/
    public String subscriptionPeriodDesc;
    /** 频道类型 **/
    public int type;
}
