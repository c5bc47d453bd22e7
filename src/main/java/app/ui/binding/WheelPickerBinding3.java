/*
 * Binds the view_job_trade_select layout, a LinearLayout root holding two WheelView columns,
 * optionsItem1 and optionsItem2. inflate inflates the layout and hands its root to bind, which
 * fetches both wheels by id, optionsItem1 first and then optionsItem2. If the first is missing,
 * the error names it even when the second is also gone. bind returns a binding only when both are
 * present.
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

import com.seldetia.app.R;
import com.seldetia.app.ui.pickers.widget.WheelView;

public final class WheelPickerBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView optionsItem1;

  @NonNull
  public final WheelView optionsItem2;

  private WheelPickerBinding3(@NonNull LinearLayout rootView, @NonNull WheelView optionsItem1,
      @NonNull WheelView optionsItem2) {
    this.rootView = rootView;
    this.optionsItem1 = optionsItem1;
    this.optionsItem2 = optionsItem2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelPickerBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the inflated root. The explicit addView below
    // joins it to parent on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_job_trade_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelPickerBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.optionsItem1;
      WheelView optionsItem1 = ViewBindings.findChildViewById(rootView, R.id.optionsItem1);
      if (optionsItem1 == null) {
        break missingId;
      }

      id = R.id.optionsItem2;
      WheelView optionsItem2 = ViewBindings.findChildViewById(rootView, R.id.optionsItem2);
      if (optionsItem2 == null) {
        break missingId;
      }

      return new WheelPickerBinding3((LinearLayout) rootView, optionsItem1, optionsItem2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
