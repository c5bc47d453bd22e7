/*
 * Holds typed references to the views of an inflated action-panel layout, so callers do not repeat
 * id lookups. inflate builds the view tree from a layout resource and passes its root to bind.
 * bind looks up each required child by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. The public fields expose the two constraint panels and the
 * two icons, and getRoot returns the root linear layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

public final class ActionPanelBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final TintConstraintLayout topPanel;

  @NonNull
  public final TintConstraintLayout bottomPanel;

  @NonNull
  public final TintImageView iconLeft;

  @NonNull
  public final TintImageView iconRight;

  /**
   * bind passes the same root object as both rootView and llContainer, because it casts the layout
   * root for each of them.
   */
  private ActionPanelBinding(@NonNull TintLinearLayout rootView,
      @NonNull TintConstraintLayout topPanel, @NonNull TintConstraintLayout bottomPanel,
      @NonNull TintImageView iconLeft, @NonNull TintImageView iconRight,
      @NonNull TintLinearLayout llContainer, @NonNull TintTextView tvLeft,
      @NonNull TintTextView tvRight, @NonNull TintTextView tvTitle) {
    this.rootView = rootView;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets a non-null parent supply layout parameters
    // for the root. The view is added by hand only when attachToParent is true, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.view_include_text_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionPanelBinding bind(@NonNull View rootView) {
    // id always holds the id most recently tried, so after a break it names the view that was
    // missing.
    int id;
    // A null lookup breaks out of this labeled block. The constructor is reached only if all seven
    // lookups succeed.
    missingId: {
      id = R.id.topPanel;
      TintConstraintLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.bottomPanel;
      TintConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.iconLeft;
      TintImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      // The view exposed as iconRight is found under the resource id iconRight2.
      id = R.id.iconRight2;
      TintImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      // The root serves as the container. This cast throws ClassCastException if the root is not a
      // TintLinearLayout, and it does so before the three text lookups run.
      TintLinearLayout llContainer = (TintLinearLayout) rootView;

      id = R.id.tvLeft;
      TintTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TintTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // This ID comes from the R class of com.seldetia.app.data rather than a numeric constant. It
      // must still resolve to a view inside this layout.
      id = R.id.tv_title;
      TintTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActionPanelBinding(llContainer, topPanel, bottomPanel, iconLeft,
          iconRight, llContainer, tvLeft, tvRight, tvTitle);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
