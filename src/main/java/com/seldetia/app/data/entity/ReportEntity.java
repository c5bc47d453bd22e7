package com.seldetia.app.data.entity;

/**
 * 举报
 */
public class ReportEntity {
    /**
     * Type, offence and status are raw int codes; their meanings are not defined here.
     */
    public int contentType; //内容类型
    public long relatedId; //被举报的消息ID
    public long reportedUid; //被举报人的UID
    public String reason; //举报原因
    public String originalContent; //举报的原始内容
    public int offenceType; //举报触犯的条例
    public int status; //当前状态
}
