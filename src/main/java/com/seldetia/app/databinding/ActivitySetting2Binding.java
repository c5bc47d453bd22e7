/*
 * Collects seven CommonMenuItem rows under a LinearLayout root into named final fields. bind looks
 * the rows up top to bottom in the order they are declared, stops with an exception at the first
 * one that is absent, and otherwise hands all seven to the private constructor. Because every row
 * has the same type, it is the id used for each lookup, not the type, that keeps each field
 * pointing at the right row.
 */
package com.seldetia.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.CommonMenuItem;

/**
 * View binding of activity_setting2: the settings menu rows.
 */
public final class ActivitySetting2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonMenuItem itemAccount;

    @NonNull
    public final CommonMenuItem itemYouth;

    @NonNull
    public final CommonMenuItem itemTheme;

    @NonNull
    public final CommonMenuItem itemOverseaNetwork;

    @NonNull
    public final CommonMenuItem itemCacheSize;

    @NonNull
    public final CommonMenuItem itemHelp;

    @NonNull
    public final CommonMenuItem itemFeedback;

    /**
     * Takes seven parameters of the same type; only the position of each argument in bind's call
     * decides which row lands in which field.
     */
    private ActivitySetting2Binding(@NonNull LinearLayout rootView, @NonNull CommonMenuItem itemAccount, @NonNull CommonMenuItem itemYouth, @NonNull CommonMenuItem itemTheme, @NonNull CommonMenuItem itemOverseaNetwork, @NonNull CommonMenuItem itemCacheSize, @NonNull CommonMenuItem itemHelp, @NonNull CommonMenuItem itemFeedback) {
        this.rootView = rootView;
        this.itemAccount = itemAccount;
        this.itemYouth = itemYouth;
        this.itemTheme = itemTheme;
        this.itemOverseaNetwork = itemOverseaNetwork;
        this.itemCacheSize = itemCacheSize;
        this.itemHelp = itemHelp;
        this.itemFeedback = itemFeedback;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first required view that is missing. */
    @NonNull
    public static ActivitySetting2Binding bind(@NonNull View rootView) {
        int id;
        // A break from this block ends the lookups at once and the remaining ids are not searched,
        // so a layout missing several rows reports only the first of them.
        missingId: {
            id = R.id.item_account;
            CommonMenuItem itemAccount = ViewBindings.findChildViewById(rootView, id);
            if (itemAccount == null) {
                break missingId;
            }
            id = R.id.item_youth;
            CommonMenuItem itemYouth = ViewBindings.findChildViewById(rootView, id);
            if (itemYouth == null) {
                break missingId;
            }
            id = R.id.item_theme;
            CommonMenuItem itemTheme = ViewBindings.findChildViewById(rootView, id);
            if (itemTheme == null) {
                break missingId;
            }
            // item_oversea_network is fourth in the order; if both it and item_cache_size are
            // absent, the message names item_oversea_network.
            id = R.id.item_oversea_network;
            CommonMenuItem itemOverseaNetwork = ViewBindings.findChildViewById(rootView, id);
            if (itemOverseaNetwork == null) {
                break missingId;
            }
            id = R.id.item_cache_size;
            CommonMenuItem itemCacheSize = ViewBindings.findChildViewById(rootView, id);
            if (itemCacheSize == null) {
                break missingId;
            }
            id = R.id.item_help;
            CommonMenuItem itemHelp = ViewBindings.findChildViewById(rootView, id);
            if (itemHelp == null) {
                break missingId;
            }
            id = R.id.item_feedback;
            CommonMenuItem itemFeedback = ViewBindings.findChildViewById(rootView, id);
            if (itemFeedback == null) {
                break missingId;
            }
            // This line is reached only when all seven rows are non-null; the root must be a
            // LinearLayout, or the cast throws ClassCastException.
            return new ActivitySetting2Binding((LinearLayout) rootView, itemAccount, itemYouth, itemTheme, itemOverseaNetwork, itemCacheSize, itemHelp, itemFeedback);
        }
        // getResourceName gives the full name of the id, in the form package:type/entry, and the
        // message appends that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
