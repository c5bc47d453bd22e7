/*
 * Wraps the ac_popup_hb_filter layout, whose root is a FrameLayout, using ids and the layout from
 * com.seldetia.app.data.R rather than com.seldetia.app.R. bind verifies four children in order and
 * leaves by break at the first absent one. It exposes two of them plus the root twice: once
 * through getRoot() and once as the public field view. Both inflate overloads end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.data.R;

public final class ConfirmPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout vClick;

  @NonNull
  public final LinearLayout vReset;

  @NonNull
  public final FrameLayout view;

  /**
   * tvConfirm and tvReset must be present for bind to succeed, but neither is stored.
   */
  private ConfirmPanelBinding(@NonNull FrameLayout rootView, @NonNull TextView tvConfirm,
      @NonNull TextView tvReset, @NonNull LinearLayout vClick, @NonNull LinearLayout vReset,
      @NonNull FrameLayout view) {
    this.rootView = rootView;
    this.vClick = vClick;
    this.vReset = vReset;
    this.view = view;
  }

  @Override
  @NonNull
    public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
    public static ConfirmPanelBinding bind(@NonNull View rootView) {
    // id of the view being looked up; reported if that view is missing
    int id;
    // id always holds the id of the lookup in progress, so each break leaves with the failing
    // view's id; a layout lacking only avatarWrapper reports avatarWrapper.
    missingId: {
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // vClick is the view with id jumpComment, and vReset below is the view with id
      // avatarWrapper.
      id = R.id.jumpComment;
      LinearLayout vClick = ViewBindings.findChildViewById(rootView, id);
      if (vClick == null) {
        break missingId;
      }

      id = R.id.avatarWrapper;
      LinearLayout vReset = ViewBindings.findChildViewById(rootView, id);
      if (vReset == null) {
        break missingId;
      }

      // view is the root itself, so view and getRoot() return the same object; a root that is not
      // a FrameLayout throws ClassCastException.
      FrameLayout view = (FrameLayout) rootView;

      return new ConfirmPanelBinding((FrameLayout) rootView, tvConfirm, tvReset, vClick, vReset, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
    public static ConfirmPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params derived from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
    public static ConfirmPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_popup_hb_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
