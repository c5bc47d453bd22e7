/*
 * Inflates or binds a layout with a constraint layout root and exposes three tint linear layouts
 * as option fields. inflate builds the view tree from its layout resource, attaches it to the
 * parent on request, and then calls bind, which looks up five children in a fixed order. The
 * binding is constructed only after every lookup succeeds, so its public fields are never null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class OptionGroupBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final TintLinearLayout optionOne;

  @NonNull
  public final TintLinearLayout optionTwo;

  @NonNull
  public final TintLinearLayout optionThree;

  private OptionGroupBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull TintImageView bgBlur, @NonNull TintLinearLayout optionOne,
      @NonNull TintLinearLayout optionTwo, @NonNull TintLinearLayout optionThree,
      @NonNull TintTextView textTitle) {
    this.rootView = rootView;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, not the parent; the
    // parent, when present, only shapes the layout params.
    View root = inflater.inflate(R.layout.voice_channel_top_status, parent, false);
    // parent must be non-null whenever attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionGroupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.bgBlur;
      TintImageView bgBlur = ViewBindings.findChildViewById(rootView, id);
      if (bgBlur == null) {
        break missingId;
      }

      id = R.id.optionOne;
      TintLinearLayout optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = R.id.optionTwo;
      TintLinearLayout optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      id = R.id.optionThree;
      TintLinearLayout optionThree = ViewBindings.findChildViewById(rootView, id);
      if (optionThree == null) {
        break missingId;
      }

      // The view under R.id.cardFrame is assigned to a TintTextView, so it must be one; another
      // type throws ClassCastException rather than taking the missing-view path.
      id = R.id.cardFrame;
      TintTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new OptionGroupBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          bgBlur, optionOne, optionTwo, optionThree, textTitle);
    }
    // Reached only through a break; id still holds the ID of the first failed lookup, which
    // getResourceName spells out for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
