/*
 * Wraps a ConstraintLayout-rooted item made of a tint edit text, a label and a divider. inflate
 * creates the root unattached, adds it to parent only when asked, and passes it to bind. bind
 * resolves the three ids in order and fails on the first missing one. No parent-free inflate
 * overload exists here, so callers always pass a parent argument, which may be null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintEditText;
import com.seldetia.app.R;

public final class ConstraintEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * edit comes from R.id.child0, textView from R.id.textView3 and divider from R.id.divider8.
   */
  @NonNull
  public final TintEditText edit;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View divider;

  private ConstraintEditBinding(@NonNull ConstraintLayout rootView, @NonNull TintEditText edit,
      @NonNull TextView textView, @NonNull View divider) {
    this.rootView = rootView;
    this.edit = edit;
    this.textView = textView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root itself comes back for bind. Adding it to parent
    // happens separately, just below.
    View root = inflater.inflate(R.layout.is_item_question_ban_answer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintEditBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.child0;
      TintEditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.divider8;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three views are found. A root of
      // another type fails with a ClassCastException here.
      return new ConstraintEditBinding((ConstraintLayout) rootView, edit, textView, divider);
    }
    // For example, if only divider8 is absent, id still holds R.id.divider8, and the message ends
    // with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
