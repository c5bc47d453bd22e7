/*
 * Holds the logged-in user's profile as a plain row object keyed by uid, with public fields that
 * the twenty-argument constructor fills in declaration order. Display code reads getShowNickName
 * and getShowAvatarUrl, which prefer the value under audit over the approved one.
 * fillUpSensitiveInformation copies the phone fields over from a stored copy, for answers that do
 * not carry them.
 */
package com.seldetia.app.data.db.po;

import android.text.TextUtils;

/**
 * 登录帐号 (本地保存的当前用户资料)，主键为uid
 */
public class Account {
    /**
     * Boxed, so an Account made with the no-argument constructor has no key until uid is set.
     */
    public Long uid;
    public String mobile;
    public String countryCode;
    public String nickName;
    public String auditNickName;        //审核中的昵称
    public String avatarUrl;
    public String auditAvatarUrl;       //审核中的头像
    public String sign;
    public String auditSign;
    public int sex;                     //性别 0为女 1为男
    public long birthday;
    public String province;
    public String city;
    public int regionStatus;            //所在地区 0 表示保密
    public String wechat;
    public int height;
    public int weight;
    public long dNo;
    public String acHemisphere;
    public int usingNftAvatar;          //是否使用nft头像 0 没有 1 使用中

    public Account() {
    }

    /**
     * Many neighbouring parameters share a type, so the compiler cannot catch two swapped
     * arguments. AccountMapper passes them in exactly this order, and that order has to stay in
     * step with this signature.
     */
    public Account(Long uid, String mobile, String countryCode, String nickName, String auditNickName,
                   String avatarUrl, String auditAvatarUrl, String sign, String auditSign, int sex,
                   long birthday, String province, String city, int regionStatus, String wechat,
                   int height, int weight, long dNo, String acHemisphere, int usingNftAvatar) {
        this.uid = uid;
        this.mobile = mobile;
        this.countryCode = countryCode;
        this.nickName = nickName;
        this.auditNickName = auditNickName;
        this.avatarUrl = avatarUrl;
        this.auditAvatarUrl = auditAvatarUrl;
        this.sign = sign;
        this.auditSign = auditSign;
        this.sex = sex;
        this.birthday = birthday;
        this.province = province;
        this.city = city;
        this.regionStatus = regionStatus;
        this.wechat = wechat;
        this.height = height;
        this.weight = weight;
        this.dNo = dNo;
        this.acHemisphere = acHemisphere;
        this.usingNftAvatar = usingNftAvatar;
    }

    /**
     * Takes mobile and countryCode from the stored copy of this account (profile answers carry no
     * mobile). A null copy changes nothing.
     */
    public void fillUpSensitiveInformation(Account saved) {
        // Both fields are overwritten even when the saved values are themselves null.
        if (saved != null) {
            mobile = saved.mobile;
            countryCode = saved.countryCode;
        }
    }

    /** The audit (pending) nickname wins when non-empty, as the user sees his own edit at once. */
    public String getShowNickName() {
        return TextUtils.isEmpty(auditNickName) ? nickName : auditNickName;
    }

    public String getShowAvatarUrl() {
        // Same rule as getShowNickName. TextUtils.isEmpty counts both null and "" as empty, so
        // either one falls back to avatarUrl.
        return TextUtils.isEmpty(auditAvatarUrl) ? avatarUrl : auditAvatarUrl;
    }

    public boolean isNft() {
        // Only the value 1 counts. 0 or any other number gives false.
        return usingNftAvatar == 1;
    }

    public Long getUid() {
        return uid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAuditNickName() {
        return auditNickName;
    }

    public void setAuditNickName(String auditNickName) {
        this.auditNickName = auditNickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAuditAvatarUrl(String auditAvatarUrl) {
        this.auditAvatarUrl = auditAvatarUrl;
    }

    public void setAuditSign(String auditSign) {
        this.auditSign = auditSign;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setRegionStatus(int regionStatus) {
        this.regionStatus = regionStatus;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public long getDNo() {
        return dNo;
    }

    public String getAcHemisphere() {
        return acHemisphere;
    }

    public int getUsingNftAvatar() {
        return usingNftAvatar;
    }
}
