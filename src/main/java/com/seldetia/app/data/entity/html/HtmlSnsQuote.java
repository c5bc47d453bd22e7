/*
 * Describes a quote card with a title, link, type and an image given as a URL or a resource id.
 * isVideoType and isJumpType compare type against the TYPE constants.
 */
package com.seldetia.app.data.entity.html;

/**
 * 引用卡片信息
 */
public class HtmlSnsQuote {

    /**
     * A single shared instance with every field unset, so both type checks return false for it.
     */
    public static HtmlSnsQuote emptyInstance = new HtmlSnsQuote();

    public static final String TYPE_JUMP = "jumpDodo";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_ARTICLE = "article";


    public String title;
    public String type;
    public String url;

    public int imageResId;
    public String imageUrl;


    public boolean isVideoType() {
        return TYPE_VIDEO.equals(type);
    }

    public boolean isJumpType() {
        return TYPE_JUMP.equals(type);
    }

    public static HtmlSnsQuote instOfJump(String title, String jumpUrl, String imgSrc, int imgResId) {
        HtmlSnsQuote quote = new HtmlSnsQuote();
        quote.title = title;
        quote.url = jumpUrl;
        quote.imageUrl = imgSrc;
        quote.imageResId = imgResId;
        quote.type = TYPE_JUMP;
        return quote;
    }
}
