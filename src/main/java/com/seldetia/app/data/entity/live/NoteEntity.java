/*
 * One room note, either text, audio or image. status holds its read or deleted state from the
 * STATUS_* codes. playStatus is a separate client-side voice playback state that starts at
 * PLAY_STATUS_NORMAL.
 */
package com.seldetia.app.data.entity.live;

public class NoteEntity {

    //消息类型：文本1，音频2, 图片 3
    public static final int NOTE_TYPE_TEXT = 1;
    public static final int NOTE_TYPE_AUDIO = 2;
    public static final int NOTE_TYPE_IMG = 3;

    //留言id
    public long id;

    //消息类型
    public int noteType;

    //留言资源内容
    public String content;

    //留言资源信息
    public NoteResourceEntity resourceInfo;

    //留言者uid
    public long uid;

    //留言者昵称
    public String nickName;

    //留言者头像
    public String avatarUrl;

    //留言时间
    public long createTime;

    //留言所在房间id
    public long roomId;

    //留言已读状态
    public int status;

    //语音播放状态
    public static final int PLAY_STATUS_NORMAL = 0;
    public static final int PLAY_STATUS_PREPARING = 1;
    public static final int PLAY_STATUS_PLAYING = 2;
    /**
     * Only PLAY_STATUS_PLAYING counts as playing, so isPlaying returns false while a note is still
     * PREPARING.
     */
    public int playStatus = PLAY_STATUS_NORMAL;

    //留言已删除
    public static final int STATUS_DELETE = -1;

    //正常发送
    public static final int STATUS_NORMAL = 0;

    //已阅读
    public static final int STATUS_READ = 1;

    public boolean isPlaying(){
        return playStatus == PLAY_STATUS_PLAYING;
    }
}
