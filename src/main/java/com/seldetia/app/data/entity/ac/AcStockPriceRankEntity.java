package com.seldetia.app.data.entity.ac;

import java.io.Serializable;

/**
 * 岛主股票排名信息
 */
public class AcStockPriceRankEntity implements Serializable {
    /**
     * Serializable; any field type added here must be serializable too.
     */
    public long id;
    public long stockPriceId; //关联的股记录ID
    public long relatedPostId; //关联的动态信息
    public long uid; //用户ID
    public String gameNickName; //游戏内昵称
    public String remark; //送礼 or 备注
    public String password; //岛屿密码
    public int times; //可进岛次数
    public int status; //状态
    public boolean expire;
    public long expireTime; //过期时间
    public int level; //级别等级
    public int rank; //排名
    public long socialCardId; //势力卡ID
    public long lastUpdateTime;
    public long createTime;

    public int hasSocialCard; //拥有势力卡效果
    public int authType; //作者认证类型
    public String nickName; //昵称
    public String avatarUrl; //头像地址
    public long countGratitude = 0L; //感谢的数量
    public String color; //填充颜色配置

    public boolean isHasSocialCard() {
        // Only the value 1 means the social card effect is present.
        return hasSocialCard == 1;
    }

    public boolean isActive(){
        // Any positive status counts as active; 0 and negatives do not.
        return status > 0;
    }
}
