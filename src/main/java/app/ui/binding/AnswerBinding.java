/*
 * Binds the views of the is_answer_fragment layout, rooted in a ConstraintLayout, to typed fields.
 * inflate builds the layout and hands its root to bind, and bind can also take a root inflated
 * elsewhere. bind checks eight descendants by id in a fixed order and throws with the resource
 * name of the first one missing. When all are found it builds a binding whose getRoot returns that
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.island.ui.view.IsAnswerView;

public final class AnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IsAnswerView itemOne;

  @NonNull
  public final IsAnswerView itemTwo;

  @NonNull
  public final IsAnswerView itemThree;

  @NonNull
  public final IsAnswerView itemFour;

  @NonNull
  public final TintTextView textFirst;

  @NonNull
  public final TintTextView textSecond;

  /**
   * bind passes the same cast root as both rootView and container, so both refer to one
   * ConstraintLayout.
   */
  private AnswerBinding(@NonNull ConstraintLayout rootView, @NonNull IsAnswerView itemOne,
      @NonNull IsAnswerView itemTwo, @NonNull IsAnswerView itemThree,
      @NonNull IsAnswerView itemFour, @NonNull Barrier barrier, @NonNull ConstraintLayout container,
      @NonNull ImageView image, @NonNull TintTextView textFirst,
      @NonNull TintTextView textSecond) {
    this.rootView = rootView;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves it naming the view that
    // was not found.
    missingId: {
      id = R.id.itemOne;
      IsAnswerView itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }

      id = R.id.itemTwo;
      IsAnswerView itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }

      id = R.id.itemThree;
      IsAnswerView itemThree = ViewBindings.findChildViewById(rootView, id);
      if (itemThree == null) {
        break missingId;
      }

      id = R.id.itemFour;
      IsAnswerView itemFour = ViewBindings.findChildViewById(rootView, id);
      if (itemFour == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier leftBarrier = ViewBindings.findChildViewById(rootView, id);
      if (leftBarrier == null) {
        break missingId;
      }

      // This cast runs after the first five lookups succeed, so a root of another type throws
      // ClassCastException here only when those five views exist.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.icon7;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.actionButton2;
      TintTextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.textSecond2;
      TintTextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      return new AnswerBinding(root, itemOne, itemTwo, itemThree, itemFour, leftBarrier, root,
          image, textFirst, textSecond);
    }
    // Example: with itemThree absent, the break leaves id at R.id.itemThree, and the message ends
    // in its full resource name of the form package:id/itemThree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but unattached lets the inflater give the root layout params for
    // parent. addView then attaches it only on request, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.is_answer_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
