/*
 * Gives typed access to a FrameLayout header that holds a left text and a title text, both
 * TintTextViews. Its R class comes from the data package, so the layout and IDs resolve there.
 * inflate builds the tree, optionally attaches it, and calls bind. bind requires an inner
 * TintFrameLayout and both text views in order, and throws on the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

public final class TintTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TintTextView leftText;

  @NonNull
  public final TintTextView titleText;

  /**
   * innerLayout is a required argument, so bind must find it, but only root, leftText and
   * titleText are kept.
   */
  private TintTitleBinding(@NonNull FrameLayout root, @NonNull TintFrameLayout innerLayout,
      @NonNull TintTextView leftText, @NonNull TintTextView titleText) {
    this.root = root;
    this.leftText = leftText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TintTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TintTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params, while attachment is done below only when requested; a
    // true flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.is_popup_island_invite_head_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TintTitleBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.innerLayout;
      // Unlike bindings that reuse the root as their inner layout, this one is a real child lookup
      // under its own ID.
      TintFrameLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.leftText2;
      TintTextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws after all three lookups have
      // succeeded.
      return new TintTitleBinding((FrameLayout) rootView, innerLayout, leftText, titleText);
    }
    // id holds the failed ID; for example, if innerLayout and leftText2 are found but tv_title is
    // not, the message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
