/*
 * Data-binding class that copies a WalletBindEntity into three TextViews of a
 * ConstraintLayout-rooted layout. setWallet and invalidateAll set bits in dirtyFlags under the
 * instance lock and request a rebind. executeBindings later snapshots and clears those bits, and
 * if either low bit was set it writes the entity's values into the address, balance and status
 * views. The constructor maps the views, clears their tags and invalidates once, so the first pass
 * always writes the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seldetia.app.data.entity.nft.WalletBindEntity;

import app.helper.ViewBindingsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class WalletBindBinding2 extends WalletBindBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set; the constructor's call to invalidateAll then replaces it with
     * 0x2.
     */
    private long dirtyFlags = -1;
    public WalletBindBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views; with no includes and no extra ID map, index 0 is the
        // root and 1 to 3 are the text views handed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending wallet bit is replaced, but bit 1 alone
                // still passes the 0x3 test in executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted, and its value is cast to WalletBindEntity; any other id
        // changes nothing and returns false.
        if (1 == variableId) {
            setWallet((WalletBindEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never mark this binding dirty.
        return false;
    }

    public void setWallet(@Nullable WalletBindEntity Wallet) {
        this.wallet = Wallet;
        synchronized(this) {
            // Bit 0 marks the wallet as changed; notifyPropertyChanged(1) informs property
            // listeners before the rebind is requested.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }


    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    protected void executeBindings() {
        // Copying and clearing under the lock means a setWallet that arrives during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WalletBindEntity wallet = this.wallet;
        int localWalletStatus = 0;
        String balance = null;
        String walletAddress = null;

        // Bit 0: wallet changed, bit 1: full invalidation
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null wallet the locals stay null and 0, so both texts are set to null and
                // the status helpers receive 0.
                if (wallet != null) {
                    balance = wallet.getPlatName();
                    walletAddress = wallet.getAddress();
                    localWalletStatus = wallet.getStatus();
                }

                TextViewBindingAdapter.setText(this.addressText, walletAddress);
                TextViewBindingAdapter.setText(this.balanceText, balance);
                ViewBindingsKt.setStatusDrawable(this.statusText,localWalletStatus);
                ViewBindingsKt.setConnectionText(this.statusText,localWalletStatus);
        }
    }

    /**
     * Array indices follow mapBindings: 0 is the root ConstraintLayout, and 1 to 3 go to the
     * superclass in that order.
     */
    private WalletBindBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags mapBindings read on these views, once they have been mapped.
        this.rootLayout.setTag(null);
        this.addressText.setTag(null);
        this.balanceText.setTag(null);
        this.statusText.setTag(null);

        setRootTag(root);
        // Marks the binding dirty so the first executeBindings writes all three views even if
        // setWallet is never called.
        invalidateAll();
    }

}
