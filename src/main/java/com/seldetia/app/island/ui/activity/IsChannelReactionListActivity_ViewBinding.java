/*
 * Butter Knife binding for the reaction list screen: after the base binding runs, it looks up the
 * tab row, the user list and the refresh layout by id and assigns them to the activity's fields.
 * findRequiredViewAsType fails if a view is missing or of another type, with the quoted field name
 * in the message.
 */
package com.seldetia.app.island.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.R;
import com.seldetia.app.ui.base.BaseToolbarSwipeBackActivity_ViewBinding;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;

import butterknife.internal.Utils;

public class IsChannelReactionListActivity_ViewBinding extends BaseToolbarSwipeBackActivity_ViewBinding {

    @UiThread
    public IsChannelReactionListActivity_ViewBinding(IsChannelReactionListActivity activity, View view) {
        super(activity, view);
        activity.rvReactionEmojiList = Utils.findRequiredViewAsType(view, R.id.rvReactionEmojiList,
                "field 'rvReactionEmojiList'", RecyclerView.class);

        activity.rvReactionList = Utils.findRequiredViewAsType(view, R.id.rvReactionList,
                "field 'rvReactionList'", RecyclerView.class);

        activity.vgRefresh = Utils.findRequiredViewAsType(view, R.id.vgRefresh,
                "field 'vgRefresh'", MySmartRefreshLayout.class);
    }

}
