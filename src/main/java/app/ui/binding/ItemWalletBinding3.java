/*
 * Data-binding implementation for a wallet row that shows an item's platform name. The public
 * constructor lets mapBindings collect views into a five-slot array, passes four of them on to the
 * superclass, and marks all bindings dirty. setItem and setVariable store a new item and set bit
 * 1; each requestRebind leads to executeBindings, which snapshots and clears the flags under the
 * lock and writes the platform name into the balance text view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.seldetia.app.R;
import com.seldetia.app.ui.vo.ItemWalletVO;

/**
 * 钱包平台行视图绑定。
 */
public class ItemWalletBinding3 extends ItemWalletBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps three layout IDs to slots 2, 3 and 4 of the array that mapBindings fills; slots 0 and 1
     * are not keyed by ID here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.itemRoot, 2);
        sViewsWithIds.put(R.id.avatar7, 3);
        sViewsWithIds.put(R.id.name, 4);
    }

    // 根布局。
    @NonNull
    private final ConstraintLayout rootLayout;

    // 变量脏标记
    private long dirtyFlags;

    public ItemWalletBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five is the array size, so every index from 0 to 4 read in the private constructor
        // exists.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemWalletBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,0
                , (ImageView) bindings[3]
                , (RelativeLayout) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
        );
        // invalidateAll below replaces this value with 2. After construction only bit 2 is set, and 2
        // & 3 = 2, so the first executeBindings still sets the text.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.balance.setTag(null);
        // 设置根视图标记
        setRootTag(root);
        // 初始execute
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags in one synchronized block means a setItem that arrives
        // during the text update sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags;
        String platformName = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ItemWalletVO itemWalletVO = this.walletItem;
        // Mask 3 covers bit 1 (item set) and bit 2 (initial pass). A null walletItem leaves platformName
        // null.
        if ((dirtyFlags & 3L) != 0 && itemWalletVO != null) {
            platformName = itemWalletVO.getPlatformName();
        }
        // 仅在脏标记命中时更新 TextView。
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.balance, platformName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside an ItemWalletVO after setItem do
        // not update the view; only another setItem does.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, because invalidateAll leaves
            // 2, and again after each setItem until the next pass.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean set = true;
        // Only variable ID 1 is accepted. Any other ID leaves the binding unchanged and returns
        // false, and a value that is not an ItemWalletVO fails the cast.
        if (1 == variableId) {
            setItem((ItemWalletVO) value);
        }else{
            set = false;
        }
        return set;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, so any pending bits are replaced by bit 2, which the mask
            // 3 in executeBindings still catches.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    /**
     * For example, after the first pass setItem(vo) makes the flags 0 | 1 = 1; since 1 & 3 = 1,
     * executeBindings writes vo.getPlatformName(). setItem(null) leads to a null text instead.
     */
    public void setItem(@Nullable ItemWalletVO itemWalletVO) {
        this.walletItem = itemWalletVO;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

}
