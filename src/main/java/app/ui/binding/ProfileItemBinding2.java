/*
 * Inflates the common_default_empty layout and binds its TintConstraintLayout root together with
 * an image and a text child. Both inflate overloads hand the new root to bind. bind finds
 * R.id.image3 and then R.id.text2, and builds the binding only if both are present. Otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class ProfileItemBinding2
    implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final TintConstraintLayout rootView;

  /**
   * Filled from R.id.image3 and cast to TintImageView.
   */
  @NonNull
  public final TintImageView staricon;

  /**
   * Filled from R.id.text2 and cast to TintTextView.
   */
  @NonNull
  public final TintTextView startext;

  private ProfileItemBinding2(@NonNull TintConstraintLayout rootView,
      @NonNull TintImageView staricon, @NonNull TintTextView startext) {
    this.rootView = rootView;
    this.staricon = staricon;
    this.startext = startext;
  }

  @Override
  @NonNull
  public TintConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout's own root, which bind needs; parent,
    // when given, still supplies layout params.
    View root = inflater.inflate(R.layout.common_default_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemBinding2 bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A break skips the return with id set to the failed ID; if only R.id.text2 is missing, the
    // message names text2.
    missingId: {
      id = R.id.image3;
      TintImageView staricon = (TintImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (staricon == null) {
        break missingId;
      }

      id = R.id.text2;
      TintTextView startext = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (startext == null) {
        break missingId;
      }

      // The root cast runs only after both children are found.
      return new ProfileItemBinding2((TintConstraintLayout) rootView, staricon, startext);
    }
    // getResourceName gives the package:type/entry form of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
