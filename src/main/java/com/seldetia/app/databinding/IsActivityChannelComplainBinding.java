/*
 * Wraps an already inflated LinearLayout root and exposes six required views, three TextView
 * labels, a TagFlowLayout, an EditText and a RecyclerView; with no inflate here, the caller
 * inflates the layout and passes its root to bind, which resolves each view by id in a fixed
 * order.
 */
package com.seldetia.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seldetia.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * View binding of is_activity_channel_complain: the complaint type tags, the text, the picked images and the three notice labels.
 */
public final class IsActivityChannelComplainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    /**
     * The binding only holds this TagFlowLayout and sets no adapter on it.
     */
    @NonNull
    public final TagFlowLayout tagLayout;

    @NonNull
    public final EditText etComplainContent;

    @NonNull
    public final RecyclerView resultList;

    private IsActivityChannelComplainBinding(@NonNull LinearLayout rootView, @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull TagFlowLayout tagLayout, @NonNull EditText etComplainContent, @NonNull RecyclerView resultList) {
        this.rootView = rootView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.tagLayout = tagLayout;
        this.etComplainContent = etComplainContent;
        this.resultList = resultList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root that was passed to bind.
        return rootView;
    }

    /** Throws NullPointerException naming the first required view that is missing. */
    @NonNull
    public static IsActivityChannelComplainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The ids use snake_case resource names, so label_one maps to the labelOne field, and
            // likewise for the other five.
            id = R.id.label_one;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }
            id = R.id.label_two;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }
            id = R.id.label_three;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }
            // Labels are checked before the tag layout; id is overwritten before each lookup so it
            // always names the step that failed.
            id = R.id.tag_layout;
            TagFlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }
            id = R.id.et_complain_content;
            EditText etComplainContent = ViewBindings.findChildViewById(rootView, id);
            if (etComplainContent == null) {
                break missingId;
            }
            id = R.id.result_list;
            RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
            if (resultList == null) {
                break missingId;
            }
            // Reached only when all six lookups succeeded; the cast requires a LinearLayout root.
            return new IsActivityChannelComplainBinding((LinearLayout) rootView, labelOne, labelTwo, labelThree, tagLayout, etComplainContent, resultList);
        }
        // Example: labels and tagLayout present but et_complain_content absent: id is
        // R.id.et_complain_content, result_list is never looked up, and the message ends in
        // id/et_complain_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
