/*
 * Holds whether each of five third-party accounts is bound to the user. Each binding is an int
 * flag where 1 means bound and 0 means not bound. Plain getters and setters expose the private
 * flags. Two helper methods turn one flag each into a boolean; the other three flags must be
 * compared by the caller.
 */
package com.seldetia.app.data.entity.user;

import java.io.Serializable;

public class BindThirdAccountStatusDataEntity implements Serializable {
    /**
     * "data": {
     *         "bindAlipayStatus": 0,
     *         "bindAppleIDStatus": 0,
     *         "bindQQStatus": 0,
     *         "bindWechatStatus": 1
     *     }
     */

    /**
     * 微信绑定状态 1已绑定 0未绑定
     */
    private int bindWechatStatus;
    /**
     * 苹果id绑定状态 1已绑定 0未绑定
     */
    private int bindAppleIDStatus;
    /**
     * qq绑定状态 1已绑定 0未绑定
     */
    private int bindQQStatus;
    /**
     * 支付宝绑定状态 1已绑定 0未绑定
     */
    private int bindAlipayStatus;
    /**
     * bilibili绑定状态 1已绑定 0未绑定
     */
    private int bindBilibiliStatus;

    public int getBindAlipayStatus() {
        return bindAlipayStatus;
    }

    public void setBindAlipayStatus(int bindAlipayStatus) {
        this.bindAlipayStatus = bindAlipayStatus;
    }

    public int getBindAppleIDStatus() {
        return bindAppleIDStatus;
    }

    public void setBindAppleIDStatus(int bindAppleIDStatus) {
        this.bindAppleIDStatus = bindAppleIDStatus;
    }

    public int getBindQQStatus() {
        return bindQQStatus;
    }

    public void setBindQQStatus(int bindQQStatus) {
        this.bindQQStatus = bindQQStatus;
    }

    public int getBindWechatStatus() {
        return bindWechatStatus;
    }

    public void setBindWechatStatus(int bindWechatStatus) {
        this.bindWechatStatus = bindWechatStatus;
    }

    public int getBindBilibiliStatus() {
        return bindBilibiliStatus;
    }

    public void setBindBilibiliStatus(int bindBilibiliStatus) {
        this.bindBilibiliStatus = bindBilibiliStatus;
    }

    /**
     * Any value other than 1, whether 0 or an unexpected code, counts as not bound.
     */
    public boolean isBindBilibili() {
        return bindBilibiliStatus == 1;
    }

    /**
     * Same rule as isBindBilibili: only the value 1 means bound.
     */
    public boolean isBindAlipay() {
        return bindAlipayStatus == 1;
    }

    @Override
    public String toString() {
        return "BindThirdAccountStatusDataEntity{" +
                "bindWechatStatus=" + bindWechatStatus +
                ", bindAppleIDStatus=" + bindAppleIDStatus +
                ", bindQQStatus=" + bindQQStatus +
                ", bindBilibiliStatus=" + bindBilibiliStatus +
                '}';
    }
}
