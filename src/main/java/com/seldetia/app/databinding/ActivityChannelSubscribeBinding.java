/*
 * Wraps an inflated activity_channel_subscribe tree in typed fields: bind looks up nine
 * descendants by id in the order the fields are declared, stops at the first one absent, and only
 * when all are present passes them with the root to the private constructor. The fields are final,
 * so each binding keeps pointing at the views of the tree it was built from.
 */
package com.seldetia.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seldetia.app.R;

/**
 * View binding of activity_channel_subscribe: the channel's title, notice, island, price and period, its subscriber strip and the subscribe button.
 */
public final class ActivityChannelSubscribeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView tvGroupName;

    /**
     * The one container among the bound views; the binding holds the container itself, not its
     * children.
     */
    @NonNull
    public final LinearLayout llSubscribeInfo;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView fifthText;

    @NonNull
    public final TextView seventhText;

    /**
     * bind only finds this RecyclerView; it sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextView tvSubscribe;

    private ActivityChannelSubscribeBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView tvGroupName, @NonNull LinearLayout llSubscribeInfo, @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView seventhText, @NonNull RecyclerView listView, @NonNull TextView tvSubscribe) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.tvGroupName = tvGroupName;
        this.llSubscribeInfo = llSubscribeInfo;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.seventhText = seventhText;
        this.listView = listView;
        this.tvSubscribe = tvSubscribe;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first required view that is missing. */
    @NonNull
    public static ActivityChannelSubscribeBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so the throw below reports the first missing id; later
        // views are not checked once one is missing.
        int id;
        // Breaking out of this labeled block is how each null lookup jumps to the error path
        // without repeating the throw nine times.
        missingId: {
            id = R.id.first_text;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }
            id = R.id.second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }
            id = R.id.tv_group_name;
            TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupName == null) {
                break missingId;
            }
            id = R.id.ll_subscribe_info;
            // findChildViewById is generic, so the cast to LinearLayout happens on this assignment
            // and a view of the wrong type fails here with ClassCastException.
            LinearLayout llSubscribeInfo = ViewBindings.findChildViewById(rootView, id);
            if (llSubscribeInfo == null) {
                break missingId;
            }
            id = R.id.fourth_text;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }
            id = R.id.fifth_text;
            TextView fifthText = ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }
            id = R.id.seventh_text;
            TextView seventhText = ViewBindings.findChildViewById(rootView, id);
            if (seventhText == null) {
                break missingId;
            }
            id = R.id.list_view;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }
            id = R.id.tv_subscribe;
            TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscribe == null) {
                break missingId;
            }
            // The root is cast to LinearLayout here, which assumes the layout's top element is
            // one.
            return new ActivityChannelSubscribeBinding((LinearLayout) rootView, firstText, secondText, tvGroupName, llSubscribeInfo, fourthText, fifthText, seventhText, listView, tvSubscribe);
        }
        // For example, if tv_subscribe is absent, id still holds R.id.tv_subscribe and the message
        // ends with com.seldetia.app:id/tv_subscribe.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
