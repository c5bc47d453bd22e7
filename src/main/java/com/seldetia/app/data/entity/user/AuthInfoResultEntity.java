/*
 * Response wrapper that holds one AuthInfoEntity under authorizeInfo.
 */
package com.seldetia.app.data.entity.user;

public class AuthInfoResultEntity {
    public AuthInfoEntity authorizeInfo;//授权信息
}
