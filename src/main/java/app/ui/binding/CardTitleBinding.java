/*
 * Wraps a card-title view tree that is already inflated. There is no inflate method, so callers
 * get the root elsewhere and pass it to bind. bind requires five children, an icon and four texts,
 * and looks them up in a fixed order. It throws a NullPointerException naming the first missing
 * id. Of these children, only tvIntSecurityTitle is exposed as a field alongside the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

public final class CardTitleBinding implements ViewBinding {

  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final TintTextView tvIntSecurityTitle;

  private CardTitleBinding(@NonNull TintLinearLayout rootView, @NonNull ImageView ivCardIcon,
      @NonNull TintTextView tvApplyNum, @NonNull TintTextView tvIntSecurityTitle,
      @NonNull TintTextView tvIntSecurityRank, @NonNull TintTextView tvTitle) {
    this.rootView = rootView;
    this.tvIntSecurityTitle = tvIntSecurityTitle;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is found under closeButton2 and the apply-number text under headerTextView. If a
      // view of another type sits under one of these ids, the assignment throws
      // ClassCastException.
      id = R.id.closeButton2;
      ImageView ivCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCardIcon == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TintTextView tvApplyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyNum == null) {
        break missingId;
      }

      id = R.id.tvIntSecurityTitle;
      TintTextView tvIntSecurityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntSecurityTitle == null) {
        break missingId;
      }

      id = R.id.tvIntSecurityRank;
      TintTextView tvIntSecurityRank = ViewBindings.findChildViewById(rootView, id);
      if (tvIntSecurityRank == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TintTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups pass. It throws ClassCastException if the
      // root is not a TintLinearLayout.
      return new CardTitleBinding((TintLinearLayout) rootView, ivCardIcon, tvApplyNum,
          tvIntSecurityTitle, tvIntSecurityRank, tvTitle);
    }
    // The message uses the resource name of the last id tried, which is the one that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
