package textlink;

import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.ac.AcStockPriceEntity;

/**
 * Text of a market line's message for the header, where the view links the URLs and tags in it.
 */
public final class StockLinkBuilder {

    private StockLinkBuilder() {
    }

    public static String build(AcStockPriceEntity stockPrice) {
        return stockPrice == null ? "" : StringUtils.nullToEmpty(stockPrice.remark);
    }
}
