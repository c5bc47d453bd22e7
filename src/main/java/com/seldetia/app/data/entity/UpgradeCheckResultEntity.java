package com.seldetia.app.data.entity;

/**
 * 版本升级信息
 */
public class UpgradeCheckResultEntity {
   public boolean canUpgrade; //是否可以升级
    /**
     * Defaults to false, so an unset value never forces an upgrade.
     */
    public boolean forceUpgrade = false; //是否必须升级
    public String version; //版本号码
    public String upgradeInfo; //升级信息
}
