/*
 * Binds the dialog_job_trade_select layout, rooted in a ConstraintLayout, to a JobTradeSelectView
 * and two text views found under tv_cancel and tv_confirm. inflate builds the tree and calls bind.
 * bind checks the three IDs in a fixed order and throws on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.data.R;
import com.seldetia.app.island.friends.detail.ui.view.JobTradeSelectView;

/**
 * Instances come only from bind, so tradeSelect, cancelText and confirmText are non-null for any
 * instance a caller holds.
 */
public final class TradeSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JobTradeSelectView tradeSelect;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  private TradeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull JobTradeSelectView tradeSelect, @NonNull TextView cancelText,
      @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.tradeSelect = tradeSelect;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeSelectBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tradeSelect;
      // A child at this ID that is not a JobTradeSelectView fails with ClassCastException at this
      // assignment rather than the missing-view message.
      JobTradeSelectView tradeSelect = ViewBindings.findChildViewById(rootView, id);
      if (tradeSelect == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new TradeSelectBinding((ConstraintLayout) rootView, tradeSelect, cancelText,
          confirmText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TradeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself; a true attachToParent needs a non-null
    // parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_job_trade_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
