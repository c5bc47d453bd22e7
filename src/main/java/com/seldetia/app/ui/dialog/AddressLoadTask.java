/*
 * Loads a province list from the bundled "address.json" asset on a background thread. Back on the
 * UI thread it builds an AddressPicker over that list, preselects the stored province, city and
 * district codes, and shows it at the bottom of the screen. The codes come from the execute
 * arguments or from selectAddress. They and the loaded list live in fields shared by
 * doInBackground, onPostExecute and setupPicker. If the list comes back empty, the listener's
 * onProvincesEmpty is called instead. The picker is built once and then reused; setListener drops
 * it so the next show rebuilds it with the new listener.
 */
package com.seldetia.app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.view.Gravity;

import com.alibaba.fastjson.JSON;
import com.seldetia.app.data.R;
import com.seldetia.app.ui.pickers.common.LineConfig;
import com.seldetia.app.ui.pickers.entity.Province;

import java.util.ArrayList;

import address.OnAddressPickListener;

import picker.AddressPicker;

import com.seldetia.app.common.util.StreamUtils;

/**
 * 地址加载task
 *
 */

public class AddressLoadTask extends AsyncTask<String, Void, ArrayList<Province>> {
    /**
     * Adds an empty-list callback to the picker's selection callback. The same object is passed to
     * the picker as its pick listener.
     */
    public interface AddressPickerListener extends OnAddressPickListener {
        void onProvincesEmpty();
    }

    /**
     * Held for the task's whole life, because it is needed to open assets, read colors and host
     * the picker.
     */
    @SuppressLint("StaticFieldLeak")
    private Activity activity;
    /**
     * The codes start as empty strings, not null, so setSelectedItem receives "" for any level the
     * caller did not pass.
     */
    private String districtCode;
    private String cityCode;
    private String provinceCode;
    /**
     * Filled by doInBackground with addAll and handed to the picker as its data. It is the same
     * list that onPostExecute receives as result.
     */
    private ArrayList<Province> provinces;
    private AddressPicker picker;

    private AddressPickerListener listener;
    /**
     * Together with cascade=true, the picker starts without a third column and uses the two-weight
     * layout.
     */
    private boolean showThird = false;
    private boolean cascade = true;

    public AddressLoadTask(Activity activity) {
        this.provinceCode = "";
        this.cityCode = "";
        this.districtCode = "";
        provinces = new ArrayList<>();
        this.activity = activity;
    }

    /**
     * Sets the listener right after construction, so the picker built later in setupPicker is
     * bound to it.
     */
    public static AddressLoadTask create(Activity activity, AddressPickerListener listener) {
        AddressLoadTask picker = new AddressLoadTask(activity);
        picker.setListener(listener);
        return picker;
    }

    @Override
    protected void onPreExecute() { }

    /**
     * Creates views and reads theme colors, so it must run on the UI thread. It is called only
     * from onPostExecute, and only while picker is null.
     */
    private void setupPicker() {
        LineConfig config = new LineConfig();
        config.setVisible(true);
        config.setThick(6);
        // The two-argument getColor takes a Theme argument (null here) and exists only from API
        // 23.
        config.setColor(activity.getResources()
                .getColor(R.color.black_reverse, null));

        picker = new AddressPicker(activity, provinces);
        picker.setLineConfig(config);

        picker.setLineSpaceMultiplier(3.0f);
        picker.setBackgroundRes(R.drawable.shape_bottom_sheet_dialog_bg);
        picker.setCancelTextAppearance(R.string.action_cancel);
        picker.setCancelTextColor(activity.getResources()
                .getColor(R.color.text_primary, null));

        picker.setSubmitTextAppearance(R.string.action_ok);
        picker.setSubmitTextColor(activity.getResources()
                .getColor(R.color.text_pure_main_green, null));

        picker.setTopLineVisible(false);
        picker.setTopBackgroundColor(activity.getResources()
                .getColor(R.color.pop_up_bg, null));

        picker.setSelectedTextColor(activity.getResources()
                .getColor(R.color.text_primary, null));

        picker.setUnselectedTextColor(activity.getResources()
                .getColor(R.color.text_second_primary_1, null));

        picker.setCycleEnabled(false);

        picker.setShowThird(showThird);
        picker.setCascade(cascade);
        // Cascade mode gets two weights (province, city). Otherwise three weights are used, adding
        // up to 1: 0.25 + 0.375 + 0.375.
        if (cascade) {
            picker.setColumnWeights(0.4f, 0.4f);
        } else {
            picker.setColumnWeights(0.25f, 0.375f, 0.375f);
        }

        // The listener is captured when the picker is built. A later setListener takes effect only
        // because it also nulls picker.
        picker.setOnAddressPickListener(this.listener);
        picker.setGravity(Gravity.BOTTOM);
        picker.setCanceledOnTouchOutside(true);
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        // The argument count decides which codes change: one sets the province, two set province
        // and city, three set all three. Zero or more than three leave every code unchanged.
        // Example: execute("11", "1101") sets the province to "11" and the city to "1101", and the
        // district stays "".
        if (params != null) {
            int length = params.length;
            if (length == 1) {
                this.provinceCode = params[0];
            } else if (length == 2) {
                this.provinceCode = params[0];
                this.cityCode = params[1];
            } else if (length == 3) {
                this.provinceCode = params[0];
                this.cityCode = params[1];
                this.districtCode = params[2];
            }
        }

        // A read or parse failure is only printed. The list stays as it was, empty on a first run,
        // so onPostExecute takes the empty-list branch.
        try {
            String json = StreamUtils.readString(activity
                    .getAssets().open("address.json"));

            provinces.addAll(JSON.parseArray(json, Province.class));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return provinces;
    }

    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        // An empty list skips building the picker and only notifies the listener, if one is set.
        if (result.size() > 0) {
            if (picker == null) {
                setupPicker();
            }
            // The selection is applied again on every show, so a reused picker follows the latest
            // stored codes.
            picker.setSelectedItem(this.provinceCode, this.cityCode, this.districtCode);
            picker.show();
        } else {
            if (listener != null) {
                listener.onProvincesEmpty();
            }
        }
    }

    /**
     * Nulling picker forces setupPicker to run again on the next show, so the new listener is
     * bound.
     */
    public void setListener(AddressPickerListener listener) {
        this.listener = listener;
        this.picker = null;
    }

    /**
     * 刷新地址选择器
     *
     * @param provinceCode 省
     * @param cityCode 市
     */
    public void selectAddress(String provinceCode, String cityCode) {
        // With data loaded and a picker built, reselect and show without reloading, clearing the
        // district. A task runs only once: before it ran, load through execute with province and
        // city; after, rebuild the picker or report no provinces again; while loading, the load's
        // end shows the picker.
        if (this.provinces.size() > 0 && picker != null) {
            this.provinceCode = provinceCode;
            this.cityCode = cityCode;
            this.districtCode = null;

            picker.setSelectedItem(provinceCode, cityCode, null);
            picker.show();
        } else if (getStatus() == Status.PENDING) {
            // execute must be called on the UI thread. The two arguments set only province and
            // city in doInBackground, so the district keeps its previous value ("" on a fresh
            // task) rather than null.
            execute(provinceCode, cityCode);
        } else if (getStatus() == Status.FINISHED) {
            this.provinceCode = provinceCode;
            this.cityCode = cityCode;
            this.districtCode = null;
            onPostExecute(provinces);
        }
    }
}
