/*
 * Two ordered maps from numeric category codes to display names, one for main categories and one
 * for sub-categories. categoryNames is mutable shared state: HbConfigManager.fetchStockTypes
 * clears and refills it, so after that call its contents come from the server. LinkedHashMap keeps
 * entries in insertion order.
 */
package app.config;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 物品分类
 */
public class ItemCategories {

    // 主分类
    public static final Map<Integer, String> categoryNames = new LinkedHashMap<Integer, String>() {{
        put(0, "全部");
        put(1, "大头菜");
        put(2, "妹妹");
        put(3, "骆驼");
        put(4, "其他");
        put(5, "村民DIY");
        put(6,"求菜价");
        put(7,"狐狸");
    }};

        // 子分类
         public static final Map<Integer, String> subCategoryNames = new LinkedHashMap<Integer, String>() {{
            put(1, "鱼");
            put(2, "虫");
            put(3, "化石");
            put(4, "DIY配方");
            put(5, "素材");
            put(6, "村民");
            put(7, "唱片");
            put(8, "服饰");
            put(9, "艺术品");
            put(10, "家具");
            put(11, "里程家具");
            put(12, "海报");
            put(13, "村民照片");
            put(14, "NPC");
            put(15, "反应");
            put(16, "海洋生物");
            put(999, "未知");
        }};
}
