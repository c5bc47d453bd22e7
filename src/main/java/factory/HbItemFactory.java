package factory;

import com.seldetia.app.data.entity.ac.hb.HbItemEntity;
import com.seldetia.app.ui.base.BaseActivity;

import app.hb.adapter.HbItemAdapter;
import app.hb.adapter.HbReceivedAdapter;
import app.hb.adapter.HbWishAdapter;
import app.service.HbService;
import handbook.HandbookUtil;

/**
 * Per handbook type: which part of an item holds its type data, and which list adapter shows a
 * user's items of that type.
 */
public final class HbItemFactory {

    private HbItemFactory() {
    }

    /** The item's data object for the type, or null for an unknown type. */
    public static Object getTypeData(HbItemEntity item, int type) {
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 14:
            case 16:
                return item.entity;
            case 4:
                return item.diyProduct;
            case 5:
                return item.material;
            case 6:
                return item.animal;
            case 7:
                return item.album;
            case 8:
                return item.cloth;
            case 9:
                return item.artWork;
            case 10:
                return item.furniture;
            case 11:
                return item.mileageFurniture;
            case 12:
                return item.poster;
            case 13:
                return item.animalPhoto;
            case 15:
                return item.reaction;
            default:
                return null;
        }
    }

    /**
     * Traded types get the want/have/exchange list, the collected types (fish, bugs, sea
     * creatures) the donation list; other types get none.
     */
    public static HbItemAdapter createAdapter(int type, BaseActivity activity, HbService api) {
        if (HandbookUtil.isComparable(type)) {
            return new HbWishAdapter(type, activity, api);
        }
        if (type == 1 || type == 2 || type == 16) {
            return new HbReceivedAdapter(type, activity, api);
        }
        return null;
    }
}
