/*
 * Binds the is_item_invite_history_head layout: a LinearLayout root holding a divider, an included
 * card layout and two text views. bind checks them in order and throws naming the first absent id.
 * The included view under tlToolbar is wrapped by NftCardBinding.bind before the two text views
 * are looked up. inflate builds the tree unattached and optionally adds it to parent before
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View vdivideLine;

  /**
   * Binding built from the included view with id tlToolbar, not that view itself.
   */
  @NonNull
  public final NftCardBinding tlToolbar;

  /**
   * Found under id imageView9; ttvhistoryElementSecondTitle below is found under imageView12,
   * although both are text views.
   */
  @NonNull
  public final TintTextView ttvThirdTitle;

  @NonNull
  public final TintTextView ttvhistoryElementSecondTitle;

  private HeaderBinding(@NonNull LinearLayout rootView, @NonNull View vdivideLine,
      @NonNull NftCardBinding tlToolbar, @NonNull TintTextView ttvThirdTitle,
      @NonNull TintTextView ttvhistoryElementSecondTitle) {
    this.rootView = rootView;
    this.vdivideLine = vdivideLine;
    this.tlToolbar = tlToolbar;
    this.ttvThirdTitle = ttvThirdTitle;
    this.ttvhistoryElementSecondTitle = ttvhistoryElementSecondTitle;
  }

  @Override
  @NonNull
    public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
    public static HeaderBinding bind(@NonNull View rootView) {
    // id of the view being looked up; reported if that view is missing
    int id;
    // id tracks the current lookup, so if imageView9 is absent the message names imageView9 and
    // imageView12 is never checked.
    missingId: {
      id = R.id.vdivideLine;
      View vdivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vdivideLine != null) {
        id = R.id.tlToolbar;
        View tlToolbar = ViewBindings.findChildViewById(rootView, id);
        if (tlToolbar != null) {
          NftCardBinding binding_tlToolbar = NftCardBinding.bind(tlToolbar);
          id = R.id.imageView9;
          TintTextView ttvThirdTitle = ViewBindings.findChildViewById(rootView, id);
          if (ttvThirdTitle != null) {
            id = R.id.imageView12;
            TintTextView ttvhistoryElementSecondTitle = ViewBindings.findChildViewById(rootView, id);
            if (ttvhistoryElementSecondTitle != null) {
              // The root must be a LinearLayout, or this cast throws ClassCastException.
              return new HeaderBinding((LinearLayout) rootView, vdivideLine, binding_tlToolbar, ttvThirdTitle, ttvhistoryElementSecondTitle);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the returned view is the layout root; with true the inflater would return
    // parent instead.
    View root = inflater.inflate(R.layout.is_item_invite_history_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
