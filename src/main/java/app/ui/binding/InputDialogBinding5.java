/*
 * Wraps a view tree that is already inflated, with a TintLinearLayout root, and exposes four of
 * its children by type. There is no inflate method, so callers create the tree themselves and pass
 * it to bind. bind looks the four children up by ID and throws an exception that names the first
 * one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintEditText;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class InputDialogBinding5 implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final TextView errorIcon;

  @NonNull
  public final TintEditText etSourcesName;

  @NonNull
  public final TintTextView ivChannelDescription;

  @NonNull
  public final TintTextView postCommentEdit;

  private InputDialogBinding5(@NonNull TintLinearLayout rootView, @NonNull TextView errorIcon,
      @NonNull TintEditText etSourcesName, @NonNull TintTextView ivChannelDescription,
      @NonNull TintTextView postCommentEdit) {
    this.rootView = rootView;
    this.errorIcon = errorIcon;
    this.etSourcesName = etSourcesName;
    this.ivChannelDescription = ivChannelDescription;
    this.postCommentEdit = postCommentEdit;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run btn, editText, headerTextView, then neutralText; errorIcon is taken from the btn
   * ID and must be a TextView.
   */
  @NonNull
  public static InputDialogBinding5 bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.btn;
      TextView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.editText;
      TintEditText etSourcesName = ViewBindings.findChildViewById(rootView, id);
      if (etSourcesName == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TintTextView ivChannelDescription = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelDescription == null) {
        break missingId;
      }

      id = R.id.neutralText;
      TintTextView postCommentEdit = ViewBindings.findChildViewById(rootView, id);
      if (postCommentEdit == null) {
        break missingId;
      }

      // rootView must itself be a TintLinearLayout; any other root type fails this cast.
      return new InputDialogBinding5((TintLinearLayout) rootView, errorIcon, etSourcesName,
          ivChannelDescription, postCommentEdit);
    }
    // Example: with btn and editText present but headerTextView absent, id holds
    // R.id.headerTextView when the block is left, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
