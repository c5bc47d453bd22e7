package rules;

/**
 * Rules per line type of the market. Only type 1 shows the price panel, so only type 1 needs a
 * price above zero.
 */
public final class PriceTypeRules {
    private PriceTypeRules() {
    }

    public static boolean requiresPrice(int priceType) {
        return priceType == 1;
    }
}
