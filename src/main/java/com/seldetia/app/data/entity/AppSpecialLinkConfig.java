package com.seldetia.app.data.entity;

import java.util.List;

import jf.c_2;

/**
 * App特定地址配置
 */
public class AppSpecialLinkConfig {
    /**
     * Every field is boxed (Boolean, Double), so an unset value stays null instead of false or
     * zero.
     */
    @c_2("defaultBGM")
    private DefaultBGMDTO defaultBGM; //默认背景音乐的配置
    @c_2("mustUploadCover")
    private Boolean mustUploadCover; //是否必须上传封面
    @c_2("isUseVoiceAGC")
    private Boolean isUseVoiceAGC; //是否启用人声自动增益
    @c_2("isShowSubPost")
    private Boolean isShowSubPost; //是否展示次级Post入口
    @c_2("bragiBGMs")
    private List<BragiBGMsDTO> bragiBGMs;
    @c_2("recChannels")
    private List<String> recChannels; //推荐频道
    @c_2("toolUrls")
    private List<String> toolUrls; //常用工具的Url链接
    @c_2("mercyPrivilegeDefs")
    private List<String> mercyPrivilegeDefs;

    /**
     * Only toolUrls has a getter; returns the list itself, not a copy, or null if never set.
     */
    public List<String> getToolUrls() {
        return toolUrls;
    }

    @Override
    public String toString() {
        return "AppSpecialLinkConfig{" +
                "defaultBGM=" + defaultBGM +
                ", mustUploadCover=" + mustUploadCover +
                ", isUseVoiceAGC=" + isUseVoiceAGC +
                ", isShowSubPost=" + isShowSubPost +
                ", bragiBGMs=" + bragiBGMs +
                ", recChannels=" + recChannels +
                ", toolUrls=" + toolUrls +
                ", mercyPrivilegeDefs=" + mercyPrivilegeDefs +
                '}';
    }

    /**
     * No toString override, so the outer toString prints the default identity form for this
     * object.
     */
    public static class DefaultBGMDTO {
        /**
         * 编号
         */
        @c_2("id")
        private Double id;
        /**
         * 音乐名称
         */
        @c_2("title")
        private String title;
        /**
         * 音乐地址
         */
        @c_2("url")
        private String url;
        /**
         * 排序号
         */
        @c_2("orderNum")
        private Double orderNum;
    }

    /**
     * Same fields as DefaultBGMDTO; id and orderNum are Double, so whole numbers arrive as
     * decimals.
     */
    public static class BragiBGMsDTO {
           /**
         * 编号
         */
        @c_2("id")
        private Double id;
        /**
         * 音乐名称
         */
        @c_2("title")
        private String title;
        /**
         * 音乐地址
         */
        @c_2("url")
        private String url;
        /**
         * 排序号
         */
        @c_2("orderNum")
        private Double orderNum;
    }
}
