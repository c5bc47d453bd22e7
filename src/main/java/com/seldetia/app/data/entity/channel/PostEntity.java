/*
 * One post, reply or comment held as plain public fields filled from the server, and serializable
 * so the object can be passed whole. A few methods adapt reads: getItemType hands the type to the
 * list adapter's multi-item lookup, and getLevel and the is* helpers classify the post by
 * comparing parentPostId with rootPostId. Bit tests decode the operatedStatus and mark flags, and
 * anonymous posts swap in a fixed name and avatar. Voice children are filtered from subPosts once
 * and then cached.
 */
package com.seldetia.app.data.entity.channel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.seldetia.app.data.entity.live.RoomEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PostEntity implements Serializable, MultiItemEntity {
  private static final long serialVersionUID = -704439819162836689L;
  public static final int PLAY_STATUS_NORMAL = 0;
  public static final int PLAY_STATUS_PREPARING = 1; //准备播放中
  public static final int PLAY_STATUS_PLAYING = 2; //正常播放中
  public static final int OPERATED_STAUTS_TOP = 1; //置顶
  public static final int OPERATED_STAUTS_THANK = 2; //感谢
  public static final int TYPE_ALL = 0;
  public static final int TYPE_VIDEO = 1;
  public static final int TYPE_IMAGE = 2;
  public static final int TYPE_VOICE = 3;
  public static final int TYPE_REPLY = 4;
  public static final int TYPE_TEXT = 5;
  public static final int TYPE_PHOTOS = 6;
  public static final int TYPE_TASK_FINISH_SIMPLE = -100;
  public static final int RESOURCE_TYPE_IMAGE = 1;
  public static final int RESOURCE_TYPE_VOICE = 2;
  public static final int RESOURCE_TYPE_VIDEO = 3;
  public static final int RESOURCE_TYPE_LIVE_VOICE = 101;
  /**
   * Shares the value 101 with RESOURCE_TYPE_LIVE_VOICE, so a live voice type and a live voice
   * resourceType compare equal.
   */
  public static final int TYPE_LIVE_VOICE = RESOURCE_TYPE_LIVE_VOICE;
  public static final int POST_MARK_RECOMMEND = 1;
  public static final int POST_MARK_JOIN = 2;
  public static final int AUDIT_RESULT_NORMAL = 1;
  public static final int AUDIT_STATUS_PROBLEM = -1;
  public static final int AUDIT_STATUS_NORMAL = 1;
  public static final int AUDIT_STATUS_NORMAL_WHITOUT_PUNISH = 0;
  public static final int REGION_TYPE_USER_AUDIT = 1;
  public static final int REGION_TYPE_OFFICIAL_AUDIT = 2;
  public static final int REGION_TYPE_OFFICIAL_REPORT = 3;
  public static final int REGION_TYPE_OFFICIAL_REPORT_REPLY = 4;

  public long postId;
  public long parentPostId; //父节点id,如果是回复帖子、或者评论，则此id大于0，且parentPostId==rootPostId为回复
  public long rootPostId; //所属的根节点id，如果是回复帖子、或者回复评论，则此id大于0
  public long articleId; //如果是文章，则此id不空
  public long channelId;
  public String channelTitle;
  public long uid;
  public String nickName;
  public String avatarUrl;
  public String title;
  public String content; //原始内容 如果type=3，则为null
  public long createTime;
  public long reportTime; //顶贴时间
  public int type; //4为回复，1为视频，2为图文，3为音频
  public int mark; //状态 1 为精选 2 为活动
  public long relatedBGMId; //BGM ID
  public int isRubbish = 0;
  public long cmtCount;
  public long forwardedCount;
  public long likedCount;
  public long playedCount; //话题播放量
  public long giftCount;
  public int operatedStatus = 0; //操作状态，目前包含 1-置顶,2-感谢
  public int resourceType; //如果type=3，则此类型为实际资源类型，其他类型大于0
  public String resourceInfo; //如果type=3，则不空
  public String resourceUrl; //视频的资源地址，type={1,3}
  public long resourceDuration;
  public String coverUrl; //列表页面视频资源封面
  public String waveData; //音频波形数据,半角逗号分隔, type == 3
  public int isAnonymous = 0;
  public int isShowLocation = 1; //是否显示位置信息
  public List<PostEntity> subPosts;//回复或评论、音频回复
  public boolean isLock;
  public boolean unlocked;
  public long price; //价格，元为单位
  public String showAddress; //描述的地址信息
  //在小岛内容流展示上面有小岛标签（目前跟去精选tab走）则显示,旧标签不显示
  public String showClassName;
  public boolean needShowClass = false;
  public boolean hasSetSaw = false;
  public long mercy; //mercy: -1. 不可随机, 1. 可以随机,  0. 默认(个人中心第一次跳过来的)
  public int groupGivingSize; //分享人数
  public long gainGroupGivingMoney; //分享获取的奖金
  public boolean hasLiked = false;
  //内容是否为匿名评论？
  public boolean anonymous = false;
  public boolean followedPoster = false;
  //评论是否存在需要屏蔽的关键词
  public boolean illegal = false;
  public Map<Integer, Integer> voteRetDistribution;
  //subPosts 中的音频回复，首次读取时筛选
  private List<PostEntity> subVoicePosts;
  public boolean isStickTop;

  public String authorIntroduce;
  public RoomEntity roomInfo;

  @Override
  public int getItemType() {
    // Returns the raw type, so the adapter's layout choice follows the server's post type, e.g. 1
    // for video, 4 for reply.
    return type;
  }

  public int getLevel() {
    // The comment test runs first. Example: parent 7 with root 5 gives 3, parent 5 with root 5
    // gives 2, and parent 0 gives 1. A post with parent 7 but root 0 also falls to 1, even though
    // isReply is true for it.
    if (isCommentOnly()) {
      return 3;
    }
    if (isReplyOnly()) {
      return 2;
    }
    return 1;
  }

  public String getNickName() {
    // Decided by the boolean anonymous field, not the int isAnonymous field; when it is set, a
    // fixed placeholder name replaces nickName.
    if (isAnonymous()) {
      return "匿名用户";
    }
    return nickName;
  }

  public String getAvatarUrl() {
    // Same check as getNickName, returning a fixed placeholder image so the real avatarUrl is not
    // shown.
    if (isAnonymous()) {
      return "http://img.media.example/upload/avatar-anonymous.png";
    }
    return avatarUrl;
  }

  public String getOperatedStatusDesc() {
    StringBuilder sb = new StringBuilder();
    // operatedStatus is a bit set: 1 adds the pinned text, 2 the thanked text, and 3 both in that
    // order, while 0 gives an empty string. Each piece ends with a space, so any non-empty result
    // has a trailing space.
    if ((operatedStatus & OPERATED_STAUTS_TOP) == OPERATED_STAUTS_TOP) {
      sb.append("已置顶 ");
    }

    if ((operatedStatus & OPERATED_STAUTS_THANK) == OPERATED_STAUTS_THANK) {
      sb.append("作者已感谢 ");
    }
    return sb.toString();
  }

  public List<PostEntity> getSubVoicePosts() {
    if (subVoicePosts != null) {
      return subVoicePosts;
    }
    // Built on the first call and cached, so later changes to subPosts are not seen. With null or
    // empty subPosts the cache is an empty list, never null.
    subVoicePosts = new ArrayList<>();
    if (subPosts != null && !subPosts.isEmpty()) {
      for (PostEntity childPost : subPosts) {
        if (childPost.type == TYPE_VOICE) {
          subVoicePosts.add(childPost);
        }
      }
    }
    return subVoicePosts;
  }

  public boolean isAnonymous() {
    return anonymous;
  }

  //是否是回复，或者评论
  public boolean isReply() {
    return parentPostId > 0;
  }

  //是否是回复
  public boolean isReplyOnly() {
    // A reply has parent equal to root, e.g. parent 5 and root 5; the parent > 0 test therefore
    // also forces root to be positive.
    return parentPostId > 0 && parentPostId == rootPostId;
  }

  //是否是评论
  public boolean isCommentOnly() {
    // A comment needs both ids positive and different, e.g. parent 7 under root 5.
    return parentPostId > 0 && rootPostId > 0 && parentPostId != rootPostId;
  }

  public boolean isRecommend() {
    // mark is tested as bits, so a value of 3 counts as both recommended and joined.
    return (mark & POST_MARK_RECOMMEND) == POST_MARK_RECOMMEND;
  }

  public boolean isJoinCollection() {
    return (mark & POST_MARK_JOIN) == POST_MARK_JOIN;
  }

}
