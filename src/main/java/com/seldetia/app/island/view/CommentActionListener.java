/*
 * Callback that receives the id of the comment the user tapped in a popup.
 */
package com.seldetia.app.island.view;

public interface CommentActionListener {

    void onCommentAction(long commentId);

}
