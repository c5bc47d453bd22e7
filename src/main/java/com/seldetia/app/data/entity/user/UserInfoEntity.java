/*
 * Holds one user's profile. The getters for avatar, nickname, sign and background prefer the audit
 * copy when it is non-empty; otherwise they return the normal value, with null turned into "" by
 * StringUtils.valueOrEmpty. getAge derives an age from birthday when age is not set. The address
 * helpers keep province, city and regionStatus consistent with each other.
 */
package com.seldetia.app.data.entity.user;

import android.text.TextUtils;

import com.seldetia.app.common.util.StringUtils;

import java.io.Serializable;

public class UserInfoEntity implements Serializable {

    /**
     * Region id and name constants for an address that is kept private.
     */
    public static final String ADDRESS_AREA_ID_SECRET = "000000";
    public static final String ADDRESS_AREA_NAME_SECRET = "保密";
    /**
     * The sex codes match UserSexEntity: 1 is male and 0 is female. -1 stands for unknown here and
     * secret there.
     */
    public static final int SEX_UNKNOWN = -1;
    public static final int SEX_BOY = 1;
    public static final int SEX_GIRL = 0;

    public Integer status;// 用户的状态 1 注册 2 绑定手机 3 完成 -1 永久封禁

    public long uid;
    // 用户生日datatime
    public long birthday;
    public int age;
    // 纬度
    public String latitude;
    public String mobile;
    public String wechat;
    public String qq;
    // 经度
    public String longitude;
    public int sex; // 性别
    public String avatarUrl;
    public long createTime;
    public String auditNickName;
    public String auditAvatarUrl;
    public int identity;
    public String auditSign;
    public String auditBackgroundUrl;
    public String acRelatedTid;
    public String userName;
    public int bot;
    public int height;
    public String nickName;
    public long dNo;
    public int bragiArticleCount;
    public String backgroundUrl;
    // 用户所在省份
    public String province;
    // 用户个性签名
    public String sign;
    public int verified;
    public String acNo;
    // 所在岛
    public String acIsland;
    public String acFruit;
    public String acHemisphere;
    // 用户所在地区==0 表示保密
    public int regionStatus;
    // 用户所在城市
    public String city;
    public String countryCode;
    // 用户认证描述
    public String authDesc;
    public int weight;
    // 认证类型：0 无
    public int authType;
    public long acRegisterDate;
    public String nftId;
    // 是否使用nftAvatar 0 没有 1 使用中
    public int usingNftAvatar;
    public String nftBackgroundId;

    public UserInfoEntity() {
    }

    public int getAge() {
        // The age is computed only when the stored age is not positive and a birthday exists. Each
        // year counts as 365 days, so a birthday 366 days ago gives 1. A future birthday falls
        // through, and since the local age only shadows the field inside this block, the final
        // return gives the stored field.
        if (age <= 0 && birthday > 0) {
            long age = System.currentTimeMillis() - birthday;
            if (age > 0) {
                return (int) (age / (1000L * 3600 * 24 * 365));
            }
        }
        return age;
    }

    public String getAvatarUrl() {
        // Returns auditAvatarUrl when it is non-empty; otherwise returns avatarUrl, or "" when
        // that is null. The next three getters follow the same rule.
        if (TextUtils.isEmpty(auditAvatarUrl)) {
            return StringUtils.valueOrEmpty(avatarUrl);
        }
        return auditAvatarUrl;
    }

    public String getNickName() {
        if (TextUtils.isEmpty(auditNickName)) {
            return StringUtils.valueOrEmpty(nickName);
        }
        return auditNickName;
    }

    public String getSign() {
        if (TextUtils.isEmpty(auditSign)) {
            return StringUtils.valueOrEmpty(sign);
        }
        return auditSign;
    }

    public String getBackgroundUrl() {
        if (TextUtils.isEmpty(auditBackgroundUrl)) {
            return StringUtils.valueOrEmpty(backgroundUrl);
        }
        return auditBackgroundUrl;
    }

    public boolean isSexBoy() {
        return sex == SEX_BOY;
    }

    public boolean isAddressSecret() {
        return regionStatus == 0;
    }

    /**
     * Sets province and city to empty strings and regionStatus to 0, which isAddressSecret reads
     * as hidden.
     */
    public void setAddressSecret() {
        province = "";
        city = "";
        regionStatus = 0;
    }

    /**
     * Sets regionStatus to 1, so isAddressSecret becomes false. The names are stored as given,
     * even when null.
     */
    public void setAddress(String province, String city) {
        this.province = province;
        this.city = city;
        regionStatus = 1;
    }

    public boolean hasAuth() {
        return authType > 0;
    }

    /**
     * status is boxed, so the null check comes first to avoid unboxing a null.
     */
    public boolean isAccountBanForever() {
        return status != null && status == -1;
    }


    public boolean isRoBot() {
        return bot == 1;
    }

    public boolean isNft() {
        return usingNftAvatar == 1;
    }


    /**
     * These match the codes noted on the status field. The ban value -1 has no constant and is
     * checked directly in isAccountBanForever.
     */
    public static final int STATUS_REGISTER = 1;
    public static final int STATUS_COMPLETE = 3;
    public static final int STATUS_BIND_PHONE = 2;
}
