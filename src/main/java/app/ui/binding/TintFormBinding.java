/*
 * Binds a layout rooted in a TintLinearLayout with two action text views, a date text, an edit
 * field and a top layout. inflate builds the layout and passes its root to bind. bind looks up
 * seven child IDs in order and throws on the first absent one, so a constructed binding has every
 * field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintEditText;
import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class TintFormBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final TintTextView leftActionButton;

  @NonNull
  public final TintTextView dateText;

  /**
   * Bound from the searchInput4 ID as a TintEditText. The layout element must be that type, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final TintEditText searchInput;

  @NonNull
  public final TintTextView rightActionButton;

  @NonNull
  public final TintLinearLayout topLayout;

  /**
   * Only bind calls this, so the argument order must match that call.
   */
  private TintFormBinding(@NonNull TintLinearLayout rootView,
      @NonNull TintTextView leftActionButton, @NonNull TintTextView dateText,
      @NonNull TintEditText searchInput, @NonNull TintTextView rightActionButton,
      @NonNull TextView fancyBadgeText, @NonNull TintLinearLayout topLayout,
      @NonNull TintFrameLayout inputLayout) {
    this.rootView = rootView;
    this.leftActionButton = leftActionButton;
    this.dateText = dateText;
    this.searchInput = searchInput;
    this.rightActionButton = rightActionButton;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes produce no LayoutParams; use the
   * three-argument form when a parent is known.
   */
  @NonNull
  public static TintFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TintFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so inflate returns the layout root, which bind casts. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_security_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TintFormBinding bind(@NonNull View rootView) {
    // The ID is recorded before each lookup. For example, if dateText is present but searchInput4
    // is not, id holds R.id.searchInput4 at the break, and the later lookups never run.
    int id;
    missingId: {
      id = R.id.leftActionButton;
      TintTextView leftActionButton = ViewBindings.findChildViewById(rootView, id);
      if (leftActionButton == null) {
        break missingId;
      }

      id = R.id.dateText;
      TintTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.searchInput4;
      TintEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.rightActionButton;
      TintTextView rightActionButton = ViewBindings.findChildViewById(rootView, id);
      if (rightActionButton == null) {
        break missingId;
      }

      // This lookup is required like the others, so a layout without fancyBadgeText makes bind
      // throw.
      id = R.id.fancyBadgeText;
      TextView fancyBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (fancyBadgeText == null) {
        break missingId;
      }

      id = R.id.topLayout3;
      TintLinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TintFrameLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      return new TintFormBinding((TintLinearLayout) rootView, leftActionButton, dateText, searchInput, rightActionButton, fancyBadgeText, topLayout, inputLayout);
    }
    // Turns the recorded ID into its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
