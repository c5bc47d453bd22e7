/*
 * Serializable stock price record with owner, island, trade settings and gratitude data. imageUrls
 * holds a JSON array string that getImgList parses with fastjson; getFirstImageUrl and
 * getRelatedImageUrl build on it. Integer flags such as hasSocialCard and isPrivate count as true
 * only at value 1.
 */
package com.seldetia.app.data.entity.ac;

import com.alibaba.fastjson.JSON;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.island.IslandIdentityGroupEntity;
import com.seldetia.app.data.entity.user.UserSimpleInfoEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 股票价格
 */
public class AcStockPriceEntity implements Serializable {
    public long id;
    public int type; //股票类型
    public int status; //股票状态
    public long uid; //股票拥有人UID
    public long islandId; //股票所在岛屿ID
    public String require; //需求信息
    public int price; //价格
    public int level; //权限等级
    public long socialCardId; //势力卡ID
    public int hasSocialCard; //拥有势力卡效果
    public String password; //密码
    public long createTime;

    public UserSimpleInfoEntity userInfo; //站长信息

   public int totalRankCount; //总求购量
    public int rankListCount; //求购列表成员数
    public int sameTimeCount; //同时交易量

    public String remark; //留言
    public int autoComplete; //自动完成
    public int isPrivate;//是否私有 1：私有
    public boolean expire;
    public long expireTime; //逾期时间
    public long recentlyInLandTime; //最近一次入岛时间

    public AcStockPriceRankEntity myRank; //我的排名
    /**
     * Stays 10 when the JSON omits this field.
     */
    public int autoCompleteTime = 10; //自动完成交易时间
    public int isAutoCall; //是否自动开始交易
    public int isGratis = 0;

    public String imageUrls; //图片地址 (JSON)
    public long countGratitude = 0L; //感谢的数量
    public String color; //填充颜色配置（用户颜色）
    public IslandIdentityGroupEntity maxLevelIslandIdentityGroup; //岛屿权限组 (会包含权限组颜色)


    public String getColor() {
        // Uses the same fallback as the comment entity: own color, then the group color, then an
        // empty string.
        return color != null ? color : maxLevelIslandIdentityGroup != null ? maxLevelIslandIdentityGroup.color : "";
    }


    /**
     * 是否绝对时间已经超期了
     */
    public boolean isExpired(){
        // Compares against the current wall-clock time in milliseconds, so an unset expireTime of
        // 0 counts as expired.
        return expireTime <= System.currentTimeMillis();
    }

    public boolean needCheckCountForParticipant(){
        // True only for type 1.
        return type == 1;
    }

    /**
     * 是否具备势力卡
     */
    public boolean isHasSocialCard() {
        return hasSocialCard == 1;
    }

    public List<String> getImgList() { //获取图片列表
        if(StringUtils.isNotEmpty(imageUrls)) {
            // Copies the parsed array into a new ArrayList that callers may modify. A null or
            // empty string yields an empty list.
            return new ArrayList<>(JSON.parseArray(imageUrls, String.class));
        }
        return new ArrayList<>();
    }

    public String getFirstImageUrl(){
        List<String> imgs = getImgList();
        return imgs.size() > 0? imgs.get(0) : null;
    }

    public String getNickName(){
        return userInfo != null? userInfo.nickName : "";
    }

    public String getRelatedImageUrl(){
        String url = getFirstImageUrl();
        // Returns the first image if non-empty; otherwise the owner's avatar, or null when
        // userInfo is null.
        return StringUtils.isEmpty(url)?userInfo != null? userInfo.avatarUrl : null : url;
    }

    /**
     * 是否是私有库存
     */
    public boolean isPrivateStock() {
        return isPrivate == 1;
    }
}
