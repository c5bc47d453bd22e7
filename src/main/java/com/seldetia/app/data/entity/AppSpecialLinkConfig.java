/*
 * App configuration parsed by Gson. Each private field is bound to its JSON key by
 * @SerializedName, so renaming a Java field keeps parsing working, while changing an annotation
 * value breaks it. Boolean and Double wrappers stay null when a key is absent, instead of
 * defaulting to false or 0. toolUrls is the only field with a getter.
 */
package com.seldetia.app.data.entity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * App特定地址配置
 */
public class AppSpecialLinkConfig {
    @SerializedName("defaultBGM")
    private DefaultBGMDTO defaultBGM; //默认背景音乐的配置
    @SerializedName("mustUploadCover")
    private Boolean mustUploadCover; //是否必须上传封面
    @SerializedName("isUseVoiceAGC")
    private Boolean isUseVoiceAGC; //是否启用人声自动增益
    @SerializedName("isShowSubPost")
    private Boolean isShowSubPost; //是否展示次级Post入口
    @SerializedName("bragiBGMs")
    private List<BragiBGMsDTO> bragiBGMs;
    @SerializedName("recChannels")
    private List<String> recChannels; //推荐频道
    @SerializedName("toolUrls")
    private List<String> toolUrls; //常用工具的Url链接
    @SerializedName("mercyPrivilegeDefs")
    private List<String> mercyPrivilegeDefs;

    public List<String> getToolUrls() {
        return toolUrls;
    }

    /**
     * The nested DTOs define no toString, so defaultBGM and the bragiBGMs elements print as
     * default Object identities.
     */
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
     * Single music entry whose id and orderNum are Double, so a missing JSON number stays null.
     */
    public static class DefaultBGMDTO {
        /**
         * 编号
         */
        @SerializedName("id")
        private Double id;
        /**
         * 音乐名称
         */
        @SerializedName("title")
        private String title;
        /**
         * 音乐地址
         */
        @SerializedName("url")
        private String url;
        /**
         * 排序号
         */
        @SerializedName("orderNum")
        private Double orderNum;
    }

    /**
     * Has the same four fields as DefaultBGMDTO and is the element type of bragiBGMs.
     */
    public static class BragiBGMsDTO {
           /**
         * 编号
         */
        @SerializedName("id")
        private Double id;
        /**
         * 音乐名称
         */
        @SerializedName("title")
        private String title;
        /**
         * 音乐地址
         */
        @SerializedName("url")
        private String url;
        /**
         * 排序号
         */
        @SerializedName("orderNum")
        private Double orderNum;
    }
}
