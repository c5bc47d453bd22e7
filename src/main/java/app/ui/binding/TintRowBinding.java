/*
 * Binds the item_voice_mode_select_view layout. Its TintConstraintLayout root must hold a
 * TintImageView at icon_view and two TintTextViews at tv_primary and tv_secondary. inflate creates
 * the layout and passes it to bind, which looks up the three views in that order. If any is
 * missing, bind throws a NullPointerException that names its id.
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
import com.seldetia.app.data.R;

public final class TintRowBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final TintConstraintLayout rootView;

  /**
   * Icon found at R.id.icon_view; primaryText and secondaryText below come from tv_primary and
   * tv_secondary.
   */
  @NonNull
  public final TintImageView iconView;

  @NonNull
  public final TintTextView primaryText;

  @NonNull
  public final TintTextView secondaryText;

  private TintRowBinding(@NonNull TintConstraintLayout rootView, @NonNull TintImageView iconView,
      @NonNull TintTextView primaryText, @NonNull TintTextView secondaryText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public TintConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TintRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached for layout params only, then adds the root to parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_voice_mode_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TintRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run icon first, so a layout missing several views reports icon_view before the
      // texts.
      id = R.id.icon_view;
      TintImageView iconView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.tv_primary;
      TintTextView primaryText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.tv_secondary;
      TintTextView secondaryText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // Reached only when all three views exist, with the root cast to TintConstraintLayout.
      return new TintRowBinding((TintConstraintLayout) rootView, iconView, primaryText,
          secondaryText);
    }
    // Converts the failing id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
