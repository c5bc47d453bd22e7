/*
 * Declares the typed views and the data variable for a data-binding layout with three TextViews.
 * Both inflate methods end in inflateInternal from ViewDataBinding, which inflates the layout and
 * returns a binding object that is cast to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.seldetia.app.R;
import com.seldetia.app.data.entity.nft.WalletBindEntity;

public abstract class WalletBindBinding extends ViewDataBinding {
   @NonNull
   public final TextView addressText;
   @NonNull
   public final TextView balanceText;
   @NonNull
   public final TextView statusText;
   /**
    * Holds the WalletBindEntity bound to this layout; as a protected field it is reachable from
    * subclasses and from this package.
    */
   protected WalletBindEntity wallet;

   protected WalletBindBinding(Object bindingComponent, View root, int localFieldCount, TextView addressText, TextView balanceText, TextView statusText) {
      super(bindingComponent, root, localFieldCount);
      this.addressText = addressText;
      this.balanceText = balanceText;
      this.statusText = statusText;
   }

   @NonNull
   public static WalletBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Delegates with the default binding component from DataBindingUtil, so callers need not
      // supply one.
      return inflateWithObject(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static WalletBindBinding inflateWithObject(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
      // attachToParent is forwarded to inflateInternal, so attaching is decided there rather than
      // by a separate addView as in the view-binding classes.
      return (WalletBindBinding)inflateInternal(inflater, R.layout.item_rv_wallet_bind_address, parent, attachToParent, component);
   }
}
