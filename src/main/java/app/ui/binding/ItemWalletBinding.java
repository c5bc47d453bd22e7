/*
 * A data-binding class for a wallet item layout, whose two ID'd children are handed to the
 * ItemBadgeBinding superclass. No expressions are evaluated, so the binding cycle only sets and
 * clears dirty flags. Construction maps the views, tags the root and marks the binding dirty,
 * which requests one rebind that clears the flags again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seldetia.app.R;
import com.seldetia.app.ui.vo.ItemWalletVO;

public class ItemWalletBinding extends ItemBadgeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // These are slot numbers in the array mapBindings returns: slot 0 is the root, and slots 1
        // and 2 go to the image and text views passed to the superclass, hence the array size of 3
        // below.
        viewsWithIds.put(R.id.avatar7, 1);
        viewsWithIds.put(R.id.level2, 2);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with all bits set and is reset to 0x2 by invalidateAll during construction; any
     * nonzero value means a rebind is pending. Reads and writes are done while synchronized on
     * this.
     */
    private long dirtyFlags = -1L;

    public ItemWalletBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private ItemWalletBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tag on the root is cleared, and setRootTag then attaches this binding to the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Nothing is bound in this layout, so executing only clears the dirty flags.
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
        // Only variable ID 1 is accepted and routed to setVo; any other ID returns false, telling
        // the caller this layout does not declare that variable.
        if (1 == variableId) {
            setVo((ItemWalletVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVo(@Nullable ItemWalletVO Vo) {
    }
}
