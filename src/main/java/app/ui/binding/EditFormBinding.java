/*
 * Binds an already-inflated form layout, whose root must be a tint linear layout, to typed fields
 * for three edit texts, a container, a tab layout, several labels and an action button. Callers
 * inflate the layout themselves and pass its root to the static bind. bind looks up twelve child
 * views by ID in a fixed order and passes them to the private constructor only when all of them
 * are present. A binding therefore never holds a null field, and a layout that lacks any listed
 * child produces an exception instead of an instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintEditText;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.layout.CustomTabLayout;

public final class EditFormBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final TintEditText inputFirst;

  @NonNull
  public final TintEditText inputSecond;

  @NonNull
  public final TintEditText inputThird;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final TintTextView labelOne;

  @NonNull
  public final TintTextView labelTwo;

  @NonNull
  public final TintTextView labelThree;

  @NonNull
  public final TextView label;

  @NonNull
  public final TintTextView actionButton;

  private EditFormBinding(@NonNull TintLinearLayout rootView, @NonNull TintEditText inputFirst,
      @NonNull TintEditText inputSecond, @NonNull TintEditText inputThird,
      @NonNull LinearLayout container, @NonNull CustomTabLayout tabLayout,
      @NonNull TintTextView labelOne, @NonNull TintImageView logo,
      @NonNull TintTextView labelTwo, @NonNull TintTextView labelThree, @NonNull TextView label,
      @NonNull TintTextView textDesc, @NonNull TintTextView actionButton) {
    this.rootView = rootView;
    this.inputFirst = inputFirst;
    this.inputSecond = inputSecond;
    this.inputThird = inputThird;
    this.container = container;
    this.tabLayout = tabLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.label = label;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A break from this labeled block skips the return inside it and lands on the error path
    // below, while a successful run returns from within the block and never gets there.
    missingId: {
      // id is reassigned before each lookup so that after a break it still holds the ID that
      // failed; for example, if the first two views exist but R.id.inputThird does not, id equals
      // R.id.inputThird when the message is built.
      id = R.id.editText;
      TintEditText inputFirst = ViewBindings.findChildViewById(rootView, id);
      if (inputFirst == null) {
        break missingId;
      }

      id = R.id.inputSecond;
      TintEditText inputSecond = ViewBindings.findChildViewById(rootView, id);
      if (inputSecond == null) {
        break missingId;
      }

      id = R.id.inputThird;
      TintEditText inputThird = ViewBindings.findChildViewById(rootView, id);
      if (inputThird == null) {
        break missingId;
      }

      id = R.id.VideoPlayImageDialog;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tabLayout4;
      CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.labelOne;
      TintTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.logo;
      TintImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.labelTwo2;
      TintTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.labelThree;
      TintTextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.text2;
      TintTextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.actionButton;
      TintTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast requires a tint linear layout as the root; any other type throws
      // ClassCastException here, after all twelve children were found.
      return new EditFormBinding((TintLinearLayout) rootView, inputFirst, inputSecond, inputThird,
          container, tabLayout, labelOne, logo, labelTwo, labelThree, label, textDesc,
          actionButton);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // absent view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
