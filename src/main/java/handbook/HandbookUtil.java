package handbook;

import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.ac.hb.HbUserStatEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config.ItemCategories;

/**
 * Handbook types: their display names (ItemCategories.subCategoryNames), their card icons, and
 * which of them users trade with each other.
 */
public final class HandbookUtil {

    /** Types with a handbook list screen; only these get a card icon. */
    private static final List<Integer> LISTED_TYPES = Arrays.asList(1, 2, 3, 4, 6, 7, 8, 9, 10, 11, 12, 13, 15, 16);

    /** Types whose items have want and have lists, so two users' items can be compared. */
    private static final List<Integer> TRADED_TYPES = Arrays.asList(3, 4, 7, 8, 9, 10, 11, 12, 13);

    private HandbookUtil() {
    }

    public static String getTypeName(int type) {
        String name = ItemCategories.subCategoryNames.get(type);
        return name == null ? "" : name;
    }

    /** The card icon of a type, or null for a type that has no card. */
    public static Integer getTypeIcon(int type) {
        return LISTED_TYPES.contains(type) ? R.drawable.ic_hb_type : null;
    }

    public static boolean isComparable(int type) {
        return TRADED_TYPES.contains(type);
    }

    /**
     * Keeps the entries of types that have a card, in the server's order, with their icon set and
     * an empty name filled from the type. A null list gives an empty one.
     */
    public static List<HbUserStatEntity> prepareStats(List<HbUserStatEntity> statistic) {
        List<HbUserStatEntity> result = new ArrayList<>();
        if (statistic == null) {
            return result;
        }
        for (HbUserStatEntity stat : statistic) {
            Integer icon = stat == null ? null : getTypeIcon(stat.type);
            if (icon == null) {
                continue;
            }
            stat.iconResId = icon;
            if (stat.name == null || stat.name.isEmpty()) {
                stat.name = getTypeName(stat.type);
            }
            result.add(stat);
        }
        return result;
    }
}
