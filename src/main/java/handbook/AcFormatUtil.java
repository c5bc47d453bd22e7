package handbook;

import com.seldetia.app.data.R;

/**
 * Display forms of a user's game profile: the friend code, the island fruit icon and the days
 * since the game account was registered.
 */
public final class AcFormatUtil {

    private AcFormatUtil() {
    }

    /** A 12-digit code shows as "SW-1234-5678-9012"; anything else is shown as given. */
    public static String formatAcNo(String acNo) {
        if (acNo == null) {
            return "";
        }
        String digits = acNo.replaceAll("\\D", "");
        if (digits.length() != 12) {
            return acNo;
        }
        return "SW-" + digits.substring(0, 4) + "-" + digits.substring(4, 8) + "-" + digits.substring(8);
    }

    public static int getFruitIcon(String fruit) {
        return R.drawable.ic_ac_fruit;
    }

    /** Whole days from registerDate (epoch ms) to now; 0 when unset or in the future. */
    public static long getRegisterDays(long registerDate) {
        if (registerDate <= 0) {
            return 0;
        }
        return Math.max(0, (System.currentTimeMillis() - registerDate) / (24L * 60 * 60 * 1000));
    }
}
