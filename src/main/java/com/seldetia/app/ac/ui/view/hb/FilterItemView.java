/*
 * Builds the panel for one filter config: a title label and a wrapping row with one tappable label
 * per entry of the config's selValues. The selection state lives in the config's selected-options
 * collection, which this view changes directly; each label's selected flag and color only mirror
 * it. setConfig has to run before any option exists to tap, and reset clears that collection as
 * well as the labels.
 */
package com.seldetia.app.ac.ui.view.hb;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.seldetia.app.data.entity.ac.conf.FilterConfigEntity;
import com.seldetia.app.data.entity.ac.conf.SearchOptionEntity;

import java.util.ArrayList;
import java.util.List;

import app.helper.AppUtils;

/**
 * One filter of the handbook filter panel: its name and its options. Tapping an option toggles it
 * in the config's selected options.
 */
public class FilterItemView extends LinearLayout {
    private static final int COLOR_SELECTED = 0xFF12D9AA;
    private static final int COLOR_NORMAL = 0xFF757575;

    private final TextView titleView;
    private final FlexboxLayout optionsLayout;
    private final List<TextView> optionViews = new ArrayList<>();
    private FilterConfigEntity config;

    public FilterItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = AppUtils.dp2px(context, 8.0F);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        addView(titleView);
        optionsLayout = new FlexboxLayout(context);
        optionsLayout.setFlexWrap(FlexWrap.WRAP);
        addView(optionsLayout);
    }

    public void setConfig(@NonNull FilterConfigEntity cfg) {
        config = cfg;
        titleView.setText(cfg.name);
        // Clearing the layout and optionViews together keeps the list matching the labels on
        // screen, so reset touches only the current options.
        optionsLayout.removeAllViews();
        optionViews.clear();
        // A config without options still shows its title, above an empty row.
        if (cfg.selValues == null) {
            return;
        }
        int padding = AppUtils.dp2px(getContext(), 6.0F);
        for (SearchOptionEntity option : cfg.selValues) {
            TextView optionView = new TextView(getContext());
            optionView.setPadding(padding, padding, padding, padding);
            optionView.setText(option.name);
            // The listener captures this option and its own label, so a tap changes exactly that
            // entry.
            optionView.setOnClickListener(v -> toggle(option, optionView));
            optionViews.add(optionView);
            optionsLayout.addView(optionView);
            // The starting state comes from the config, so options it already holds show as
            // selected after a rebind.
            showSelected(optionView, cfg.getSelectedOpts().contains(option));
        }
    }

    /**
     * Clears the config's selected options and shows every option unselected.
     */
    public void reset() {
        if (config != null) {
            config.getSelectedOpts().clear();
        }
        for (TextView optionView : optionViews) {
            showSelected(optionView, false);
        }
    }

    private void toggle(SearchOptionEntity option, TextView optionView) {
        // remove returns true when the option was held, so a held option is dropped and shown
        // unselected; for one not held, remove returns false, selected becomes true, and it is
        // added.
        boolean selected = !config.getSelectedOpts().remove(option);
        if (selected) {
            config.getSelectedOpts().add(option);
        }
        showSelected(optionView, selected);
    }

    private static void showSelected(TextView optionView, boolean selected) {
        optionView.setSelected(selected);
        optionView.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
    }
}
