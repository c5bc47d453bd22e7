package util;

import com.seldetia.app.MyApplication;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.ac.AcStockPriceEntity;

import app.config.ItemCategories;
import rules.PriceTypeRules;

/**
 * What a market line shows in the list: its title and its type icon.
 */
public final class StockDisplayUtils {

    private StockDisplayUtils() {
    }

    /**
     * A priced line (type 1) reads its category and price, e.g. "大头菜 520"; other lines show the
     * text the owner wrote, or the category name when that is empty.
     */
    public static String getTitle(AcStockPriceEntity item) {
        String typeName = StringUtils.nullToEmpty(ItemCategories.categoryNames.get(item.type));
        if (PriceTypeRules.requiresPrice(item.type)) {
            return typeName + " " + item.price;
        }
        return StringUtils.defaultIfEmpty(item.require, typeName);
    }

    /** The type icon as an image address the image loader takes (a packaged drawable). */
    public static String getTypeIcon(int type) {
        return "android.resource://" + MyApplication.getAppContext().getPackageName() + "/" + R.drawable.ic_hb_type;
    }
}
