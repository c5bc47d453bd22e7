/*
 * Binds the dialog_three_chose layout, rooted in a TintRelativeLayout, to four text views and a
 * divider view. inflate builds the tree and passes the root to bind. bind checks seven IDs in a
 * fixed order, four TintTextView lookups followed by three TintView lookups, and throws on the
 * first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.bilibili.magicasakura.widgets.TintView;
import com.seldetia.app.R;

public final class StatsBinding implements ViewBinding {
  @NonNull
  private final TintRelativeLayout rootView;

  /**
   * titleText and valueText come from R.id.titleText6 and R.id.choiceText; labelText and countText
   * come from R.id.statsLabelText and R.id.statsCountText.
   */
  @NonNull
  public final TintTextView titleText;

  @NonNull
  public final TintTextView valueText;

  @NonNull
  public final TintTextView labelText;

  @NonNull
  public final TintTextView countText;

  /**
   * Taken from R.id.statsDividerView, the last of the three TintView lookups, not from
   * R.id.divider8.
   */
  @NonNull
  public final TintView dividerView;

  private StatsBinding(@NonNull TintRelativeLayout rootView, @NonNull TintTextView titleText,
      @NonNull TintTextView valueText, @NonNull TintTextView labelText,
      @NonNull TintTextView countText, @NonNull TintView line, @NonNull TintView v,
      @NonNull TintView dividerView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.countText = countText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public TintRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Text views are checked before the TintViews, so a layout missing both titleText6 and statsV
    // reports titleText6.
    missingId: {
      id = R.id.titleText6;
      TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.choiceText;
      TintTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.statsLabelText;
      TintTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.statsCountText;
      TintTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // divider8 and statsV must exist as TintViews for bind to succeed.
      id = R.id.divider8;
      TintView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.statsV;
      TintView v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = R.id.statsDividerView;
      TintView dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a TintRelativeLayout, after all seven
      // children were found.
      return new StatsBinding((TintRelativeLayout) rootView, titleText, valueText, labelText,
          countText, line, v, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false returns the layout's own root, and parent only supplies layout
    // parameters; a true attachToParent needs parent to be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_three_chose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
