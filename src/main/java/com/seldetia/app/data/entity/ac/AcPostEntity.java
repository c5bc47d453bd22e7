package com.seldetia.app.data.entity.ac;

import java.util.List;

/**
 * 动森动态信息
 */
public class AcPostEntity {
   /**
    * Plain data holder; no method here converts between imageUrls and imageUrlList, so they are
    * not kept in sync.
    */
   public long id;
   public int type; //消息类型
   public int status; //消息状态
   public long uid; //发布人UID
   public long islandId; //发布人所在岛ID
   public long islandChannelId; //话题ID
   public String islandGroupTitle; //发布人岛主权限
   public String nickName; //发布人昵称
   public String avatarUrl; //发布人头像
   public int authType; //作者认证类型
   public String islandChannelTitle; //话题标题
   public String acNo; //发布人AC游戏代码
   public String acIsland; //发布人AC海岛名称
   public String acFruit; //发布人AC所在岛的水果配置信息
   public long acRegisterDate; //发布人AC游戏注册时间 (时间戳)
   public String acHemisphere; //发布人AC的南北半球信息
   public long lastUpdateTime; //最后更新时间
   public long createTime;
   public String content; //动态文字内容
   public String coverUrl; //动态的视频封面地址
   public String resourceUrl; //动态的视频地址
   public List<String> imageUrlList; //动态图片地址 (用于解析)
   public String imageUrls; //动态图片地址 (用于传输JSON)

   //关联数据
   public String relatedClientJumpUrl; //相关动态跳转地址
   public String relatedMinJumpUrl; //相关动态的小程序跳转地址
   public String relatedContent; //相关内容
   public String relatedImageUrl; //相关图片内容缩略图
   public String relatedTopicTitle; //关联的话题
   public long relatedTopicId; //关联的话题ID

   public int countLike; //喜欢次数
   public int countComment; //评论次数
   /**
    * Per-viewer flag, independent of the countLike total.
    */
   public boolean liked; //是否喜欢 (自己是否喜欢)
   public boolean canForward; //是否可以转发及转发引用
   public boolean exchange; //是否可以交换
   public boolean recommend; //是否为推荐动态
   public boolean syncUserPage; //是否同步到用户主页
    /**
     * Exchange and stock links are plain IDs, 0 when not set.
     */
    public long relatedExchangeId; //关联的交换记录ID
    public long relatedStockPriceId; //关联的股记录ID

    public AcStockPriceEntity animalCrossingStockPrice; //AC动态中的股记录

}
