/*
 * Collects optional island edits and flattens them into a string map for an update request. Each
 * boxed field is added only when non-null, so a caller sets just the fields it wants changed. Text
 * values pass through StringUtils.toParamValue, and numbers are written with toString or
 * String.valueOf. islandId is primitive and never enters the map, so it has to reach the request
 * some other way.
 */
package com.seldetia.app.data.entity.island.req;

import com.seldetia.app.common.util.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 *  更新圈子参数
 */
public class IslandUpdateParams implements Serializable {

    /**
     * These fields are boxed so that null can mark a field the caller left unchanged; toMap skips
     * every null field.
     */
    public Integer joinAuth;
    public Integer viewAuth;
    public Long    type;
    public String  title;
    public String  coverUrl;
    public String  bannerUrl;
    public String  description;
    public String  welcomeContent;
    public String  welcomeHashtagJson;
    public Integer helpTipClosed;
    public String  joinQuestion;
    public Integer privateMode; // 是否私有
    public Long    defaultChannelId;
    public Long    systemChannelId;
    public String  permission;
    public Integer notifySetting;// 通知设置
    public Integer lookup;
    public Integer open;
    /**
     * toMap does not read this field, so it never appears in the update map.
     */
    public long islandId;

    /**
     * Example: with only title = "A" and open = 1 set, the result has exactly two keys: title (the
     * toParamValue form of "A") and open = "1". An instance with no fields set yields an empty
     * map.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        if (joinAuth != null) {
            map.put("joinAuth", joinAuth.toString());
        }
        if (viewAuth != null) {
            map.put("viewAuth", viewAuth.toString());
        }

        if (type != null) {
            map.put("type", type.toString());
        }
        if (title != null) {
            map.put("title", StringUtils.toParamValue(title));
        }
        if (coverUrl != null) {
            map.put("coverUrl", StringUtils.toParamValue(coverUrl));
        }
        if (bannerUrl != null) {
            map.put("bannerUrl", StringUtils.toParamValue(bannerUrl));
        }
        if (description != null) {
            map.put("description", StringUtils.toParamValue(description));
        }
        if (welcomeContent != null) {
            map.put("welcomeContent", StringUtils.toParamValue(welcomeContent));
        }
        if (welcomeHashtagJson != null) {
            map.put("welcomeHashtagJson", StringUtils.toParamValue(welcomeHashtagJson));
        }
        if (helpTipClosed != null) {
            map.put("helpTipClosed", String.valueOf(helpTipClosed));
        }
        if (joinQuestion != null) {
            map.put("joinQuestion", StringUtils.toParamValue(joinQuestion));
        }
        if (privateMode != null) {
            map.put("privateMode", String.valueOf(privateMode));
        }
        if (defaultChannelId != null) {
            map.put("defaultChannelId", String.valueOf(defaultChannelId));
        }
        if (systemChannelId != null) {
            map.put("systemChannelId", String.valueOf(systemChannelId));
        }
        if (permission != null) {
            map.put("permission", StringUtils.toParamValue(permission));
        }
        if (notifySetting != null) {
            map.put("notifySetting", notifySetting.toString());
        }
        if (lookup != null) {
            map.put("lookup", lookup.toString());
        }
        if (open != null) {
            map.put("open", open.toString());
        }
        return map;
    }
}
