/*
 * Builds, all in code, a dialog of three side-by-side wheels over a province list whose provinces
 * hold cities and whose cities hold counties. The wheels stay empty until setSelectedItem fills
 * them. It loads the province names, and then fillCities and fillCounties load each wheel from the
 * item picked to its left. While cascade is on, picking a province refills the city and county
 * wheels from their first rows, and picking a city refills the counties. Confirm closes the dialog
 * and turns the three current positions back into items for the listener; the other setters only
 * style or lay out the views.
 */
package picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldetia.app.ui.pickers.common.LineConfig;
import com.seldetia.app.ui.pickers.entity.City;
import com.seldetia.app.ui.pickers.entity.County;
import com.seldetia.app.ui.pickers.entity.ItemBean;
import com.seldetia.app.ui.pickers.entity.Province;
import com.seldetia.app.ui.pickers.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

import adapter.WheelAdapter;
import address.OnAddressPickListener;

/**
 * A dialog with province, city and (optionally) county wheels over the given provinces, a
 * cancel and a confirm button on top. Confirm hands the picked items to the listener.
 */
public class AddressPicker extends Dialog {
    private final Activity activity;
    private final List<Province> provinces;
    private final TextView cancelView;
    private final TextView submitView;
    private final View topLine;
    private final LinearLayout topBar;
    private final LinearLayout root;
    private final WheelView provinceWheel;
    private final WheelView cityWheel;
    private final WheelView countyWheel;
    private OnAddressPickListener listener;
    /**
     * When false, the county wheel is hidden and confirm reports a null county, even though
     * fillCounties still loads that wheel.
     */
    private boolean showThird = true;
    private boolean cascade = true;
    /**
     * Read only in show, so a setGravity call after show takes effect at the next show.
     */
    private int gravity = Gravity.CENTER;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.activity = activity;
        this.provinces = provinces;
        // Must come before setContentView; the dialog draws its own top bar instead of a title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        topBar = new LinearLayout(activity);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(15);
        cancelView = new TextView(activity);
        cancelView.setText("取消");
        cancelView.setPadding(pad, pad, pad, pad);
        submitView = new TextView(activity);
        submitView.setText("确定");
        submitView.setPadding(pad, pad, pad, pad);
        View space = new View(activity);
        topBar.addView(cancelView);
        // A zero-width spacer with weight 1 takes the free width, which pushes cancel to the left
        // edge and confirm to the right.
        topBar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        topBar.addView(submitView);
        root.addView(topBar);

        topLine = new View(activity);
        topLine.setBackgroundColor(0xFFDDDDDD);
        // A one-pixel divider under the buttons; setTopLineVisible hides it.
        root.addView(topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        provinceWheel = new WheelView(activity);
        cityWheel = new WheelView(activity);
        countyWheel = new WheelView(activity);
        // Equal weights give each wheel a third of the width until setColumnWeights changes them.
        wheels.addView(provinceWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(cityWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(countyWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(wheels);
        setContentView(root);

        provinceWheel.setOnItemPickListener((index, item) -> {
            if (cascade) {
                // A new province resets the city wheel to its first city, and fillCities then
                // resets the counties to the first county.
                fillCities(index, 0);
            }
        });
        cityWheel.setOnItemPickListener((index, item) -> {
            if (cascade) {
                // The counties come from the city at this index within the province the province
                // wheel shows now.
                fillCounties(provinceWheel.getCurrentPosition(), index, 0);
            }
        });
        cancelView.setOnClickListener(v -> dismiss());
        submitView.setOnClickListener(v -> {
            // The dialog closes even when no listener is set.
            dismiss();
            if (listener != null) {
                // Each level is looked up in its parent's list. A missing list or a position out
                // of range gives null, and every level below a null one is null too: with 2
                // provinces, position 2 gives a null province, city and county.
                Province province = item(provinces, provinceWheel.getCurrentPosition());
                City city = province == null ? null : item(province.getCities(), cityWheel.getCurrentPosition());
                County county = !showThird || city == null ? null : item(city.getCounties(), countyWheel.getCurrentPosition());
                listener.onAddressSelected(province, city, county);
            }
        });
    }

    private int dp(float value) {
        // Scales by the activity's display density and truncates: at density 3, dp(15) is 45 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    private static <T> T item(List<T> list, int position) {
        // A get with bounds checks, so empty or unfilled wheels give null instead of throwing.
        return list == null || position < 0 || position >= list.size() ? null : list.get(position);
    }

    private static List<String> names(List<? extends ItemBean> list) {
        // Names keep list order, so a wheel row index is the item's index in the list; a null list
        // gives no rows.
        List<String> names = new ArrayList<>();
        if (list != null) {
            for (ItemBean bean : list) {
                names.add(bean.getAreaName());
            }
        }
        return names;
    }

    /** The index of the item whose id or name is the given code, 0 when none is. */
    private static int indexOf(List<? extends ItemBean> list, String code) {
        if (list != null && !TextUtils.isEmpty(code)) {
            // The first match wins, and ids and names are compared against the same code.
            for (int i = 0; i < list.size(); i++) {
                ItemBean bean = list.get(i);
                if (code.equals(bean.getAreaId()) || code.equals(bean.getAreaName())) {
                    return i;
                }
            }
        }
        return 0;
    }

    private void fillCities(int provinceIndex, int cityIndex) {
        Province province = item(provinces, provinceIndex);
        cityWheel.setAdapter(new WheelAdapter(names(province == null ? null : province.getCities())));
        // Selects cityIndex, then reloads the counties with the first county selected.
        cityWheel.setCurrentItem(cityIndex);
        fillCounties(provinceIndex, cityIndex, 0);
    }

    private void fillCounties(int provinceIndex, int cityIndex, int countyIndex) {
        Province province = item(provinces, provinceIndex);
        City city = province == null ? null : item(province.getCities(), cityIndex);
        // A missing province or city leaves the county wheel with an empty adapter.
        countyWheel.setAdapter(new WheelAdapter(names(city == null ? null : city.getCounties())));
        countyWheel.setCurrentItem(countyIndex);
    }

    /** Selects the items whose id or name match the codes; an unknown or null code selects the first. */
    public void setSelectedItem(String provinceCode, String cityCode, String countyCode) {
        provinceWheel.setAdapter(new WheelAdapter(names(provinces)));
        int p = indexOf(provinces, provinceCode);
        provinceWheel.setCurrentItem(p);
        Province province = item(provinces, p);
        int c = indexOf(province == null ? null : province.getCities(), cityCode);
        // fillCities already loads the counties at index 0; the next call loads them again so that
        // the county code's index is selected.
        fillCities(p, c);
        City city = province == null ? null : item(province.getCities(), c);
        fillCounties(p, c, indexOf(city == null ? null : city.getCounties(), countyCode));
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    public void setLineConfig(LineConfig config) {
        provinceWheel.setLineConfig(config);
        cityWheel.setLineConfig(config);
        countyWheel.setLineConfig(config);
    }

    /** Rows are spaced by the wheel (twice the text size); the multiplier pads the wheel area above and below. */
    public void setLineSpaceMultiplier(float multiplier) {
        // The pad is half the extra space beyond 1x of 16dp. For example, multiplier 2 at density
        // 2 gives 32 * 1 / 2 = 16 px above and below the wheels. A multiplier below 1 gives a
        // negative pad, which is held at 0.
        int pad = (int) (dp(16) * (multiplier - 1) / 2);
        ((View) provinceWheel.getParent()).setPadding(0, Math.max(0, pad), 0, Math.max(0, pad));
    }

    public void setBackgroundRes(int resId) {
        root.setBackgroundResource(resId);
    }

    public void setCancelTextAppearance(int styleRes) {
        cancelView.setTextAppearance(styleRes);
    }

    public void setCancelTextColor(int color) {
        cancelView.setTextColor(color);
    }

    public void setSubmitTextAppearance(int styleRes) {
        submitView.setTextAppearance(styleRes);
    }

    public void setSubmitTextColor(int color) {
        submitView.setTextColor(color);
    }

    public void setTopLineVisible(boolean visible) {
        topLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTopBackgroundColor(int color) {
        topBar.setBackgroundColor(color);
    }

    public void setSelectedTextColor(int color) {
        provinceWheel.setSelectedTextColor(color);
        cityWheel.setSelectedTextColor(color);
        countyWheel.setSelectedTextColor(color);
    }

    public void setUnselectedTextColor(int color) {
        provinceWheel.setUnSelectedTextColor(color);
        cityWheel.setUnSelectedTextColor(color);
        countyWheel.setUnSelectedTextColor(color);
    }

    public void setCycleEnabled(boolean enabled) {
        provinceWheel.setCanLoop(enabled);
        cityWheel.setCanLoop(enabled);
        countyWheel.setCanLoop(enabled);
    }

    /** Whether the county wheel shows; hidden, the listener gets a null county. */
    public void setShowThird(boolean showThird) {
        this.showThird = showThird;
        countyWheel.setVisibility(showThird ? View.VISIBLE : View.GONE);
    }

    /** Whether turning a wheel refills the wheels to its right. */
    public void setCascade(boolean cascade) {
        this.cascade = cascade;
    }

    /** Width weights of the shown wheels, left to right. */
    public void setColumnWeights(float... weights) {
        // Weights past the third are ignored, and wheels with no weight given keep theirs. The
        // cast holds because each wheel was added with LinearLayout params.
        WheelView[] views = {provinceWheel, cityWheel, countyWheel};
        for (int i = 0; i < weights.length && i < views.length; i++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) views[i].getLayoutParams();
            lp.weight = weights[i];
            views[i].setLayoutParams(lp);
        }
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            // These are set on each show because they need the window; the saved gravity applies,
            // and the dialog spans the full width.
            window.setGravity(gravity);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.show();
    }
}
