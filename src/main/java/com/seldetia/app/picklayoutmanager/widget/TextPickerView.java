package com.seldetia.app.picklayoutmanager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items; the item in the middle is the selected one.
 */
public class TextPickerView extends NumberPicker {

    private final List<String> data = new ArrayList<>();

    public TextPickerView(Context context) {
        super(context);
    }

    public TextPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the items and selects the first. */
    public void setData(List<String> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        // The displayed values must never be shorter than the range, so clear them before narrowing.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, data.size() - 1));
        setDisplayedValues(data.isEmpty() ? null : data.toArray(new String[0]));
        setValue(0);
        setWrapSelectorWheel(false);
    }

    /** Selects the item equal to the text; an unknown text keeps the selection. */
    public void setSelectedItem(String item) {
        int index = data.indexOf(item);
        if (index >= 0) {
            setValue(index);
        }
    }

    /** The selected item, or "" while there are none. */
    public String getSelectedItem() {
        return data.isEmpty() ? "" : data.get(getValue());
    }

    public int getSelectedIndex() {
        return getValue();
    }
}
