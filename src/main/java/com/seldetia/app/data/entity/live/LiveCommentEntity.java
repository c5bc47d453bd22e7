/*
 * One chat comment in a live room; cmtType and resourceInfo cover the text, audio and image kinds.
 * Server fields sit beside client-only state. status follows the local upload and send steps
 * through the STATUS_* codes, and fromSys marks system lines. A new instance defaults to a text
 * comment at level 0.
 */
package com.seldetia.app.data.entity.live;

import com.seldetia.app.data.entity.user.UserExpDescEntity;

public class LiveCommentEntity {

    //消息类型：文本1，音频2, 图片 3
    public static final int CMT_TYPE_TEXT = 1;
    public static final int CMT_TYPE_AUDIO = 2;
    public static final int CMT_TYPE_IMG = 3;

    //评论人uid
    public long uid;

    //评论人昵称
    public String nickName;

    //评论人的等级
    public long level = 0;

    //评论时间
    public long pushTime;

    //评论内容
    public String content;

    //评论信息属于im中的哪一条
    public long identity;

    //与tips的msgUUid是一致的；
    public long relativeIdentity;

    //评论人头像
    public String avatarUrl;

    //评论消息的发送状态，见下方STATUS_*常量
    public int status;

    //消息id
    public String msgId;

    //评论内容颜色
    public String contentColor;

    //评论人是否关注了该用户
    public boolean isFollow;

    //评论类型
    public int cmtType = CMT_TYPE_TEXT;

    //资源相关信息(图片)
    public LiveCommentResourceEntity resourceInfo;

    //是否是打赏消息
    public boolean isGiftSend;

    //是否是本场主播的评论
    public boolean isHost;

    public UserExpDescEntity expDesc;

     //------------------local only field---------------------------
     //是否是系统内消息？
    public boolean fromSys;

    //-------------------commont status-------------------------
    public static final int STATUS_UPLOAD_FAIL = -1;
    /**
     * Every in-progress or failed state is negative and only success is 0, so any negative status
     * means the comment is not in its final sent state.
     */
    public static final int STATUS_UPLOADING = -2;
    public static final int STATUS_SEND_FAIL = -3;
    public static final int STATUS_SENDING = -4;
    public static final int STATUS_SUCCESS = 0;

}
