package com.seldetia.app.data.entity;

/**
 * 登录后获取的TOKEN 信息
 */
public class TokenInfoEntity {
    public String token; //用来表示用户身份的 token
    /**
     * Deprecated but still present; 0 when not set.
     */
    @Deprecated
    public long tokenExpireTime; //token失效时间
}
