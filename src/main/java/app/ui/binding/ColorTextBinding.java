/*
 * Binds the dialog_channel_card_detail layout, rooted in a TintConstraintLayout, to typed
 * references for its child views. inflate builds the view tree and hands its root to bind. bind
 * looks up four children by ID in a fixed order and throws on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.FancyColorTextView;

/**
 * Instances come only from bind, so each public field is non-null once a caller holds one.
 */
public final class ColorTextBinding implements ViewBinding {
  @NonNull
  private final TintConstraintLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView label;

  @NonNull
  public final FancyColorTextView colorText;

  private ColorTextBinding(@NonNull TintConstraintLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView label,
      @NonNull FancyColorTextView colorText, @NonNull LinearLayout llMain) {
    this.rootView = rootView;
    this.container = container;
    this.label = label;
    this.colorText = colorText;
  }

  @Override
  @NonNull
  public TintConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorTextBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still set to the ID being searched, so if
    // titleText15 is absent the message names titleText15.
    missingId: {
      id = R.id.infoLayout4;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.titleText15;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.caption;
      FancyColorTextView colorText = ViewBindings.findChildViewById(rootView, id);
      if (colorText == null) {
        break missingId;
      }

      id = R.id.bottomLayout6;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a TintConstraintLayout, even after all four
      // children were found.
      return new ColorTextBinding((TintConstraintLayout) rootView, container, label, colorText,
          llMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ColorTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root instead of parent, while parent still
    // supplies layout parameters; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_channel_card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
