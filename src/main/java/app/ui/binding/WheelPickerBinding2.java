/*
 * Wraps an already inflated constraint layout holding one wheel and a title text. bind looks up
 * both by id and throws a NullPointerException naming the first missing one. The ids come from the
 * same imported R class that the layout must use.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.seldetia.app.ui.pickers.widget.WheelView;

public final class WheelPickerBinding2 implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WheelView outerHour;

  @NonNull
  public final TintTextView titleText;

  private WheelPickerBinding2(@NonNull ConstraintLayout rootView, @NonNull WheelView outerHour,
      @NonNull TintTextView titleText) {
    this.rootView = rootView;
    this.outerHour = outerHour;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelPickerBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The wheel is checked first, so if both children are absent the message names outerHour.
      id = R.id.outerHour;
      WheelView outerHour = ViewBindings.findChildViewById(rootView, id);
      if (outerHour == null) {
        break missingId;
      }

      // The view found under tvTitle is stored in the field titleText.
      id = R.id.tvTitle;
      TintTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new WheelPickerBinding2((ConstraintLayout) rootView, outerHour, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
