/*
 * Binds the comment dialog's views into its fields and sends taps on the send button to
 * sendComment, and unbind later undoes this. A required view missing from the layout fails with an
 * error naming the field.
 */
package com.seldetia.app.live.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetia.app.R;

public class DialogFragmentComment_ViewBinding implements Unbinder {
  private DialogFragmentComment target;

  private View btnSendView;

  @UiThread
  public DialogFragmentComment_ViewBinding(DialogFragmentComment target, View source) {
    this.target = target;

    target.editTextComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'editTextComment'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'sendComment'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", ViewGroup.class);
    // Kept so unbind can remove the click listener.
    btnSendView = view;
    // The debouncing listener ignores further clicks until the main thread has moved on, so a
    // quick double tap sends only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendComment();
      }
    });
    target.textViewSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'textViewSend'", TextView.class);
  }

  /**
   * Clears the bound fields and the click listener so the views can be released.
   */
  @Override
  public void unbind() {
    DialogFragmentComment target = this.target;
    // A repeat call to unbind stops here and does nothing.
    if (target == null) return;
    this.target = null;

    target.editTextComment = null;
    target.btnSend = null;
    target.textViewSend = null;

    // Removes the listener so the button no longer holds a reference to the dialog.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
