package address;

import com.seldetia.app.ui.pickers.entity.City;
import com.seldetia.app.ui.pickers.entity.County;
import com.seldetia.app.ui.pickers.entity.Province;

/**
 * Told by AddressPicker which province, city and (when the third wheel shows) county were
 * confirmed; county is null when the third wheel is hidden or the city has no counties.
 */
public interface OnAddressPickListener {
    void onAddressSelected(Province province, City city, County county);
}
