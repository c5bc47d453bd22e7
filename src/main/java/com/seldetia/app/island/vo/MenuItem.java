/*
 * Describes one entry of the chat function menu. It is either a built-in action with a type
 * constant, a localized label and a drawable, or a gadget entry with remote icons and a jump URL.
 */
package com.seldetia.app.island.vo;

import android.text.TextUtils;

import com.seldetia.app.R;
import com.seldetia.app.data.entity.island.IslandGadgetEntity;
import com.seldetia.app.util.ext.ViewExtKt;

public class MenuItem {

    /**
     * 图片
     */
    public static final int MENU_TYPE_PHOTO = 0x01;

    /**
     * 视频
     */
    public static final int MENU_TYPE_VIDEO = 0x02;
    /**
     * 文件
     */
    public static final int MENU_TYPE_FILE = 0x05;
    /**
     * 红包
     */
    public static final int MENU_TYPE_RED_PACKET = 0x07;

    /**
     * Items from createBy keep 0 here, a value none of the MENU_TYPE constants use.
     */
    public int type;

    /**
     * Drawable resource for built-in items; it stays 0 for gadget items, which use iconUrl
     * instead.
     */
    public int iconResId;

    public String name;

    public String iconUrl;
    public String channelPageDarkIconUrl;
    public long gadgetId;
    public String jumpUrl;

    public MenuItem() {

    }


    public MenuItem(int type, String name, int iconResId) {
        this.type = type;
        this.name = name;
        this.iconResId = iconResId;
    }

    /**
     * The label is read from string resources through getStringOrEmpty each time an item is built.
     */
    public static MenuItem instOfPhoto() {
        return new MenuItem(MENU_TYPE_PHOTO, ViewExtKt.getStringOrEmpty(R.string.register_photo), R.drawable.common_chat_icon_function_album);
    }

    public static MenuItem instOfVideo() {
        return new MenuItem(MENU_TYPE_VIDEO, ViewExtKt.getStringOrEmpty(R.string.video), R.drawable.common_chat_icon_function_video);
    }

    public static MenuItem instOfFile() {
        return new MenuItem(MENU_TYPE_FILE, ViewExtKt.getStringOrEmpty(R.string.file), R.drawable.common_chat_icon_function_file);
    }

    public static MenuItem instOfRedPacket() {
        return new MenuItem(MENU_TYPE_RED_PACKET, ViewExtKt.getStringOrEmpty(R.string.chat_red_package), R.drawable.common_chat_icon_function_package);
    }

    public static MenuItem createBy(IslandGadgetEntity gadget) {
        MenuItem menuItem = new MenuItem();
        menuItem.gadgetId = gadget.gadgetId;
        menuItem.name = gadget.channelPageGadgetName;
        // Light and dark icons each fall back to the generic channel-page icon when their own URL
        // is null or empty, so both fields can end up holding the same URL.
        menuItem.iconUrl = TextUtils.isEmpty(gadget.channelPageLightIconUrl) ? gadget.channelPageIconUrl : gadget.channelPageLightIconUrl;
        menuItem.channelPageDarkIconUrl = TextUtils.isEmpty(gadget.channelPageDarkIconUrl) ? gadget.channelPageIconUrl : gadget.channelPageDarkIconUrl;
        menuItem.jumpUrl = gadget.channelPageJumpUrl;
        return menuItem;
    }


}
