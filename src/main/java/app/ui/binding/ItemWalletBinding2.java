/*
 * Abstract ViewDataBinding for a layout with an icon, a RelativeLayout and two TextViews. The
 * constructor passes root and localFieldCount to ViewDataBinding and keeps only balance as a
 * field, beside walletItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.seldetia.app.ui.vo.ItemWalletVO;

public abstract class ItemWalletBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView balance;

    protected ItemWalletBinding2(Object bindingComponent, View root, int localFieldCount, ImageView icon, RelativeLayout itemRoot, TextView balance, TextView name) {
        super(bindingComponent, root, localFieldCount);
        this.balance = balance;
    }

    protected ItemWalletVO walletItem;

}
