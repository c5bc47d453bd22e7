/*
 * Handles the server's reply to removing one user's reaction from a comment, editing the reaction
 * list screen reached through the click listener's adapter. On success it either lowers the
 * selected tab's count and drops that user's row, or, when the tab held its last user, removes the
 * tab and reloads the first remaining one, or closes the screen with RESULT_OK when no tabs
 * remain. Errors only show the server message.
 */
package com.seldetia.app.island.ui.activity;

import android.app.Activity;
import android.content.Intent;

import toast.ToastUtils2;

import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.logic.ResultCallback;

class DeleteReactionCallback implements ResultCallback<EmptyDataEntity> {

    /**
     * Source of both the row position to remove and, through its adapter, the activity whose lists
     * are edited.
     */
    final DeleteReactionClickListener listener;

    DeleteReactionCallback(DeleteReactionClickListener listener){
        this.listener = listener;
    }
    @Override
    public void onFinish(EmptyDataEntity result) {
        // Indexing by selectedIndex is done only while at least one tab exists.
        if(listener.adapter.getActivity().reactionItems.size() > 0) {
            // Example: a count of 3 becomes 2 and only that row goes; a count of 1 means this was
            // the tab's last user, so the whole tab is removed instead.
            if(listener.adapter.getActivity().reactionItems.get(listener.adapter.getActivity().selectedIndex).count > 1){
                listener.adapter.getActivity().reactionItems.get(listener.adapter.getActivity().selectedIndex).count -= 1;
                listener.adapter.getActivity().reactionAdapter.notifyItemChanged(listener.adapter.getActivity().selectedIndex);
                // Removes by the position captured when the row was bound; the full refresh
                // afterwards rebinds every row with its new position.
                listener.adapter.getActivity().userList.remove(listener.position);
                listener.adapter.getActivity().userAdapter.notifyDataSetChanged();
            }else {
                listener.adapter.getActivity().reactionItems.remove(listener.adapter.getActivity().selectedIndex);
                if(listener.adapter.getActivity().reactionItems.size() > 0){
                    // The first remaining tab becomes selected; its user list is cleared and
                    // paging restarts from an empty context before reloading.
                    listener.adapter.getActivity().selectedIndex = 0;
                    listener.adapter.getActivity().reactionItems.get(0).hasClick = true;
                    listener.adapter.getActivity().selectedReaction = listener.adapter.getActivity().reactionItems.get(0).reaction;
                    listener.adapter.getActivity().userList.clear();
                    listener.adapter.getActivity().pageContext = "";
                    listener.adapter.getActivity().loadData();
                }else {
                    Intent intent = new Intent();

                    // RESULT_OK with an empty Intent tells the caller that every reaction tab is
                    // gone.
                    listener.adapter.getActivity().setResult(Activity.RESULT_OK, intent);
                    listener.adapter.getActivity().finish();
                }
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtils2.show(msg);
    }
}
