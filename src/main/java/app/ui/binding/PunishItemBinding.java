/*
 * Binds the is_empty_game_search layout, rooted at a TintLinearLayout, to one icon image and two
 * text views, one for the title and one for the content. Both inflate overloads end in bind. bind
 * requires all three children and throws an exception that names the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class PunishItemBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final ImageView ivPunishIcon;

  @NonNull
  public final TintTextView tvPunishContent;

  @NonNull
  public final TintTextView tvPunishTitle;

  private PunishItemBinding(@NonNull TintLinearLayout rootView, @NonNull ImageView ivPunishIcon,
      @NonNull TintTextView tvPunishContent, @NonNull TintTextView tvPunishTitle) {
    this.rootView = rootView;
    this.ivPunishIcon = ivPunishIcon;
    this.tvPunishContent = tvPunishContent;
    this.tvPunishTitle = tvPunishTitle;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PunishItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunishItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is needed only when attachToParent is true, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.is_empty_game_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PunishItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      // Lookups run icon, then content, then title; tvPunishContent comes from findViewById33 and
      // tvPunishTitle from text2.
      id = R.id.errorDialogIcon;
      ImageView ivPunishIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPunishIcon == null) {
        break missingId;
      }

      id = R.id.findViewById33;
      TintTextView tvPunishContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPunishContent == null) {
        break missingId;
      }

      id = R.id.text2;
      TintTextView tvPunishTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPunishTitle == null) {
        break missingId;
      }

      return new PunishItemBinding((TintLinearLayout) rootView, ivPunishIcon, tvPunishContent,
          tvPunishTitle);
    }
    // Example: when errorDialogIcon is found but findViewById33 is not, id still holds
    // R.id.findViewById33 and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
