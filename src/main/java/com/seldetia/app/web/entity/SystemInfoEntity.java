package com.seldetia.app.web.entity;

public class SystemInfoEntity {
    public static final int ENV_RELEASE = 0;
    public static final int ENV_DEBUG = 1;

    //客户端类型
    public String clientType;

    //1 debug  0 上线
    public int clientEnvironment = ENV_RELEASE;

    //iOS android 小程序
    public String system;

    //版本号
    public String version;

    //light 浅色主题 dark 深色主题
    public String themeMode;

    //和设备一样 像素
    public int safeAreaBottom;
    public int safeAreaTop;

    //0 无网络 1 wifi 2 移动流量
    public int net;
}
