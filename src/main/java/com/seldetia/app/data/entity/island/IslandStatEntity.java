/*
 * Field bag of one island's statistics: yesterday's counts of chats, chatting users, voice users,
 * new members and visits, a float percentage beside each, and activityDays.
 */
package com.seldetia.app.data.entity.island;

public class IslandStatEntity {
    public long yesterdayChatCount;
    public long yesterdayChatUidCount;
    public long yesterdayVoiceUidCount;
    public long yesterdayNewMember;
    public long yesterdayVisited;
    public float percentOfChatCount;
    public float percentOfChatUidCount;
    public float percentOfVoiceUidCount;
    public float percentOfNewMember;
    public float percentOfVisited;
    public int activityDays;
}
