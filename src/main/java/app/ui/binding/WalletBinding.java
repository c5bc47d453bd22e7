/*
 * Binds a wallet screen rooted in a ConstraintLayout: a connect button, a wallet-connect button
 * view, a spacer and four share labels. Only bind is offered, so the caller inflates the layout.
 * bind searches seven IDs in a fixed order and either builds the binding or throws, naming the
 * first missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.seldetia.app.data.R;

import dev.pinkroom.walletconnectkit.WalletConnectButton;

public final class WalletBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name differs from its layout ID, button; search layouts for that ID, not for this
   * field name.
   */
  @NonNull
  public final Button btnConnectWallet;

  @NonNull
  public final WalletConnectButton walletButton;

  private WalletBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConnectWallet,
      @NonNull WalletConnectButton walletButton, @NonNull View space, @NonNull TextView tvShare1,
      @NonNull TextView tvShare2, @NonNull TextView tvShare3, @NonNull TextView tvShare4) {
    this.rootView = rootView;
    this.btnConnectWallet = btnConnectWallet;
    this.walletButton = walletButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.button;
      Button btnConnectWallet = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnConnectWallet == null) {
        break missingId;
      }

      id = R.id.wallet_button;
      WalletConnectButton walletButton = (WalletConnectButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (walletButton == null) {
        break missingId;
      }

      id = R.id.wallet_space;
      // Looked up as a plain View, so any view type carrying wallet_space passes the check.
      View space = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The four share labels are checked one after another; the first absent one ends bind and is
      // the only one reported.
      id = R.id.tv_share1;
      TextView tvShare1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvShare1 == null) {
        break missingId;
      }

      id = R.id.tv_share2;
      TextView tvShare2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvShare2 == null) {
        break missingId;
      }

      id = R.id.tv_share3;
      TextView tvShare3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvShare3 == null) {
        break missingId;
      }

      id = R.id.tv_share4;
      TextView tvShare4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvShare4 == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's top view is
      // of another type, even after all seven lookups pass.
      return new WalletBinding((ConstraintLayout) rootView, btnConnectWallet, walletButton, space, tvShare1,
          tvShare2, tvShare3, tvShare4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
