/*
 * Inflates or wraps the layout_verified_step_2 view tree and gives callers typed references to its
 * children. inflate builds the tree and hands it to bind. bind looks up nine child views by ID in
 * a fixed order and stops at the first one it cannot find. Only when all nine are found is the
 * binding built around the root, which callers then reach through getRoot and the public text-view
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

/**
 * Instances come only from bind, so each one wraps a root whose nine required children were all
 * found.
 */
public final class CardInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TintTextView cardType1;

  @NonNull
  public final TintTextView cardType2;

  @NonNull
  public final TintTextView cardType3;

  private CardInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TintTextView cardType1,
      @NonNull ImageView close, @NonNull LinearLayout cardTypeContainer,
      @NonNull TintTextView cardType2, @NonNull TintTextView cardType3,
      @NonNull TintTextView cardType4, @NonNull TintTextView cardType5,
      @NonNull TintTextView cardTypeTip, @NonNull TintTextView cardTypeTitle) {
    this.rootView = rootView;
    this.cardType1 = cardType1;
    this.cardType2 = cardType2;
    this.cardType3 = cardType3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters; the view is added by hand
    // below when asked.
    View root = inflater.inflate(R.layout.layout_verified_step_2, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardInfoBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // The labeled block lets each failed lookup jump past the constructor while id still holds the
    // ID that was not found.
    missingId: {
      id = R.id.cardType1;
      TintTextView cardType1 = ViewBindings.findChildViewById(rootView, id);
      if (cardType1 == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.bottomLayout2;
      LinearLayout cardTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeContainer == null) {
        break missingId;
      }

      id = R.id.cardType2;
      TintTextView cardType2 = ViewBindings.findChildViewById(rootView, id);
      if (cardType2 == null) {
        break missingId;
      }

      id = R.id.btnSend;
      // cardType3 is taken from the btnSend ID, so changing that ID in the layout changes which
      // view this field holds.
      TintTextView cardType3 = ViewBindings.findChildViewById(rootView, id);
      if (cardType3 == null) {
        break missingId;
      }

      id = R.id.cardType4;
      TintTextView cardType4 = ViewBindings.findChildViewById(rootView, id);
      if (cardType4 == null) {
        break missingId;
      }

      id = R.id.cardType5;
      TintTextView cardType5 = ViewBindings.findChildViewById(rootView, id);
      if (cardType5 == null) {
        break missingId;
      }

      id = R.id.cardTypeTip;
      TintTextView cardTypeTip = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeTip == null) {
        break missingId;
      }

      id = R.id.cardTypeTitle;
      TintTextView cardTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeTitle == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException.
      return new CardInfoBinding((ConstraintLayout) rootView, cardType1, close, cardTypeContainer,
          cardType2, cardType3, cardType4, cardType5, cardTypeTip, cardTypeTitle);
    }
    // id is reassigned before every lookup, so it names the view that failed. If cardType1 and
    // close are found but bottomLayout2 is not, the message carries the resource name of
    // bottomLayout2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
