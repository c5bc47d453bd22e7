/*
 * Click handler for a user row's badge that asks the server to remove that user's selected
 * reaction from the current comment, handing itself to the reply callback.
 */
package com.seldetia.app.island.ui.activity;

import android.view.View;

class DeleteReactionClickListener implements View.OnClickListener{
    final IsChannelReactionListActivity.UserAdapter adapter;
    /**
     * Adapter position captured at bind time; the callback also uses it to drop the row.
     */
    final int position;
    DeleteReactionClickListener(IsChannelReactionListActivity.UserAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.getActivity().islandLogic.deleteExpressionByIds(
                adapter.users.get(position).uid, adapter.getActivity().cmtId,
                adapter.getActivity().selectedReaction, new DeleteReactionCallback(this));
    }
}
